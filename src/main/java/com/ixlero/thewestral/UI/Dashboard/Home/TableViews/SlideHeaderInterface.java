/*
 * Declares the callbacks used to report taps on a whole home-list row, a category inside it, a
 * banner, and a row's view-all link, each with that row's SliderHeader.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews;

import com.ixlero.thewestral.Data.BannerData;
import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.SliderHeader;

public interface SlideHeaderInterface {
    void onHeaderClick(SliderHeader header, int position);
    void onHeaderCategoryClick(SliderHeader header, SuperCategoryData data, int position);
    void onBannerClick(SliderHeader header, BannerData data, int position);
    void onAllProductsClick(SliderHeader header, int position);
}

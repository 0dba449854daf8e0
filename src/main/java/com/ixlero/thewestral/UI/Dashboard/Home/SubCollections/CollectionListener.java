/*
 * Callback contract for taps on a banner, a collection header and a sub-collection, each passing
 * the tapped item and its position; the sub-collection callback also passes the parent
 * SuperCategoryData.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections;

import com.ixlero.thewestral.Data.BannerData;
import com.ixlero.thewestral.Data.Collections.CollectionData;
import com.ixlero.thewestral.Data.Collections.SubCollectionData;
import com.ixlero.thewestral.Data.Collections.SuperCategoryData;

public interface CollectionListener {
    void onBanner(BannerData bannerData, int position);
    void onHeader(CollectionData bannerData, int position);
    void onCollection(SuperCategoryData categoryData, SubCollectionData bannerData, int position);
}

/*
 * Callback for taps on either a web detail entry or a social media icon, each given with its list
 * position.
 */
package com.ixlero.thewestral.UI.Dashboard.More.TableView;

import com.ixlero.thewestral.Data.More.SocialMedia;
import com.ixlero.thewestral.Data.More.WebDetailData;

public interface TabDetailListener {
    void onTabDetail(WebDetailData webDetailData, int position);
    void onSocialMedia(SocialMedia socialMedia, int position);
}

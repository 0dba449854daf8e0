package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.video;

import android.content.Context;

import com.ixlero.thewestral.UI.Dashboard.Home.SubCollections.SubVideoTypeHolder;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.databinding.ItemVideoTypeBinding;

/**
 * The home screen's video row (type 999 in SliderHeaderAdapter). It is SubVideoTypeHolder under
 * the name the home adapter uses: same binding, constructor and bind(boolean, SliderHeader).
 */
public class VideoTypeHolder extends SubVideoTypeHolder {

    public VideoTypeHolder(ItemVideoTypeBinding itemView, Context context, SlideHeaderInterface headerInterface) {
        super(itemView, context, headerInterface);
    }
}

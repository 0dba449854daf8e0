/*
 * Shows a horizontal image slider for one row and, when the row has more than one banner, advances
 * it on a timer. bind sets the margins, a fresh adapter and the dot indicator. initSlider builds
 * the Update runnable, and startSwipeTimer schedules a Timer whose task posts Update to the
 * handler every banner_time seconds. The attach listener cancels the timer and pending posts when
 * the row leaves the window and restarts them on return while Update is set, so rotation can only
 * start after a bind with several banners.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.BannerData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.UI.Dashboard.ImageSliderAdapter;
import com.ixlero.thewestral.databinding.ItemSliderHeaderBinding;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CollectionBannerHolder extends RecyclerView.ViewHolder {

    ItemSliderHeaderBinding itemView;
    Context context;
    SlideHeaderInterface listener;
    LinearLayoutManager layoutManager;
    /**
     * Replaced on every startSwipeTimer call, because a java.util.Timer cannot schedule again once
     * cancelled.
     */
    Timer swipeTimer = new Timer();
    Handler handler = new Handler();
    /**
     * Seconds between slides; 3 gives a 3000 ms first delay and period.
     */
    int banner_time = 3;
    int NUM_PAGES;
    int currentPage;
    /**
     * Null means this row does not rotate; the attach listener checks it before restarting the
     * timer.
     */
    Runnable Update;

    public CollectionBannerHolder(ItemSliderHeaderBinding itemView, Context context, SlideHeaderInterface listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
        itemView.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Restarts rotation when a recycled or scrolled-back row reappears, but only for a
                // row bound with more than one banner.
                if (Update != null) startSwipeTimer();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops the background timer and drops any Update already posted, so a row that is
                // off screen does not keep scrolling.
                swipeTimer.cancel();
                handler.removeCallbacks(Update);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void bind(SliderHeader bannerData, int position) {
        // Sets margins of _8sdp on the left, right and bottom, and none on top, on each bind.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen._8sdp), 0,
                context.getResources().getDimensionPixelSize(R.dimen._8sdp),
                context.getResources().getDimensionPixelSize(R.dimen._8sdp));
        itemView.getRoot().setLayoutParams(layoutParams);

        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        itemView.dashboardImgSlider.setLayoutManager(layoutManager);
        ImageSliderAdapter imageSliderAdapter = new ImageSliderAdapter(context, bannerData, bannerData.getBannerDataArrayList(), listener,null);
        itemView.dashboardImgSlider.setAdapter(imageSliderAdapter);
        imageSliderAdapter.notifyDataSetChanged();
        // With zero or one banner nothing rotates. A holder recycled from a multi-banner row has
        // its timer stopped and its Update cleared, so reattaching will not restart it, and its
        // indicator is hidden.
        if (bannerData.getBannerDataArrayList().size() > 1) {
            initSlider(bannerData.getBannerDataArrayList());
            itemView.indicator.setVisibility(View.VISIBLE);
        } else {
            swipeTimer.cancel();
            handler.removeCallbacks(Update);
            Update = null;
            itemView.indicator.setVisibility(View.GONE);
        }
    }


    private void initSlider(ArrayList<BannerData> bannerDataArrayList) {
        // A cancelled java.util.Timer cannot schedule again, so startSwipeTimer makes a new one.
        // Cancelling first stops a timer left from an earlier bind of this holder.
        swipeTimer.cancel();

        handler.removeCallbacks(Update);
        NUM_PAGES = bannerDataArrayList.size();
        itemView.indicator.setDotCount(NUM_PAGES);
        itemView.indicator.attachToRecyclerView(itemView.dashboardImgSlider);

        // Advances the slider by one page, wrapping back to the first page at the end
        Update = () -> {
            if (currentPage == NUM_PAGES)
                currentPage = 0;
            // Scrolls to the item after the last fully visible one, or back to 0 once the last
            // page is fully shown. With 3 pages, a last visible index of 0 scrolls to 1, 1 scrolls
            // to 2, and 2 scrolls back to 0. If no item is fully visible, the finder returns -1,
            // which also leads to position 0.
            if(layoutManager.findLastCompletelyVisibleItemPosition() < (NUM_PAGES-1)){
                layoutManager.smoothScrollToPosition(itemView.dashboardImgSlider,
                        new RecyclerView.State(), layoutManager.findLastCompletelyVisibleItemPosition() + 1);
            }else if(layoutManager.findLastCompletelyVisibleItemPosition() == (NUM_PAGES-1)){
                layoutManager.smoothScrollToPosition(itemView.dashboardImgSlider,
                        new RecyclerView.State(), 0);
            }
        };

        startSwipeTimer();
    }

    private void startSwipeTimer() {
        swipeTimer.cancel();
        swipeTimer = new Timer();
        final int DELAY_MS = banner_time * 1000;
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so it only posts Update. The
                // handler runs Update on the looper of the thread that created the holder, where
                // the slider views are touched.
                handler.post(Update);
            }
        }, DELAY_MS, DELAY_MS);
    }
}

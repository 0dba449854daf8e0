package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.banner;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.BannerData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.databinding.ItemBannerTwoBinding;
import com.ixlero.thewestral.views_customwidgets.CenterZoomLayoutManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds a banner block that scrolls itself to the next banner every banner_time seconds, but only
 * when the block has more than one banner.
 */
public class BannerThreeHolder extends RecyclerView.ViewHolder {
    Timer swipeTimer = new Timer();
    Handler handler = new Handler();
    Context context;
    CenterZoomLayoutManager layoutManager;
    Runnable Update;
    int NUM_PAGES;
    int currentPage = 0;
    int banner_time = 5;
    SlideHeaderInterface headerInterface;
    ItemBannerTwoBinding itemView;
    PagerSnapHelper snapHelper = new PagerSnapHelper();

    public BannerThreeHolder(ItemBannerTwoBinding itemView, Context context, SlideHeaderInterface headerInterface) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.headerInterface = headerInterface;
        // The timer runs only while the row is on screen: leaving the window stops it, and coming
        // back starts it again.
        itemView.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (Update != null) startSwipeTimer();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                swipeTimer.cancel();
                handler.removeCallbacks(Update);
            }
        });
    }

    public void bind(SliderHeader slideHeader, int pos) {
        layoutManager = new CenterZoomLayoutManager(context, RecyclerView.HORIZONTAL, false);
        itemView.imgSlider.setLayoutManager(layoutManager);
        BannerThreeAdapter bannerAdapter = new BannerThreeAdapter(context, slideHeader, slideHeader.getBannerDataArrayList(), headerInterface);
        itemView.imgSlider.setAdapter(bannerAdapter);
        snapHelper.attachToRecyclerView(itemView.imgSlider);
        itemView.imgSlider.scrollToPosition(currentPage);
        // A single banner gets no timer and no dots. Any timer from an earlier bind is stopped.
        if (slideHeader.getBannerDataArrayList().size() > 1) {
            initSlider(slideHeader.getBannerDataArrayList());
            itemView.indicator.setVisibility(View.VISIBLE);
        } else {
            swipeTimer.cancel();
            handler.removeCallbacks(Update);
            Update = null;
            itemView.indicator.setVisibility(View.GONE);
        }
    }


    private void initSlider(ArrayList<BannerData> bannersList) {
        // Cancel the old timer and pending Update before rebinding, or two schedules would drive
        // the same list. A cancelled Timer cannot take new tasks, so startSwipeTimer makes a fresh
        // one.
        swipeTimer.cancel();
        handler.removeCallbacks(Update);
        NUM_PAGES = bannersList.size();
        itemView.indicator.setDotCount(NUM_PAGES);
        itemView.indicator.attachToRecyclerView(itemView.imgSlider);
        // Scroll to the next banner, wrapping back to the first after the last one
        Update = () -> {
            if (currentPage == NUM_PAGES) currentPage = 0;
            // The next position comes from the last fully visible item. When that item is the last
            // banner, the list scrolls back to 0. While no item is fully visible, nothing happens.
            if (layoutManager.findLastCompletelyVisibleItemPosition() < NUM_PAGES - 1) {
                layoutManager.smoothScrollToPosition(itemView.imgSlider, new RecyclerView.State(), layoutManager.findLastCompletelyVisibleItemPosition() + 1);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == NUM_PAGES - 1) {
                layoutManager.smoothScrollToPosition(itemView.imgSlider, new RecyclerView.State(), 0);
            }
        };
        startSwipeTimer();
    }

    private void startSwipeTimer() {
        swipeTimer.cancel();
        swipeTimer = new Timer();
        // Seconds to milliseconds: 5 becomes 5000. This is used as both the first delay and the
        // period.
        int time_int = banner_time * 1000;
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread. Posting to the handler runs the scroll
                // on the looper of the thread that created this holder.
                handler.post(Update);
            }
        }, time_int, time_int);
    }
}

/*
 * Shows a banner row as a horizontal, page-snapping carousel of BannerOneAdapter pages and
 * advances it every five seconds. bind rebuilds the layout manager and adapter for the given
 * SliderHeader. With more than one banner, initSlider sizes the dot indicator, builds the Update
 * step and calls startSwipeTimer. A java.util.Timer fires on its own thread and posts Update to
 * the Handler, so scrolling runs on the thread that created the holder. Update, swipeTimer and
 * layoutManager are replaced on each bind and read by the attach listener, which restarts or stops
 * the timer.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.banner;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.BannerData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.databinding.ItemBannerOneBinding;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BannerOneHolder extends RecyclerView.ViewHolder {

    Context context;
    ItemBannerOneBinding itemView;
    LinearLayoutManager layoutManager;
    /**
     * Banner count from initSlider; Update wraps after page NUM_PAGES - 1.
     */
    int NUM_PAGES;

    Timer swipeTimer = new Timer();
    Handler handler = new Handler();
    Runnable Update;
    int currentPage = 0;
    /**
     * Seconds between automatic page moves; startSwipeTimer turns 5 into 5000 ms.
     */
    int banner_time = 5;

    /**
     * Kept per holder, so rebinding attaches it to the same imgSlider again, which PagerSnapHelper
     * ignores.
     */
    PagerSnapHelper snapHelper = new PagerSnapHelper();

    SlideHeaderInterface listener;

    public BannerOneHolder(@NonNull ItemBannerOneBinding itemView, Context context, SlideHeaderInterface listener) {
        super(itemView.getRoot());
        this.context = context;
        this.itemView = itemView;
        this.listener = listener;
        // The timer runs only while the row is on screen: leaving the window stops it, and coming
        // back starts it again.
        itemView.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Update is null after a bind with one banner or none, so such a row is not
                // restarted when it comes back.
                if (Update != null) startSwipeTimer();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                swipeTimer.cancel();
                handler.removeCallbacks(Update);
            }
        });
    }

    public void bind(SliderHeader sliderData, int adapterPosition) {
        // A new manager on each bind; Update reads this field when it runs, so it steps the
        // current one.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        itemView.imgSlider.setLayoutManager(layoutManager);
        // listener is passed on so page clicks reach onBannerClick with this SliderHeader; this
        // holder sets no row-level click.
        BannerOneAdapter sliderTwoAdp = new BannerOneAdapter(context, sliderData, sliderData.getBannerDataArrayList(), listener);
        itemView.imgSlider.setAdapter(sliderTwoAdp);
        snapHelper.attachToRecyclerView(itemView.imgSlider);

        // One banner or none takes the else branch: the timer stops, Update is cleared so
        // reattaching does nothing, and the dots are hidden.
        if (sliderData.getBannerDataArrayList().size() > 1) {
            initSlider(sliderData.getBannerDataArrayList());
            itemView.indicator.setVisibility(View.VISIBLE);
        } else {
            swipeTimer.cancel();
            handler.removeCallbacks(Update);
            Update = null;
            itemView.indicator.setVisibility(View.GONE);
        }

    }

    private void initSlider(ArrayList<BannerData> bannerData) {
        // A cancelled Timer cannot be reused, so startSwipeTimer makes a new one. Cancelling the
        // old one keeps rebinds from stacking timers.
        swipeTimer.cancel();
        handler.removeCallbacks(Update);
        NUM_PAGES = bannerData.size();
        itemView.indicator.setDotCount(NUM_PAGES);
        itemView.indicator.attachToRecyclerView(itemView.imgSlider);

        Update = () -> {
            if (currentPage == NUM_PAGES) {
                currentPage = 0;
            }
            // Steps one page past the last fully visible item and wraps after the end. With 3
            // banners, item 0 goes to 1 and item 2 goes back to 0. Mid-scroll the call can return
            // -1, which is below 2, so it scrolls to -1 + 1 = 0.
            if (layoutManager.findLastCompletelyVisibleItemPosition() < (NUM_PAGES - 1)) {
                layoutManager.smoothScrollToPosition(itemView.imgSlider, new RecyclerView.State(), layoutManager.findLastCompletelyVisibleItemPosition() + 1);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == (NUM_PAGES - 1)) {
                layoutManager.smoothScrollToPosition(itemView.imgSlider, new RecyclerView.State(), 0);
            }
        };
        startSwipeTimer();
    }

    private void startSwipeTimer() {
        swipeTimer.cancel();
        swipeTimer = new Timer();
        // 5000 ms is both the first delay and the repeat period.
        final int delay = banner_time * 1000; // Delay in milliseconds
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Called on the Timer thread, so the scroll is posted to the Handler rather than
                // run here.
                handler.post(Update);
            }
        }, delay, delay);
    }
}

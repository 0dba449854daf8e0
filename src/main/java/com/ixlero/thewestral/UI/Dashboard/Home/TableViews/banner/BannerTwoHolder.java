/*
 * Shows a horizontal banner row that scrolls itself forward on a timer. bind gives the list a new
 * centre-zoom layout manager, an adapter and a page snap helper, then either starts the
 * auto-scroll through initSlider or stops it, depending on how many banners there are.
 * startSwipeTimer makes a background Timer that posts the Update runnable to a Handler on each
 * tick, so the scroll runs on the Handler's thread. swipeTimer, handler and Update are shared by
 * bind, the timer and the attach listener. startSwipeTimer expects Update to be set before it
 * runs.
 */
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

public class BannerTwoHolder extends RecyclerView.ViewHolder {
    /**
     * Replaced by a new instance every time startSwipeTimer runs, because a cancelled Timer cannot
     * schedule tasks again.
     */
    Timer swipeTimer = new Timer();
    /**
     * Bound to the looper of the thread that built the holder. Timer ticks are posted here so view
     * calls do not run on the Timer's own thread.
     */
    Handler handler = new Handler();
    Context context;
    CenterZoomLayoutManager layoutManager;
    /**
     * Null after a bind with fewer than two banners; the attach listener checks for null before it
     * restarts the timer.
     */
    Runnable Update;
    int NUM_PAGES;
    int currentPage = 0;
    /**
     * Seconds between auto-scroll steps. startSwipeTimer multiplies it by 1000, so 5 gives a 5000
     * ms first delay and a 5000 ms period.
     */
    int banner_time = 5;
    SlideHeaderInterface headerInterface;
    ItemBannerTwoBinding itemView;
    PagerSnapHelper snapHelper = new PagerSnapHelper();

    public BannerTwoHolder(ItemBannerTwoBinding itemView, Context context, SlideHeaderInterface headerInterface) {
        super(itemView.getRoot());
        this.context = context;
        this.itemView = itemView;
        this.headerInterface = headerInterface;
        // The timer runs only while the row is on screen: leaving the window stops it, and coming
        // back starts it again.
        itemView.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // A null Update means the last bind had at most one banner, so there is nothing to
                // restart.
                if (Update != null) startSwipeTimer();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                swipeTimer.cancel();
                // Also drops a tick that was already posted but has not run yet, so no scroll
                // fires after the row is detached.
                handler.removeCallbacks(Update);
            }
        });
    }

    public void bind(SliderHeader slideHeader, int pos) {
        // A new manager on every bind. Update reads this field when it runs, so ticks after a
        // rebind act on the current list.
        layoutManager = new CenterZoomLayoutManager(context, RecyclerView.HORIZONTAL, false);
        itemView.imgSlider.setLayoutManager(layoutManager);
        BannerRvAdapter bannerAdapter = new BannerRvAdapter(context, slideHeader, slideHeader.getBannerDataArrayList(), headerInterface);
        itemView.imgSlider.setAdapter(bannerAdapter);
        snapHelper.attachToRecyclerView(itemView.imgSlider);
        itemView.imgSlider.scrollToPosition(currentPage);
        // With zero or one banner, no timer is set up and the dots are hidden. A timer left from a
        // previous bind is cancelled on this path.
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
        swipeTimer.cancel();
        handler.removeCallbacks(Update);
        NUM_PAGES = bannersList.size();
        itemView.indicator.setDotCount(NUM_PAGES);
        itemView.indicator.attachToRecyclerView(itemView.imgSlider);
        // Scroll to the next banner, wrapping back to the first after the last one
        Update = () -> {
            if (currentPage == NUM_PAGES) currentPage = 0;
            // Example with 3 banners: if the last fully visible position is 0 or 1, the list
            // scrolls to 1 or 2; if it is 2, it goes back to 0. When no item is fully visible the
            // call returns -1, which is below 2, so the list scrolls to 0.
            if (layoutManager.findLastCompletelyVisibleItemPosition() < NUM_PAGES - 1) {
                layoutManager.smoothScrollToPosition(itemView.imgSlider, new RecyclerView.State(), layoutManager.findLastCompletelyVisibleItemPosition() + 1);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == NUM_PAGES - 1) {
                layoutManager.smoothScrollToPosition(itemView.imgSlider, new RecyclerView.State(), 0);
            }
        };
        startSwipeTimer();
    }

    private void startSwipeTimer() {
        // Stops any earlier schedule before replacing the field, so only one timer posts Update at
        // a time.
        swipeTimer.cancel();
        swipeTimer = new Timer();
        int time_int = banner_time * 1000;
        // The first run comes after one full period and then repeats at that period (fixed delay,
        // not fixed rate).
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, time_int, time_int);
    }
}

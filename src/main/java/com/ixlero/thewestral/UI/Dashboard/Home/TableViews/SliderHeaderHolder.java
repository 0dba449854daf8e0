/*
 * Shows a header row as a horizontal, page-snapping image carousel that moves on its own. bind
 * builds a fresh LinearLayoutManager and ImageSliderAdapter for the given SliderHeader. When there
 * is more than one banner, initSlider sets up the dot indicator and the Update step, then
 * startSwipeTimer schedules it. A java.util.Timer fires on its own thread and posts Update to the
 * Handler, so each scroll runs on the thread that created the holder. Update, swipeTimer and
 * layoutManager are replaced on each bind, and the attach listener restarts or stops the timer
 * around them.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.BannerData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.ImageSliderAdapter;
import com.ixlero.thewestral.databinding.ItemSliderHeaderBinding;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SliderHeaderHolder extends RecyclerView.ViewHolder {

    ItemSliderHeaderBinding itemView;
    Context context;
    SlideHeaderInterface headerInterface;
    /**
     * Number of banners, set by initSlider; Update uses NUM_PAGES - 1 as the last page before
     * wrapping.
     */
    int NUM_PAGES;

    int currentPage;
    LinearLayoutManager layoutManager;

    Timer swipeTimer = new Timer();
    Handler handler = new Handler();
    Runnable Update;
    /**
     * Seconds between automatic page moves; startSwipeTimer turns 3 into 3000 ms.
     */
    int banner_time = 3;

    /**
     * One helper per holder, so each rebind attaches it to the same dashboardImgSlider again,
     * which PagerSnapHelper ignores as no change.
     */
    PagerSnapHelper snapHelper = new PagerSnapHelper();


    public SliderHeaderHolder(@NonNull ItemSliderHeaderBinding itemView, Context context, SlideHeaderInterface headerListener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.headerInterface = headerListener;
        // The timer runs only while the row is on screen: leaving the window stops it, and coming
        // back starts it again.
        itemView.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Update is null after a bind with one banner or none, so such a row stays still
                // when it returns to the screen.
                if (Update != null) startSwipeTimer();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                swipeTimer.cancel();
                handler.removeCallbacks(Update);
            }
        });
    }

    public void bind(SliderHeader sliderHeader, int position) {
        // A new manager on each bind; Update reads this field when it runs, so it steps whichever
        // manager is current.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        itemView.dashboardImgSlider.setLayoutManager(layoutManager);
        ImageSliderAdapter adapter = new ImageSliderAdapter(context, sliderHeader, sliderHeader.getBannerDataArrayList(), headerInterface, null);
        itemView.dashboardImgSlider.setAdapter(adapter);
        itemView.dashboardImgSlider.setItemAnimator(null);
        snapHelper.attachToRecyclerView(itemView.dashboardImgSlider);
        // One banner or an empty list takes the else branch: there is nothing to rotate, so the
        // timer stops, Update is cleared for the attach listener and the dots are hidden.
        if (sliderHeader.getBannerDataArrayList().size() > 1) {
            initSlider(sliderHeader.getBannerDataArrayList());
            itemView.indicator.setVisibility(View.VISIBLE);
        } else {
            swipeTimer.cancel();
            handler.removeCallbacks(Update);
            Update = null;
            itemView.indicator.setVisibility(View.GONE);
        }
        // The click reports the header and the row position given to this bind.
        itemView.getRoot().setOnClickListener(view -> headerInterface.onHeaderClick(sliderHeader, position));
    }

    private void initSlider(ArrayList<BannerData> bannerDataArrayList) {
        // A cancelled Timer cannot schedule again, so startSwipeTimer makes a new one. Cancelling
        // first keeps one timer per holder across rebinds.
        swipeTimer.cancel();
        handler.removeCallbacks(Update);
        NUM_PAGES = bannerDataArrayList.size();
        itemView.indicator.setDotCount(NUM_PAGES);
        itemView.indicator.attachToRecyclerView(itemView.dashboardImgSlider);

        Update = () -> {
            if (currentPage == NUM_PAGES) {
                currentPage = 0;
            }
            // Moves one page past the last fully visible item and wraps to the first after the
            // end. With 4 banners, item 1 scrolls to 2 and item 3 scrolls back to 0. If no item is
            // fully visible, as mid-scroll, the call returns -1, which is below 3, so -1 + 1
            // scrolls to 0.
            if (layoutManager.findLastCompletelyVisibleItemPosition() < (NUM_PAGES - 1)) {
                layoutManager.smoothScrollToPosition(itemView.dashboardImgSlider, new RecyclerView.State(), layoutManager.findLastCompletelyVisibleItemPosition() + 1);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == (NUM_PAGES - 1)) {
                layoutManager.smoothScrollToPosition(itemView.dashboardImgSlider, new RecyclerView.State(), 0);
            }
        };
        startSwipeTimer();
    }

    private void startSwipeTimer() {
        swipeTimer.cancel();
        swipeTimer = new Timer();
        // The 3000 ms serves both as the first delay and as the repeat period.
        final int delay = banner_time * 1000; // Delay in milliseconds
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's background thread, so the scroll is handed to the
                // Handler instead of touching views here.
                handler.post(Update);
            }
        }, delay, delay);
    }
}

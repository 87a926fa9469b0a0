package com.samsung.android.samsungsure.presentation.imageloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The promotions banner: a ViewPager that, once started, moves to the next page every few seconds
 * and wraps round to the first.
 */
public class AutoScrollViewPager extends ViewPager {
    public static final long SCROLL_INTERVAL_MS = 4000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollNext = this::showNextPage;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removing first keeps repeated starts from stacking several timers.
        handler.removeCallbacks(scrollNext);
        handler.postDelayed(scrollNext, SCROLL_INTERVAL_MS);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollNext);
    }

    private void showNextPage() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            // With 3 pages, page 2 moves to (2 + 1) % 3 = 0, back to the first.
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
        }
        // The timer re-posts even with 0 or 1 page, so scrolling begins once the adapter has more
        // pages.
        handler.postDelayed(scrollNext, SCROLL_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach ends the main-looper callbacks that would otherwise keep firing on a
        // detached view.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}

/*
 * Replaces ViewPager's single page-change listener with a fan-out. The constructor installs one
 * listener on the superclass that forwards every callback first to the listener set with
 * setOnPageChangeListener, then to each added listener in the order it was added.
 */
package com.ralreren.tv.widgets.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager for the screens' fragment pages. Several listeners can hear of page changes
 * (addOnPageChangeListener); the one set with setOnPageChangeListener is one of them.
 */
public class FragmentViewPager extends ViewPager {

    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private OnPageChangeListener mSetListener;

    public FragmentViewPager(Context context) {
        this(context, null);
    }

    public FragmentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Goes through super because the override only stores into mSetListener; calling the
        // override here would leave the pager with no listener at all.
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (OnPageChangeListener listener : listeners()) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (OnPageChangeListener listener : listeners()) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnPageChangeListener listener : listeners()) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** A copy, so that a listener may add or remove listeners while it is told. */
    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> all = new ArrayList<>(mListeners);
        if (mSetListener != null) {
            // Placed at index 0, so the set listener hears each event before the added ones.
            all.add(0, mSetListener);
        }
        return all;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Passing null removes the set listener without touching the added ones.
        mSetListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Null and duplicates are ignored, so a listener added twice still hears each event once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Clears only the added listeners; the one set with setOnPageChangeListener keeps receiving
     * events.
     */
    public void clearOnPageChangeListeners() {
        mListeners.clear();
    }
}

/*
 * Home-screen carousel: a looping ViewPager of recommendation fragments with a page indicator,
 * driven by one focusable overlay view. The overlay takes D-pad left and right to change page and
 * a click to open the current item. init inflates the layout and wires the listeners, and setData
 * must come before paging or clicking does anything, since lastPage, nextPage and onClick return
 * while the adapter is null. Focus landing on the pager is redirected to the overlay, whose focus
 * changes go to an optional listener.
 */
package com.ralreren.tv.business.home.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.ScaleView;
import com.ralreren.common.scaleview.ScaleViewPager;
import com.ralreren.tv.R;
import com.ralreren.tv.business.home.adapter.CarouselVPAdapter;
import com.ralreren.tv.business.home.model.RecommendModel;
import com.ralreren.tv.business.home.utils.HandClickUtil;

import java.util.List;

public class CarouselView extends ScaleRelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnFocusChangeListener,
        View.OnKeyListener, ViewTreeObserver.OnGlobalFocusChangeListener {

    private static final String TAG = "CarouselView";
    private ScaleViewPager viewPager;
    private ScaleView focusView;
    private NavigationView navigationView;
    private CarouselVPAdapter adapter;
    private OnCarouselFocusListener listener;

    public CarouselView(Context context) {
        super(context);
        init(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this; the overlay's up neighbour is the home tab, so pressing up
     * leaves the carousel there.
     */
    private void init(Context context) {
        TvLogger.debug(TAG, "init");
        inflate(context, R.layout.ralreren_view_carousel, this);
        viewPager = (ScaleViewPager) findViewById(R.id.carousel_vp);
        focusView = (ScaleView) findViewById(R.id.carousel_focus_view);
        navigationView = (NavigationView) findViewById(R.id.carousel_navi);
        focusView.setNextFocusUpId(R.id.ralreren_tab_home);
        //设置监听
        focusView.setOnFocusChangeListener(this);
        focusView.setOnKeyListener(this);
        focusView.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        viewPager.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    public void setData(FragmentManager fragmentManager, List<RecommendModel> data) {
        TvLogger.debug(TAG, "setData");
        // Null or empty data leaves the current pages untouched.
        if (viewPager == null || navigationView == null || data == null || data.size() <= 0) {
            return;
        }
        //适配器
        if (adapter == null) {
            adapter = new CarouselVPAdapter(fragmentManager, data);
            viewPager.setAdapter(adapter);
        } else {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
        //指示器
        navigationView.setCount(data.size());
        // Starts in the middle of the adapter's range so the user can page in either direction
        // before reaching an end.
        int middle = adapter.getCount() / 2;
        viewPager.setCurrentItem(middle, false);
    }

    public void setOnCarouselHasFocusListener(OnCarouselFocusListener listener) {
        this.listener = listener;
    }

    public interface OnCarouselFocusListener {
        void onCarouselFocusChange(boolean hasFocus);
    }


    /**
     * Steps back one page with animation. Stepping before item 0 jumps without animation to
     * dataCount * (multiple / 2) - 1; for example, if getDataCount returns 5 and getMultiple 100,
     * that is 5 * 50 - 1 = 249.
     */
    public void lastPage() {
        if (adapter == null) {
            return;
        }
        int index = viewPager.getCurrentItem() - 1;
        if (index < 0) {
            //越过第一个时跳回中间位置
            int middle = adapter.getDataCount() * (adapter.getMultiple() / 2) - 1;
            viewPager.setCurrentItem(middle, false);
        } else {
            viewPager.setCurrentItem(index, true);
        }
    }

    /**
     * Mirrors lastPage: past the last item it jumps to dataCount * (multiple / 2), one position
     * after lastPage's wrap target, so 250 for the same 5 and 100.
     */
    public void nextPage() {
        if (adapter == null) {
            return;
        }
        int index = viewPager.getCurrentItem() + 1;
        if (index >= adapter.getCount()) {
            //越过最后一个时跳回中间位置
            int middle = adapter.getDataCount() * (adapter.getMultiple() / 2);
            viewPager.setCurrentItem(middle, false);
        } else {
            viewPager.setCurrentItem(index, true);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        TvLogger.debug(TAG, "onFocusChange   focusView " + hasFocus);
        if (listener != null) {
            listener.onCarouselFocusChange(hasFocus);
        }
    }

    /**
     * Left and right are consumed on both down and up so focus never leaves the overlay sideways.
     * Only ACTION_DOWN pages, so one press moves one page, and other keys return false and use
     * normal focus search.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean canConsume = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                canConsume = true;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    lastPage();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                canConsume = true;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    nextPage();
                }
                break;
            default:
                break;
        }
        return canConsume;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Passes the raw pager position straight to the indicator.
        navigationView.setCurrentPage(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        if (adapter == null) {
            return;
        }
        // Opens whatever the adapter holds at the current pager position, tagged with the
        // carousel's view id for HandClickUtil.
        HandClickUtil.handleClick(getContext(),adapter.getData(viewPager.getCurrentItem()), R.id.recommend_view_carousel);
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // The pager never keeps focus; focus is handed to the overlay so that its key, click and
        // focus listeners apply.
        if (newFocus == viewPager) {
            focusView.requestFocus();
        }
    }

    /**
     * Listeners are removed before the fields are nulled, because the tree observer is reached
     * through viewPager. Afterwards setData, lastPage, nextPage and onClick return early.
     */
    public void destroyView() {
        focusView.setOnFocusChangeListener(null);
        focusView.setOnKeyListener(null);
        focusView.setOnClickListener(null);
        viewPager.setOnPageChangeListener(null);
        if (this != null) {
            viewPager.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        }
        viewPager = null;
        focusView = null;
        navigationView = null;
        adapter = null;
    }


}

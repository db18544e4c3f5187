/*
 * A view group for an Olympic medal table that keeps its own copy of the list data and clears its
 * children whenever non-empty data arrives. Measuring hands the parent's own size specs to each
 * child, while children of the inner SubScaleMedalView frames are measured with no constraint.
 * Both levels run DesignScaler.scaleChildren once inflation finishes, printing and swallowing any
 * exception so a scaling failure does not stop inflation.
 */
package com.ralreren.tv.business.channel.view.olympic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralreren.common.scaleview.DesignScaler;

import java.util.ArrayList;
import java.util.List;

/**
 * 奥运奖牌榜
 */

public class ScaleMedalView<T> extends ViewGroup{

    public int mOnePageCount=9;
    public int mPageCount=1;
    private int mPagePosition;

    private SubScaleMedalView medalView1;
    private SubScaleMedalView medalView2;
    private SubScaleMedalView mFocusMedalView;
    private List<T> mListData;

    public ScaleMedalView(Context context) {
        super(context);
    }
    public ScaleMedalView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context,attrs,defaultStyle);
    }
    public ScaleMedalView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void init() {
        medalView1 = new SubScaleMedalView(getContext());
        medalView2 = new SubScaleMedalView(getContext());
        mPagePosition = 0;
        mFocusMedalView = medalView1;
    }

    /**
     * 设置数据
     *
     * @param listData
     */
    public void setListData(List<T> listData) {
        // A null or empty list is ignored and the previous data and children stay; otherwise the
        // entries are copied into this view's own list, paging restarts at 0 and the old children
        // are removed.
        if (listData!=null&&listData.size()>0){
        if (mListData==null){
            mListData=new ArrayList<>();
        }
        mListData.clear();
        mListData.addAll(listData);
        mPagePosition=0;
        recycleView();
        }
    }


    /**
     * 回收旧数据
     */
    public void recycleView() {

        // Every direct child must be a SubScaleMedalView, since each is cast before its own
        // children are removed.
        for (int i = 0; i < this.getChildCount(); i++) {
            SubScaleMedalView timeScalerSquareView = (SubScaleMedalView) this.getChildAt(i);
            timeScalerSquareView.removeAllViews();
        }
        removeAllViews();


    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            DesignScaler.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < this.getChildCount(); i++) {
            // Each child receives the same width and height specs this view was given, so a child
            // may take the full space offered.
            getChildAt(i).measure(widthMeasureSpec,heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    public class SubScaleMedalView extends FrameLayout {

        public SubScaleMedalView(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            for (int i = 0; i < this.getChildCount(); i++) {
                // A spec of 0 means UNSPECIFIED with size 0, so each child reports the size it
                // wants with no limit from this frame.
                getChildAt(i).measure(0,0);
            }
        }

        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();

            try {
                DesignScaler.getInstance().scaleChildren(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


}

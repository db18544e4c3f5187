/*
 * Base for RecyclerView rows that react to focus and clicks. The constructor scales the item view
 * through DesignScaler and registers the holder as focus and click listener on the item or on its
 * focusable direct children. The adapter calls the four-argument bindData, which stores the item
 * as the model and then hands it to the subclass's three-argument bindData. Focus changes run
 * scale or size animations through FocusAnimUtil, chosen by getScaleMode. destory detaches the
 * item's listeners and drops references before calling onDestory.
 */
package com.ralreren.common.recyclerview.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.CommonR;
import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.recyclerview.TVRecyclerView;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.FocusAnimUtil;

import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * 直接使用{@link #getModel()}而不用传递
     */
    private T model;

    protected BaseFragment fragment;
    protected TVRecyclerView tvRecyclerView;
    protected final float SCALE_VALUE = 1.1f;
    protected int SCALE_SIZE;
    protected Context mContext;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // initView runs before fragment, SCALE_SIZE and mContext are set, and before any subclass
        // field initializers, so an override must not rely on them.
        initView(itemView);
        fragment = null;
        // SCALE_SIZE is the 16dp dimension scaled by DesignScaler; subclasses can return it from
        // getScaleSize.
        SCALE_SIZE = DesignScaler.getInstance().scaleWidth(itemView.getResources()
                .getDimensionPixelOffset(CommonR.DimenR.dimen_16dp));
        mContext = itemView.getContext();
    }

    public BaseViewHolder(View itemView, BaseFragment fragment) {
        super(itemView);
        initView(itemView);
        this.fragment = fragment;
        SCALE_SIZE = DesignScaler.getInstance().scaleWidth(itemView.getResources()
                .getDimensionPixelOffset(CommonR.DimenR.dimen_16dp));
        mContext = itemView.getContext();
    }

    public abstract void bindData(T data, int size, int position);

    public void initView(View itemView) {
        DesignScaler.getInstance().scaleView(itemView);
        // A focusable item takes the listeners itself. Otherwise only its direct children that can
        // take focus get them, one level deep. In touch mode a view qualifies only when it is
        // focusable in touch mode.
        if (itemView.isFocusable() && (!itemView.isInTouchMode() || itemView.isFocusableInTouchMode())) {
            itemView.setOnFocusChangeListener(this);
            itemView.setOnClickListener(this);
        } else if (itemView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) itemView;
            for (int i = 0, len = vg.getChildCount(); i < len; i++) {
                View sub = vg.getChildAt(i);
                if (sub.isFocusable() && (!sub.isInTouchMode() || sub.isFocusableInTouchMode())) {
                    sub.setOnFocusChangeListener(this);
                    sub.setOnClickListener(this);
                }
            }
        }
    }

    public void setTvRecyclerView(TVRecyclerView tvRecyclerView) {
        this.tvRecyclerView = tvRecyclerView;
    }

    public T getModel() {
        return model;
    }

    public void bindData(T data, List<T> dataList, int size, int position) {
        // The model is set before the subclass bind, so getModel already returns the new item
        // inside it.
        this.model = data;
        bindData(data, size, position);
    }

    public abstract void onItemClick(View view);

    @Override
    public void onClick(View view) {
        onItemClick(view);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) focusIn(view);
        else focusOut(view);
    }

    /**
     * 焦点缩放比例，{@link #getScaleMode()}为true时生效
     */
    public abstract float getScaleValue();

    /**
     * true代表使用{@link #getScaleValue()}按比例缩放
     * false代表使用{@link #getScaleSize()}按尺寸缩放
     */
    public abstract boolean getScaleMode();

    /**
     * 返回焦点缩放尺寸，{@link #getScaleMode()}为false且大于0时生效
     *
     * @return
     */
    public abstract int getScaleSize();

    public abstract void onDestory();

    /**
     * 获取焦点缩放动效，可重写此方法实现其他自定义动效
     */
    public void focusIn(View view) {
        // In scale mode a zero scale value turns the animation off; in size mode only a positive
        // size animates.
        if (getScaleMode()) {
            if (getScaleValue() != 0) {
                FocusAnimUtil.getInstance().focusWithScale(view, getScaleValue());
            }
        } else {
            if (getScaleSize() > 0) {
                FocusAnimUtil.getInstance().focusWithSize(view, getScaleSize());
            }
        }
    }

    public void selectionIn() {
    }

    /**
     * 获取失焦缩放动效，可重写此方法实现其他自定义动效
     */
    public void focusOut(View view) {
        // Uses the same checks as focusIn, so every focus-in animation has a matching reverse.
        if (getScaleMode()) {
            if (getScaleValue() != 0) {
                FocusAnimUtil.getInstance().unfocusWithScale(view, getScaleValue());
            }
        } else {
            if (getScaleSize() > 0) {
                FocusAnimUtil.getInstance().unfocusWithSize(view, getScaleSize());
            }
        }
    }

    public void selectionOut() {

    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public void destory() {
        // 取消可能的焦点变化回调
        if (itemView != null) {
            itemView.setOnFocusChangeListener(null);
            itemView.setOnClickListener(null);
        }
        model = null;

        fragment = null;

        tvRecyclerView = null;

        // onDestory runs last, after model, fragment and tvRecyclerView are already null.
        onDestory();
    }

}

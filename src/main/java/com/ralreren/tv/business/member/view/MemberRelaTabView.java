/*
 * Member-page tab row built on TabsRelaLayoutView. Each MemberSubModel becomes a focusable
 * ScaleTextView labelled with its name, and a VipButtonHord with DefaultThemeFocus is built around
 * that view. The base class places the views as fixed-size blocks and wires keys and clicks. This
 * subclass supplies the views and overrides selection so it flags and restyles the chosen tab
 * without moving focus. It also pushes an up-focus target onto every child.
 */
package com.ralreren.tv.business.member.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.pay.control.focus.themefocus.DefaultThemeFocus;
import com.ralreren.tv.R;
import com.ralreren.tv.business.member.listener.TabSelectedListener;
import com.ralreren.tv.business.member.model.MemberSubModel;
import com.ralreren.tv.business.member.viewholder.VipButtonHord;

import java.util.List;

/**
 * 横向水平导航控件
 */
public class MemberRelaTabView extends TabsRelaLayoutView<MemberSubModel> {
    private int textColorSelected;

    private Drawable menuNotSelectedDrawable;
    private Drawable menuSelectedDrawable;
    private int textColorNormal;

    public MemberRelaTabView(Context context) {
        super(context);
    }

    public MemberRelaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberRelaTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSelection(int position, boolean flag) {
        // Same guard as the base class: with no tabs, or a position past the end, the selection
        // stays unchanged.
        if(mTagTabs == null || mTagTabs.size() <= 0 || position >= mTagTabs.size()){
            return ;
        }
        // 恢复上一个Tab的效果
        getTabView(mSelected).setSelected(false);
        mSelected = position;
        mTagTabs.get(position).setSelected(true);
        ((ScaleTextView) getTabView(mSelected)).setTextColor(getTabView(mSelected).getResources().getColor(R.color.white));
        getTabView(mSelected).setBackgroundResource(R.drawable.ralreren_action_dialog_button);
        if(mTabSelectedListener != null && flag){
            mTabSelectedListener.onTabSelected(position, getCurrentMenu());
        }
    }


    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        // The base constructor calls this override, so the drawables and colours are loaded before
        // setTagList can build any item view.
        menuNotSelectedDrawable = getContext().getResources().getDrawable(
                R.drawable.ralreren_shape_grid_normal);
        menuSelectedDrawable = getContext().getResources().getDrawable(
                R.drawable.ralreren_shape_grid_press);
        textColorNormal = getResources().getColor(R.color.white);
        textColorSelected = getResources().getColor(R.color.white);
    }

    @Override
    public View getItemView(int position, List<MemberSubModel> mDateList) {
        ScaleTextView subMenu = new ScaleTextView(getContext());
        subMenu.setText(mDateList.get(position).getName());
        subMenu.setTextSize(mTextSize);
        subMenu.setGravity(Gravity.CENTER);
        subMenu.setBackgroundResource(R.drawable.ralreren_action_dialog_button);
        subMenu.setFocusable(true);
        subMenu.setFocusableInTouchMode(true);
        // Gives each tab its own view id, derived from the view's hash code plus its index.
        subMenu.setId(subMenu.hashCode() + position);
        subMenu.setTextColor(textColorNormal);
        setTag(AbsFocusView.textTag);
        // The holder reference is not stored here; it is only created around subMenu and given
        // DefaultThemeFocus as its theme.
        VipButtonHord anHord = new VipButtonHord(subMenu);
        anHord.setThemeFocus(DefaultThemeFocus.class);
        return subMenu;
    }


    @Override
    public void setTabSelectedListener(TabSelectedListener<MemberSubModel> listener) {
        super.setTabSelectedListener(listener);
    }

    @Override
    public void setNextFocusUpId(int nextId) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setNextFocusUpId(nextId);
        }
    }

}

package com.ralreren.tv.business.member.viewholder;

import android.view.View;

import com.ralreren.pay.control.focus.themefocus.ChaneThemeFocus;
import com.ralreren.pay.control.focus.themefocus.ThemeFocusBase;
import com.ralreren.pay.view.viewhord.BaseViewHord;
import com.ralreren.tv.R;
import com.ralreren.tv.widgets.RalrerenTabView;

/**
 * Styles a member tab title for focus changes. The isSelect flag keeps an unfocused selected tab
 * in the gold color instead of the normal color. The base view must be a RalrerenTabView, and
 * getThemeFocus hands the ChaneThemeFocus class to the focus framework.
 */
public class VipTitleHord extends BaseViewHord {
    /**
     * Read only by showUnFocusView, so it takes effect at the next focus-out.
     */
    private boolean isSelect = false;
    public VipTitleHord(View baseView) {
        super(baseView);
        mBaseView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFocusView() {
        ((RalrerenTabView)mBaseView).getName().setTextColor(mBaseView.getResources().getColor(R.color.color_text_focus));
        mBaseView.setBackgroundResource(R.drawable.ralreren_member_title_focus);//背景样式
    }

    @Override
    public void showUnFocusView() {
        // An unfocused tab shows gold when it is selected and the normal color otherwise. The
        // unfocused background is the same in both cases.
        if(isSelect) {
            ((RalrerenTabView) mBaseView).getName().setTextColor(mBaseView.getResources().getColor(R.color.color_member_gold));
        }else   {
            ((RalrerenTabView)mBaseView).getName().setTextColor(mBaseView.getResources().getColor(R.color.color_text_normal));
        }
        mBaseView.setBackgroundResource(R.drawable.ralreren_member_title_unfocus);//背景样式
    }
    @Override
    public Class<? extends ThemeFocusBase> getThemeFocus() {
        return ChaneThemeFocus.class;
    }

    /**
     * Deselecting recolors the text right away. Selecting only stores the flag, so the gold color
     * appears at the next showUnFocusView.
     */
    public void setSelect(boolean select) {
        isSelect = select;
        if(!isSelect){
            ((RalrerenTabView)mBaseView).getName().setTextColor(mBaseView.getResources().getColor(R.color.color_text_normal));
        }
    }
}

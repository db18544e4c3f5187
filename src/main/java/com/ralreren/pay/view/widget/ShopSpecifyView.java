/*
 * Shows a list of PresentProductModel entries as focusable TV buttons and decides which D-pad key
 * listener each button gets. The overridden hooks build item and title views, restyle items on
 * focus changes and set key listeners during layout. focusIndex links focus to building:
 * onItemFocusChanged records the focused position and createItemView uses it to draw that item in
 * focused colours when views are rebuilt. Key-listener state lives in each child's SpecifyTag
 * (selected, disabled, lastPosition, data), and updateNeighborKeyListeners reads that state from
 * earlier siblings to pass listener roles along the row.
 */
package com.ralreren.pay.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreren.common.util.UncheckedCast;
import com.ralreren.pay.PayResources;
import com.ralreren.pay.control.focus.FocusAnimator;
import com.ralreren.pay.model.entity.PresentProductModel;
import com.ralreren.pay.model.utils.DpadKeyListeners;
import com.ralreren.pay.model.utils.SkuUtil;

import java.util.List;

public class ShopSpecifyView extends SpecifyBaseView<PresentProductModel> {
    /**
     * Position of the last item styled as focused through onItemFocusChanged; it starts at 0, so
     * item 0 is drawn focused on the first build.
     */
    private int focusIndex = 0;

    public ShopSpecifyView(Context context) {
        super(context);
        // Spacings are converted from dp to whole pixels once, at construction; the int cast
        // truncates, so 13.3dp at density 2.0 gives 26.6 and then 26px, and the 0dp title spacing
        // is always 0px.
        titleSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                0, getResources().getDisplayMetrics());
        itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                13.3f, getResources().getDisplayMetrics());

        verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                13.3f, getResources().getDisplayMetrics());
        bottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16f, getResources().getDisplayMetrics());
        logger.setTagName("ShopSpecifyView");
        // Turning off clipping lets FocusAnimator.scaleUp draw an enlarged item past this view's
        // bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
    }
    @SuppressLint("NewApi")
    @Override
    public View createItemView(List<PresentProductModel> list, int position) {
        // Inflated with attachToRoot false, so this view supplies layout params but the caller
        // adds the item.
        View itemView = LayoutInflater.from(getContext()).inflate(PayResources.LayoutIds.ralreren_shop_details_textview, this, false);
        TextView textView = (TextView) itemView.findViewById(PayResources.Id.activity_details_standard_content);
        // A model with no product gets an empty label instead of a null dereference.
        textView.setText(list.get(position).getProduct() == null ? "" : list.get(position).getProduct().getName());
        // A null filtered list sends the item to the unfocusable grey branch below.
        List<String> skus = SkuUtil.filterSkus(null, list.get(position).getSkus()); // skuList can be null
        if (skus != null && skus.size() >= 0) {
            itemView.setFocusable(true);
            itemView.setFocusableInTouchMode(true);
            // Only the item at focusIndex gets gold text and the focus background, so a rebuilt
            // list still shows the last focused item highlighted.
            if (focusIndex == position) {
                textView.setTextColor(getResources().getColor(PayResources.ColorRes._DDB778));
                itemView.setBackgroundResource(PayResources.Drawable2.ralreren_action_dialog_bref_focus_button);
            } else {
                itemView.setBackgroundDrawable(getResources().getDrawable(PayResources.Drawable2.ralreren_action_dialog_bref_button));
                textView.setTextColor(getResources().getColor(PayResources.ColorRes.white));
            }
        } else {
            // Items without skus are made unfocusable so D-pad navigation passes over them, and
            // get the unfocus background and grey text.
            itemView.setFocusable(false);
            itemView.setFocusableInTouchMode(false);
            itemView.setBackgroundDrawable(getResources().getDrawable(PayResources.Drawable2.ralreren_action_dialog_bref_unfocus_button));
            textView.setTextColor(getResources().getColor(PayResources.ColorRes._66656b));
        }
        return itemView;
    }

    /***
     * 设置KEY监听
     */
    @Override
    public void onItemLayout(View view, int position, boolean focused, boolean selected) {
        // The item's tag is read as a SpecifyTag, and its flags record which listener role this
        // item already holds.
        ViewGroup viewGroup = (ViewGroup) view;
        SpecifyTag tag = UncheckedCast.cast(view.getTag());

        // A selected item is marked 101 and then sets disabled; if the focused branch already set
        // selected, it gets the horizontal listener, otherwise right only. Example: a focused pass
        // first gives left and selected=true; a later selected pass then gives horizontal.
        if (selected) {
            tag.lastPosition = 101;
            if (tag.selected) {
                viewGroup.setOnKeyListener(DpadKeyListeners.dpadHorizontalListener());
            } else {
                viewGroup.setOnKeyListener(DpadKeyListeners.dpadRightListener());
            }
            tag.disabled = true;
        }

        // The mirror of the selected branch: marks 100, gives left only unless a selected pass
        // already set disabled, then marks selected for later passes.
        if (focused) {
            tag.lastPosition = 100;
            if (tag.disabled) {
                viewGroup.setOnKeyListener(DpadKeyListeners.dpadHorizontalListener());
            } else {
                viewGroup.setOnKeyListener(DpadKeyListeners.dpadLeftListener());
            }
            tag.selected = true;
        }
        //相对的item
        updateNeighborKeyListeners(view, position, focused, selected);
    }

    /**
     * Scans children from index 1 and styles the first focusable one as focused, passing i - 1 as
     * its position, so for child 3 focusIndex becomes 2. It only restyles the item through
     * onItemFocusChanged and does not request Android focus.
     */
    public void focusFirstItem(){
        for(int i = 1;i< getChildCount();i++){
            if(getChildAt(i).isFocusable()) {
                onItemFocusChanged(getChildAt(i),i - 1,true);
                break;
            }
        }
    }

    /***
     * 设置相关监听
     */
    private void updateNeighborKeyListeners(View view, int position, boolean focused, boolean selected) {
        ViewGroup viewGroup = (ViewGroup) view;
        SpecifyTag tag = UncheckedCast.cast(view.getTag());

        // A focused item already got its listener in onItemLayout, so there is nothing to pass on.
        if (focused) {
            return;
        } else if (selected && !viewGroup.isFocusable()) {
            for (int i = position - 1; i > 0; i--) {
                ViewGroup neighborGroup = (ViewGroup) getChildAt(i);
                SpecifyTag neighborTag = UncheckedCast.cast(neighborGroup.getTag());
                if (neighborTag.lastPosition == 100) {
                    if (!neighborGroup.isFocusable()) {
                        return;
                    }
                }
                if (neighborGroup.isFocusable()) {
                    if (neighborTag.selected) {
                        neighborGroup.setOnKeyListener(DpadKeyListeners.dpadHorizontalListener());
                    } else {
                        neighborGroup.setOnKeyListener(DpadKeyListeners.dpadRightListener());
                    }
                    neighborTag.disabled = true;
                    return;
                }
            }
        } else {
            for (int i = position - 1; i > 0; i--) {
                ViewGroup neighborGroup = (ViewGroup) getChildAt(i);
                SpecifyTag neighborTag = UncheckedCast.cast(neighborGroup.getTag());
                if (neighborGroup.isFocusable()) {
                    return;
                }

                if (neighborTag.lastPosition == 100) {
                    if (!neighborGroup.isFocusable()) {
                        if (viewGroup.isFocusable()) {
                            if (tag.disabled) {
                                viewGroup.setOnKeyListener(DpadKeyListeners.dpadHorizontalListener());
                            } else {
                                viewGroup.setOnKeyListener(DpadKeyListeners.dpadLeftListener());
                            }
                            tag.selected = true;
                        } else {
                            tag.data = 100;
                        }
                    }
                    return;
                }

                // data==100 carries the marker across a run of unfocusable items; an unfocusable
                // current item records it too and keeps scanning, while a focusable one takes the
                // role and stops.
                if (!neighborGroup.isFocusable() && neighborTag.data != null
                        && neighborTag.data instanceof Integer
                        && (Integer) neighborTag.data == 100) {
                    if (viewGroup.isFocusable()) {
                        if (tag.disabled) {
                            viewGroup.setOnKeyListener(DpadKeyListeners.dpadHorizontalListener());
                        } else {
                            viewGroup.setOnKeyListener(DpadKeyListeners.dpadLeftListener());
                        }
                        tag.selected = true;
                        return;
                    } else {
                        tag.data = 100;
                    }
                }
            }
        }
    }

    @Override
    public TextView createTitleView(String text) {
        // A plain white, wrap-content label at 22.6sp.
        TextView titleView = new TextView(getContext());
        titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView.setTextColor(getResources().getColor(PayResources.ColorRes.white));
        titleView.setText(text);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.6f);
        return titleView;
    }

    @Override
    public void onItemFocusChanged(View itemView, final int position, final boolean isFocus) {
        TextView textView = (TextView) itemView.findViewById(PayResources.Id.activity_details_standard_content);
        // The focus state is copied into the TextView's selected state before the colours change.
        textView.setSelected(isFocus);
        logger.info("isFocus : " + isFocus + "position : " + position);
        if (isFocus) {
            // Recording the position lets createItemView redraw this item as focused if the list
            // is rebuilt.
            focusIndex = position;
            textView.setTextColor(getResources().getColor(PayResources.ColorRes._DDB778));
            itemView.setBackgroundResource(PayResources.Drawable2.ralreren_action_dialog_bref_focus_button);
            FocusAnimator.scaleUp(itemView);
        } else {
            textView.setTextColor(getResources().getColor(PayResources.ColorRes.white));
            itemView.setBackgroundResource(PayResources.Drawable2.ralreren_action_dialog_bref_button);
            FocusAnimator.scaleDown(itemView);
        }
    }
}

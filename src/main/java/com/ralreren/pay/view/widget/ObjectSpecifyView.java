/*
 * Shows selectable specification items, each built from a single-entry map whose value is the
 * label and whose key is checked against focusableKeys to decide whether the item can take focus
 * and how it looks. focusPosition holds the specification index that has focus, so items restyled
 * later keep the focused look. On each item layout, row-start and row-end flags are written into
 * the item's SpecifyTag and D-pad key listeners are picked from them. updateKeyListeners then
 * scans back over earlier children so the first and last focusable items of a row get the edge
 * listeners when their neighbours can't take focus.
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
import com.ralreren.pay.model.utils.DpadKeyListeners;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 规格选择控件(键值对)
 */
public class ObjectSpecifyView extends SpecifyBaseView<Map<String, String>> {

    /**
     * Keys whose items may take focus; null makes every item focusable in createItemView, while an
     * empty list makes none focusable.
     */
    private List<String> focusableKeys;
    /**
     * Index into specifications of the item holding focus, or -1 when none does.
     */
    private int focusPosition = -1;
    /**
     * True until the first onLayout finishes; it gates the one-time auto-focus of a lone item and
     * whether setFocusableKeys resets item tags.
     */
    private boolean firstLayout = true;

    public ObjectSpecifyView(Context context) {
        super(context);
        // Each spacing is a dp value converted to pixels and truncated by the cast, e.g. 13.3dp at
        // density 2.0 gives 26.6, so 26px; the 0dp title spacing stays 0.
        titleSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.3f, getResources().getDisplayMetrics());
        verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.3f, getResources().getDisplayMetrics());
        bottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        logger.setTagName("ObjectSpecifyView");
        // With clipping off, an item that FocusAnimator scales up can draw past its own bounds and
        // this view's padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    @SuppressLint("NewApi")
    @Override
    public View createItemView(List<Map<String, String>> data, int position) {
        View itemView = LayoutInflater.from(getContext()).inflate(PayResources.LayoutIds.ralreren_shop_details_textview, this, false);
        TextView contentView = (TextView) itemView.findViewById(PayResources.Id.activity_details_standard_content);
        // Only the first entry of each map is read; an empty map makes next() throw
        // NoSuchElementException.
        Map.Entry<String, String> entry = data.get(position).entrySet().iterator().next();
        contentView.setText(entry.getValue());
        if(focusableKeys == null || focusableKeys.contains(entry.getKey())){
            itemView.setFocusable(true);
            itemView.setFocusableInTouchMode(true);
            // An item rebuilt at the remembered focus position gets the focused colour and
            // background again.
            if(focusPosition == position){
                contentView.setTextColor(getResources().getColor(PayResources.ColorRes._DDB778));
                itemView.setBackgroundResource(PayResources.Drawable2.ralreren_action_dialog_bref_focus_button);
            }else{
                itemView.setBackgroundDrawable(getResources().getDrawable(PayResources.Drawable2.ralreren_action_dialog_bref_button));
                contentView.setTextColor(getResources().getColor(PayResources.ColorRes.white));
            }

        }else{
            itemView.setFocusable(false);
            itemView.setFocusableInTouchMode(false);
            itemView.setBackgroundDrawable(getResources().getDrawable(PayResources.Drawable2.ralreren_action_dialog_bref_unfocus_button));
            contentView.setTextColor(getResources().getColor(PayResources.ColorRes._66656b));
        }

        return itemView;
    }

    @Override
    public void onItemLayout(View view, int position, boolean rowFirst, boolean columnEnd) {
        // columnEnd is handled before rowFirst, so an item that is both ends with lastPosition 100
        // and the horizontal listener, because disabled is already true when the rowFirst branch
        // runs. selected and disabled can also carry over from an earlier pass, which is why each
        // branch checks the other flag.
        ViewGroup itemGroup = (ViewGroup)view;
        SpecifyTag tag = UncheckedCast.cast(view.getTag());
        if(columnEnd){
            tag.lastPosition = 101;
            if(tag.selected){
                itemGroup.setOnKeyListener(DpadKeyListeners.dpadHorizontalListener());
            }else{
                itemGroup.setOnKeyListener(DpadKeyListeners.dpadRightListener());
            }
            tag.disabled = true;
        }

        if(rowFirst){
            tag.lastPosition = 100;
            if(tag.disabled){
                itemGroup.setOnKeyListener(DpadKeyListeners.dpadHorizontalListener());
            }else{
                itemGroup.setOnKeyListener(DpadKeyListeners.dpadLeftListener());
            }
            tag.selected = true;
        }

        logger.info("position : " + position + "  rowFrist : " + rowFirst + " columnEnd : " + columnEnd);
        updateKeyListeners(view, position, rowFirst, columnEnd);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Auto-focus happens at most once, on the first layout, and only when there is exactly one
        // specification.
        if(specifications != null && specifications.size() == 1 && firstLayout){
            focusItem(0, false);
        }
        firstLayout = false;
    }

    /**
     * Acts only on items that don't start a row. A non-focusable row end passes the end listener
     * back to the nearest focusable item before it. Any other item scans back to learn whether
     * everything before it in the row is non-focusable. If so, it becomes the row's effective
     * first item, or, if it can't take focus either, it sets its tag data to 100 so the next item
     * can carry on the check.
     */
    private void updateKeyListeners(View view, int position, boolean rowFirst, boolean columnEnd) {
        ViewGroup itemGroup = (ViewGroup)view;
        SpecifyTag tag = UncheckedCast.cast(view.getTag());
        // 非行首的控件：根据前面控件是否可获得焦点重设 KeyListener
        if(!rowFirst){
            if(columnEnd && !itemGroup.isFocusable()){
                // The scan reads children by index from position - 1 down to 1, so child 0 is
                // never examined.
                for(int i =position -1; i > 0; i --){
                    ViewGroup childView = (ViewGroup)getChildAt(i);
                    SpecifyTag childTag = UncheckedCast.cast(childView.getTag());
                    // A non-focusable row start means no focusable item comes before this one in
                    // the row, so nothing changes.
                    if(childTag.lastPosition == 100 && !childView.isFocusable()){
                        return;
                    }else if (childView.isFocusable()){
                        if(childTag.selected){
                            childView.setOnKeyListener(DpadKeyListeners.dpadHorizontalListener());
                        }else{
                            childView.setOnKeyListener(DpadKeyListeners.dpadRightListener());
                        }
                        childTag.disabled = true;
                        return;
                    }
                }
            }else{
                for(int i =position -1; i > 0; i --){
                    ViewGroup childView = (ViewGroup)getChildAt(i);
                    SpecifyTag childTag = UncheckedCast.cast(childView.getTag());
                    // A focusable item earlier in the row means this one isn't the first focusable
                    // item, so its listener stays.
                    if(childView.isFocusable()){
                        return;
                    }else if (childTag.lastPosition == 100){
                        if(!childView.isFocusable()){
                            if(itemGroup.isFocusable()){
                                if(tag.disabled){
                                    itemGroup.setOnKeyListener(DpadKeyListeners.dpadHorizontalListener());
                                }else{
                                    itemGroup.setOnKeyListener(DpadKeyListeners.dpadLeftListener());
                                }
                                tag.selected = true;
                            }else{
                                tag.data = 100;
                            }
                        }
                        return;
                    }else{
                        // Example: in a row A, B, C, A is a non-focusable row start, B is
                        // non-focusable and C is focusable. Laying out B reaches A and sets B's
                        // data to 100. Laying out C then meets B here, sees the 100 and gives C
                        // the left listener with selected set.
                        if(!childView.isFocusable() && childTag.data != null && childTag.data instanceof Integer && ((Integer)childTag.data) == 100){
                            if(itemGroup.isFocusable()){
                                if(tag.disabled){
                                    itemGroup.setOnKeyListener(DpadKeyListeners.dpadHorizontalListener());
                                }else{
                                    itemGroup.setOnKeyListener(DpadKeyListeners.dpadLeftListener());
                                }
                                tag.selected = true;
                                return;
                            }else{
                                tag.data = 100;
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onItemFocusChanged(View view, int position, boolean hasFocus) {
        TextView contentView = (TextView) view.findViewById(PayResources.Id.activity_details_standard_content);
        contentView.setSelected(hasFocus);
        if (hasFocus) {
            // createItemView and setFocusableKeys read this to restore the focused style; losing
            // focus resets it to -1.
            focusPosition = position;
            contentView.setTextColor(getResources().getColor(PayResources.ColorRes._DDB778));
            view.setBackgroundResource(PayResources.Drawable2.ralreren_action_dialog_bref_focus_button);
            FocusAnimator.scaleUp(view);
        } else {
            focusPosition = -1;
            contentView.setTextColor(getResources().getColor(PayResources.ColorRes.white));
            view.setBackgroundResource(PayResources.Drawable2.ralreren_action_dialog_bref_button);
            FocusAnimator.scaleDown(view);
        }
    }

    public void setSpecificationsWithFocus(List<Map<String, String>> specs, List<String> focusableKeys){
        // The keys are stored before setSpecifications runs, so any item built during that call
        // uses them.
        this.focusableKeys = focusableKeys;
        super.setSpecifications(specs);
    }

    @SuppressLint("NewApi")
    public void setFocusableKeys(List<String> focusableKeys) {
        this.focusableKeys = focusableKeys;

        // A null or empty list is only stored: existing children keep their style and no layout is
        // requested.
        if(specifications != null && specifications.size() > 0 && focusableKeys != null && focusableKeys.size() > 0){
            logger.info("focusViewPosition : " + focusPosition);
            // Child index i maps to specification i - 1, so child 0 is skipped and focusPosition
            // is compared with i - 1.
            for(int i = 1; i < getChildCount(); i++){
                View childView = getChildAt(i);
                TextView contentView = (TextView) childView.findViewById(PayResources.Id.activity_details_standard_content);
                Map.Entry<String, String> entry = specifications.get(i - 1).entrySet().iterator().next();
                if(focusableKeys.contains(entry.getKey())){
                    childView.setFocusable(true);
                    childView.setFocusableInTouchMode(true);
                    if(focusPosition == i -1){
                        contentView.setTextColor(getResources().getColor(PayResources.ColorRes._DDB778));
                        childView.setBackgroundResource(PayResources.Drawable2.ralreren_action_dialog_bref_focus_button);
                    }else{
                        childView.setBackgroundDrawable(getResources().getDrawable(PayResources.Drawable2.ralreren_action_dialog_bref_button));
                        contentView.setTextColor(getResources().getColor(PayResources.ColorRes.white));
                    }
                }else{
                    childView.setFocusable(false);
                    childView.setFocusableInTouchMode(false);
                    childView.setBackgroundDrawable(getResources().getDrawable(PayResources.Drawable2.ralreren_action_dialog_bref_unfocus_button));
                    contentView.setTextColor(getResources().getColor(PayResources.ColorRes._66656b));
                }

                // After the first layout, the flags, data and key listeners left by the earlier
                // pass are reset so the requested layout can derive them again for the new
                // focusability.
                if(!firstLayout){
                    SpecifyTag tag = UncheckedCast.cast(childView.getTag());
                    tag.selected = false;
                    tag.disabled = false;
                    tag.data = null;
                    childView.setOnKeyListener(DpadKeyListeners.ignoreKeyListener());
                }
            }
            logger.info("childViewSku ");
            requestLayout();
        }
    }

    /**
     * Takes the last focusable child, because the loop keeps overwriting position, and converts it
     * to a specification index. For example, with children 1 and 3 focusable, position goes 3 then
     * 2: child 3's click icon is shown and specification 2's first key is returned. With no
     * focusable child, position is -2 and the result is null.
     */
    public String getInitViewFocusSku(){
        int position = -1;
        for (int i = 1; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if(childView.isFocusable()){
                position = i;
            }
        }
        position -= 1;
        if(position < 0 || specifications == null || specifications.size() <= position){
            return null;
        }

        Map<String, String> spec = specifications.get(position);
        if(spec.size() > 0){
            Iterator<Map.Entry<String, String>> iterator = spec.entrySet().iterator();
            position = position + 1;
            getChildAt(position).findViewById(PayResources.Id.action_shop_click_icon).setVisibility(View.VISIBLE);
            return iterator.next().getKey();
        }
        return null;
    }

    @Override
    public TextView createTitleView(String title) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(getResources().getColor(PayResources.ColorRes.white));
        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.6f);
        return textView;
    }

}

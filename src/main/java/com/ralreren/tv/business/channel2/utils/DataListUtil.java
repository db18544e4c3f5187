/*
 * Builds the columns of a ranking table page and binds their rows. createListView assembles one
 * vertical column in code: a group header when the page has more than one list, a table head
 * inflated for the sport type and list id, and a TVRecyclerView whose DataListAdapter receives the
 * list's rows. It returns the column without attaching it. dataListHolderCommon is shared row
 * binding that sets a row's logo, up-focus target, alternating background and rank badge.
 * dealPoint trims decimal strings for display.
 */
package com.ralreren.tv.business.channel2.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralreren.common.recyclerview.TVRecyclerView;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel2.adapter.DataListAdapter;
import com.ralreren.tv.business.channel2.model.ChannelDataListData;
import com.ralreren.tv.widgets.imageview.RoundedImageView;

public class DataListUtil {
    /**
     * @param size           当前TopListVosBean对象集合的大小
     */
    public static View createListView(Context context, ViewGroup parent, ChannelDataListData.TopListVosBean topListVosBean, int type, int size) {
        // type picks the layout set: 1 and 2 have table heads, and only 2 gets group icons. size
        // is the number of lists on the page. The column's index is read from
        // parent.getChildCount(), so the caller must add each returned column to parent before
        // building the next one, or the focus boundaries below go to the wrong column.
        Resources resources = context.getResources();
        ScaleLinearLayout root = new ScaleLinearLayout(context);
        // LayoutParams
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(resources.getDimensionPixelOffset(R.dimen.dimen_1188dp), ViewGroup.LayoutParams.MATCH_PARENT);
        rootParams.rightMargin = resources.getDimensionPixelOffset(R.dimen.dimen_4dp);
        root.setLayoutParams(rootParams);
        root.setOrientation(LinearLayout.VERTICAL);
        // setPadding
        root.setPadding(resources.getDimensionPixelOffset(R.dimen.dimen_14dp), 0, resources.getDimensionPixelOffset(R.dimen.dimen_14dp), 0);
        // Lets children, such as the recycler view with its negative margin, draw into the 14dp
        // side padding instead of being cut off.
        root.setClipToPadding(false);

        // A single list gets no group header, only its table head and rows.
        if (size > 1) {
            // groupName LinearLayout
            ScaleLinearLayout groupNameLayout = new ScaleLinearLayout(context);
            groupNameLayout.setOrientation(LinearLayout.HORIZONTAL);
            groupNameLayout.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams groupParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            groupParams.topMargin = resources.getDimensionPixelOffset(R.dimen.dimen_22dp);
            groupParams.bottomMargin = resources.getDimensionPixelOffset(R.dimen.dimen_8dp);
            groupNameLayout.setLayoutParams(groupParams);
            ScaleImageView symbolImg = new ScaleImageView(context);
            symbolImg.setLayoutParams(new LinearLayout.LayoutParams(resources.getDimensionPixelOffset(R.dimen.dimen_52dp),
                    resources.getDimensionPixelOffset(R.dimen.dimen_52dp)));
            groupNameLayout.addView(symbolImg);
            ScaleTextView textView = new ScaleTextView(context);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = resources.getDimensionPixelOffset(R.dimen.dimen_24dp);
            textView.setLayoutParams(textParams);
            textView.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_26sp));
            textView.setTextColor(Color.WHITE);

            String groupName = topListVosBean.getGroup();
            // An empty group name falls back to the list type, so the header never shows blank
            // text from an empty group.
            if (TextUtils.isEmpty(groupName)) {
                groupName = topListVosBean.getListType();
            }
            textView.setText(groupName);
            // Only type 2 shows an icon, and only when the name contains the east or west group
            // marker. In every other case the icon is GONE and takes no space, leaving the text at
            // its 24dp left margin.
            switch (type) {
                case 2:
                    if (groupName.contains("东部")) {
                        symbolImg.setBackgroundResource(R.drawable.nba_east_icon_ralreren);
                    } else if (groupName.contains("西部")) {
                        symbolImg.setBackgroundResource(R.drawable.nba_west_icon_ralreren);
                    } else {
                        symbolImg.setVisibility(View.GONE);
                    }
                    break;
                default:
                    symbolImg.setVisibility(View.GONE);
                    break;
            }

            groupNameLayout.addView(textView);
            root.addView(groupNameLayout);
        }

        // tableHead
        View tableHead = null;
        // Matches the sport type first and then the list id. For example, type 2 with id 100162000
        // and size 3 takes the grouped standings head, and with size 1 it takes the plain one. A
        // type or id not listed here matches no case and leaves tableHead null.
        switch (type) {
            case 1:
                switch (topListVosBean.getListTypeId()) {
                    case 100160000:
                        // 射手榜
                        tableHead = LayoutInflater.from(context).inflate(R.layout.item_shooter_list_table_head_ralreren, root, false);
                        break;
                    case 100161000:
                        // 助攻榜
                        tableHead = LayoutInflater.from(context).inflate(R.layout.item_assist_list_table_head_ralreren, root, false);
                        break;
                    case 100162000:
                        // 积分榜
                        tableHead = LayoutInflater.from(context).inflate(R.layout.item_integral_football_list_table_head_ralreren, root, false);
                        break;
                }
                break;
            case 2:
                switch (topListVosBean.getListTypeId()) {
                    case 100162000:
                        // 积分榜
                        tableHead = (size > 1) ? LayoutInflater.from(context).inflate(R.layout.item_integral_basketball_list_table_head_group_ralreren, root, false)
                                : LayoutInflater.from(context).inflate(R.layout.item_integral_basketball_list_table_head_ralreren, root, false);
                        break;
                    case 104661000:
                        // 得分榜
                        tableHead = LayoutInflater.from(context).inflate(R.layout.item_score_list_table_head_ralreren, root, false);
                        break;
                    case 104662000:
                        // 篮板榜
                        tableHead = LayoutInflater.from(context).inflate(R.layout.item_robound_list_table_head_ralreren, root, false);
                        break;
                }
                break;
        }
        root.addView(tableHead);

        // data list
        TVRecyclerView recyclerView = new TVRecyclerView(context);
        LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(
                resources.getDimensionPixelOffset(R.dimen.dimen_1188dp), ViewGroup.LayoutParams.MATCH_PARENT);
        // The negative margin cancels the root's 14dp left padding, so the 1188dp-wide recycler
        // covers the root's full 1188dp width. Its own 14dp side padding then lines the rows up
        // with the header above.
        recyclerParams.leftMargin = -resources.getDimensionPixelOffset(R.dimen.dimen_14dp);
        recyclerView.setLayoutParams(recyclerParams);
        recyclerView.setHasFixedSize(true);
        recyclerView.setChildrenDrawingOrderEnabled(true);
        recyclerView.setPadding(resources.getDimensionPixelOffset(R.dimen.dimen_14dp), 1, resources.getDimensionPixelOffset(R.dimen.dimen_14dp), 10);
        // 根据列表在父布局中的位置设置边界焦点
        if (size == 1) {
            recyclerView.setBoundaryFocus(true, false, true, true);
        } else {
            int position = parent.getChildCount();
            if (position == 0) {
                recyclerView.setBoundaryFocus(true, false, false, true);
            } else if (position == size - 1) {
                recyclerView.setBoundaryFocus(false, false, true, true);
            } else {
                recyclerView.setBoundaryFocus(false, false, false, true);
            }
        }
        root.addView(recyclerView);
        // Scaling runs after all children are added so the design-size dimensions of the root and
        // of each child get scaled. The layout manager and adapter are attached afterwards.
        DesignScaler.getInstance().scaleView((View) root);
        DesignScaler.getInstance().scaleChildren(root);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the same type, size and list id that chose the header and table head
        // above, along with the rows.
        DataListAdapter adapter = new DataListAdapter(context, topListVosBean.getLists(), type, size, topListVosBean.getListTypeId());
        recyclerView.setAdapter(adapter);
        return root;
    }

    /**
     * Every branch sets both outcomes, so a view bound again keeps nothing from its last position.
     * position picks the up-focus target and the row shade, and size is the logo's square side
     * passed to ImageUtil.
     */
    public static void dataListHolderCommon(View view, int position, ScaleTextView rank, RoundedImageView logo, int size, ChannelDataListData.TopListVosBean.ListsBean model) {
        // 加载图标
        ImageUtil.loadImageSized11(view.getContext(), model.getLogo(), logo, R.drawable.ralreren_team_icon, size, size);
        // 设置焦点
        if (position == 0) {
            // Pressing up from the first row jumps to the tab layout with id data_list_tab_layout.
            view.setNextFocusUpId(R.id.data_list_tab_layout);
        } else {
            // Clears a link left from an earlier binding at position 0, so only the top row jumps
            // to the tabs.
            view.setNextFocusUpId(View.NO_ID);
        }
        // 设置奇偶行背景色+focus
        if (position % 2 == 0) {
            // Position 0 counts as even, so the top row always takes the even selector.
            view.setBackgroundResource(R.drawable.selector_datalist_even_ralreren);
        } else {
            view.setBackgroundResource(R.drawable.selector_datalist_uneven_ralreren);
        }
        rank.setText(model.getCompetitorOrder() + "");
        // Orders of 3 or below get the red badge: order 3 is red and order 4 is transparent.
        if (model.getCompetitorOrder() > 3) {
            rank.setBackgroundColor(Color.TRANSPARENT);
        } else {
            rank.setBackgroundColor(Color.parseColor("#c91a1c"));
        }
    }

    /**
     * Cuts num at i characters from the dot, so i = 3 turns "12.345" into "12.34". It returns num
     * as it is when num is empty or has no dot, and throws if i runs past the end of the string.
     */
    public static String dealPoint(String num, int i) {
        if (!TextUtils.isEmpty(num) && num.contains(".")) {
            return num.substring(0, num.indexOf(".") + i);
        }
        return num;
    }

}

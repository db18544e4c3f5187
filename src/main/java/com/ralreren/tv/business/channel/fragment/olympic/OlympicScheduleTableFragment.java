/*
 * Builds an Olympic schedule screen from three parts: a gallery of date tabs, a single row of
 * sport menu buttons, and a content view that loads the match list. When the view is created, it
 * requests an advertisement picture from the host activity's channel. Once the activity exists, it
 * fills the date tabs and requests the menu items from the server. Both a date change and a menu
 * click end in refreshData, which reads the two shared indices mSelectGalleyPosition and
 * itemSelecetPosition. Those indices point into mDateList, mRecommendChannelList and
 * mMenuButtonList. The "more" button opens a picker dialog, and its result adds or replaces one
 * extra menu button before rebuilding the row.
 */
package com.ralreren.tv.business.channel.fragment.olympic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.FocusViewUtil;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.activity.OlympicChannelActivity;
import com.ralreren.tv.business.channel.activity.OlypicScheduleTableMenuDialog;
import com.ralreren.tv.business.channel.adapter.olympic.OlympicScheduleTableDateTabAdapter;
import com.ralreren.tv.business.channel.adapter.olympic.OlympicScheduleTableMenuAdapter;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.view.olympic.OlympicScheduleTableAdvertisementView;
import com.ralreren.tv.business.channel.view.olympic.OlympicScheduleTableContentView;
import com.ralreren.tv.business.channel.view.olympic.OlympicScheduleTableMenuView;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.DaysUtil;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.DataErrorView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OlympicScheduleTableFragment extends BaseChannelFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, DataErrorView.DataErrorListener {
    private static final String TAG = "OlympicSchduleTableFragment";
    /**
     * Message posted to the fragment handler after a date tab is selected, so that the focus frame
     * follows the gallery.
     */
    private static final int MSG_SET_FOCUS_VIEW = 500;
    private static final int TOTAL_DAY_COUNT = 17;
    private static final long MORE_CHANNEL_ID = 2; //更多频道的resourceId

    //奥运赛期日期
    public final static int OLYMPIC_START_DATE = 20160803; //开幕
    public final static int OLYMPIC_MID_DATE = 20160815;   //中间
    public final static int OLYMPIC_FINISHED_DATE = 20160823;//闭幕
    //left,top,right,bottom menu的框的布局
    private int wallTopOrBottom;
    private int wallLeft;
    private int wallRight;
    private RelativeLayout mMenuContainer;
    private OlympicScheduleTableDateTabAdapter mDateTabAdapter;
    private OlympicScheduleTableMenuAdapter mMenuAdapter;
    private int blockWidth;
    private int blockHeight;
    private int blockPadding;
    private DesignScaler mScaleCalculator;
    /**
     * Index into mDateList of the date tab now selected; it starts at 0 and is updated by
     * initDateTabs and onItemSelected.
     */
    private int mSelectGalleyPosition = 0;
    OlympicScheduleTableContentView mOlympicScheduleTableContentView;
    /**
     * Menu buttons in the same order as mRecommendChannelList, so one index selects a button and
     * its channel together; rebuilt whenever the menu row is redrawn.
     */
    private ArrayList<OlympicScheduleTableMenuView> mMenuButtonList;
    private OlympicScheduleTableMenuView mSelectedButton;
    /**
     * Menu channels: "all" first, then the server items and any channel picked in the dialog, then
     * "more" last.
     */
    private ArrayList<ChannelModel> mRecommendChannelList;
    private Gallery mDateGallery;
    /**
     * Index of the selected menu button, shared by mMenuButtonList and mRecommendChannelList.
     */
    private int itemSelecetPosition;
    private DataErrorView mDataErrorView;
    private final int MENU_REQUEST_CODE = 100;
    private String channelName = "";
    private String mAdUrl = ""; //保存频道广告图的uri
    private OlympicScheduleTableAdvertisementView mAdvertisementView;
    private AbsFocusView focusView;
    private List<Date> mDateList;
    /**
     * Tags set on each menu button by position, which onClick reads to choose between refreshing
     * and opening the picker.
     */
    private static final int NORMAL_All_TAG = 9;
    private static final int NORMAL_MENU_TAG = 10;
    private static final int MORE_MENU_TAG = 11;
    private long SelectedId; //所选中的menu的resourceID
    private Date midDay; //赛程表中间一天

    /**
     * Clears and drops the lists and the adapter's data so they are no longer held after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDateList != null) {
            mDateList.clear();
            mDateList = null;
        }
        if (mMenuButtonList != null) {
            mMenuButtonList.clear();
            mMenuButtonList = null;
        }
        if (mRecommendChannelList != null) {
            mRecommendChannelList.clear();
            mRecommendChannelList = null;
        }
        if (mMenuAdapter != null) {
            if (mMenuAdapter.getDataList() != null) {
                mMenuAdapter.getDataList().clear();
            }
            mMenuAdapter = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * On the first MSG_SET_FOCUS_VIEW it only looks up the focus frame around the gallery; later
     * messages show that frame and attach it to the gallery.
     */
    @Override
    protected void handleFragmentMessage(Message msg) {
        switch (msg.what) {
            case MSG_SET_FOCUS_VIEW:

                if (focusView == null) {
                    focusView = FocusViewUtil.findFocusView(mDateGallery);
                } else {
                    focusView.show();
                    if (mDateGallery != null && mDateGallery != null) {
                        //设置选中控件引用
                        focusView.setFocusView(mDateGallery);
                        TvLogger.debug(TAG, "mDateGallery requestFocus");
                    }
                }
                break;
            default:
                super.handleFragmentMessage(msg);
                break;
        }
    }

    /**
     * Inflates the layout and binds the views before requesting the advertisement picture, so the
     * callback has a content view to hand the URI to.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.channel_fragment_olympic_schdule_table, container, false);
        initViews(view);
        // The host must be an OlympicChannelActivity, or this cast throws; its super-channel id
        // selects the advertisement picture.
        requestScheduleList(((OlympicChannelActivity) getActivity()).getSuperChannelId());
        return view;
    }

    /**
     * Looks up the child views, registers this fragment to retry after data errors, and reads the
     * block sizes used to lay out the menu row.
     */
    private void initViews(View view) {
        mLogger.setTagName(TAG);
        mDateGallery = (Gallery) view.findViewById(R.id.olympic_schedule_gallery); //galley 日期tab
        mMenuContainer = (RelativeLayout) view.findViewById(R.id.olympic_schedule_menu_list); //初始化赛程表菜单
        mOlympicScheduleTableContentView = (OlympicScheduleTableContentView) view.findViewById(R.id.olympic_schedule_contentview); //初始化赛程表赛事列表
        mDataErrorView = (DataErrorView) mOlympicScheduleTableContentView.findViewById(R.id.tv_data_error_view);
        mDataErrorView.setErrorListener(this);

        mLogger.info("initViews()");
        // Before an adapter is set the gallery may have no selected view, so this link to the
        // title tabs is set only when one exists.
        if (mDateGallery.getSelectedView() != null) {
            mDateGallery.getSelectedView().setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
        }

        mScaleCalculator = DesignScaler.getInstance();
        blockWidth = getResources().getDimensionPixelSize(R.dimen.hall_button_width);
        blockHeight = getResources().getDimensionPixelSize(R.dimen.hall_button_height);
        blockPadding = getResources().getDimensionPixelSize(R.dimen.hall_button_margin);
        // All three wall margins come from the same zero-dp dimension resource, so the row has no
        // outer padding.
        wallTopOrBottom = getResources().getDimensionPixelSize(R.dimen.dimen_0dp);
        wallLeft = getResources().getDimensionPixelSize(R.dimen.dimen_0dp);
        wallRight = getResources().getDimensionPixelSize(R.dimen.dimen_0dp);
    }

    /**
     * Date tabs and the menu request depend on getActivity() and getString, so they run here
     * rather than in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDateTabs();
        requestMenuList();
    }

    //初始化日期tab
    private void initDateTabs() {
        // The same format string turns OLYMPIC_MID_DATE into a Date here and turns list dates back
        // into the strings sent to the content view.
        DateFormat dateFormat = new SimpleDateFormat(getString(R.string.schedule_table_date_format));
        try {
            // If parsing fails, midDay stays null and the following lines cannot build the list.
            midDay = dateFormat.parse(String.valueOf(OLYMPIC_MID_DATE));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mLogger.info("midDay = " + TimeFormatUtil.getTimeForHHMMSS(midDay.getTime(), getString(R.string.schedule_table_date_format)));
        // Centres the 21 tabs on the middle Olympic day, not on today.
        mDateList = dateToMonth(midDay);

        //动态显示选中当前时间
        Date currentDate = new Date();

        // The third argument is the index of a Date equal to now; Date.equals compares exact
        // milliseconds, so it is -1 unless now falls exactly on a listed instant.
        mDateTabAdapter = new OlympicScheduleTableDateTabAdapter(getActivity().getApplicationContext(), mDateList, mDateList.indexOf(currentDate));
        mDateGallery.setAdapter(mDateTabAdapter);

        if (CollectionUtils.size(mDateList) > 0) {
            for (int i = 0; i < mDateList.size(); i++) {
                // getDate() compares only the day of the month, ignoring month and year; if
                // several entries match, the last one wins, and if none does, the first tab stays
                // selected.
                if (mDateList.get(i).getDate() == currentDate.getDate()) {
                    mSelectGalleyPosition = i;
                }
            }
        }

        mLogger.info(" :  mSelectGalleyPosition = " + mSelectGalleyPosition + "......");

        // This selection happens before onResume registers the item listener, so it does not
        // itself start a refresh.
        mDateGallery.setSelection(mSelectGalleyPosition);
    }

    /**
     * Formats the date with the schedule format and reads the result as an int, with 0 when it
     * cannot be parsed. It is then checked against the opening and closing dates, both ends
     * included.
     */
    private boolean isOLympicTime(Date date) {
        String dateStr = new SimpleDateFormat(getString(R.string.schedule_table_date_format)).format(date);
        int dateInt = NumberUtils.parseInt(dateStr, 0);
        if (dateInt >= OLYMPIC_START_DATE && dateInt <= OLYMPIC_FINISHED_DATE) {
            return true;
        }

        return false;
    }

    /**
     * 以给定日期为中心，取其前12天、当天及后8天
     *
     * @param theDate
     * @return 按时间顺序排列的日期列表
     */
    public List<Date> dateToMonth(Date theDate) {
        //日期容器
        List<Date> dateList = new ArrayList<>();
        //前12天
        for (int i = 12; i >= 1; i--) {
            // Adds the earlier days in ascending order, from 12 days before down to 1 day before,
            // so the list stays in time order.
            dateList.add(DaysUtil.getDateBefore(theDate,i));
        }
        //当天
        dateList.add(theDate);
        //后8天
        for (int j = 1; j <= 8; j++) {
            // After the 12 earlier days and the given day, these 8 bring the list to 21 entries,
            // with the given day at index 12.
            dateList.add(DaysUtil.getDateAfter(theDate,j));
        }

        return dateList;
    }

    /**
     * The selection listener is active only while resumed, so gallery changes while paused or
     * during setup do not send requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        mDateGallery.setOnItemSelectedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mDateGallery.setOnItemSelectedListener(null);
    }

    /**
     * Runs each time the gallery selection moves: it stores the new date index, highlights the
     * tab, and links focus between the tab, the selected menu button and the content view.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selection callbacks can arrive with a null view, and in that case nothing is updated.
        if (view != null) {
            mSelectGalleyPosition = position;
            mLogger.debug("mSelectGalleyPosition == " + mSelectGalleyPosition);
            TextView tv = (TextView) view.findViewById(R.id.hall_tab_date);
            tv.setTextColor(getResources().getColor(R.color.tabview_text_selected));
            view.setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
            if (CollectionUtils.size(mMenuButtonList) > 0) {
                // Down from the date tab leads to the selected menu button, and up from the
                // content view leads back to it; this needs the menu row to be built already.
                view.setNextFocusDownId(mMenuButtonList.get(itemSelecetPosition).getId());
                mOlympicScheduleTableContentView.setNextFocusUpId(mMenuButtonList.get(itemSelecetPosition).getId());
            }

            // A 200 ms delay lets the gallery settle before handleFragmentMessage moves the focus
            // frame.
            getHander().sendEmptyMessageDelayed(MSG_SET_FOCUS_VIEW, 200);
            if (mOlympicScheduleTableContentView != null && CollectionUtils.size(mDateList)>0) {
                mOlympicScheduleTableContentView.setStartDate(TimeFormatUtil.getTimeForHHMMSS(mDateList.get(mSelectGalleyPosition).getTime(), getString(R.string.schedule_table_date_format)));
            }

            // Reloads the match list for the new date and the current menu choice; it does nothing
            // until both lists are filled.
            refreshData();

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Any sub-channel with a positive resource id triggers a reload of the current date and menu
     * selection; no other field of subModel is read.
     */
    @Override
    public void requestData(ChannelModel.SubModel subModel) {
        if (subModel == null || subModel.getResourceId() <= 0) {
            return;
        }

        refreshData();
    }

    //请求菜单列表
    public void requestMenuList() {
        // Fetches the sport menu items, all tagged with TAG so onDestroyView can cancel them;
        // errors and empty data leave the menu row empty.
        SportsTVApi.getInstance().getMenuOlympicScheduleTableMenuList(TAG, new ApiCallback<ApiBeans.MenuListModel>() {
            @Override
            public void onLoading() {
                TvLogger.debug(TAG, "requestMenuList start");
            }

            @Override
            public void onResponse(ApiBeans.MenuListModel bean) {
                // A response with no items leaves the old menu and list unchanged.
                if (bean.data != null && CollectionUtils.size(bean.data.items) > 0) {
                    mLogger.info("bean.data.items.size()  = " + bean.data.items.size());
                    // Builds mRecommendChannelList and the button row, which must exist before the
                    // content view can be given a game type and a focus target.
                    addMenuButtonList(bean.data.items);
                    if (mOlympicScheduleTableContentView != null) {
                        if (CollectionUtils.size(mDateList) > 0) {
                            mOlympicScheduleTableContentView.setStartDate(TimeFormatUtil.getTimeForHHMMSS(mDateList.get(mSelectGalleyPosition).getTime(), getString(R.string.schedule_table_date_format)));
                        }

                        if (CollectionUtils.size(mRecommendChannelList) > 0) {
                            mOlympicScheduleTableContentView.setGameType(mRecommendChannelList.get(itemSelecetPosition).getResourceId());
                        }
                        if (CollectionUtils.size(mMenuButtonList) > 0) {
                            mOlympicScheduleTableContentView.setFocusUpId(mMenuButtonList.get(itemSelecetPosition).getId());
                        }
                    }
                    // Loads the first match list once both dates and menu buttons exist.
                    refreshData();
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onEmptyData() {
            }

        });
    }

    /**
     * Shared click handler for every menu button; each one has an int tag set in
     * setMenuTabViewTags, which the cast here needs.
     */
    @Override
    public void onClick(View v) {
        int typeTag = (int) v.getTag();
        mLogger.debug("typeTag == " + typeTag);
        if (CollectionUtils.size(mMenuButtonList) > 0) {
            for (int i = 0; i < mMenuButtonList.size(); i++) {
                OlympicScheduleTableMenuView olympicScheduleTableMenuView = mMenuButtonList.get(i);
                // Buttons are matched by view id: the clicked one is selected and every other one
                // is cleared.
                if (olympicScheduleTableMenuView.getId() == v.getId()) {
                    // Clicking a button that is already selected skips the reselection and keeps
                    // the current index.
                    if (!olympicScheduleTableMenuView.isMenuSelected()) {
                        if (mDateGallery.getSelectedView() != null) {
                            mDateGallery.getSelectedView().setNextFocusDownId(v.getId());
                        }
                        mOlympicScheduleTableContentView.setNextFocusUpId(v.getId());
                        olympicScheduleTableMenuView.setMenuSelected(true);
                        // From here on, refreshData and the content view use the clicked position,
                        // including when it is the "more" button.
                        itemSelecetPosition = i;
                        mMenuAdapter.setSelectedPosition(i);
                        channelName = mRecommendChannelList.get(itemSelecetPosition).getName();
                        TvLogger.debug(TAG, "channelName ------>" + channelName);
                        TvLogger.debug(TAG, "itemSelecetPosition ------>" + itemSelecetPosition);
                    }
                    if (mOlympicScheduleTableContentView != null) {
                        if (CollectionUtils.size(mRecommendChannelList) > 0) {
                            mOlympicScheduleTableContentView.setGameType(mRecommendChannelList.get(itemSelecetPosition).getResourceId());
                        }
                        if (CollectionUtils.size(mMenuButtonList) > 0) {
                            mOlympicScheduleTableContentView.setFocusUpId(mMenuButtonList.get(itemSelecetPosition).getId());
                        }
                    }
                    // "All" has resource id 0 and refreshes at once; "more" opens the picker
                    // instead of loading a list; other buttons refresh when both lists exist.
                    if (typeTag == NORMAL_All_TAG) {
                        mLogger.info("typeTag == NORMAL_All_TAG");
                        refreshData();
                    } else if (typeTag == MORE_MENU_TAG) {
                        goToOlymicScheduleTableMoreMenuActivity();
                    } else {
                        if (mDateList != null && mRecommendChannelList != null) {
                            refreshData();
                        }
                    }

                } else {
                    // Clears the highlight from every button other than the clicked one, so at
                    // most one stays selected.
                    if (olympicScheduleTableMenuView.isMenuSelected()) {
                        olympicScheduleTableMenuView.setMenuSelected(false);
                    }
                }
            }
        }
    }

    //刷新赛程列表
    private void refreshData() {
        // Returns without a request until both dates and menu buttons exist. mRecommendChannelList
        // is read without its own check, because the buttons are only built from it.
        if (CollectionUtils.size(mDateList) > 0 && CollectionUtils.size(mMenuButtonList) > 0) {
            mLogger.info("date = " + TimeFormatUtil.getTimeForHHMMSS(mDateList.get(mSelectGalleyPosition).getTime(),getString(R.string.schedule_table_date_format))
                    + "resourceId  = "+ mRecommendChannelList.get(itemSelecetPosition).getResourceId());
            // Sends the selected date as a formatted string, the selected channel's resource id,
            // and the selected button's view id to use as the content view's focus target.
            mOlympicScheduleTableContentView.requestList(TAG,TimeFormatUtil.getTimeForHHMMSS(mDateList.get(mSelectGalleyPosition).getTime(),getString(R.string.schedule_table_date_format)),
                    mRecommendChannelList.get(itemSelecetPosition).getResourceId(),mMenuButtonList.get(itemSelecetPosition).getId());
        }
    }

    /**
     * Result returns to onActivityResult under MENU_REQUEST_CODE.
     */
    private void goToOlymicScheduleTableMoreMenuActivity() {
        Intent intent = new Intent(getActivity(), OlypicScheduleTableMenuDialog.class);
        startActivityForResult(intent, MENU_REQUEST_CODE);
    }

    /**
     * Rebuilds the whole menu row from the server items: it adds the default entries, replaces the
     * button list and adapter, clears the container, resizes it and adds the blocks.
     */
    private void addMenuButtonList(ArrayList<ChannelModel> mChannelModelList) {
        addDefaultChannel(mChannelModelList);
        mMenuButtonList = new ArrayList<>();
        // The adapter wraps mRecommendChannelList itself, so later changes to that list are seen
        // when the row is rebuilt.
        mMenuAdapter = new OlympicScheduleTableMenuAdapter(mRecommendChannelList, getActivity(), 0);
        if (mMenuAdapter.getCount() > 0) {
            mMenuContainer.removeAllViews();
            resetWallContainerWidth();
            addBlocks();
        }

    }

    /**
     * Fills mRecommendChannelList with "all", up to four server items and "more". With five or
     * more items, the first four are copied, giving six entries; with one to four items none are
     * copied, leaving only the two defaults.
     */
    public void addDefaultChannel(ArrayList<ChannelModel> mChannelModelList) {
        if (mChannelModelList == null || mChannelModelList.size() <= 0) {
            return;
        }
        mRecommendChannelList = new ArrayList<ChannelModel>();
        // When the server list holds four items or fewer, none of them are copied.
        if (mChannelModelList != null && mChannelModelList.size() > 4) {
            for (int i = 0; i < 4; i++) {
                mRecommendChannelList.add(mChannelModelList.get(i));
            }
        }
        ChannelModel channelModel = new ChannelModel();
        channelModel.setResourceId(0);
        channelModel.setName(getResources().getString(R.string.all_game));
        // Inserting at 0 puts "all" first, which setMenuTabViewTags relies on to give position 0
        // the "all" tag.
        mRecommendChannelList.add(0, channelModel);

        ChannelModel moreChannelModel = new ChannelModel();
        moreChannelModel.setResourceId(MORE_CHANNEL_ID);
        moreChannelModel.setName(getResources().getString(R.string.more_game));

        // "More" is always appended last, so index size()-1 holds it and new channels are inserted
        // just before it.
        mRecommendChannelList.add(moreChannelModel);
    }

    /**
     * Sizes the container for whole pages of seven blocks; with six items, getTotalPageCount gives
     * 1, so the width is wallLeft + 7 × (blockWidth + blockPadding) + wallRight before scaling.
     */
    private void resetWallContainerWidth() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMenuContainer.getLayoutParams();
        int width = wallLeft + (blockWidth + blockPadding) * 7 * getTotalPageCount() + wallRight;
        lp.width = mScaleCalculator.scaleWidth(width);
        mMenuContainer.setLayoutParams(lp);
    }

    /**
     * One block per column: (count - 1) / 1 + 1 equals count, so six items give six columns.
     */
    private int getBlockColumns(int count) {
        return (count - 1) / 1 + 1;
    }

    /**
     * Asks the adapter for each button view, tags it and places it at row 0 and its own column. It
     * collects the buttons in adapter order, then links focus to the selected button.
     */
    private void addBlocks() {
        if (mMenuAdapter == null) {
            return;
        }
        int count = mMenuAdapter.getCount();
        if (count == 0) {
            return;
        }
        int columns = getBlockColumns(count);
        int fillCount = 0;
        for (int i = 0; i < columns; i++) {
            // fillCount advances with j and matches the adapter position, so the tag and the place
            // of each child follow the order of mRecommendChannelList.
            for (int j = 0; j < 1 && fillCount < count; j++, fillCount++) {
                OlympicScheduleTableMenuView child = (OlympicScheduleTableMenuView) mMenuAdapter.getView(fillCount, null, null);
                setMenuTabViewTags(child, fillCount);
                addBlock(child, i, j);
                if (mMenuButtonList != null) {
                    mMenuButtonList.add(child);
                }
            }
            if (CollectionUtils.size(mMenuButtonList) > 0) {
                mLogger.info("addBlocks() mMenuButtonList.size() = " + mMenuButtonList.size());
            }
        }
        // Restores the focus links to the button at itemSelecetPosition, because the row was just
        // rebuilt with new view objects.
        if (CollectionUtils.size(mMenuButtonList) > 0) {
            mOlympicScheduleTableContentView.setNextFocusUpId(mMenuButtonList.get(itemSelecetPosition).getId());
            if (mDateGallery.getSelectedView() != null) {
                mDateGallery.getSelectedView().setNextFocusDownId(mMenuButtonList.get(itemSelecetPosition).getId());
            }
        }
    }

    /**
     * Rounds the adapter count up to pages of seven; for example 7 gives 1, 8 gives 2, and no
     * adapter gives 0.
     */
    private int getTotalPageCount() {
        int totalPageCount = 0;

        if (mMenuAdapter != null) {
            totalPageCount = (int) Math.ceil(mMenuAdapter.getCount() * 1.0f / 7);
        }

        return totalPageCount;
    }

    /**
     * Position 0 gets the "all" tag, the last position gets the "more" tag, and all positions
     * between get the normal tag.
     */
    private void setMenuTabViewTags(OlympicScheduleTableMenuView child, int position) {
        if (position == 0) {
            child.setTag(NORMAL_All_TAG);
        } else if (position > 0 && position < mRecommendChannelList.size() - 1) {
            child.setTag(NORMAL_MENU_TAG);
        } else if (position == mRecommendChannelList.size() - 1) {
            child.setTag(MORE_MENU_TAG);
        }
    }

    /**
     * Places one button with scaled block size and computed margins, then sends focus up to the
     * gallery and down to the content view.
     */
    private void addBlock(OlympicScheduleTableMenuView child, int column, int line) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(blockHeight));
        lp.topMargin = getBlockMarginTop(line);
        lp.leftMargin = getBlockMarginLeft(column);
        child.setLayoutParams(lp);
        mMenuContainer.addView(child);
        // Focus targets use fixed layout ids, so moving between the three areas does not depend on
        // which button is selected.
        child.setNextFocusUpId(R.id.olympic_schedule_gallery);
        child.setNextFocusDownId(R.id.olympic_schedule_contentview);
        child.setOnClickListener(this);
    }

    private int getBlockMarginTop(int line) {
        return (line > 0) ? mScaleCalculator.scaleHeight(wallTopOrBottom + (blockHeight + blockPadding) * line) : mScaleCalculator.scaleHeight(wallTopOrBottom);
    }

    /**
     * For example, column 2 is placed at wallLeft + 2 × (blockWidth + blockPadding), then scaled
     * to the screen width.
     */
    private int getBlockMarginLeft(int column) {
        return (column > 0) ? mScaleCalculator.scaleWidth(wallLeft + (blockWidth + blockPadding) * column) : mScaleCalculator.scaleWidth(wallLeft);
    }

    /**
     * Handles the picker result only when it is RESULT_OK for MENU_REQUEST_CODE; the chosen id
     * goes into SelectedId before the menu is updated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MENU_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String mChannelName = data.getStringExtra("channelName");
            SelectedId = data.getLongExtra("channelId", 0l);
            ChannelModel channelModel = (ChannelModel) data.getSerializableExtra("channelModel");
            mLogger.info("channelName = " + mChannelName + " : channelId = " + SelectedId);
            // Adds the picked channel to the row if it is new, then selects the button whose
            // resource id equals SelectedId.
            addSingletonMenu(channelModel);
            if (mOlympicScheduleTableContentView != null) {
                if (CollectionUtils.size(mRecommendChannelList) > 0) {
                    mOlympicScheduleTableContentView.setGameType(mRecommendChannelList.get(itemSelecetPosition).getResourceId());
                }
                if (CollectionUtils.size(mMenuButtonList) > 0) {
                    mOlympicScheduleTableContentView.setFocusUpId(mMenuButtonList.get(itemSelecetPosition).getId());
                }
            }
            refreshData();
        }
    }

    /**
     * A channel whose name is already in the row is only reselected. A new one replaces the
     * earlier added channel once the row is full at seven entries, or is added before "more"
     * otherwise.
     */
    private void addSingletonMenu(ChannelModel channelModel) {
        if (!isChannelModelExist(channelModel)) {
            mLogger.info("isArleadyBeingAdded(channelModel) = " + isArleadyBeingAdded(channelModel));
            // Seven entries means "all", four server items, one picked channel and "more" are all
            // present.
            if (isArleadyBeingAdded(channelModel)) {
                for (int i = 0; i < mRecommendChannelList.size(); i++) {
                    mLogger.info("item = " + mRecommendChannelList.get(i).getName());

                }
                // size() - 2 is the entry just before "more", which is the channel picked earlier;
                // for seven entries that is index 5.
                mRecommendChannelList.remove(mRecommendChannelList.size() - 1 - 1);
                for (int i = 0; i < mRecommendChannelList.size(); i++) {
                    mLogger.info("item = " + mRecommendChannelList.get(i).getName());

                }
            }
            addSingletonMenuItem(channelModel);
        }
        // Runs after the row is rebuilt, so the button objects it highlights are the new ones.
        setMenuSelected();

    }

    /**
     * Inserting at size() - 1 keeps "more" last; the whole row is then rebuilt, as in
     * addMenuButtonList.
     */
    private void addSingletonMenuItem(ChannelModel channelModel) {
        mRecommendChannelList.add(mRecommendChannelList.size() - 1, channelModel);
        mMenuButtonList = new ArrayList<>();
        mMenuAdapter = new OlympicScheduleTableMenuAdapter(mRecommendChannelList, getActivity(), 0);
        if (mMenuAdapter.getCount() > 0) {
            mMenuContainer.removeAllViews();
            resetWallContainerWidth();
            addBlocks();
        }
    }

    /**
     * Matches each channel's resource id with SelectedId and focuses and highlights the matching
     * button; every other button is cleared. If nothing matches, itemSelecetPosition keeps its old
     * value.
     */
    private void setMenuSelected() {
        for (int i = 0; i < mRecommendChannelList.size(); i++) {
            // Reads mMenuButtonList by the same index as mRecommendChannelList, so the two lists
            // must have the same length.
            if (CollectionUtils.size(mMenuButtonList) > 0) {
                OlympicScheduleTableMenuView child = mMenuButtonList.get(i);
                ChannelModel channelModel = mRecommendChannelList.get(i);
                mLogger.info("SelectedId == model.getResourceId() = " + (SelectedId == channelModel.getResourceId()));
                if (SelectedId == channelModel.getResourceId()) {
                    TvLogger.info(TAG, "选中了position == " + i + "  :  itemSelecetPosition = " + itemSelecetPosition);
                    mSelectedButton = child;
                    child.requestFocus();
                    child.setMenuSelected(true);
                    itemSelecetPosition = i;
                    mMenuAdapter.setSelectedPosition(i);
                    TvLogger.info(TAG, "itemSelecetPosition == " + itemSelecetPosition);
                    if (mDateGallery.getSelectedView() != null) {
                        mDateGallery.getSelectedView().setNextFocusDownId(child.getId());
                    }
                    mOlympicScheduleTableContentView.setNextFocusUpId(child.getId());

                } else {
                    child.setMenuSelected(false);
                }
            }
        }
    }

    /**
     * The channel argument is not read; only the list size of seven decides the result.
     */
    private boolean isArleadyBeingAdded(ChannelModel channelModel) {
        return mRecommendChannelList.size() == 7;
    }

    /**
     * Names are compared with equals, so two channels with the same name count as one even if
     * their ids differ.
     */
    private boolean isChannelModelExist(ChannelModel channelModel) {
        for (ChannelModel model : mRecommendChannelList) {
            if (model.getName().equals(channelModel.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when a key opens the picker, so the caller can treat the key as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumedEvent = false;

        switch (keyCode) {
            // The menu key opens the channel picker.
            case KeyEvent.KEYCODE_MENU:
                goToOlymicScheduleTableMoreMenuActivity();
                consumedEvent = true;
                break;
            // Key code 229 opens the picker only when DeviceUtil's device check passes; on other
            // devices it is not consumed.
            case 229:
                if (DeviceUtil.isSonyDevice()) {
                    goToOlymicScheduleTableMoreMenuActivity();
                    consumedEvent = true;
                }
                break;
            default:
                break;
        }

        return consumedEvent;
    }

    /**
     * Cancels pending requests tagged with TAG, which this fragment's API calls and its
     * content-view list request use, so their callbacks do not reach views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }

    /**
     * Called from DataErrorView: focus moves to the channel title tabs, then the current date and
     * menu choice are requested again.
     */
    @Override
    public void retry() {
        getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
        refreshData();
    }

    /**
     * Fetches the channel's focus pictures and gives the first picture's TV image URI to the
     * content view as its advertisement; ids of zero or less are ignored.
     */
    public void requestScheduleList(long channelId) {
        if (channelId <= 0) {
            return;
        }
        SportsTVApi.getInstance().getChannelBigFocusPic(TAG, channelId, 5, new ApiCallback<ApiBeans.ChannelFocusModel>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(ApiBeans.ChannelFocusModel bean) {
                if (CollectionUtils.size(bean.data) > 0) {
                    // Only the first picture is used, and it is passed on only when its URI is
                    // non-empty.
                    mAdUrl = bean.data.get(0).getTvPic();
                    mLogger.info("requestScheduleList mAdUrl = " + mAdUrl);
                    if (!TextUtils.isEmpty(mAdUrl) && mOlympicScheduleTableContentView != null) {
                        mOlympicScheduleTableContentView.setmAdvertiesmentUri(mAdUrl);
                    }
                }

            }

            @Override
            public void onError() {
            }

            @Override
            public void onEmptyData() {
            }
        });
    }

}

/*
 * Opens a channel detail screen whose sub channels appear as tabs over a ViewPager. It can be
 * started with a channel id and name, or with a full ChannelModel. getBundles reads which mode was
 * used and rebuilds channelModel. getTabData then fetches the sub channels by id or takes them
 * from the model. createTabs puts a recommend tab for the channel itself at the front and stores
 * the list back on channelModel. getAdapter reads pages from that list, so it relies on createTabs
 * having run first. Opening a channel by model and switching tabs are both reported as events.
 */
package com.ralreren.tv.business.channel2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;

import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel2.adapter.ChannelDetailVPAdapter;
import com.ralreren.tv.business.channel2.eventreport.ChannelDetailEventReport;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.RalreRenToast;

import java.util.ArrayList;
import java.util.List;

public class ChannelDetailActivity extends NavigationVPActivity{

    private static final String TAG = "ChannelDetailActivity";
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_CHANNEL_ID = "key_channel_id";
    private static final String KEY_CHANNEL_MODEL = "key_channel_model";
    private static final String KEY_CHANNEL_NAME = "key_channel_name";


    /**
     * 01 and 02 are octal literals, equal to 1 and 2.
     */
    private static final int TYPE_ID = 01;
    private static final int TYPE_MODEL = 02;
    private int type;
    private ChannelModel channelModel;

    public static void intent(Context context, long channelId,String channelName,boolean isNewTask) {
        intent(context, ChannelDetailActivity.class, channelId,channelName, isNewTask);
    }

    public static void intent(Context context, ChannelModel channelModel,boolean isNewTask) {
        intent(context, ChannelDetailActivity.class, channelModel, isNewTask);
    }

    protected static void intent(Context context, Class<?> cls,long channelId,String channelName,boolean isNewTask) {
        Intent intent = new Intent(context,cls);
        Bundle bundle = new Bundle();
        // KEY_TYPE records which extras were sent, so getBundles knows how to rebuild
        // channelModel.
        bundle.putInt(KEY_TYPE,TYPE_ID);
        bundle.putLong(KEY_CHANNEL_ID,channelId);
        bundle.putString(KEY_CHANNEL_NAME,channelName);
        intent.putExtras(bundle);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    protected static void intent(Context context, Class<?> cls, ChannelModel channelModel,
                               boolean isNewTask) {
        Intent intent = new Intent(context,cls);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE,TYPE_MODEL);
        bundle.putSerializable(KEY_CHANNEL_MODEL,channelModel);
        intent.putExtras(bundle);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        // Only the model-based launch reports the opening, and it does so after startActivity has
        // been called.
        if(channelModel != null){
            ChannelDetailEventReport.reportOpenChannel(channelModel.getResourceId(), channelModel.getName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChangeContentModel(0);
        setDelayShowTime(400L);
        // A limit of 1 keeps one page on each side of the current page alive.
        getViewPager().setOffscreenPageLimit(1);
    }

    @Override
    protected void getBundles() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If KEY_TYPE is absent, getInt returns 0. That falls to default, leaving channelModel
            // unset.
            type = bundle.getInt(KEY_TYPE);
            switch (type){
                case TYPE_ID:
                    long channelId = bundle.getLong(KEY_CHANNEL_ID);
                    String channelName = bundle.getString(KEY_CHANNEL_NAME);
                    // Builds a minimal model from the id and name. Its sub items are filled in
                    // later by createTabs.
                    channelModel = new ChannelModel();
                    channelModel.setResourceId(channelId);
                    channelModel.setName(channelName);
                    getTitleBar().setTitle(channelName);
                    break;
                case TYPE_MODEL:
                    channelModel = (ChannelModel) bundle.getSerializable(KEY_CHANNEL_MODEL);
                    getTitleBar().setTitle(channelModel.getName());
                    break;
                default:
                    break;
            }
        }else{
            RalreRenToast.makeText(getApplicationContext(), R.string.error_data_msg,
                    0).show();
            finish();
        }
    }

    @Override
    protected void getTabData(final OnGetTabDataCallBack callBack) {
        switch (type){
            case TYPE_ID:
                // The request is tagged with the class name, and the tabs reach the callback only
                // after the network response arrives.
                SportsTVApi.getInstance().getSubChannelModelList("ChannelDetailActivity", channelModel.getResourceId(), new ApiCallback<ApiBeans.ChannelSubModelListData>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onResponse(ApiBeans.ChannelSubModelListData data) {
                        // A missing data object or an empty entry list is reported to the base
                        // class as a tab failure.
                        if(data.data != null && CollectionUtils.size(data.data.entries) > 0){
                            callBack.onGetTabDataSuccess(createTabs(data.data.entries));
                        }else{
                            callBack.onGetTabDataFail();
                        }
                    }

                    @Override
                    public void onError() {
                        callBack.onGetTabDataFail();
                    }

                    @Override
                    public void onEmptyData() {

                    }
                });
                break;
            case TYPE_MODEL:
                // The model path builds its tabs straight away from the model's own sub items,
                // with no network call.
                callBack.onGetTabDataSuccess(createTabs(channelModel.getSubItems()));
                break;
            default:
                break;
        }
    }

    @Override
    protected PagerAdapter getAdapter(List<String> tabs) {
        // Pages come from channelModel.getSubItems(). createTabs has replaced this with the list
        // that includes the recommend entry, so page i matches tab i.
        return new ChannelDetailVPAdapter(getSupportFragmentManager(),
                channelModel.getSubItems());
    }

    protected List<String> createTabs(ArrayList<ChannelModel.SubModel> list){
        // A null list becomes an empty one, so the result always has at least the recommend tab.
        if(list == null){
            list = new ArrayList<ChannelModel.SubModel>();
        }
        ChannelModel.SubModel homeSubModel = new ChannelModel.SubModel();
        switch (type){
            case TYPE_ID:
                // Both modes point the recommend entry at the channel's own resource id. With any
                // other type, the id stays unset.
                homeSubModel.setResourceId(channelModel.getResourceId());
                break;
            case TYPE_MODEL:
                homeSubModel.setResourceId(channelModel.getResourceId());
                break;
            default:
                break;
        }
        homeSubModel.setName(getResources().getString(R.string.channel_recommend));
        // Inserting at 0 turns sub items [A, B] into tabs [channel_recommend text, A, B].
        list.add(0,homeSubModel);
        List<String> tabs = new ArrayList<String>();
        for (ChannelModel.SubModel model : list) {
            tabs.add(model.getName());
        }
        // The list passed in is changed in place and then set as the model's sub items. For a
        // model opened with TYPE_MODEL, its own list therefore gains the recommend entry.
        channelModel.setSubItems(list);
        return tabs;
    }

    @Override
    protected void showFragmentItem(int position) {
        super.showFragmentItem(position);

        // Reports the shown tab by reading its name from the title bar at the same position.
        ChannelDetailEventReport.reportChannelTab(channelModel.getResourceId(), channelModel.getName(), getTitleBar().getTitleBarTabView().getItemTabName(position));
    }
}

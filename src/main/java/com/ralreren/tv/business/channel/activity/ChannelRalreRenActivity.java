/*
 * Base activity for a channel home screen with a title, a row of sub-channel tabs and a pager of
 * fragments; subclasses supply the tabs and pages. onCreate sets the layout and calls initViews,
 * which reads the launch intent and either uses a passed ChannelModel or fetches sub-channels by
 * id. Both paths end in setChannelData, which calls the subclass hooks initTabDateList and
 * initViewPager and then wires tab selection to onTopTabSelected. A weakly held handler shows a
 * VIP renewal page once, after a resume that lasts two seconds. onDestroy cancels requests made
 * under TAG and drops views and lists.
 */
package com.ralreren.tv.business.channel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.RalreRenFragmentActivity;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.view.ChannelTabsView;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.SaleDataLoader;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.PageSlideHorizontalScrollView;
import com.ralreren.tv.widgets.viewpager.FragmentViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class ChannelRalreRenActivity extends RalreRenFragmentActivity implements ChannelTabsView.OnTabSelectedListener, DataErrorView.DataErrorListener {
    /**
     * Used both as the log tag and as the request tag, so onDestroy can cancel the sub-channel
     * request by it.
     */
    private final String TAG = "ChannelRalreRenActivity";

    protected ChannelTabsView mTitleTabsView;

    protected PageSlideHorizontalScrollView mTagsNavScroll;

    protected FragmentViewPager mViewPager;

    protected ScaleTextView titleTv;

    protected HomePageAdapter mAdapter;

    protected DataErrorView mDataErrorView;

    /**
     * Backs HomePageAdapter: getItem and getCount read it directly, so it must be filled before
     * the adapter is attached.
     */
    protected List<Fragment> fragmentList;

    /**
     * Read by getExtraPageIndex, so it must list tabs in the same order as the tab row.
     */
    protected ArrayList<ChannelModel.SubModel> tabsList;

    protected ChannelModel mSuperChannelModel;

    protected ChannelModel.SubModel mSelectModel;

    protected String mSuperChannelName;

    /**
     * Zero until the first non-null tab selection reaches onTabSelected.
     */
    protected long mSubChannelId;

    /**
     * Comes from the "channelId" extra and is 0 when that extra is absent; requestChannelList
     * fetches only when it is above 0.
     */
    protected long mSuperChannelModelId;

    private static final int MSG_VIP_RENEWAL = 10002;

    private static final long VIP_RENEWAL_PAGE_DELAY = 2000;

    private BaseHandler mHandler = new BaseHandler(this);

    /**
     * Set once the renewal message runs, so later resumes do not post it again.
     */
    private boolean isVipRenewalPageLoaded = false;

    public ChannelModel getSuperChannelModel() {
        return mSuperChannelModel;
    }

    /**
     * Reached through BaseHandler, so it runs on the handler's thread, and only while the activity
     * is still referenced.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_VIP_RENEWAL:
                isVipRenewalPageLoaded = true;
                SaleDataLoader.showVipRenewalPage();
                break;
        }
    }

    abstract protected void initTabDateList();

    abstract protected void initViewPager();

    protected abstract void onTopTabSelected(int position, ChannelModel.SubModel tab);

    protected abstract void onChannelCreate(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that returns true must set its own layout first, and that layout must contain
        // every id initViews looks up.
        if (!onContentView()) {
            setContentView(R.layout.ralreren_activity_channel_home);
        }
        initViews();
        // Runs after initViews, so with a passed model the tabs and pager already exist, while
        // with an id only the request may still be pending.
        onChannelCreate(savedInstanceState);
    }

    public boolean onContentView() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mLogger.i("==onSaveInstanceState==");
        super.onSaveInstanceState(outState);
        // The entry under this key is dropped from the saved bundle, so it is not handed back when
        // the activity is recreated.
        outState.remove(getFragmentTagForSaveInstance());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mLogger.i("==onRestoreInstanceState==");
    }

    /**
     * The activity then loads its sub-channels over the network. channelId is unboxed by putLong,
     * so it must not be null. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void switchChannelHomeActivity(Context context, Long channelId, String name, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        Bundle bundle = new Bundle();
        bundle.putLong("channelId", channelId);
        bundle.putString("channelName", name);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * initViews reads the model back with getSerializableExtra and skips the network request.
     */
    public static void switchChannelHomeActivity(Context context, ChannelModel model, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("channelModel", model);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    protected void initViews() {
        titleTv = (ScaleTextView) findViewById(R.id.ralreren_title);
        mTagsNavScroll = (PageSlideHorizontalScrollView) findViewById(R.id.ralreren_channel_tab_scroll);
        mTitleTabsView = (ChannelTabsView) findViewById(R.id.ralreren_channel_title_tabs_view);
        mViewPager = (FragmentViewPager) findViewById(R.id.ralreren_channel_home_viewpager);
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);

        mSuperChannelModel = (ChannelModel) getIntent().getSerializableExtra("channelModel");
        mSuperChannelModelId = getIntent().getLongExtra("channelId", 0);
        mSuperChannelName = getIntent().getStringExtra("channelName");
        mDataErrorView.setErrorListener(this);
        // A passed model takes priority; the id and name extras are then read but not used for
        // loading.
        if (mSuperChannelModel != null) {// from inner APP
            mLogger.i("enter in inner app");
            setChannelData();
        } else {// from outer APP
            mLogger.i("enter in outer app");
            requestChannelList();
        }
    }

    public void requestChannelList() {
        //set title text first
        if(!StringUtils.isEmpty(mSuperChannelName)) {
            titleTv.setText(mSuperChannelName);
        } else {
            titleTv.setText("");
        }
        if(mSuperChannelModelId > 0) {
            // A placeholder model built from the extras lets setChannelData show the name, and
            // getSuperChannelId return the id, before the sub-channels arrive.
            mSuperChannelModel = new ChannelModel();
            mSuperChannelModel.setResourceId(mSuperChannelModelId);
            mSuperChannelModel.setName(mSuperChannelName);
            mLogger.i("requestChannelList ===== start ====");
            SportsTVApi.getInstance().getSubChannelModelList(TAG, mSuperChannelModelId, new ApiCallback<ApiBeans.ChannelSubModelListData>() {

                @Override
                public void onResponse(ApiBeans.ChannelSubModelListData data) {
                    // A null body or zero entries is treated like onEmptyData: the channel is
                    // still shown, with an empty sub-item list.
                    if (data.data != null && CollectionUtils.size(data.data.entries)>0) {
                        mDataErrorView.hide();
                        mSuperChannelModel.setSubItems(data.data.entries);
                        setChannelData();
                    } else {
                        mLogger.i("requestChannelList   mSuperChannelModel is empty");
                        //empty: hide the error view and show the channel without sub items
                        mSuperChannelModel.setSubItems(new ArrayList<ChannelModel.SubModel>());
                        mDataErrorView.hide();
                        setChannelData();
                    }
                }

                @Override
                public void onLoading() {
                    mDataErrorView.showLoading();
                }

                @Override
                public void onError() {
                    // 出错页面
                    TvLogger.error(TAG, "getSubChannelModelList onError");
                    // The same status is shown when the id is missing.
                    mDataErrorView.showStatusView(102);
                    // Focus moves to the retry button so a remote can press it; retry calls
                    // requestChannelList again.
                    mDataErrorView.setRetryButtonRequestFocus();
                }

                @Override
                public void onEmptyData() {
                    TvLogger.error(TAG, "getSubChannelModelList empty");
                    // just hide Error view
                    mSuperChannelModel.setSubItems(new ArrayList<ChannelModel.SubModel>());
                    mDataErrorView.hide();
                    setChannelData();
                }
            });
        } else {
            mLogger.i("getSubChannelModelList error mSuperChannelModelId = 0");
            // Unlike onError, focus is not moved to the retry button here.
            mDataErrorView.showStatusView(102);
        }
    }

    /**
     * mSuperChannelModel must be non-null. The tab data is built before the pager, and the tab
     * listener is set only after both exist.
     */
    public void setChannelData() {
        mDataErrorView.setVisibility(View.GONE);
        titleTv.setText(mSuperChannelModel.getName());
        initTabDateList();
        initViewPager();
        mTagsNavScroll.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        mTitleTabsView.setTabSelectedListener(this);
        initFragmentTabSelected();
    }

    /**
     * An empty hook, called last in setChannelData, where a subclass can pick the first tab once
     * tabs and pages exist.
     */
    public void initFragmentTabSelected() {
    }

    @Override
    public void onTabSelected(int position, ChannelModel.SubModel tab) {
        // A null tab is ignored, and the previous selection and sub-channel id are kept.
        if (tab != null) {
            mSelectModel = tab;
            mSubChannelId = tab.getResourceId();
            TvLogger.error(TAG, "mSubChannelId--->" + mSubChannelId + " position == " + position);
            onTopTabSelected(position, tab);
        }
    }

    @Override
    public void retry() {
        //request data if error
        requestChannelList();
    }

    /**
     * getItem returns the existing instance from fragmentList rather than creating one, so the
     * list must not change without the adapter being told.
     */
    public class HomePageAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public HomePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            mLogger.i("getItem: " + position);
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mLogger.i("destroyItem position: " + position + " object:" + object);
            super.destroyItem(container, position, object);
        }
    }

    public long getSubChannelId() {
        return mSubChannelId;
    }

    public long getSuperChannelId() {
        // Returns 0 when there is no model, for example after onDestroy or on an outer launch with
        // no id.
        return mSuperChannelModel != null ? mSuperChannelModel.getResourceId() : 0;
    }

    public ChannelModel.SubModel getSelectedModel() {
        return mSelectModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLogger.i("===onResume===");
        // For example, a resume at time t shows the page at t plus 2000 ms, unless onPause removes
        // the message first.
        if (!mHandler.hasMessages(MSG_VIP_RENEWAL) && !isVipRenewalPageLoaded) {
            mHandler.sendEmptyMessageDelayed(MSG_VIP_RENEWAL, VIP_RENEWAL_PAGE_DELAY);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause within the two seconds cancels the page, and the next resume posts it again with
        // the full delay.
        if (mHandler.hasMessages(MSG_VIP_RENEWAL)) {
            mHandler.removeMessages(MSG_VIP_RENEWAL);
            isVipRenewalPageLoaded = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLogger.i("===onStop===");
    }

    @Override
    protected void onDestroy() {
        mLogger.i("===onDestroy===");
        super.onDestroy();
        RalreRenApplication.getApplication().cancelRequest(TAG);
        // A null token removes every pending message and callback on this handler.
        mHandler.removeCallbacksAndMessages(null);
        if (mTitleTabsView != null) {
            mTitleTabsView.setTabSelectedListener(null);
            mTitleTabsView = null;
        }
        if (mTagsNavScroll != null) {
            mTagsNavScroll.setOnKeyListener(null);
            mTagsNavScroll = null;
        }
        if (mAdapter != null) {
            mAdapter = null;
        }
        if (mViewPager != null) {
            mViewPager = null;
        }
        if (mDataErrorView != null) {
            mDataErrorView.setErrorListener(null);
            mDataErrorView = null;
        }
        if (fragmentList != null) {
            fragmentList.clear();
            fragmentList = null;
        }
        if (tabsList != null) {
            tabsList.clear();
            tabsList = null;
        }
        if (mSuperChannelModel != null) {
            mSuperChannelModel = null;
        }
        if (mDataErrorView != null) {
            mDataErrorView.setErrorListener(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Back on any page but the first moves focus and selection to tab 0 and consumes
                // the key. When the check fails, the case falls through to default, so Back on the
                // first page is passed to the superclass.
                if ((mViewPager != null && mViewPager.getCurrentItem() != 0) && fragmentList != null && fragmentList.size() > 0 && mTitleTabsView != null) {
                    mTitleTabsView.getTabView(0).requestFocus();
                    mTitleTabsView.setSelection(0);
                    result = true;
                    break;
                }
            }
            default: {
                result = super.onKeyDown(keyCode, event);
                break;
            }
        }
        return result;
    }

    /**
     * Static, with only a weak reference, so a pending delayed message does not keep a finished
     * activity reachable; if the activity is gone, the message is dropped.
     */
    static class BaseHandler extends Handler {
        private final WeakReference<ChannelRalreRenActivity> mActivity;

        BaseHandler(ChannelRalreRenActivity activity) {
            mActivity = new WeakReference<ChannelRalreRenActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChannelRalreRenActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * The page of the tab at position when it is a data (2) or schedule (6) tab: these pages
     * follow the fixed ones from firstPage on, one for each such tab before it.
     */
    protected int getExtraPageIndex(int firstPage, int position) {
        // For example, with firstPage 3 and tab types 1, 2, 6, 2, position 3 counts the 2 and the
        // 6 before it and returns 5. Null entries are skipped.
        int index = firstPage;
        // position must not exceed tabsList's size, or get throws.
        for (int i = 0; i < position; i++) {
            ChannelModel.SubModel model = tabsList.get(i);
            if (model != null && (model.getResourceType() == 2 || model.getResourceType() == 6)) {
                index++;
            }
        }
        return index;
    }
}

/*
 * Shows an Olympic or Winter Olympic medal table as a three-level drill-down on one list: the
 * overall ranking (layout type 0), the rows for one country (layout type 1), and the entries for
 * one game type within that country (layout type 2). A click on a level-0 or level-1 row saves the
 * current list and clicked position in the adapter's cache slot for that level, then requests the
 * next level; the adapter only switches layout after a successful response, and isRequestBackFocus
 * uses those caches to step back. Each request records its arguments in mRequestData so retry()
 * can repeat it. Listeners are attached in init and onResume and cleared in onPause. Requests
 * tagged TAG are cancelled when the view is destroyed.
 */
package com.ralreren.tv.business.channel.fragment.olympic;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.FocusViewUtil;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.util.UncheckedCast;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.adapter.olympic.MedalTableAdapter;
import com.ralreren.tv.business.channel.channelreport.ChannelReport;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.model.MedalCacheModel;
import com.ralreren.tv.business.channel.model.MedalGameItemModel;
import com.ralreren.tv.business.channel.model.MedalItemModel;
import com.ralreren.tv.business.channel.view.olympic.MedalTabListView;
import com.ralreren.tv.business.channel.viewholder.olympic.MedalCountryViewHolder;
import com.ralreren.tv.business.channel.viewholder.olympic.MedalRankViewHolder;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 奥运、冬奥会 ，奖牌榜页面。
 */
public class MedalTableFragment extends BaseChannelFragment implements View.OnFocusChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, MedalTableAdapter.OnItemFinished, DataErrorView.DataErrorListener {
    public static final String TAG = "MedalTableFragment";

    //奥运、冬奥会切换的model
    private ChannelModel.SubModel model;
    //列表项的焦点框
    private AbsFocusView focusView;
    private MedalTableAdapter mAdapter;
    private DataErrorView mDataErrorView ;
    /**
     * Set when requestData arrives before the fragment is added; onActivityCreated then clears it
     * and replays the request with the saved model.
     */
    private boolean isActivityCreateRequest = false;
    //listView的布局
    private MedalTabListView mListView;
    private ImageView mAdImage;//广告图
    private String mCountryName;//当前点击的国家的名字
    private long mCountryId;//获取国家排名所需的id
    private long mGameType;//获取项目排名所需的Id
    private String mGameTypeImagsUrl;//项目的图片icon
    private String mProgramName;//点击后的标题
    //当前焦点下的布局
    private View itemFocusView;
    private TextView mCountryText;

    //选中 layout
    private View mTopLayoutView;
    private View mCenterLayoutView;
    //选中
    private View mTopLeftView;
    private View mCenterTitle;
    private View mCenterTitleView1;
    private View mCenterTitleView2;
    private View mCenterTitleView3;//当前表头
    private View mTopTypePainkView;
    private View mTopTypeCountryView;
    //未选中
    private TextView mDisFocusText;

    private View mContainerview;

    /**
     * Mirrors whether the list itself has focus; setRankLookMore only changes a row's "look more"
     * icon while this is true.
     */
    private boolean isListFocus = false;
    /**
     * Outcome of the last ad load, kept so that going back to the top level can restore the ad
     * area without requesting the ad again.
     */
    private boolean isAdRequestSuccess = true;

    private Bitmap mBitmap;

    /**
     * 记录网络请求的数据类型，当没有点击 点击父view 处于焦点的状态，重试，分别：
     * 调用requestData()、requestDataByCountryId(long countryId)、requestDataByGameType
     */
    private Object mRequestData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once here and init wires every child view, so every method below
        // assumes onCreateView has run.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ralreren_fragment_channel_medal_table, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        mTopLayoutView = view.findViewById(R.id.ralreren_fragment_channel_medal_table_top);
        mCenterTitle = view.findViewById(R.id.ralreren_fragment_channel_medal_table_center_title);
        mCenterTitleView1 = view.findViewById(R.id.medal_table_center_left_title1);
        mCenterTitleView2 = view.findViewById(R.id.medal_table_center_left_title2);
        mCenterTitleView3 = view.findViewById(R.id.medal_table_center_left_title3);
        mTopTypePainkView = view.findViewById(R.id.medal_table_top_left_type1_text);
        mTopTypeCountryView = view.findViewById(R.id.medal_table_top_left_type2);
        mCountryText = (TextView) view.findViewById(R.id.medal_table_top_left_focus);
        mDisFocusText = (TextView) view.findViewById(R.id.medal_table_top_left_disfocus);
        mTopLeftView = view.findViewById(R.id.medal_table_top_left_layout);
        mAdImage = (ImageView) view.findViewById(R.id.medal_table_top_adimg);
        mCenterLayoutView = view.findViewById(R.id.fragment_container_list_view);
        mContainerview = view.findViewById(R.id.fragment_container_view);
        mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
        mDataErrorView.setErrorListener(this);
        mListView = (MedalTabListView) view.findViewById(R.id.ralreren_fragment_channel_medal_table_center_listview);
        // The adapter holds the current rows, the layout type (0, 1 or 2) and one cache model per
        // level; the fragment drives all three.
        mAdapter = new MedalTableAdapter(getActivity());
        mAdapter.setOnItemFinishedListener(this);
        mListView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        mListView.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        mListView.setAdapter(mAdapter);
        // Pressing up from the list moves focus to the channel title tabs, which is also where the
        // click and retry handlers park focus while the list is hidden.
        mListView.setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
        mListView.setOnItemSelectedListener(this);
        mListView.setOnFocusChangeListener(this);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isActivityCreateRequest) {
            isActivityCreateRequest = false;
            if (model != null) {
                requestData(model);
            }
        }
    }

    @Override
    public void requestData(ChannelModel.SubModel model) {
        // Both fields are set before the isAdded check, so a deferred request can be replayed and
        // a later retry() still finds the top-level model.
        this.model = model;
        mRequestData = model;
        // Clearing the cached levels and layout type first means a new top-level load never
        // returns to a list left over from an earlier channel.
        if (mAdapter != null) {
            mAdapter.cacheMoelClear();
            mAdapter.layoutTypeClear();
        }
        if (!isAdded()) {
            isActivityCreateRequest = true;
            return;
        }
        // The ad is fetched in parallel with the ranking; each callback only toggles its own part
        // of the screen.
        requestAd(model);
        SportsTVApi.getInstance().getMedalPank(TAG, new ApiCallback<ApiBeans.MedalPank>() {
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.MedalPank response) {
                // Success needs a non-null response with at least one entry; anything else,
                // including an empty entries list, shows the empty state.
                if (response != null && response.data != null && response.data.getEntries() != null && response.data.getEntries().size() > 0) {
                    mContainerview.setVisibility(View.VISIBLE);
                    mDataErrorView.hide();
                    showFocusView();
                    List<Object> dataModel = new ArrayList<Object>();
                    dataModel.addAll(response.data.getEntries());
                    // The two-argument form loads the ranking as layout type 0; the drill-down
                    // requests use the three-argument form with an initial position of 0.
                    mAdapter.setAdapterData(dataModel, 0);
                    mListView.setSelection(0);
                    changeTopTitle(0);
                } else {
                    showDataEmptyView();
                    TvLogger.debug(TAG, "requestData is empty");
                }

            }

            @Override
            public void onError() {
                showDataErrorView();
            }

            @Override
            public void onEmptyData() {
                showDataEmptyView();
            }
        });
    }


    private void requestAd(ChannelModel.SubModel model) {
        long resourceId = model.getResourceId();
        SportsTVApi.getInstance().getMedalAd(TAG, resourceId, new ApiCallback<ApiBeans.ChannelFocusModel>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(ApiBeans.ChannelFocusModel focusModel) {
                // CollectionUtils.size guards the data list, and only the picture of the first
                // item is used as the ad image.
                if (CollectionUtils.size(focusModel.data) > 0) {
                    if (!TextUtils.isEmpty(focusModel.data.get(0).getTvPic())) {
                        // The ad area is shown or hidden from the image load result rather than
                        // from the response, so a bad picture URL also hides it.
                        ImageUtil.loadFragmentImageWithOptions(MedalTableFragment.this,
                                focusModel.data.get(0).getTvPic(), mAdImage, new RequestListener() {

                            @Override
                            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                                changeAdVisibility(false);
                                // Returning false in both Glide callbacks lets Glide go on with
                                // its own handling, setting the image into mAdImage or the error
                                // state.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache,
                                                           boolean isFirstResource) {
                                changeAdVisibility(true);
                                return false;
                            }

                        });
                    } else {
                        TvLogger.debug(TAG, "requestData is empty");
                        changeAdVisibility(false);
                    }
                } else {
                    //隐藏广告
                    changeAdVisibility(false);
                    TvLogger.debug(TAG, "requestData is empty");
                }
                TvLogger.debug(TAG, "requestData ====end===");
            }

            @Override
            public void onError() {
                TvLogger.debug(TAG, "requestData is onError");
                changeAdVisibility(false);
            }

            @Override
            public void onEmptyData() {
                TvLogger.debug(TAG, "requestData is onEmptyData");
                changeAdVisibility(false);
            }
        });
    }

    /**
     * Switches headers and breadcrumb to match the layout type the adapter has just taken on;
     * callers pass the same number they gave setAdapterData.
     */
    private void changeTopTitle(int DisplayLayoutType) {
        //更新标题
        switch (DisplayLayoutType) {
            // Top level: the two ranking headers are shown and the breadcrumb is hidden. The top
            // bar's visibility is left to changeAdVisibility, since at this level the bar holds
            // only the ad.
            case 0:
                mCenterLayoutView.setVisibility(View.VISIBLE);
                mCenterTitle.setVisibility(View.VISIBLE);
                mCenterTitleView1.setVisibility(View.VISIBLE);
                mCenterTitleView2.setVisibility(View.VISIBLE);
                mCenterTitleView3.setVisibility(View.GONE);
                mTopTypePainkView.setVisibility(View.VISIBLE);
                mTopTypeCountryView.setVisibility(View.GONE);
                mCountryText.setVisibility(View.GONE);
                mDisFocusText.setVisibility(View.GONE);
                mTopLeftView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.medal_table_top_left_layout_bg));
                break;
            // Country level: the top bar is forced visible because it now carries the breadcrumb,
            // shown as the country label text followed by " > " and the clicked country name. An
            // empty mCountryName leaves the old breadcrumb text in place.
            case 1:
                //显示标题
                mTopLayoutView.setVisibility(View.VISIBLE);
                mCenterLayoutView.setVisibility(View.VISIBLE);
                mCenterTitle.setVisibility(View.VISIBLE);
                mCenterTitleView1.setVisibility(View.GONE);
                mCenterTitleView2.setVisibility(View.GONE);
                mCenterTitleView3.setVisibility(View.VISIBLE);
                mTopTypePainkView.setVisibility(View.GONE);
                mTopTypeCountryView.setVisibility(View.VISIBLE);
                mCountryText.setVisibility(View.VISIBLE);
                mDisFocusText.setVisibility(View.VISIBLE);
                mTopLeftView.setBackgroundColor(getActivity().getResources().getColor(R.color.full_transparent_color));
                if (!TextUtils.isEmpty(mCountryName)) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(getResources().getString(R.string.channel_medal_table_country)).append(" > ");
                    mDisFocusText.setText(buffer);
                    mCountryText.setText(mCountryName);
                }
                break;
            // Game-type level: no column header is shown, and the breadcrumb grows one step, for
            // example "label > countryName > " in the grey text followed by mProgramName in the
            // focused text.
            case 2:
                //显示标题
                mTopLayoutView.setVisibility(View.VISIBLE); //显示标题
                mCenterLayoutView.setVisibility(View.VISIBLE);
                mCenterTitle.setVisibility(View.GONE);
                mCenterTitleView1.setVisibility(View.GONE);
                mCenterTitleView2.setVisibility(View.GONE);
                mCenterTitleView3.setVisibility(View.GONE);
                mTopTypePainkView.setVisibility(View.GONE);
                mTopTypeCountryView.setVisibility(View.VISIBLE);
                mCountryText.setVisibility(View.VISIBLE);
                mDisFocusText.setVisibility(View.VISIBLE);
                mTopLeftView.setBackgroundColor(getResources().getColor(R.color.full_transparent_color));
                if (!TextUtils.isEmpty(mProgramName)) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(getResources().getString(R.string.channel_medal_table_country))
                            .append(" > ")
                            .append(mCountryName)
                            .append(" > ");
                    mDisFocusText.setText(buffer);
                    mCountryText.setText(mProgramName);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the result, then hides the whole top bar only when the adapter is at level 0 or below
     * and the ad failed; at deeper levels the bar stays visible because it holds the breadcrumb.
     */
    private void changeAdVisibility(boolean result) {
        isAdRequestSuccess = result;
        if (mAdapter.getLayoutType() <= 0 && !result) {
            mTopLayoutView.setVisibility(View.GONE);
        } else {
            mTopLayoutView.setVisibility(View.VISIBLE);
        }
        if (!result) {
            // The ad image view is toggled on its own so a failed ad leaves the breadcrumb visible
            // at the deeper levels.
            mTopLayoutView.findViewById(R.id.medal_table_top_adimg).setVisibility(View.GONE);
        } else {
            mTopLayoutView.findViewById(R.id.medal_table_top_adimg).setVisibility(View.VISIBLE);
        }
    }

    //排行榜 -------》 国家
    public void requestDataByCountryId(final long countryId) {
        // Autoboxed to Long, which is how retry() tells this request apart from a top-level
        // SubModel or a game-type List.
        mRequestData = countryId;
        mCountryId = countryId;
        SportsTVApi.getInstance().getMedalCountry(TAG, countryId, new ApiCallback<ApiBeans.MedalPank>() {

            @Override
            public void onLoading() {
                // The sub-level variants hide only the central list, so the top bar and breadcrumb
                // stay on screen during loading and errors.
                showSubDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.MedalPank response) {
                if (response != null && response.data != null && response.data.getEntries() != null && response.data.getEntries().size() > 0) {
                    mCenterLayoutView.setVisibility(View.VISIBLE);
                    mDataErrorView.hide();
                    showFocusView();
                    List<Object> dataModel = new ArrayList<Object>();
                    dataModel.addAll(response.data.getEntries());
                    // Level 1 starts with the first row selected; changeTopTitle(1) then uses
                    // mCountryName, which onItemClick set before calling this.
                    mAdapter.setAdapterData(dataModel, 1, 0);
                    mListView.setSelection(0);
                    changeTopTitle(1);
                } else {
                    showSubDataEmptyView();
                    TvLogger.debug(TAG, "requestData is empty");
                }

            }

            @Override
            public void onError() {
                showSubDataErrorView();
            }

            @Override
            public void onEmptyData() {
                showSubDataEmptyView();
            }
        });
    }

    //某个国家 ------》项目
    public void requestDataByGameType(long countryId, final long gameType, final String url) {
        // The three arguments are packed in a fixed order (countryId, gameType, url) because
        // retry() unpacks them by index 0, 1 and 2.
        List<Object> list = new ArrayList<Object>();
        list.add(countryId);
        list.add(gameType);
        list.add(url);
        mGameType = gameType;
        mRequestData = list;
        SportsTVApi.getInstance().getMedalGameType(TAG, countryId, gameType, new ApiCallback<ApiBeans.MedalGameType>() {
            @Override
            public void onLoading() {
                showSubDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.MedalGameType response) {
                if (response != null && response.data != null && response.data.getEntries() != null && response.data.getEntries().size() > 0) {
                    mCenterLayoutView.setVisibility(View.VISIBLE);
                    mDataErrorView.hide();
                    // Every returned entry gets mGameTypeImagsUrl, the icon of the row clicked at
                    // level 1, as its image. The url parameter itself is kept only in mRequestData
                    // for retry().
                    for (int i = 0; i < response.data.getEntries().size(); i++) {//重新映射url 模型
                        response.data.getEntries().get(i).setImageUrl(mGameTypeImagsUrl);
                    }
                    showFocusView();
                    List<Object> dataModel = new ArrayList<Object>();
                    dataModel.addAll(response.data.getEntries());
                    // Only on success does the adapter move to level 2, so a failed request leaves
                    // the layout type at 1, which isRequestBackFocus relies on.
                    mAdapter.setAdapterData(dataModel, 2, 0);
                    mListView.setSelection(0);
                    changeTopTitle(2);
                } else {
                    showSubDataEmptyView();
                    TvLogger.debug(TAG, "requestData is empty");
                }
            }

            @Override
            public void onError() {
                showSubDataErrorView();
            }

            @Override
            public void onEmptyData() {
                showSubDataEmptyView();
            }
        });
    }

    private void showDataLoading() {
        // Top-level states hide the whole container, top bar included, while the sub-level states
        // below hide only the central list.
        mContainerview.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
        mLogger.e("requestData is error");
        mContainerview.setVisibility(View.GONE);
        mDataErrorView.show();
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_member_title_tabs_view);
        // 102 is the status code used for the error state here and in showSubDataErrorView, while
        // the empty paths pass 100.
        mDataErrorView.showStatusView(102);
    }

    private void showDataEmptyView() {
        mLogger.e("requestData is empty");
        mContainerview.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
        mDataErrorView.show();
    }

    private void showSubDataLoading() {
        mCenterLayoutView.setVisibility(View.GONE);
        mDataErrorView.showLoading();
        // The focus frame is hidden while the list is gone so it does not stay drawn over an empty
        // area; the sub-level error and empty states show it again.
        hideFocusView();
    }

    private void showSubDataErrorView() {
        mLogger.e("requestData is error");
        showFocusView();
        mCenterLayoutView.setVisibility(View.GONE);
        mDataErrorView.show();
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_member_title_tabs_view);
        mDataErrorView.showStatusView(102);
    }

    private void showSubDataEmptyView() {
        mLogger.e("requestData is empty");
        showFocusView();
        mCenterLayoutView.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
        mDataErrorView.show();
    }

    @Override
    public void retry() {
        // The type of mRequestData picks which request to repeat: a SubModel replays the top-level
        // load, a Long the country request and a List the game-type request. Focus is first moved
        // to the title tabs so that it is not left on the error view, which a successful reload
        // hides.
        if (mRequestData != null && mRequestData instanceof ChannelModel.SubModel) {//第一次网络请求
            getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
            if (mRequestData != null) {
                requestData((ChannelModel.SubModel) mRequestData);
            }
        } else if (mRequestData != null && mRequestData instanceof Long) {//排行榜 to 国家 的网络请求
            getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
            requestDataByCountryId((Long) mRequestData);
        } else if (mRequestData != null && mRequestData instanceof List) {//点击国家 to 项目 的网络请求
            getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
            List<Object> list = UncheckedCast.cast(mRequestData);
            // Unpacks the values in the order requestDataByGameType stored them; a list built in
            // any other order would fail these casts.
            requestDataByGameType((Long) list.get(0), (Long) list.get(1), (String) list.get(2));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // These listeners are cleared in onPause, so they are set again on every resume to undo
        // that.
        mDataErrorView.setErrorListener(this);
        mListView.setOnItemSelectedListener(this);
        mListView.setOnFocusChangeListener(this);
        mListView.setOnItemClickListener(this);
        mAdapter.setOnItemFinishedListener(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        mDataErrorView.setErrorListener(null);
        mListView.setOnItemSelectedListener(null);
        mListView.setOnFocusChangeListener(null);
        mListView.setOnItemClickListener(null);
        mAdapter.setOnItemFinishedListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the rows the adapter holds and drops the retry record so nothing can be replayed
        // after destruction.
        if (mAdapter != null && mAdapter.getAdapterData() != null && mAdapter.getAdapterData().size() > 0) {
            mAdapter.getAdapterData().clear();
        }
        mRequestData = null;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mLogger.d("onItemFocusChange position : " + position);
        // The first selection only looks up the shared focus frame through FocusViewUtil. From the
        // second selection on, the frame moves to the new row's content view and the "look more"
        // icon moves from the old row to the new one.
        if (focusView == null) {
            this.focusView = FocusViewUtil.findFocusView(view);
        } else {
            setRankLookMore(itemFocusView, View.INVISIBLE);
            this.focusView.setFocusView(view.findViewById(R.id.medal_type_content_view));
            // itemFocusView is updated after the icon calls so the row that had focus before this
            // one can be reset first.
            setRankLookMore(view, View.VISIBLE);
            this.itemFocusView = view;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void hideFocusView() {
        if (focusView != null) {
            focusView.hide();
        }
    }

    public void showFocusView() {
        if (focusView != null) {
            focusView.show();
        }
    }

    //设置排行榜、国家后面的图标的状态
    private void setRankLookMore(View view, int state) {
        // The row's tag is its view holder; rows without a tag, or a holder that does not match
        // the current layout type, are left unchanged, and layout type 2 never shows the icon.
        if (view == null) return;
        View item = view;
        Object itemTag = null;
        if (item != null) {
            itemTag = item.getTag();
        }
        if (itemTag == null) {
            return;
        }
        //排行榜
        if (isListFocus && itemTag instanceof MedalRankViewHolder && mAdapter.getLayoutType() == 0) {
            ((MedalRankViewHolder) itemTag).setLookMoreVisibility(state);
        }
        if (isListFocus && itemTag instanceof MedalCountryViewHolder && mAdapter.getLayoutType() == 1) {
            ((MedalCountryViewHolder) itemTag).setLookMoreVisibility(state);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the list's own focus changes are handled: losing focus hides the icon on the
        // remembered row, and gaining it shows the icon again.
        if (v instanceof MedalTabListView) {
            isListFocus = hasFocus;
            if (mAdapter.getLayoutType() == 0) {
                if (!hasFocus && itemFocusView != null && itemFocusView.getTag() instanceof MedalRankViewHolder) {
                    ((MedalRankViewHolder) itemFocusView.getTag()).setLookMoreVisibility(View.INVISIBLE);
                }
                if (hasFocus) {
                    if (itemFocusView != null && itemFocusView.getTag() instanceof MedalRankViewHolder) {
                        ((MedalRankViewHolder) itemFocusView.getTag()).setLookMoreVisibility(View.VISIBLE);
                    } else {
                        // If no matching row is remembered, for example after the adapter switched
                        // level, the first visible child becomes the remembered row and gets the
                        // icon.
                        View view = mListView.getChildAt(0);
                        if (view == null) return;
                        if (view.getTag() == null) return;
                        ((MedalRankViewHolder) view.getTag()).setLookMoreVisibility(View.VISIBLE);
                        itemFocusView = view;
                    }
                }
            }
            // The same steps as for level 0, but with the country-level view holder.
            if (mAdapter.getLayoutType() == 1) {
                if (!hasFocus && itemFocusView != null && itemFocusView.getTag() instanceof MedalCountryViewHolder) {
                    ((MedalCountryViewHolder) itemFocusView.getTag()).setLookMoreVisibility(View.INVISIBLE);
                }
                if (hasFocus) {
                    if (itemFocusView != null && itemFocusView.getTag() instanceof MedalCountryViewHolder) {
                        ((MedalCountryViewHolder) itemFocusView.getTag()).setLookMoreVisibility(View.VISIBLE);
                    } else {
                        View view = mListView.getChildAt(0);
                        if (view == null) return;
                        if (view.getTag() == null) return;
                        ((MedalCountryViewHolder) view.getTag()).setLookMoreVisibility(View.VISIBLE);
                        itemFocusView = view;
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on level 2 do nothing. For levels 0 and 1, the current rows and the clicked
        // position are stored in the adapter's cache slot for that level before the next request,
        // so going back can return to the same row.
        switch (mAdapter.getLayoutType()) {
            case 0:
                //缓存到list集合中
                MedalCacheModel model = new MedalCacheModel();
                model.setMedalAdapterType(0);
                model.setmCacheList(mAdapter.getAdapterData());
                model.setmItemClickPosition(position);
                mAdapter.setCacheModel(0, model);
                MedalItemModel itemModel = (MedalItemModel) mAdapter.getAdapterData().get(position);
                // Focus is moved to the title tabs before the request, since showSubDataLoading is
                // about to hide the list that holds it.
                getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();//改变焦点
                mCountryName = itemModel.getCountryName();
                mCountryId = itemModel.getCountryId();
                // The country name and id are stored first because changeTopTitle(1) and a later
                // game-type click read them from the fields.
                requestDataByCountryId(itemModel.getCountryId());
                ChannelReport.reportOlympicMedal(mCountryName);
                break;
            case 1:
                //缓存到list集合中
                MedalCacheModel model1 = new MedalCacheModel();
                model1.setMedalAdapterType(1);
                model1.setmCacheList(mAdapter.getAdapterData());
                model1.setmItemClickPosition(position);
                mAdapter.setCacheModel(1, model1);
                MedalItemModel itemModel1 = (MedalItemModel) mAdapter.getAdapterData().get(position);
                getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();//改变焦点
                // The game type, icon URL and title read from the clicked row are kept in fields
                // that the game-type response and changeTopTitle(2) use.
                mGameType = itemModel1.getGameType();
                mGameTypeImagsUrl = itemModel1.getImageUrl();
                mProgramName = itemModel1.getGameTypeName();
                // mCountryId, the id of the country chosen at level 0, is combined with the
                // clicked game type to form the next request.
                requestDataByGameType(mCountryId, mGameType, mGameTypeImagsUrl);
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    //设置缓存， 通过缓存的model设置要展示的界面
    public boolean isSetCacheData(MedalCacheModel cacheModel) {
        boolean isCache = false;
        if (null == cacheModel) {
            return isCache;
        }
        switch (cacheModel.getMedalAdapterType()) {
            case 0:
                List<Object> rank_list = cacheModel.getmCacheList();
                mAdapter.setAdapterData(rank_list, 0, cacheModel.getmItemClickPosition());
                mListView.setSelection(cacheModel.getmItemClickPosition());
                // Going back to level 0 clears the country name and reapplies the saved ad result,
                // since the top bar may have been forced visible for the breadcrumb.
                mCountryName = "";
                changeAdVisibility(isAdRequestSuccess);
                changeTopTitle(0);
                isCache = true;
                break;

            case 1:
                List<Object> country_list = cacheModel.getmCacheList();
                mAdapter.setAdapterData(country_list, 1, cacheModel.getmItemClickPosition());
                mListView.setSelection(cacheModel.getmItemClickPosition());
                // Clears the game-type title while keeping mCountryName, so the level-1 breadcrumb
                // still shows the country.
                mProgramName = "";
                changeTopTitle(1);
                isCache = true;
                break;
            case 2:

                break;
            default:
                break;
        }
        return isCache;
    }

    /**
     * Handles a back press and returns whether a cached level was shown, so the caller knows if
     * the press was used here.
     */
    public boolean isRequestBackFocus() {
        boolean isCache = false;
        if (mAdapter.getLayoutType() >= 0) {
            // A hidden container or list means the last request for a deeper level did not
            // succeed. Because the adapter only changes level on success, its layout type is still
            // the current level. For example, at level 1 a failed game-type request leaves type 1,
            // so cache slot 1 is restored with its clicked row.
            if (mContainerview.getVisibility() == View.GONE || mCenterLayoutView.getVisibility() == View.GONE) {
                //下一级请求失败时，恢复当前这一级的缓存
                switch (mAdapter.getLayoutType()) {
                    case 0:
                        isCache = isSetCacheData(mAdapter.getCacheModel(0));
                        if (isCache) {
                            // On a successful restore, both containers are shown again and the
                            // error or loading view is hidden.
                            mContainerview.setVisibility(View.VISIBLE);
                            mCenterLayoutView.setVisibility(View.VISIBLE);
                            mDataErrorView.hide();
                        }
                        return isCache;
                    case 1:
                        isCache = isSetCacheData(mAdapter.getCacheModel(1));
                        if (isCache) {
                            mContainerview.setVisibility(View.VISIBLE);
                            mCenterLayoutView.setVisibility(View.VISIBLE);
                            mDataErrorView.hide();
                        }
                        return isCache;
                    default:
                        break;
                }
            }

            // With the list visible, back goes up one level: from level 1 to the ranking in slot 0
            // and from level 2 to the country list in slot 1. Level 0 returns false so the press
            // is not used.
            switch (mAdapter.getLayoutType()) {
                case 1:
                    isCache = isSetCacheData(mAdapter.getCacheModel(0));
                    break;
                case 2:
                    isCache = isSetCacheData(mAdapter.getCacheModel(1));
                    break;
                default:
                    break;
            }
        }
        return isCache;
    }

    @Override
    public void onItemFinished(View view, int viewType, int itemType) {
        mLogger.d("onItemFinished : " + itemType);
        // Called back by the adapter once a row is ready; focus returns to the list and the
        // selection logic runs again so the focus frame and "look more" icon land on that row.
        mListView.requestFocus();
        onItemSelected(mListView, view, itemType, 0);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with TAG so their callbacks do not update views after the view
        // hierarchy is gone.
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }
}

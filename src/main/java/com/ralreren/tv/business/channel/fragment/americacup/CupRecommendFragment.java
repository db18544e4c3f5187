/*
 * Shows a cup channel's recommendation page: it fetches one recommendation model per channel id
 * and spreads it over nine image tiles, two flip boards and a standings card on the right. A
 * request first shows the loading state, then either fills the content or swaps it for the empty
 * or error view. The right-hand slot holds either the standings card, which a Handler rotates
 * through groups every few seconds, or the second flip board, depending on whether standings data
 * came back. Clicks on tiles, flip boards and the card open players, topics or activity pages and
 * report an item_click_pageRecommend event.
 */
package com.ralreren.tv.business.channel.fragment.americacup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.Event;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.channel.activity.AmericaCupChannelActivity;
import com.ralreren.tv.business.channel.activity.ChannelRalreRenActivity;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.listener.OnFlipClickListener;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.model.CupRecommendModel;
import com.ralreren.tv.business.channel.view.ChannelTabsView;
import com.ralreren.tv.business.channel.view.CupFlipBoardView;
import com.ralreren.tv.business.channel.viewholder.americacup.CupChannelViewHolder;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.topic.TopicActivity;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.LabelRelativeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CupRecommendFragment extends BaseChannelFragment implements View.OnClickListener, OnFlipClickListener,
        DataErrorView.DataErrorListener {
    /**
     * 右侧大卡片的类型
     */
    public static final int RIGTH_CENTER_VIEW_TYPE_POINTS = 0;
    public static final int RIGTH_CENTER_VIEW_TYPE_PROGRAM = 1;
    /**
     * Values compared against ChildModel.getType() in handleModel to pick the page to open; 15 and
     * 16 are only sent as the item type in click reports for the program and event-data pages.
     */
    public static final int SWITCH_TYPE_MODEL_VIDEO = 1;
    public static final int SWITCH_TYPE_MODEL_LIVE = 3;
    public static final int SWITCH_TYPE_MODEL_TOPIC = 5;
    public static final int SWITCH_TYPE_MODEL_CAROUSE = 6;
    public static final int SWITCH_TYPE_MODEL_LIVE_ = 9;
    public static final int SWITCH_TYPE_MODEL_SELF_MAKE = 15;
    public static final int SWITCH_TYPE_MODEL_EDITION = 16;
    private static final String TAG = "CupRecommendFragment";
    /**
     * Delay in milliseconds before the standings card moves to the next group.
     */
    public static final int TYPE_POINTS_TIME = 5000;


    /**
     * Sent as the position property of a click report: 0 for the top row, 1 for the middle area
     * (entrances, flip boards, standings card), 2 for the bottom row.
     */
    public static final int REPORT_ONCLICK_TOP = 0;
    public static final int REPORT_ONCLICK_CENTER = 1;
    public static final int REPORT_ONCLICK_BOTTOM = 2;

    private View mContentView;
    private View mCenterRigthView;
    private CupRecommendModel mHomeListModel;
    private TvLogger mLogger = new TvLogger(CupRecommendFragment.TAG);
    /**
     * Only cleared and released in onDestroy; nothing else reads or fills it.
     */
    private List<CupRecommendModel> mCupDataList;
    /**
     * Nine tiles in a fixed order that showNormalContent and initViewsFouse index into: 0 to 2 top
     * row, 3 and 4 entrances, 5 to 8 bottom row.
     */
    private List<View> mCupRecommends;
    private CupFlipBoardView mFlipBoard;
    private CupFlipBoardView mFlipBoard2;
    private DataErrorView mDataErrorView;
    private long mChannelId;
    private ScaleTextView mPointGroupName;
    private ScaleTextView mPointGroupTeamName1;
    private ScaleTextView mPointGroupTeamName2;
    private ScaleTextView mTeamPoint1;
    private ScaleTextView mTeamPoint2;
    private ScaleTextView mTeamWinPoint1;
    private ScaleTextView mTeamWinPoint2;
    private ScaleTextView mTeamFaltPoint1;
    private ScaleTextView mTeamlosePoint1;
    private ScaleTextView mTeamFaltPoint2;
    private ScaleTextView mTeamlosePoint2;
    /**
     * Created lazily by initHandler and dropped in onDestroyView; its what-0 message drives the
     * standings rotation.
     */
    private Handler mPointHandler;
    /**
     * Index of the next standings group to show; it wraps to 0 when it passes the end of
     * mPointsModels.
     */
    private int mPointPostion = 0;
    private List<CupRecommendModel.PointsModel> mPointsModels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The init steps have to run before onActivityCreated, because the request it starts needs
        // mChannelId from initContentView and the response writes into the views found here.
        View view = LayoutInflater.from(CupRecommendFragment.this.getActivity()).inflate(R.layout.ralreren_fragment_cup_recommend, container, false);
        initContentView(view);
        initDataErrorView(view);
        initCupRecommends(view);
        initFlipBoardView(view);
        initCenterRigthView(view);
        initPointView(view);
        return view;
    }

    /**
     * Must run before setPointsModel, since changePointShowData posts to mPointHandler without a
     * null check when a group has teams.
     */
    private void initHandler() {
        if (mPointHandler == null) {
            mPointHandler = new MyHandler(CupRecommendFragment.this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestRecommendData(mChannelId);
    }

    @Override
    public void requestData(ChannelModel.SubModel subModel) {
        // Loads the data for the sub-channel's resource id, replacing mChannelId.
        requestRecommendData(subModel.getResourceId());
    }

    /**
     * Remembers the id so retry can reload the same channel, then cancels earlier requests filed
     * under TAG, the same tag the new request is filed under.
     */
    public void requestRecommendData(long channelId) {
        mChannelId = channelId;
        TvLogger.debug(TAG, "requestRecommendData ===start===");
        RalreRenApplication.getApplication().cancelRequest(TAG);
        SportsTVApi.getInstance().getCupRecommendList(TAG, mChannelId, new ApiCallback<ApiBeans.CupRecommendList>() {

            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.CupRecommendList response) {
                if (response != null && response.data != null) {
                    // Only a response where all six lists are null counts as empty; a list that is
                    // present but has no items still goes on to showNormalContent, which skips it.
                    if (response.data.getBottoms() == null && response.data.getEntrances() == null && response.data.getLeftTexts() == null &&
                            response.data.getRightTexts() == null && response.data.getToplists() == null && response.data.getTops() == null) {
                        showDataEmptyView();
                        return;
                    }
                    // The model is kept because onClick reads it later to choose where the second
                    // entrance and the standings card lead.
                    mHomeListModel = response.data;
                    mContentView.setVisibility(View.VISIBLE);
                    mDataErrorView.hide();
                    showNormalContent();
                    TvLogger.debug(TAG, "requestRecommendData success");
                } else {
                    showDataEmptyView();
                    TvLogger.info(TAG, "requestRecommendData is empty");
                }
                TvLogger.info(TAG, "requestRecommendData ====end===");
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

    /**
     * Builds the holder for the standings card; focusIn and focusOut only toggle the selected
     * state of its base view.
     */
    private RalreRenViewHolder getRalreRenViewHolder(View rootView) {
        return new RalreRenViewHolder(rootView) {
            @Override
            public void focusIn() {
                mBaseView.setSelected(true);
            }

            @Override
            public void focusOut() {
                mBaseView.setSelected(false);

            }
        };
    }

    private void initPointView(View view) {
        mPointGroupName = (ScaleTextView) view.findViewById(R.id.cup_center_rigth_group);
        mPointGroupTeamName1 = (ScaleTextView) view.findViewById(R.id.cup_center_rigth_game_group_one);
        mPointGroupTeamName2 = (ScaleTextView) view.findViewById(R.id.cup_center_rigth_game_group_two);
        mTeamPoint1 = (ScaleTextView) view.findViewById(R.id.cup_fragment_game_one_points);
        mTeamWinPoint1 = (ScaleTextView) view.findViewById(R.id.cup_fragment_game_one_win);
        mTeamFaltPoint1 = (ScaleTextView) view.findViewById(R.id.cup_fragment_game_one_flat);
        mTeamlosePoint1 = (ScaleTextView) view.findViewById(R.id.cup_fragment_game_one_lose);
        mTeamPoint2 = (ScaleTextView) view.findViewById(R.id.cup_fragment_game_two_points);
        mTeamWinPoint2 = (ScaleTextView) view.findViewById(R.id.cup_fragment_game_two_win);
        mTeamFaltPoint2 = (ScaleTextView) view.findViewById(R.id.cup_fragment_game_two_flat);
        mTeamlosePoint2 = (ScaleTextView) view.findViewById(R.id.cup_fragment_game_two_lose);
    }


    /**
     * A null or empty list returns early and leaves whatever standings were shown before.
     */
    private void setPointsModel(List<CupRecommendModel.PointsModel> pointsModel) {
        if (pointsModel == null || pointsModel.size() == 0) {
            return;
        }
        mPointsModels = pointsModel;

        mPointGroupTeamName1.setSelected(true);
        mPointGroupTeamName2.setSelected(true);
        changePointShowData();

    }

    /**
     * Shows one group per call and advances mPointPostion, so each call, whether from
     * setPointsModel or a handler message, moves the card on by one group. Example with three
     * groups: positions 0, 1 and 2 are shown five seconds apart, the index then reaches 3 and the
     * next call resets it to 0.
     */
    private void changePointShowData() {
        if (mPointsModels != null && mPointsModels.size() > 0) {
            if (mPointPostion >= mPointsModels.size()) {
                mPointPostion = 0;
            }
            // Only the first two teams of a group are drawn; any further entries in the list are
            // not shown.
            if (mPointsModels.get(mPointPostion).getLists() != null && mPointsModels.get(mPointPostion).getLists().size() > 0) {
                mPointGroupName.setText(mPointsModels.get(mPointPostion).getGroup());
                mPointGroupTeamName1.setText(mPointsModels.get(mPointPostion).getLists().get(0).getCompetitorName());
                mTeamPoint1.setText(mPointsModels.get(mPointPostion).getLists().get(0).getDataMap().getTeamScore());
                mTeamWinPoint1.setText(mPointsModels.get(mPointPostion).getLists().get(0).getDataMap().getWinMatch());
                mTeamFaltPoint1.setText(mPointsModels.get(mPointPostion).getLists().get(0).getDataMap().getFlatMatch());
                mTeamlosePoint1.setText(mPointsModels.get(mPointPostion).getLists().get(0).getDataMap().getLossMatch());

                // With a single team the whole second row is hidden.
                if (mPointsModels.get(mPointPostion).getLists().size() == 1){
                    mPointGroupTeamName2.setVisibility(View.GONE);
                    mTeamPoint2.setVisibility(View.GONE);
                    mTeamWinPoint2.setVisibility(View.GONE);
                    mTeamFaltPoint2.setVisibility(View.GONE);
                    mTeamlosePoint2.setVisibility(View.GONE);
                }else {
                    mPointGroupTeamName2.setText(mPointsModels.get(mPointPostion).getLists().get(1).getCompetitorName());
                    mTeamPoint2.setText(mPointsModels.get(mPointPostion).getLists().get(1).getDataMap().getTeamScore());
                    mTeamWinPoint2.setText(mPointsModels.get(mPointPostion).getLists().get(1).getDataMap().getWinMatch());
                    mTeamFaltPoint2.setText(mPointsModels.get(mPointPostion).getLists().get(1).getDataMap().getFlatMatch());
                    mTeamlosePoint2.setText(mPointsModels.get(mPointPostion).getLists().get(1).getDataMap().getLossMatch());
                }

                mPointPostion++;

                // Clearing a pending message first keeps exactly one timer in the queue, so a
                // fresh setPointsModel call does not double the rotation speed.
                if (mPointHandler.hasMessages(0)) {
                    mPointHandler.removeMessages(0);
                }
                mPointHandler.sendEmptyMessageDelayed(0, TYPE_POINTS_TIME);
            } else {
                mPointPostion++;
                if (mPointHandler != null) {
                    mPointHandler.removeMessages(0);
                    mPointHandler.sendEmptyMessage(0);
                }
            }
        }
    }


    /**
     * Returns if the fragment has lost its activity or no model has arrived. Each list fills at
     * most its own tile slots; for example six bottom items are cut to four and land in tiles 5 to
     * 8.
     */
    private void showNormalContent() {
        if (getActivity() == null || mHomeListModel == null) {
            return;
        }
        if (mHomeListModel.getTops() != null && mHomeListModel.getTops().size() > 0) {
            int size = mHomeListModel.getTops().size() < 3 ? mHomeListModel.getTops().size() : 3;
            for (int i = 0; i < size; i++) {
                setRecomendInfor(mCupRecommends.get(i), mHomeListModel.getTops().get(i).getTvPic(), mHomeListModel.getTops().get(i).getTitle(), mHomeListModel.getTops().get(i).getCornerMark(), i, mHomeListModel.getTops().get(i));
            }
        }

        if (mHomeListModel.getBottoms() != null && mHomeListModel.getBottoms().size() > 0) {
            int size = mHomeListModel.getBottoms().size() < 4 ? mHomeListModel.getBottoms().size() : 4;
            for (int i = 0; i < size; i++) {
                setRecomendInfor(mCupRecommends.get(i + 5), mHomeListModel.getBottoms().get(i).getTvPic(), mHomeListModel.getBottoms().get(i).getTitle(), mHomeListModel.getBottoms().get(i).getCornerMark(), i + 5, mHomeListModel.getBottoms().get(i));
            }
        }

        if (mHomeListModel.getEntrances() != null && mHomeListModel.getEntrances().size() > 0) {
            int size = mHomeListModel.getEntrances().size() < 2 ? mHomeListModel.getEntrances().size() : 2;
            for (int i = 0; i < size; i++) {
                setRecomendInfor(mCupRecommends.get(i + 3), mHomeListModel.getEntrances().get(i).getTvPic(), mHomeListModel.getEntrances().get(i).getTitle(), mHomeListModel.getEntrances().get(i).getCornerMark(), i + 3, mHomeListModel.getEntrances().get(i));
            }
        }

        if (mHomeListModel.getLeftTexts() != null && mHomeListModel.getLeftTexts().size() > 0) {
            mFlipBoard.setData(mHomeListModel.getLeftTexts());
        }

        // Standings data wins: when toplists has items the card is shown and rotated, otherwise
        // the right slot switches to the second flip board with the right-hand texts.
        if (mHomeListModel.getToplists() != null &&  mHomeListModel.getToplists().size() > 0){
            initHandler();
            changeRigthView(0);
            setPointsModel(mHomeListModel.getToplists());
        }else {
            changeRigthView(1);
            if (mHomeListModel.getRightTexts() != null && mHomeListModel.getRightTexts().size() > 0) {
                mFlipBoard2.setData(mHomeListModel.getRightTexts());
            }
        }

        // Focus links depend on which right-hand view is visible, so they are set only after
        // changeRigthView has run.
        initViewsFouse();

    }

    /**
     * The card gets a view holder at position RIGTH_CENTER_VIEW_TYPE_POINTS and a focus listener
     * the same way as the tiles in setRecomendInfor.
     */
    private void initCenterRigthView(View view) {
        mCenterRigthView = view.findViewById(R.id.cup_center_rigth_layout);
        mCenterRigthView.setOnClickListener(this);
        RalreRenViewHolder mViewHolder = getRalreRenViewHolder(mCenterRigthView);
        mViewHolder.setPosition(RIGTH_CENTER_VIEW_TYPE_POINTS);
        mCenterRigthView.setTag(R.id.tag_view_holder_object,mViewHolder);
        mCenterRigthView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());

    }

    /**
     * The two flip boards are told apart by the ids 1 and 2 they are given, and both send clicks
     * to onFlipClick.
     */
    private void initFlipBoardView(View view) {
        mFlipBoard = (CupFlipBoardView) view.findViewById(R.id.flip_board1);
        mFlipBoard.setFocusedId(1);
        mFlipBoard.setOnFlipClick(this);

        mFlipBoard2 = (CupFlipBoardView) view.findViewById(R.id.flip_board2);
        mFlipBoard2.setFocusedId(2);
        mFlipBoard2.setOnFlipClick(this);
    }

    /**
     * Only one of the standings card and the second flip board is visible at a time; the hidden
     * card is also made unfocusable so D-pad navigation cannot land on it. Any value other than
     * the two constants behaves like RIGTH_CENTER_VIEW_TYPE_PROGRAM.
     */
    public void changeRigthView(int viewType) {

        switch (viewType) {
            case RIGTH_CENTER_VIEW_TYPE_POINTS:
                mFlipBoard2.setVisibility(View.GONE);
                mCenterRigthView.setVisibility(View.VISIBLE);
                mCenterRigthView.setFocusable(true);
                mCenterRigthView.setFocusableInTouchMode(true);
                break;
            case RIGTH_CENTER_VIEW_TYPE_PROGRAM:
                mCenterRigthView.setFocusable(false);
                mCenterRigthView.setFocusableInTouchMode(false);
                mCenterRigthView.setVisibility(View.GONE);
                mFlipBoard2.setVisibility(View.VISIBLE);

                break;
            default:
                mCenterRigthView.setFocusable(false);
                mCenterRigthView.setFocusableInTouchMode(false);
                mCenterRigthView.setVisibility(View.GONE);
                mFlipBoard2.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initViewsFouse() {

        // Pressing up from the top row moves focus to the channel tab bar.
        for (int i = 0; i < 3; i++) {
            mCupRecommends.get(i).setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
        }
        // The first flip board sits between the two entrance tiles, so entrance 3 points right and
        // entrance 4 points left to it.
        if (mFlipBoard.getVisibility() == View.VISIBLE) {
            mFlipBoard.setFocusedId(1);
            mCupRecommends.get(3).setNextFocusRightId(mFlipBoard.getFocusedId());
            mCupRecommends.get(4).setNextFocusLeftId(mFlipBoard.getFocusedId());
        }
        // Entrance 4's right neighbour follows whichever right-hand view changeRigthView left
        // visible.
        if (mFlipBoard2.getVisibility() == View.VISIBLE) {
            mFlipBoard2.setFocusedId(2);
            mCupRecommends.get(4).setNextFocusRightId(mFlipBoard2.getFocusedId());
        } else {
            mCupRecommends.get(4).setNextFocusRightId(R.id.cup_center_rigth_layout);
        }

        // The right-edge views (tile 2, tile 8, the standings card and the second flip board) get
        // KeyEventUtil's stop-right listeners, and the left-edge tiles 0, 3 and 5 get stop-left
        // ones.
        mCenterRigthView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        mCupRecommends.get(2).setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        mCupRecommends.get(8).setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        mCenterRigthView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        mFlipBoard2.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        mCupRecommends.get(0).setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        mCupRecommends.get(3).setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        mCupRecommends.get(5).setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());

    }

    /**
     * Binds one tile: a CupChannelViewHolder with the image url and title goes under the keyed tag
     * that the focus listener works with, and the model goes under the plain tag that onClick
     * reads. A tile that never passed through here keeps no model, so clicking it opens nothing.
     */
    private void setRecomendInfor(View rootView, String url, String title, int cornerIcon, int position, CupRecommendModel.ChildModel modle) {
        String[] mStrings = {url, title};
        CupChannelViewHolder mViewHolder = new CupChannelViewHolder(rootView);
        mViewHolder.setData(mStrings);
        mViewHolder.setPosition(position);
        if (rootView instanceof LabelRelativeLayout) {
            ((LabelRelativeLayout) rootView).setCornerIcon(cornerIcon);
        }
        rootView.setTag(R.id.tag_view_holder_object, mViewHolder);
        rootView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        rootView.setTag(modle);

    }

    private void initContentView(View view) {
        // Casts the host to ChannelRalreRenActivity, so this fragment can only be attached to that
        // activity or a subclass of it.
        mChannelId = ((ChannelRalreRenActivity) getActivity()).getSuperChannelId();
        mContentView = view.findViewById(R.id.content_layout);
    }

    /**
     * The order of these calls sets the tile indices used everywhere else; entrances are built
     * without their title text.
     */
    private void initCupRecommends(View view) {
        mCupRecommends = new ArrayList<>();
        mCupRecommends.add(getRecommendView(view, R.id.cup_head_ic1, true));
        mCupRecommends.add(getRecommendView(view, R.id.cup_head_ic2, true));
        mCupRecommends.add(getRecommendView(view, R.id.cup_head_ic3, true));
        mCupRecommends.add(getRecommendView(view, R.id.entrance1, false));
        mCupRecommends.add(getRecommendView(view, R.id.entrance2, false));
        mCupRecommends.add(getRecommendView(view, R.id.topic1, true));
        mCupRecommends.add(getRecommendView(view, R.id.topic2, true));
        mCupRecommends.add(getRecommendView(view, R.id.topic3, true));
        mCupRecommends.add(getRecommendView(view, R.id.topic4, true));
    }

    private View getRecommendView(View view, int id, boolean showTitle) {
        View recommendView = view.findViewById(id);
        recommendView.setOnClickListener(this);
        if (!showTitle) {
            // Expects every tile layout to contain an R.id.tv_album_title child.
            recommendView.findViewById(R.id.tv_album_title).setVisibility(View.GONE);
        }
        return recommendView;
    }

    private void initDataErrorView(View view) {
        mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
        mDataErrorView.setErrorListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        TvLogger.debug(TAG, "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered again on each start because onDestroyView clears the listener.
        mDataErrorView.setErrorListener(this);
    }

    private void showDataLoading() {
        mContentView.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    /**
     * Pending rotation messages are dropped so the card does not update while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mPointHandler != null) {
            mPointHandler.removeMessages(0);
        }
    }

    /**
     * Needs the host activity to have the channel tab bar, because the retry button's up focus is
     * pointed at the selected tab. It passes a different status code to the error view than
     * showDataEmptyView does.
     */
    private void showDataErrorView() {
        TvLogger.debug(TAG, "requestRecommendData is error");
        mContentView.setVisibility(View.GONE);
        mDataErrorView.show();
        ChannelTabsView channelTabsView = (ChannelTabsView) getActivity().findViewById(R.id.ralreren_channel_title_tabs_view);
        mDataErrorView.setRetryButtonNextUpFocusViewId(channelTabsView.getSelectedTabView().getId());
        mDataErrorView.showStatusView(102);
    }

    private void showDataEmptyView() {
        mContentView.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
        mDataErrorView.show();
    }

    /**
     * Cancels in-flight requests under TAG so no response reaches views that are gone, and drops
     * the handler so the next showNormalContent builds a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLogger.debug("onDestroyView");
        if (mDataErrorView != null) {
            mDataErrorView.setErrorListener(null);
        }
        RalreRenApplication.getApplication().cancelRequest(TAG);
        if (mDataErrorView != null) {
            mDataErrorView.setErrorListener(null);
        }
        if (mPointHandler != null) {
            mPointHandler = null;
        }
    }

    /**
     * Detaches click listeners from the tiles, the card and both flip boards, then releases the
     * lists and views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TvLogger.debug(TAG, "onDestroy");
        if (mCupDataList != null) {
            mCupDataList.clear();
            mCupDataList = null;
        }
        if (mCupRecommends != null) {
            for (View view : mCupRecommends) {
                view.setOnClickListener(null);
            }
            mCupRecommends.clear();
            mCupRecommends = null;
        }
        if (mCenterRigthView != null) {
            mCenterRigthView.setOnClickListener(null);
            mCenterRigthView = null;
        }

        if (mFlipBoard != null) {
            mFlipBoard.setOnFlipClick(null);
            mFlipBoard = null;
        }
        if (mFlipBoard2 != null) {
            mFlipBoard2.setOnFlipClick(null);
            mFlipBoard2 = null;
        }
    }

    /**
     * Focus goes to the tab bar first, since the content, and the retry button with it, is hidden
     * again while loading.
     */
    @Override
    public void retry() {
        mLogger.debug("===== retry =====");
        getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
        requestRecommendData(mChannelId);
    }

    /**
     * Does nothing for a null sub-model.
     */
    public void requestChannelRecommend(ChannelModel.SubModel subModel) {
        if (subModel != null) {
            mChannelId = subModel.getResourceId();
            requestRecommendData(subModel.getResourceId());
        }
    }

    /**
     * The second entrance is special: when the model has standings it opens the event-data page,
     * otherwise when it has right-hand texts it opens the program page, each reported with its own
     * item type. In all other cases the tile's model is opened through handleModel and reported by
     * row. Both page calls need the host to be an AmericaCupChannelActivity.
     */
    @Override
    public void onClick(View view) {
        CupRecommendModel.ChildModel childModel = (CupRecommendModel.ChildModel) view.getTag();
        if (childModel != null) {

            if (view.getId() == R.id.entrance2 && mHomeListModel != null) {
                if (mHomeListModel.getToplists() != null && mHomeListModel.getToplists().size() > 0) {
                    ((AmericaCupChannelActivity)getActivity()).gotoEventDataPage();
                    reportSelectedEvent(mChannelId, SWITCH_TYPE_MODEL_EDITION, REPORT_ONCLICK_CENTER);
                    return;
                } else if (mHomeListModel.getRightTexts() != null && mHomeListModel.getRightTexts().size() > 0) {
                    ((AmericaCupChannelActivity)getActivity()).gotoProgramPage();
                    reportSelectedEvent(mChannelId, SWITCH_TYPE_MODEL_SELF_MAKE, REPORT_ONCLICK_CENTER);
                    return;
                }
            }

            handleModel(childModel);
            reportHandleClick(view, childModel);

        }
        // The standings card never carries a model in its plain tag, so its clicks are handled
        // only here; without standings data the click is just logged.
        if (view == mCenterRigthView && mHomeListModel != null) {
            if (mHomeListModel.getToplists() != null && mHomeListModel.getToplists().size() > 0) {
                ((AmericaCupChannelActivity)getActivity()).gotoEventDataPage();
                reportSelectedEvent(mChannelId, SWITCH_TYPE_MODEL_EDITION, REPORT_ONCLICK_CENTER);
            }else {
                mLogger.info("points_onclick");
            }
        }

    }

    /**
     * Maps the clicked tile to the row position used in the report; the second entrance and the
     * standings card are not listed here.
     */
    private void reportHandleClick(View view, CupRecommendModel.ChildModel model) {
        switch (view.getId()){
            case R.id.cup_head_ic1:
            case R.id.cup_head_ic2:
            case R.id.cup_head_ic3:
                reportSelectedEvent(mChannelId,model.getType(),REPORT_ONCLICK_TOP);
                break;
            case R.id.entrance1:
                reportSelectedEvent(mChannelId,model.getType(),REPORT_ONCLICK_CENTER);
                break;
            case R.id.topic1:
            case R.id.topic2:
            case R.id.topic3:
            case R.id.topic4:
                reportSelectedEvent(mChannelId,model.getType(),REPORT_ONCLICK_BOTTOM);
                break;
        }
    }

    /**
     * contentId starts at the marker -100, and the live, episode and topic branches skip the
     * launch while it still holds that value, for example when parsing throws. Types with no case,
     * including 15 and 16, open nothing.
     */
    private void handleModel(CupRecommendModel.ChildModel childModel) {
        long contentId = -100l;
        mLogger.info("type : " + childModel.getType());
        switch (childModel.getType()) {
            case SWITCH_TYPE_MODEL_VIDEO:
                // A missing title is replaced by an empty string on the model itself before it is
                // passed to the player.
                if (TextUtils.isEmpty(childModel.getTitle())) {
                    childModel.setTitle("");
                }
                PlayerActivity.gotoVideoPlayActivity(CupRecommendFragment.this.getActivity(), childModel.getTitle(), childModel.getVideoId(), false, "pageChannel");
                break;
            case SWITCH_TYPE_MODEL_LIVE:
                try {
                    contentId = NumberUtils.parseLong(childModel.getContent(), 0L);
                } catch (Exception e) {
                    mLogger.debug("Exception contentid :" + contentId);
                }
                if (contentId != -100L) {
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(getActivity(), contentId, false, "pageChannel");
                }
                break;
            case SWITCH_TYPE_MODEL_TOPIC:
                try {
                    contentId = NumberUtils.parseLong(childModel.getContent(), 0L);
                } catch (Exception e) {
                    mLogger.debug("Exception contentid :" + contentId);
                }
                if (contentId != -100L) {
                    // Started from the application context rather than the activity.
                    TopicActivity.gotoTopicActivityById(getActivity().getApplicationContext(), contentId, false, "pageChannel");
                }
                break;
            case SWITCH_TYPE_MODEL_CAROUSE:
                try {
                    contentId = NumberUtils.parseLong(childModel.getContent(), 0L);
                } catch (Exception e) {
                    mLogger.debug("Exception contentid :" + contentId);
                }
                mLogger.info("title : " + childModel.getTitle());
                if (TextUtils.isEmpty(childModel.getTitle())) {
                    childModel.setTitle("");
                }
                // The carousel player takes the parsed id narrowed to an int.
                PlayerActivity.gotoCarouselPlayActivity(CupRecommendFragment.this.getActivity(), (int) contentId, childModel.getTitle(), false, "pageChannel");
                break;
            case SWITCH_TYPE_MODEL_LIVE_:
                try {
                    contentId = NumberUtils.parseLong(childModel.getContent(), 0L);
                } catch (Exception e) {
                    mLogger.debug("Exception contentid :" + contentId);
                }
                if (contentId != -100L) {
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(getActivity(), contentId, false, "pageChannel");
                }
                break;
        }
    }

    /**
     * Every flip board item is reported with the middle-area position, whichever board it came
     * from.
     */
    @Override
    public void onFlipClick(CupFlipBoardView flipBorad, CupRecommendModel.ChildModel childModel) {
        if (childModel != null) {
            handleModel(childModel);
            reportSelectedEvent(mChannelId,childModel.getType(), REPORT_ONCLICK_CENTER);
        }
    }

    /**
     * All three properties are sent as strings; for example channel 12, type 3, position 0 gives
     * channelid "12", itemtype "3" and position "0".
     */
    public void reportSelectedEvent(long resourceId,  long type,int position) {


        Event reportEvent = new Event("item_click_pageRecommend");
        reportEvent.addProp("channelid", "" + resourceId);
        reportEvent.addProp("itemtype", "" + type);
        reportEvent.addProp("position", "" + position);

        EventReporter.getInstance().reportEvent(reportEvent);


    }

    /**
     * Holds the fragment only through a WeakReference, so a delayed message waiting in the queue
     * does not keep the fragment reachable; messages that arrive after it is collected are
     * dropped.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<CupRecommendFragment> mWR;

        public MyHandler(CupRecommendFragment baseActivity) {
            mWR = new WeakReference<>(baseActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CupRecommendFragment theActivity = mWR.get();
            if (theActivity != null) {
                theActivity.handleMessage(msg);
            }
        }
    }

    /**
     * Rotation continues only while the standings card is visible, so it stops when the right slot
     * shows the second flip board or the fragment has no activity.
     */
    private void handleMessage(Message msg) {
        if (getActivity() == null) {
            return;
        }
        if (mCenterRigthView.getVisibility() == View.VISIBLE) {
            changePointShowData();
        }
    }


}

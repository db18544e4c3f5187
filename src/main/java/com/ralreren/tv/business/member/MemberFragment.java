/*
 * Shows the member page as a horizontally paged wall of blocks, with a header that switches
 * between a VIP card and an open-membership prompt. After the activity is created,
 * requestMemberList fetches the member menu, and showNormalContent flattens its sub-blocks into
 * one item list. That list is cut into pages of six blocks, and addBlocks places the blocks and
 * titles as absolutely positioned children of a container several screens wide. The login and VIP
 * state then picks the header mode, wires D-pad focus between the navigation tab, the header
 * button and the top row of blocks, and starts an episode lookup that refreshes scores and status
 * for the live-match block. Every request carries TAG so onDestroyView can cancel them together.
 */
package com.ralreren.tv.business.member;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.api.UserTVApi;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.hall.model.Competitor;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.hall.model.LiveInfo;
import com.ralreren.tv.business.member.adapter.MemberListAdapter;
import com.ralreren.tv.business.member.model.MemberBlockModel;
import com.ralreren.tv.business.member.model.MemberExistModel;
import com.ralreren.tv.business.member.model.MemberItemModel;
import com.ralreren.tv.business.member.model.MemberModel;
import com.ralreren.tv.business.member.viewholder.MemberExistHolder;
import com.ralreren.tv.business.usercenter.model.UserModel;
import com.ralreren.tv.constant.GlobalConstant;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.RalrerenNavigation;
import com.ralreren.tv.widgets.PageSlideHorizontalScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 会员页面
 */
public class MemberFragment extends BaseFragment implements DataErrorView.DataErrorListener , PageSlideHorizontalScrollView.PageChangeListener{

    public static final String TAG = "MemberFragment";
    public static final int MEMEBER_REQUEST = 0x00;
    private PageSlideHorizontalScrollView mScrollView;
    private RelativeLayout mWholeContainer;
    private RelativeLayout mWholeTitle;
    /**
     * Holds MemberItemModel and EpisodeModel entries in display order; the adapter turns each
     * index into one block view.
     */
    private List<Object> mMemberList;
    private MemberListAdapter mAdapter;
    /**
     * Block titles and their wall column offsets, kept as two parallel lists with matching
     * indexes.
     */
    private List<String> mBlockTitle;
    private List<Integer> mBlockTitlePostion;
    private SparseIntArray mScreenPageMap; // key:page order value:block count
    private DataErrorView mDataErrorView;
    private View memberView;
    private View memberTopView;
    /**
     * The last successful member-menu response; later steps read sub-blocks from it by fixed
     * index.
     */
    private MemberModel mMemberMomdel;
    private UserModel mUserModel;
    /**
     * Prompt texts from the first item of sub-block 0, shown only in the non-member header mode.
     */
    private String notExistMessage;
    private String notExistTitle;
    private MemberExistHolder existHolder;
    private ImageView ivRightArrow;
    private ImageView ivLeftArrow;
    private String memberImageUrl;
    private String memberName;
    private String memberData;
    /**
     * Header mode: 0 shows VIP details, 1 shows the open-membership prompt; checkMemberStatueView
     * branches on it.
     */
    private int statue;
    /**
     * Parallel to liveEpisodeModel: entry i is the content string of the item that built episode
     * i, so search results can be matched back by index.
     */
    private List<String> epIds;
    private List<EpisodeModel> liveEpisodeModel;
    /**
     * Blocks are stacked two per column, so a page of six blocks has three columns.
     */
    private final int CAROUUSEL_WALL_ROW_COUNT = 2;
    private int blockWidth;    //blockView宽
    private int blockHeight;    //blockView高
    private int blockPadding; //blockView padding
    private int wallTopOrBottom; //会员滑动视图上下padding
    private int wallLeft;  //会员界面blockView左边距
    private int wallRight; //会员某些blockView 右边距
    private final DesignScaler mScaleCalculator = DesignScaler.getInstance();
    /**
     * Blocks per screen page; it also sets the index of the sub-block handed to the adapter.
     */
    private static final int ONE_PAGE_NUMBER=6;
    /**
     * Starts at 3 and is recomputed by initRequestData from the flattened list size.
     */
    private int PAGE_COUNT=3;
    /**
     * True until onCreate and again after onDestroy; upMemberData posts no refresh while it is
     * true.
     */
    private boolean isDestory=true;

    public MemberFragment() {

    }

    /**
     * Factory with no arguments; the fragment reads everything it needs from the network after
     * creation.
     */
    public static MemberFragment newInstance() {
        return new MemberFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
        isDestory=false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.setTagName(TAG);
        View root = inflater.inflate(R.layout.ralreren_fragment_member, container, false);
        initView(root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading waits for the activity because showNormalContent and the view-state helpers call
        // getActivity().
        requestMemberList();
    }

    private void initView(View root) {
        memberView = root.findViewById(R.id.member_fragment_view);
        mScrollView = (PageSlideHorizontalScrollView) root.findViewById(R.id.member_navigation_scroll_view);
        // The scroll view itself takes no focus, so D-pad focus lands on the block children.
        // Pressing up from it goes to the member tab.
        mScrollView.setFocusable(false);
        mScrollView.setNextFocusUpId(R.id.ralreren_tab_member);
        mWholeContainer = (RelativeLayout) root.findViewById(R.id.member_navigation_whole_container);
        mWholeTitle = (RelativeLayout) root.findViewById(R.id.member_navigation_whole_title);
        mDataErrorView = (DataErrorView) root.findViewById(R.id.tv_data_error_view);
        ivRightArrow = (ImageView) root.findViewById(R.id.image_right_arrow);
        ivLeftArrow = (ImageView) root.findViewById(R.id.image_left_arrow);
        memberTopView = root.findViewById(R.id.ralreren_memeber_top);

        // Raw pixel sizes from resources; layout code later passes them through DesignScaler
        // before use.
        blockWidth = getResources().getDimensionPixelSize(R.dimen.dimen_365_3dp);
        blockHeight = getResources().getDimensionPixelSize(R.dimen.dimen_205dp);
        blockPadding = getResources().getDimensionPixelSize(R.dimen.dimen_32dp);
        wallTopOrBottom = getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
        wallLeft = getResources().getDimensionPixelSize(R.dimen.ralreren_global_margin_left);
        wallRight = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached here and detached in onStop, so they are only live while the
        // fragment is started.
        mDataErrorView.setErrorListener(this);
        // The listener returned by KeyEventUtil.newStopKeyLeftListener handles left key presses on
        // the scroll view.
        mScrollView.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        mScrollView.setPageChangeListener(this);
    }

    /**
     * Makes the container one scaled screen wide per page, so three pages give three screen widths
     * for the scroll view to page through.
     */
    private void resetWallContainerWidth() {
        if (mScreenPageMap != null && mScreenPageMap.size() > 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mWholeContainer.getLayoutParams();
            params.width = getScreenWidth() * mScreenPageMap.size();
            mWholeContainer.setLayoutParams(params);
        }
    }

    private int getScreenWidth() {
        // One page width is the 1280dp design width scaled to the current display.
        return mScaleCalculator.scaleWidth(getResources().getDimensionPixelSize(R.dimen.dimen_1280dp));
    }

    private void addBlocks() {
        // Needs mAdapter, mBlockTitle, mBlockTitlePostion and mScreenPageMap to be filled by
        // showNormalContent first.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        for (int i = 0; i < mBlockTitle.size(); i++) {
            // A title position is a column index across the whole wall. Dividing by 3 gives the
            // page and the remainder gives the column within it, so position 4 becomes page 1,
            // column 1.
            int order = mBlockTitlePostion.get(i);
            int row = order / 3;
            int column = order - 3 * row;
            TextView blockTitle = getTopTitle(mBlockTitle.get(i), getBlockMarginLeft(column, row));
            mWholeTitle.addView(blockTitle);
        }

        // Each page adds its block count to pageEnd, so a page stops taking adapter items at that
        // boundary even if a column is only half full.
        int pageEnd = 0;
        int position = 0;
        RelativeLayout.LayoutParams layoutParams;
        for (int i = 0; i < mScreenPageMap.size(); i++) {
            pageEnd += mScreenPageMap.get(i);
            // Six blocks per page give three columns, each filled top row then bottom row before
            // the next column.
            int column = getBlockColumns(mScreenPageMap.get(i));
            for (int j = 0; j < column; j++) {
                int row = 0;
                while (row < CAROUUSEL_WALL_ROW_COUNT && position < mAdapter.getCount() && position < pageEnd) {
                    View view = mAdapter.getView(position, null, null);
                    position++;
                    // On the first page, both blocks of column 1 and the top block of column 2 are
                    // 8 units shorter and 4 units lower than the rest.
                    if (i == 0 && (j == 1 || j == 2 && row == 0)) {
                        layoutParams = new RelativeLayout.LayoutParams(
                                mScaleCalculator.scaleWidth(blockWidth),
                                mScaleCalculator.scaleHeight(blockHeight - 8));

                        layoutParams.topMargin = getBlockMarginTop(row, 4);

                    } else {
                        layoutParams = new RelativeLayout.LayoutParams(
                                mScaleCalculator.scaleWidth(blockWidth),
                                mScaleCalculator.scaleHeight(blockHeight));

                        layoutParams.topMargin = getBlockMarginTop(row);
                    }

                    // The left margin depends only on column and page, so the two blocks of a
                    // column share the same x position.
                    layoutParams.leftMargin = getBlockMarginLeft(j, i);
                    view.setLayoutParams(layoutParams);
                    // Children are appended in adapter order after child 0, which recycleItemViews
                    // keeps. Child 1 is therefore the first block, and focus wiring elsewhere
                    // relies on that.
                    mWholeContainer.addView(view);
                    row++;
                }
            }
        }

    }

    /**
     * For 3 pages, page 0 shows only the right arrow, page 1 shows both and page 2 shows only the
     * left arrow.
     */
    private void setArrowView(int currentPage, int countPage) {
        if (currentPage >= 1) {
            ivLeftArrow.setVisibility(View.VISIBLE);
        } else {
            ivLeftArrow.setVisibility(View.INVISIBLE);
        }
        if (currentPage < countPage - 1) {
            ivRightArrow.setVisibility(View.VISIBLE);
        } else {
            ivRightArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Refreshes through the fragment handler rather than directly; handleFragmentMessage receives
     * MEMEBER_REQUEST and starts a new request.
     */
    public void upMemberData(){
        if(!isDestory){
            getHander().sendEmptyMessage(MEMEBER_REQUEST);
        }
    }


    private TextView getTopTitle(String blockName, int leftMargin) {
        // Builds one block heading placed at the given left margin along the top of the title
        // strip.
        ScaleTextView blockTitleView = new ScaleTextView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = 0;
        blockTitleView.setLayoutParams(layoutParams);
        blockTitleView.setText(blockName);
        // Dynamically created titles have no XML id, so the view's hash code is used as its id.
        blockTitleView.setId(blockTitleView.hashCode());
        blockTitleView.setTextSize(mScaleCalculator.toPixels(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_22_6sp)));
        return blockTitleView;
    }

    /**
     * Top margin of a block row. Row 0 sits at wallTopOrBottom and row 1 one block height plus
     * padding below it; the sum is scaled once at the end.
     */
    private int getBlockMarginTop(int row) {
        int marginTop = 0;
        if (row > 0) {
            marginTop = wallTopOrBottom + (blockHeight + blockPadding) * row;
        } else {
            marginTop = wallTopOrBottom;
        }
        return mScaleCalculator.scaleHeight(marginTop);
    }


    /**
     * @param adAdd 额外增加的上边距
     */
    private int getBlockMarginTop(int row, int adAdd) {
        int marginTop = 0;
        if (row > 0) {
            // Same as the one-argument form, but adAdd is added before scaling, so the 4 passed
            // from addBlocks is scaled with the rest.
            marginTop = wallTopOrBottom + adAdd + (blockHeight + blockPadding) * row;
        } else {
            marginTop = wallTopOrBottom + adAdd;
        }
        return mScaleCalculator.scaleHeight(marginTop);
    }

    /**
     * marginleft = page * 屏幕宽度 + marginleft
     *
     * @param column 页内列序号
     * @param page   页序号
     */
    private int getBlockMarginLeft(int column, int page) {
        // Column 2 on page 1 gives scaleWidth(wallLeft + 2 * (blockWidth + blockPadding)) plus one
        // scaled screen width.
        int marginLeft;
        if (column > 0) {
            marginLeft = wallLeft + (blockWidth + blockPadding) * column;
        } else {
            marginLeft = wallLeft;
        }

        return mScaleCalculator.scaleWidth(marginLeft) + getScreenWidth() * page;
    }


    private int getBlockMarginLeft(int column) {
        return mScaleCalculator.scaleWidth(wallLeft) + getScreenWidth() * column;
    }

    private int getBlockColumns(int blockCount) {
        // Rounds the block count up to whole two-row columns: 5 or 6 blocks give 3 columns. With
        // integer division, 0 also gives 1.
        return (blockCount - 1) / CAROUUSEL_WALL_ROW_COUNT + 1;
    }

    private boolean isBlockItemTop(int index) {
        // Blocks are added top row first, so every even index within the block sequence is a
        // top-row block.
        return index % CAROUUSEL_WALL_ROW_COUNT == 0;
    }

    protected void requestMemberList() {
        mLogger.debug("requestMemberList ====start=====");
        // The callback drives the visible state: loading, content, empty or error.
        SportsTVApi.getInstance().getMemberMenuList(TAG, new ApiCallback<ApiBeans.MemberListModel>() {
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.MemberListModel response) {
                // Content is shown only when data exists with at least one sub-block. Later steps
                // read sub-block 0 and its first item by index.
                if (response.data != null && CollectionUtils.size(response.data.getSubBlocks()) > 0) {
                    mMemberMomdel = response.data;
                    showNormalContent();
                } else {
                    showDataEmptyView();
                }
                mLogger.debug("requestChannelList ==== end === ");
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


    private void showNormalContent() {
        memberView.setVisibility(View.VISIBLE);
        mWholeContainer.setVisibility(View.VISIBLE);
        mDataErrorView.hide();
        // Needs an attached activity for the adapter context and focus wiring. If it is detached,
        // the views are made visible but stay empty.
        if (getActivity() != null) {
            // Old block and title views are removed first, so a refresh does not stack a second
            // wall on top of the first.
            recycleItemViews();
            if (mMemberList == null) {
                mMemberList = new ArrayList<Object>();
            }

            initRequestData();

            MemberBlockModel memberBlockModel = null;
            // The sixth sub-block (index 5) is passed to the adapter only when the response has at
            // least six sub-blocks; otherwise the adapter gets null.
            if (mMemberMomdel.getSubBlocks() != null && mMemberMomdel.getSubBlocks().size() >= ONE_PAGE_NUMBER) {
                memberBlockModel = mMemberMomdel.getSubBlocks().get(ONE_PAGE_NUMBER-1);
            }
            mAdapter = new MemberListAdapter(getActivity().getApplicationContext(), mMemberList, memberBlockModel);

            if (mAdapter.getCount() > 0) {

                if (mScreenPageMap == null) {
                    mScreenPageMap = new SparseIntArray();
                }
                // The page map is rebuilt from the PAGE_COUNT that initRequestData has just
                // computed, with six blocks for every page.
                mScreenPageMap.clear();

                for (int i = 0; i < PAGE_COUNT; i++) {
                    mScreenPageMap.put(i, ONE_PAGE_NUMBER);
                }

                // The order matters: blocks must exist before reSetMemberStatue reads container
                // child 1 for focus ids, and existHolder must exist before
                // reSetWholeContainerFocuse reads its mode.
                resetWallContainerWidth();
                addBlocks();
                reSetMemberStatue();
                reSetWholeContainerFocuse();
                // Page 0 is reported by hand to set the initial arrows, because the scroll view
                // has not moved.
                onPageChanged(0);
                // Runs last, after addEpisodeModelModel has filled epIds and the adapter exists to
                // take the refreshed episodes.
                searchEpisodes();
            }
        }
    }



    /**
     * Flattens sub-blocks into mMemberList in the order 1, 3, 2, 4, not by index. Each title
     * position is the running sum of columns taken by the blocks before it.
     */
    private void initRequestData() {
        if(mMemberMomdel.getSubBlocks()!=null){
            if(mMemberMomdel.getSubBlocks().size()>0){
                if (mBlockTitle == null) {
                    mBlockTitle = new ArrayList<>();
                }
                if (mBlockTitlePostion == null) {
                    mBlockTitlePostion = new ArrayList<>();
                }

                mBlockTitle.clear();
                mBlockTitlePostion.clear();
                // All three lists are cleared together so titles, positions and items always
                // describe the same response.
                mMemberList.clear();

                int position=0;
                // 模块二
                 if(mMemberMomdel.getSubBlocks().size()>=2){
                     MemberBlockModel   memberBlockModel1 = mMemberMomdel.getSubBlocks().get(1);
                     // Every item of this block gets type 2. An ad position of -1 never matches a
                     // loop index, so no item is marked type 0.
                     addItemModel(memberBlockModel1.getBlockContent(), 2 ,-1);
                     mBlockTitle.add(memberBlockModel1.getName());
                     mBlockTitlePostion.add(0);
                     // Title positions count columns. A first block of 4 items takes 2 columns, so
                     // the next block's title goes at column 2.
                     position = getBlockColumns(memberBlockModel1.getBlockContent().size());
                 }

                // 模块四
                if(mMemberMomdel.getSubBlocks().size()>=4){
                    MemberBlockModel memberBlockModel3 =  mMemberMomdel.getSubBlocks().get(3);
                    // Items of this block become EpisodeModel entries, except index 3, which stays
                    // a plain item.
                    addEpisodeModelModel(memberBlockModel3.getBlockContent(),3);
                    mBlockTitle.add(memberBlockModel3.getName());
                    int mPosition=position;
                    position=position+ getBlockColumns(memberBlockModel3.getBlockContent().size());
                    mBlockTitlePostion.add(mPosition);
                }

                // 模块三
                 if(mMemberMomdel.getSubBlocks().size()>=3){
                     MemberBlockModel memberBlockModel2 =  mMemberMomdel.getSubBlocks().get(2);
                     // Index 5 of this block gets type 0; the other items get type 2.
                     addItemModel(memberBlockModel2.getBlockContent(),2,5);
                     mBlockTitle.add(memberBlockModel2.getName());
                     int mPosition=position;
                     position=position+ getBlockColumns(memberBlockModel2.getBlockContent().size());
                     mBlockTitlePostion.add(mPosition);
                 }

                // 模块五，末尾追加"更多"项
                  if(mMemberMomdel.getSubBlocks().size()>=5){
                      MemberBlockModel memberBlockModel4 =  mMemberMomdel.getSubBlocks().get(4);
                      // A "more" entry with a drawable and extend pid "102" is appended to the
                      // block's own content list before it is flattened, so it renders as this
                      // block's last item.
                      MemberItemModel more=new MemberItemModel();
                      more.setResMoreItemId(R.drawable.member_fragment_progrem_more);
                      MemberItemModel.ExtendJsonBean extendJsonBean=new MemberItemModel.ExtendJsonBean();
                      extendJsonBean.setExtendPid("102");
                      more.setExtendJson(extendJsonBean);
                      if(memberBlockModel4.getBlockContent()!=null){
                          memberBlockModel4.getBlockContent().add(more);
                      }
                      // Items of this block get type 1, apart from index 5, which gets type 0.
                      addItemModel(memberBlockModel4.getBlockContent(),1,5);
                      mBlockTitle.add(memberBlockModel4.getName());
                      mBlockTitlePostion.add(position);
                  }

                // Pages are the item count divided by six, rounded up: 14 items give 3 pages and
                // 12 items give 2.
                PAGE_COUNT=mMemberList.size() % ONE_PAGE_NUMBER==0 ?
                            mMemberList.size()  / ONE_PAGE_NUMBER
                           :mMemberList.size()  / ONE_PAGE_NUMBER+1;

                mLogger.info("PAGE_COUNT : "+PAGE_COUNT);
            }
        }
    }


    /**
     * Converts the items of one block into EpisodeModel entries for the match block and records
     * each one in liveEpisodeModel and epIds. The item at wrapPosition is kept as a type-0 item
     * and left out of both lists.
     */
    private void addEpisodeModelModel(List<MemberItemModel> blockContent,int wrapPosition){
        if (blockContent != null && blockContent.size() > 0) {
            if(epIds==null){
                epIds=new ArrayList<String>();
            }

            if(liveEpisodeModel==null){
                liveEpisodeModel=new ArrayList<EpisodeModel>();
            }
            // The lists are cleared per call, so only the most recently converted block takes part
            // in searchEpisodes.
            epIds.clear();
            liveEpisodeModel.clear();
            for (int i = 0; i < blockContent.size(); i++) {
                MemberItemModel itemInfo = blockContent.get(i);

                if(i==wrapPosition){
                    itemInfo.setMemberType(0);
                    mMemberList.add(itemInfo);
                    continue;
                }

                EpisodeModel episodeModel = new EpisodeModel();
                episodeModel.setId(itemInfo.getId());
                episodeModel.setStartTime(itemInfo.getStartTime());
                // When the content string is present it replaces the item id, parsed by
                // NumberUtils.parseLong with 0L as the second argument.
                if (!TextUtils.isEmpty(itemInfo.getContent())) {
                    episodeModel.setId(NumberUtils.parseLong(itemInfo.getContent(), 0L));
                }

                mLogger.info("EpisodeModel id"+itemInfo.getId());
                episodeModel.setVs(itemInfo.getIsVs());
                episodeModel.setLogo(itemInfo.getPic1());
                episodeModel.setCname(itemInfo.getShorDesc());
                episodeModel.setName(itemInfo.getTitle());
                if (!TextUtils.isEmpty(itemInfo.getTag())) {
                    // A non-empty tag is parsed as the live flag; otherwise the default from
                    // EpisodeModel stays.
                    episodeModel.setIsLive(NumberUtils.parseInt(itemInfo.getTag(), 0));
                }
                // Status starts at 1 and each LiveInfo is empty; searchEpisodes later overwrites
                // status and scores from the server.
                episodeModel.setStatus(1);
                episodeModel.setShowName(itemInfo.getTitle());
                episodeModel.setIsEpisodePay(itemInfo.getPlayCount());
                LiveInfo live = new LiveInfo();
                List<LiveInfo> lives = new ArrayList<>();
                lives.add(live);
                episodeModel.setLives(lives);

                Competitor comPetitor1 = new Competitor();
                comPetitor1.setName(itemInfo.getCompetitor1());
                comPetitor1.setLogo(itemInfo.getPic1());
                Competitor comPetitor2 = new Competitor();
                comPetitor2.setName(itemInfo.getCompetitor2());
                comPetitor2.setLogo(itemInfo.getPic2());
                // The two competitors take their names from competitor1 and competitor2 and their
                // logos from pic1 and pic2, in that order.
                List<Competitor> test = new ArrayList<>();
                test.add(comPetitor1);
                test.add(comPetitor2);
                episodeModel.setCompetitors(test);
                episodeModel.setStartTime(itemInfo.getStartTime());
                mMemberList.add(episodeModel);
                liveEpisodeModel.add(episodeModel);
                epIds.add(itemInfo.getContent());
            }
        }
    }


    /**
     * Looks up the episodes named in epIds and copies status and scores onto the shared
     * EpisodeModel objects, then notifies the adapter.
     */
    private void searchEpisodes() {
        if (epIds != null && epIds.size() > 0) {
            SportsTVApi.getInstance().searchEpisodes(TAG, epIds, new ApiCallback<ApiBeans.SimpleEpisodeModel>() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onResponse(ApiBeans.SimpleEpisodeModel response) {
                    if (response.data != null && response.data.size() > 0) {
                        mLogger.info("searchEpisodes data ok size : " + response.data.size());
                        List<EpisodeModel> newData = new ArrayList<>();
                        // Results are matched to liveEpisodeModel by position and stop at the
                        // shorter list, so this relies on the server keeping request order.
                        for (int i = 0; i < liveEpisodeModel.size() && i < response.data.size(); i++) {
                            EpisodeModel result = liveEpisodeModel.get(i);
                            if (response.data.get(i) != null) {
                                result.setStatus(response.data.get(i).getStatus());
                                if (response.data.get(i).getCompetitors() != null) {
                                    if (response.data.get(i).getCompetitors().size() > 0) {
                                        // The score is copied onto the existing competitor objects
                                        // built in addEpisodeModelModel, which always hold two
                                        // entries.
                                        result.getCompetitors().get(0).setScore(response.data.get(i).getCompetitors().get(0).getScore());
                                    }
                                    if (response.data.get(i).getCompetitors().size() > 1) {
                                        result.getCompetitors().get(1).setScore(response.data.get(i).getCompetitors().get(1).getScore());
                                    }
                                }

                            } else {
                                mLogger.error("searchEpisodes null");
                            }
                            // A null result still adds the unchanged episode, so newData keeps one
                            // entry per matched position.
                            newData.add(result);
                        }

                        if (newData.size() > 0) {
                            mAdapter.notifyEpisodeChanged(newData);
                        }

                    } else {
                        mLogger.error("searchEpisodes data empty");
                    }
                }

                @Override
                public void onError() {
                    mLogger.error("searchEpisodes data onError");
                }

                @Override
                public void onEmptyData() {
                    mLogger.error("searchEpisodes data empty");
                }
            });
        }
    }

    /**
     * 添加Item
     *
     * @param blockContent
     */
    private void addItemModel(List<MemberItemModel> blockContent, int blockItemType ,int adPositon) {
        // Appends the block's items to the flat list and sets each one's member type: adPositon
        // gets 0 and every other index gets blockItemType.
        if (blockContent != null && blockContent.size() > 0) {
            for (int i = 0; i < blockContent.size(); i++) {
                MemberItemModel itemInfo = blockContent.get(i);
                mMemberList.add(itemInfo);
                if(i==adPositon){
                    itemInfo.setMemberType(0);
                }else{
                    itemInfo.setMemberType(blockItemType);
                }
            }
        }
    }


    @Override
    protected void handleFragmentMessage(Message msg) {
        super.handleFragmentMessage(msg);
        // Only MEMEBER_REQUEST is handled. The main activity is asked to focus tab 5 before the
        // data is reloaded.
        if(msg!=null){
            switch (msg.what) {
                case MEMEBER_REQUEST:
                    ((MainActivity)getActivity()).focusLoginSelectTab(5);
                    requestMemberList();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 重设会员状态
     */
    private void reSetMemberStatue() {

        // These locals shadow the fields. They are read before clearMemberInfor runs and copied
        // into the fields only in the non-VIP branches.
        String   notExistMessage = mMemberMomdel.getSubBlocks().get(0).getBlockContent().get(0).getSubTitle();
        String  notExistTitle = mMemberMomdel.getSubBlocks().get(0).getBlockContent().get(0).getTitle();
        // Clearing first means texts from an earlier state never show in the new header.
        clearMemberInfor();
        if (LoginUtils.isLoggedIn()) {
            TvLogger.error(TAG, "RalreRenUC: displayUserInfo 用户已登录");
            // VIP details need a logged-in sport VIP with payment switched on. If isSportSuperVip
            // is also true, the prompt is shown instead.
            if (LoginUtils.isSportVip()&&SpRalreRenApp.getInstance().isOpenPay()) {
                if(LoginUtils.isSportSuperVip()){
                    TvLogger.error(TAG, "RalreRenUC: displayUserInfo 用户是过期体育VIP会员");
                    statue=1;
                    this.notExistMessage=notExistMessage;
                    this.notExistTitle=notExistTitle;
                    // The header mode is set before the data is pushed, because reSetMemberData
                    // writes into the holder that checkMemberStatueView creates.
                    checkMemberStatueView();
                    reSetMemberData();
                }else{
                    TvLogger.error(TAG, "RalreRenUC: displayUserInfo 用户是体育VIP会员");
                    statue = 0;
                    checkMemberStatueView();
                    // VIP mode fills name and expiry date right away. The avatar arrives later
                    // from requestVipInfor's user lookup.
                    requestVipInfor();
                }
            } else {
                TvLogger.error(TAG, "RalreRenUC: displayUserInfo 用户是不是体育VIP会员");
                statue = 1;
                this.notExistMessage=notExistMessage;
                this.notExistTitle=notExistTitle;
                checkMemberStatueView();
                reSetMemberData();
            }
        } else {
            TvLogger.error(TAG, "RalreRenUC: displayUserInfo 用户没有登录");
            statue=1;
            this.notExistMessage=notExistMessage;
            this.notExistTitle=notExistTitle;
            checkMemberStatueView();
            reSetMemberData();
        }
    }


    private void requestVipInfor(){
        String  uid=LoginUtils.getUid();
        // Prefixing with an empty string turns the login name into a string for the header.
        memberName=""+ LoginUtils.getLoginName();
        long endTime = LoginUtils.getSportEndTime();
        // Expiry is the sport end time formatted with the app's date pattern and put into the
        // expiry text resource.
        String mdate = new SimpleDateFormat(getString(R.string.user_birth_day_format)).format(new Date(endTime));
        memberData= getString(R.string.navigation_vip_user_expire_date, mdate);
        // Pushes name and expiry before the user lookup finishes; that callback pushes again if it
        // finds an avatar.
        reSetMemberData();

        UserTVApi.getInstance().getUserBasicInfoByUid(TAG, uid, new ApiCallback<ApiBeans.DataModel>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onResponse(ApiBeans.DataModel response) {
                mUserModel = response.data;
                if (mUserModel != null) {
                    String urlPhoto = "" + mUserModel.getPicture();
                    if(!TextUtils.isEmpty(urlPhoto)){
                        // The picture field is split on commas and the second entry is used; with
                        // fewer than two entries the image stays empty.
                        String [] imgs=urlPhoto.split(",");
                        if(imgs.length>1){
                            memberImageUrl = imgs[1];
                            reSetMemberData();
                        }
                    }
                } else {
                    mLogger.info("requestUserInfo userInfo is null");
                }
            }

            @Override
            public void onError() {
                mLogger.info("requestUserInfo error");

            }

            @Override
            public void onEmptyData() {
                mLogger.info("requestUserInfo onEmptyData");

            }
        });
    }

    private void reSetMemberData(){
       // Does nothing until checkMemberStatueView has created the holder. Each call sends a fresh
       // snapshot of all five header fields.
       if(existHolder!=null){
           MemberExistModel memberExistModel=new MemberExistModel();
           memberExistModel.setImgUrl(memberImageUrl);
           memberExistModel.setMemberData(memberData);
           memberExistModel.setNotExistMessage(notExistMessage);
           memberExistModel.setNotExistTitle(notExistTitle);
           memberExistModel.setMemberName(memberName);
           existHolder.setData(memberExistModel);
       }
    }


    private void clearMemberInfor(){
        memberData="";
        memberImageUrl="";
        memberName="";
        notExistMessage="";
        notExistTitle="";
    }

    private void checkMemberStatueView(){
        View memberOpenButton=memberTopView.findViewById(R.id.ralreren_fragment_member_non_exist_button);
        // The button's key listener is cleared first, so VIP mode does not keep the left/right
        // block set by an earlier prompt pass.
        memberOpenButton.setOnKeyListener(null);
        switch (statue){
            case 0:
                // In VIP mode, pressing down from the navigation bar or the member tab goes
                // straight to the first block, container child 1.
                existHolder=new MemberExistHolder(memberTopView,0);
                ((RalrerenNavigation) getActivity().findViewById(R.id.ralreren_navigation)).setNextFocusDownViewId(mWholeContainer.getChildAt(1).getId());
                ((MainActivity) getActivity()).getTabs()[GlobalConstant.INDEX_MEMBER].setNextFocusDownId(mWholeContainer.getChildAt(1).getId());
                break;
            case 1:
                // In prompt mode, pressing down goes to the open button, which then leads down to
                // the first block and up to the member tab.
                existHolder=new MemberExistHolder(memberTopView,1);
                ((RalrerenNavigation) getActivity().findViewById(R.id.ralreren_navigation)).setNextFocusDownViewId(existHolder.getMemberOpenButton().getId());
                ((MainActivity) getActivity()).getTabs()[GlobalConstant.INDEX_MEMBER].setNextFocusDownId(existHolder.getMemberOpenButton().getId());
                existHolder.getMemberOpenButton().setNextFocusDownId(mWholeContainer.getChildAt(1).getId());
                existHolder.getMemberOpenButton().setNextFocusUpId(R.id.ralreren_tab_member);
                // The listener from KeyEventUtil.newStopKeyLeftAndRightListener handles left and
                // right key presses on this button.
                memberOpenButton.setOnKeyListener(KeyEventUtil.newStopKeyLeftAndRightListener());
                break;
        }
    }


    private  void reSetWholeContainerFocuse(){
        // Child 0 is skipped. Children 1, 3, 5 and so on are top-row blocks; each one points up to
        // the open button in prompt mode and to the member tab otherwise.
        for(int i=1;i<mWholeContainer.getChildCount();i++){
            if(isBlockItemTop(i-1)){
                View childAt=mWholeContainer.getChildAt(i);
                if(existHolder!=null){
                    switch (existHolder.getStatue()){
                        case 1:
                            childAt.setNextFocusUpId(existHolder.getMemberOpenButton().getId());
                            break;
                        default:
                            childAt.setNextFocusUpId(R.id.ralreren_tab_member);
                    }
                }else{
                    childAt.setNextFocusUpId(R.id.ralreren_tab_member);
                }
            }
        }
    }


    private void recycleItemViews() {
        // Children from index 1 on are collected first and then removed, since removing inside the
        // index loop would shift the later children. Child 0 is left in place.
        if (mWholeContainer.getChildCount() > 1) {
            List<View> resources = new ArrayList<>();
            for (int i = CAROUUSEL_WALL_ROW_COUNT-1; i < mWholeContainer.getChildCount(); i++) {
                resources.add(mWholeContainer.getChildAt(i));
            }
            for (int i = 0; i < resources.size(); i++) {
                mWholeContainer.removeView(resources.get(i));
            }

            // Titles are cleared along with the blocks, so the next addBlocks starts with an empty
            // title strip.
            mWholeTitle.removeAllViews();
            resources.clear();
        }
    }

    private void showDataLoading() {
        // Content is hidden while loading so only the loading state of the error view shows.
        memberView.setVisibility(View.GONE);
        mWholeContainer.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
        memberView.setVisibility(View.GONE);
        mWholeContainer.setVisibility(View.GONE);
        ((RalrerenNavigation) getActivity().findViewById(R.id.ralreren_navigation)).setNextFocusDownViewId(-100);
        ((MainActivity) getActivity()).getTabs()[GlobalConstant.INDEX_MEMBER].setNextFocusDownId(-100);
        // The retry button's up focus goes to the member tab, matching where the content would
        // send focus.
        mDataErrorView.showStatusView(102);
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_tab_member);
    }

    private void showDataEmptyView() {
        memberView.setVisibility(View.GONE);
        mWholeContainer.setVisibility(View.GONE);
        ((RalrerenNavigation) getActivity().findViewById(R.id.ralreren_navigation)).setNextFocusDownViewId(-100);
        ((MainActivity) getActivity()).getTabs()[GlobalConstant.INDEX_MEMBER].setNextFocusDownId(-100);
        // The empty state uses status 100 on the same error view; it sets no retry-button focus.
        mDataErrorView.showStatusView(100);
    }

    @Override
    public void retry() {
        ((MainActivity)getActivity()).focusCurrentSelectTab();
        requestMemberList();
    }

    @Override
    public void onResume() {
        super.onResume();
        TvLogger.debug(TAG, "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onStart, so no callbacks reach the fragment while it is stopped.
        mDataErrorView.setErrorListener(null);
        mScrollView.setOnKeyListener(null);
        mScrollView.setPageChangeListener(null);
    }

    @Override
    public void onDestroyView() {
        // Every request here is tagged with TAG, so this one call cancels the member list, episode
        // search and user lookup.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMemberList != null) {
            mMemberList.clear();
            mMemberList = null;
        }
        if (mScreenPageMap != null) {
            mScreenPageMap.clear();
            mScreenPageMap = null;
        }

        if (liveEpisodeModel != null) {
            liveEpisodeModel.clear();
            liveEpisodeModel = null;
        }

        if (mBlockTitlePostion != null) {
            mBlockTitlePostion.clear();
            mBlockTitlePostion = null;
        }

        if (mBlockTitle != null) {
            mBlockTitle.clear();
            mBlockTitle = null;
        }

        // Set last, after the data lists are released, so upMemberData posts no more refresh
        // messages.
        isDestory=true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        TvLogger.debug(TAG, "onDetach");
    }

    @Override
    public void onPageChanged(int page) {
        // Without a page map, because no content has loaded, both arrows stay hidden.
        if (mScreenPageMap != null && mScreenPageMap.size() > 0) {
            setArrowView(page, mScreenPageMap.size());
        } else {
            ivLeftArrow.setVisibility(View.INVISIBLE);
            ivRightArrow.setVisibility(View.INVISIBLE);
        }
    }



}

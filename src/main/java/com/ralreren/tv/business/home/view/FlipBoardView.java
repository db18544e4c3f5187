/*
 * Shows a home-screen board of four focusable frames, each holding a pair of text views, and
 * routes a click on a frame to the screen its recommendation names. setData writes titles, with a
 * colored status label for live items, into the eight text views and stores each model as that
 * view's tag. onClick reads the tag of whichever text view of the pair is visible and hands it to
 * handleClick, which reports a click event before starting an activity or switching a tab.
 * onFocusChange scales the frame and marks both text views of its pair selected. flipAll gathers
 * one animator from every nested FlipableRelativeLayout and plays them one after another.
 */
package com.ralreren.tv.business.home.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralreren.common.base.Event;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.util.ViewScaleUtil;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.channel.activity.AmericaCupChannelActivity;
import com.ralreren.tv.business.channel.activity.ChannelHomeActivity;
import com.ralreren.tv.business.channel.activity.OlympicChannelActivity;
import com.ralreren.tv.business.channel.activity.TwelveWinnerChannelActivity;
import com.ralreren.tv.business.home.model.RecommendModel;
import com.ralreren.tv.business.imageviewer.activity.ImageViewerActivity;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.program.activity.ProgramActivity;
import com.ralreren.tv.business.search.SearchActivity;
import com.ralreren.tv.business.topic.TopicActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * flipable board view
 */
@Deprecated
public class FlipBoardView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Filled by collectFlipAnim with one animator per FlipableRelativeLayout, in depth-first
     * layout order; flipAll plays them in that order.
     */
    private List<Animator> mFlipList = new ArrayList<Animator>();

    private LinearLayout mRootView;

    //总共4个焦点框，每个焦点框下面2个文本view

    private ScaleRelativeLayout mItemSet1FocusView;
    /**
     * Eight views in a fixed order: indexes 0 to 3 are view1 of frames 1 to 4, and indexes 4 to 7
     * are their view2, so frame n pairs index n-1 with index n+3; setData, onClick and
     * onFocusChange all depend on this order.
     */
    private List<ScaleTextView> mTextViewList;

    /**
     * Id that onClick and onFocusChange compare against for frame 1, while frames 2 to 4 are
     * compared with their layout ids; it starts as the layout id, and setFocusedId changes it
     * together with the view's own id so the two stay equal.
     */
    private int mItemSet1FocusViewId = R.id.item_set1_focus_view;

    /**
     * Every constructor builds the same children through initViews.
     */
    public FlipBoardView(Context context) {
        super(context);
        initViews();
    }

    public FlipBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FlipBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Page codes, matched against the resource id when the resource type is RES_TYPE_PAGE;
     * PAGE_INDEX_NEWS has no case in handleClick, so such a click only reports the event.
     */
    private static final int PAGE_INDEX_HOME = 0;
    private static final int PAGE_INDEX_HALL_ALL = 1;
    private static final int PAGE_INDEX_NEWS = 2;
    private static final int PAGE_INDEX_CHANNEL = 3;
    private static final int PAGE_INDEX_SPORTS = 4;
    private static final int PAGE_INDEX_PROGRAM = 5;
    private static final int PAGE_INDEX_HALL_PLAY = 6;
    private static final int PAGE_INDEX_HALL_FINISH = 7;

    /**
     * Resource type codes compared with getResourceType in setData and handleClick.
     */
    private static final int RES_TYPE_PAGE = 0;
    private static final int RES_TYPE_CHANNEL = 1;
    private static final int RES_TYPE_TOPIC = 2;
    private static final int RES_TYPE_PROGRAM = 3;
    private static final int RES_TYPE_PAY = 4;

    private static final int RES_TYPE_LIVE = 5;
    private static final int RES_TYPE_VIDEO = 6;
    private static final int RES_TYPE_GALLERY = 8;
    private static final int RES_TYPE_CAROUSEL = 9;
    private static final int RES_TYPE_SEARCH = 10;

    /**
     * Channel ids that handleClick sends to dedicated channel activities instead of
     * ChannelHomeActivity.
     */
    private static final long OG_CHANNEL_ID = 100507001;
    private static final long UEFA_CHANNEL_ID = 100493001;
    private static final long CA_CHANNEL_ID = 234001;
    private static final long TWELVE_CHANNEL_ID = 101425001;

    private void initViews() {
        // Inflating with this as root makes the layout's views children of the board, so the
        // findViewById calls below search them.
        mRootView = (LinearLayout) inflate(getContext(), R.layout.ralreren_flip_board_view, this);

        mItemSet1FocusView = (ScaleRelativeLayout) mRootView.findViewById(R.id.item_set1_focus_view);
        ScaleRelativeLayout itemSet2FocusView = (ScaleRelativeLayout) mRootView.findViewById(R.id.item_set2_focus_view);
        ScaleRelativeLayout itemSet3FocusView = (ScaleRelativeLayout) mRootView.findViewById(R.id.item_set3_focus_view);
        ScaleRelativeLayout itemSet4FocusView = (ScaleRelativeLayout) mRootView.findViewById(R.id.item_set4_focus_view);

        // All four frames share this board as click and focus listener; the handlers tell them
        // apart by view id.
        mItemSet1FocusView.setOnClickListener(this);
        mItemSet1FocusView.setOnFocusChangeListener(this);

        itemSet2FocusView.setOnClickListener(this);
        itemSet2FocusView.setOnFocusChangeListener(this);

        itemSet3FocusView.setOnClickListener(this);
        itemSet3FocusView.setOnFocusChangeListener(this);

        itemSet4FocusView.setOnClickListener(this);
        itemSet4FocusView.setOnFocusChangeListener(this);

        mTextViewList = new ArrayList<ScaleTextView>();

        mTextViewList.add((ScaleTextView) mRootView.findViewById(R.id.item_set1_view1));
        mTextViewList.add((ScaleTextView) mRootView.findViewById(R.id.item_set2_view1));
        mTextViewList.add((ScaleTextView) mRootView.findViewById(R.id.item_set3_view1));
        mTextViewList.add((ScaleTextView) mRootView.findViewById(R.id.item_set4_view1));
        mTextViewList.add((ScaleTextView) mRootView.findViewById(R.id.item_set1_view2));
        mTextViewList.add((ScaleTextView) mRootView.findViewById(R.id.item_set2_view2));
        mTextViewList.add((ScaleTextView) mRootView.findViewById(R.id.item_set3_view2));
        mTextViewList.add((ScaleTextView) mRootView.findViewById(R.id.item_set4_view2));

        // Lets children draw outside the board's bounds, so a frame scaled up on focus is not cut
        // off at the edge.
        setClipChildren(false);
    }

    @Override
    public void onClick(View v) {

        RecommendModel clickItem = null;
        // For the frame clicked, takes the model tagged on its first text view when that view is
        // visible and otherwise the model on its second. An id matching no frame, or a text view
        // that setData never tagged, leaves clickItem null, which handleClick rejects.
        int viewId = v.getId();

        if (viewId == mItemSet1FocusViewId) {
            if (mTextViewList.get(0).getVisibility() == VISIBLE) {
                clickItem = ((RecommendModel)mTextViewList.get(0).getTag());
            } else {
                clickItem = ((RecommendModel)mTextViewList.get(4).getTag());
            }
        } else if (viewId == R.id.item_set2_focus_view) {
            if (mTextViewList.get(1).getVisibility() == VISIBLE) {
                clickItem = (RecommendModel)mTextViewList.get(1).getTag();
            } else {
                clickItem = (RecommendModel)mTextViewList.get(5).getTag();
            }
        } else if (viewId == R.id.item_set3_focus_view) {
            if (mTextViewList.get(2).getVisibility() == VISIBLE) {
                clickItem = ((RecommendModel)mTextViewList.get(2).getTag());
            } else {
                clickItem = ((RecommendModel)mTextViewList.get(6).getTag());
            }
        } else if (viewId == R.id.item_set4_focus_view) {
            if (mTextViewList.get(3).getVisibility() == VISIBLE) {
                clickItem = ((RecommendModel)mTextViewList.get(3).getTag());
            } else {
                clickItem = ((RecommendModel)mTextViewList.get(7).getTag());
            }
        }

        handleClick(clickItem);
    }

    /**
     * Scale factor passed to FocusAnimUtil for the first text view of a focused frame.
     */
    private float scaleSize = 1.045f;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On gaining focus the frame is enlarged, both text views of its pair are marked selected,
        // and only the first gets the FocusAnimUtil scale; losing focus undoes each step with the
        // same factor.
        if (hasFocus) {
            ViewScaleUtil.enlargeView(v);

            if (mItemSet1FocusViewId == v.getId()) {
                mTextViewList.get(0).setSelected(hasFocus);
                mTextViewList.get(4).setSelected(hasFocus);

                FocusAnimUtil.getInstance().focusWithScale(mTextViewList.get(0),scaleSize);
            } else if (R.id.item_set2_focus_view == v.getId()) {
                mTextViewList.get(1).setSelected(hasFocus);
                mTextViewList.get(5).setSelected(hasFocus);

                FocusAnimUtil.getInstance().focusWithScale(mTextViewList.get(1),scaleSize);
            } else if (R.id.item_set3_focus_view == v.getId()) {
                mTextViewList.get(2).setSelected(hasFocus);
                mTextViewList.get(6).setSelected(hasFocus);
                FocusAnimUtil.getInstance().focusWithScale(mTextViewList.get(2),scaleSize);
            } else if (R.id.item_set4_focus_view == v.getId()) {
                mTextViewList.get(3).setSelected(hasFocus);
                mTextViewList.get(7).setSelected(hasFocus);
                FocusAnimUtil.getInstance().focusWithScale(mTextViewList.get(3),scaleSize);
            }

        } else {
            ViewScaleUtil.resetScale(v);

            if (mItemSet1FocusViewId == v.getId()) {
                mTextViewList.get(0).setSelected(hasFocus);
                mTextViewList.get(4).setSelected(hasFocus);
                FocusAnimUtil.getInstance().unfocusWithScale(mTextViewList.get(0),scaleSize);
            } else if (R.id.item_set2_focus_view == v.getId()) {
                mTextViewList.get(1).setSelected(hasFocus);
                mTextViewList.get(5).setSelected(hasFocus);
                FocusAnimUtil.getInstance().unfocusWithScale(mTextViewList.get(1),scaleSize);
            } else if (R.id.item_set3_focus_view == v.getId()) {
                mTextViewList.get(2).setSelected(hasFocus);
                mTextViewList.get(6).setSelected(hasFocus);
                FocusAnimUtil.getInstance().unfocusWithScale(mTextViewList.get(2),scaleSize);
            } else if (R.id.item_set4_focus_view == v.getId()) {
                mTextViewList.get(3).setSelected(hasFocus);
                mTextViewList.get(7).setSelected(hasFocus);
                FocusAnimUtil.getInstance().unfocusWithScale(mTextViewList.get(3),scaleSize);
            }
        }
    }

    /**
     * Fills text views in list order, at most eight: with twelve models only the first eight are
     * shown, models 0 to 3 on the first text views and 4 to 7 on the second. A null or empty list
     * leaves every view as it was.
     */
    public void setData(List<RecommendModel> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }

        int modelCount = datas.size();
        // The smaller of the model and view counts, so a short list fills only the first views and
        // leaves the rest unchanged.
        int viewCount = modelCount > mTextViewList.size() ? mTextViewList.size() : modelCount;

        for (int i = 0; i < viewCount; i ++) {
            RecommendModel recommendModel = datas.get(i);

            if (RES_TYPE_LIVE == recommendModel.getResourceType()) {
                // A live model with no start time or title ends the whole fill here, so this view
                // and all later ones keep their old text and tag.
                if (TextUtils.isEmpty(recommendModel.getStartTime()) || TextUtils.isEmpty(recommendModel.getTitle())) {
                    return;
                }

                SpannableStringBuilder builder = new SpannableStringBuilder();
                ForegroundColorSpan colorSpan;
                Resources resources = getContext().getResources();
                int highlightColor;
                String text;
                int textLength;

                // The status picks a label string and color. The label gets a trailing space and
                // the span covers only the label characters, so the title appended after it keeps
                // the view's own color. Any other status adds no label, leaving only a space
                // before the title.
                switch (recommendModel.getStatus()) {
                    case 2://已结束
                        highlightColor = resources.getColor(R.color.live_video_status_over_color);
                        text = resources.getString(R.string.live_video_status_over) + " ";
                        textLength = text.length();
                        builder.append(text);
                        colorSpan = new ForegroundColorSpan(highlightColor);
                        builder.setSpan(colorSpan, 0, textLength - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        break;
                    case 1://直播中
                        highlightColor = resources.getColor(R.color.live_video_status_playing_color);
                        text = resources.getString(R.string.live_video_status_playing) + " ";
                        textLength = text.length();
                        builder.append(text);
                        colorSpan = new ForegroundColorSpan(highlightColor);
                        builder.setSpan(colorSpan, 0, textLength - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        break;
                    case 0://未开始
                        highlightColor = resources.getColor(R.color.live_video_status_preload_color);
                        // Today's date is formatted so that year, month and day sit at the same
                        // character positions as in the start time, which is cut at 0-4, 4-6 and
                        // 6-8; a start time shorter than eight characters makes substring throw.
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = new Date();
                        String dateStr = format.format(date);

                        int currentYear = NumberUtils.parseInt(dateStr.substring(0, 4), 0);
                        int startYear = NumberUtils.parseInt(recommendModel.getStartTime().substring(0, 4), 0);
                        int currentMonth = NumberUtils.parseInt(dateStr.substring(4, 6), 0);
                        int startMonth = NumberUtils.parseInt(recommendModel.getStartTime().substring(4, 6), 0);
                        int currentDay = NumberUtils.parseInt(dateStr.substring(6, 8), 0);
                        int startDay = NumberUtils.parseInt(recommendModel.getStartTime().substring(6, 8), 0);

                        // Days to add to the start day so it counts on from the current month: the
                        // length of the current month when the start falls in the next month of
                        // the same year, a flat 31 when it falls in the next year, otherwise 0.
                        int monthDays = 0;

                        if (startYear == currentYear) {
                            if (startMonth == currentMonth) {
                                monthDays = 0;
                            } else if (startMonth - currentMonth == 1) {//相差一个月之内的

                                switch (currentMonth) {
                                    case 1:
                                    case 3:
                                    case 5:
                                    case 7:
                                    case 8:
                                    case 10:
                                    case 12:
                                        monthDays = 31;
                                        break;
                                    case 2:
                                        // Every year divisible by four is treated as a leap year
                                        // here.
                                        if (currentYear % 4 == 0)  monthDays = 29;
                                        else  monthDays = 28;
                                        break;
                                    case 4:
                                    case 6:
                                    case 9:
                                    case 11:
                                        monthDays = 30;
                                        break;
                                    default:
                                        monthDays = 0;
                                        break;
                                }
                            }
                        } else if (startYear - currentYear == 1) {//相差一年之内
                            monthDays = 31;
                        }

                        // The day difference picks the label: 2 gives the third-day string, 1
                        // tomorrow, anything else today. Example: current day 30 of month 4 and
                        // start day 2 of month 5 give monthDays 30, and 2 + 30 - 30 = 2, so the
                        // third-day label is shown.
                        if (startDay + monthDays - currentDay == 2) {
                            text = resources.getString(R.string.live_video_status_preload_third) + " ";
                        } else if (monthDays + startDay - currentDay == 1) {
                            text = resources.getString(R.string.live_video_status_preload_tomorrow) + " ";
                        } else {
                            text = resources.getString(R.string.live_video_status_preload_today) + " ";
                        }

                        textLength = text.length();
                        builder.append(text);
                        colorSpan = new ForegroundColorSpan(highlightColor);
                        builder.setSpan(colorSpan, 0, textLength - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        break;
                    default:
                        break;
                }

                // The title follows the label after a space; the spanned builder is set as the
                // text so the label color is kept.
                builder.append(" " +recommendModel.getTitle());
                mTextViewList.get(i).setText(builder);

            }else if (!TextUtils.isEmpty(recommendModel.getTitle())) {
                mTextViewList.get(i).setText(recommendModel.getTitle());
            }

            // This tag is what onClick reads back for the view.
            mTextViewList.get(i).setTag(recommendModel);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the collected animators are dropped: the text views are the board's own children,
        // kept for a later attach, and flipAll collects the animators again.
        if (null != mFlipList) {
            mFlipList.clear();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Reports the click, then opens the target for the model's resource type. Returns false for
     * null, for page codes other than search, for payment and for unknown types, and true
     * otherwise. Page clicks need the board's context to be a MainActivity, since the cast throws
     * otherwise.
     */
    public boolean handleClick(RecommendModel recommendModel) {
        if (recommendModel == null) return false;
        boolean handle = true;

        //report event
        Event clickEvent = new Event("clickHomeItem");
        // The board's own id adds a position property only for flip_board1 and flip_board2; other
        // boards report without it.
        switch (getId()) {
            case R.id.flip_board1:
                clickEvent.addProp("position", "live: " + recommendModel.getOrder());
                break;
            case R.id.flip_board2:
                clickEvent.addProp("position", "news: " + recommendModel.getOrder());
                break;
            default:
                break;
        }
        clickEvent.addProp("title", recommendModel.getTitle());
        clickEvent.addProp("id", recommendModel.getResourceId() + "");
        clickEvent.addProp("type", recommendModel.getResourceType() + "");
        EventReporter.getInstance().reportEvent(clickEvent);

        switch (recommendModel.getResourceType()) {
            case RES_TYPE_PAGE://页面
                // only the search page reports the click as handled
                handle = false;
                // The resource id is cast to int and matched against the page codes;
                // RES_TYPE_SEARCH also serves as a page code here, so a page with id 10 opens
                // search.
                switch ((int) recommendModel.getResourceId()) {
                    case PAGE_INDEX_HOME:
                        //do nothing
                        break;
                    case PAGE_INDEX_HALL_ALL:
                        ((MainActivity) getContext()).focusTabByIndex(1, -1);
                        break;
                    case PAGE_INDEX_SPORTS:
                        ((MainActivity) getContext()).focusTabByIndex(2, 0);
                        break;
                    case PAGE_INDEX_PROGRAM:
                        ((MainActivity) getContext()).focusTabByIndex(4, 0);
                        break;
                    case PAGE_INDEX_CHANNEL:
                        ((MainActivity) getContext()).focusTabByIndex(3, 0);
                        break;
                    case PAGE_INDEX_HALL_FINISH:
                        ((MainActivity) getContext()).focusTabByIndex(1, 2);
                        break;
                    case PAGE_INDEX_HALL_PLAY:
                        ((MainActivity) getContext()).focusTabByIndex(1, 3);
                        break;
                    case RES_TYPE_SEARCH:
                        SearchActivity.startSearchActivity(getContext());
                        handle = true;
                        break;
                    default:
                        break;
                }
                break;
            case RES_TYPE_CHANNEL://频道
                // Both UEFA_CHANNEL_ID and CA_CHANNEL_ID go to AmericaCupChannelActivity.
                if (UEFA_CHANNEL_ID == recommendModel.getResourceId() || CA_CHANNEL_ID == recommendModel.getResourceId()) {
                    AmericaCupChannelActivity.startChannelHomeActivity(getContext(), recommendModel.getResourceId(), recommendModel.getTitle());
                } else if (OG_CHANNEL_ID == recommendModel.getResourceId()) {
                    OlympicChannelActivity.startOlympicChannelActivity(getContext(), recommendModel.getResourceId(), recommendModel.getTitle(), 0);
                } else if (TWELVE_CHANNEL_ID == recommendModel.getResourceId()) {
                    TwelveWinnerChannelActivity.startTwelveWinnerActivity(getContext(), recommendModel.getResourceId(), recommendModel.getTitle());
                } else {
                    ChannelHomeActivity.startChannelHomeActivity(getContext(), recommendModel.getResourceId(), recommendModel.getTitle());
                }
                break;
            case RES_TYPE_TOPIC://专题
                TopicActivity.gotoTopicActivityById(RalreRenApplication.getApplication().getApplicationContext(), recommendModel.getResourceId(),
                        false, "pageHome");
                break;
            case RES_TYPE_PAY://支付
                // The callback ignores the payment result, and the click returns false whatever
                // the payment outcome.
                PayUtils.payVip("FlipBoardView", new PayCallback() {
                    @Override
                    public void callback(int i, String s) {
                    }
                });
                handle = false;
                break;
            case RES_TYPE_LIVE://直播
                PlayerActivity.gotoEpisodePlayerByEpisodeId(getContext(), recommendModel.getResourceId(), false, "pageHome");
                break;
            case RES_TYPE_PROGRAM://专辑
                ProgramActivity.gotoProgramActivity(getContext(), recommendModel.getResourceId());
                break;
            case RES_TYPE_VIDEO://视频
                PlayerActivity.gotoVideoPlayActivity(getContext(), recommendModel.getTitle(), recommendModel.getResourceId(),
                        false, "pageHome");
                break;
            case RES_TYPE_CAROUSEL://轮播
                // The long resource id is narrowed to int for the carousel player.
                PlayerActivity.gotoCarouselPlayActivity(RalreRenApplication.getApplication().getApplicationContext(), (int) recommendModel.getResourceId(), recommendModel.getTitle(),
                        false, "pageHome");
                break;
            case RES_TYPE_GALLERY://图集
                ImageViewerActivity.gotoImageViewerActivity(RalreRenApplication.getApplication().getApplicationContext(), recommendModel.getResourceId());
                break;
            default:
                handle = false;
                break;
        }

        return handle;
    }

    public void flipAll() {
        // Each collected animator is the first half of one panel's flip, and its end listener
        // starts the second half on its own. With playSequentially, the next panel begins turning
        // as the previous panel's first half ends, while that panel's second half is still
        // running. A board with no flipable panels starts an empty set.
        collectFlipAnim();
        AnimatorSet flipSet = new AnimatorSet();
        flipSet.playSequentially(mFlipList);
        flipSet.start();
    }

    private void collectFlipAnim() {
        // Clearing first means every call collects afresh, picking for each panel the half that
        // matches the face now visible.
        mFlipList.clear();
        traversalCollectFlip(mRootView);
    }

    private void traversalCollectFlip(ViewGroup viewGroup) {
        // Depth-first walk that stops at each FlipableRelativeLayout without entering it; a child
        // that is not a ViewGroup fails the cast and is skipped by the empty catch.
        if (null == viewGroup || viewGroup.getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i ++) {
            if (viewGroup.getChildAt(i) instanceof FlipableRelativeLayout) {
                Animator anim = ((FlipableRelativeLayout) viewGroup.getChildAt(i)).getFlipAnimator();
                mFlipList.add(anim);
            } else {
                try {
                    traversalCollectFlip((ViewGroup)(viewGroup.getChildAt(i)));
                } catch (ClassCastException ex) {
                }
            }
        }
    }

    public void setFocusedId(int increase) {
        // Gives frame 1 the id hashCode plus increase and stores it in mItemSet1FocusViewId, so
        // onClick and onFocusChange, which compare against that field, still recognize the frame.
        // Example: a hash code of 1000 with increase 3 gives id 1003.
        mItemSet1FocusViewId = mItemSet1FocusView.hashCode() + increase;
        mItemSet1FocusView.setId(mItemSet1FocusViewId);
    }

    public int getFocusedId() {
        // Returns the layout id until setFocusedId has been called.
        return mItemSet1FocusViewId;
    }
}

/*
 * Shows a board of three focusable match cells, each holding two text slots, fills those slots
 * from a list of recommend models, and can play the flip animators of its FlipableRelativeLayout
 * descendants one after another. initViews gathers six text views so that slot n and slot n+3
 * belong to cell n. setData writes a coloured status prefix plus the title into each slot and
 * stores the model as the slot's tag. onClick reads the tag of the visible slot in the clicked
 * cell and hands it to handleClick, which forwards it to the listener from setOnFlipClick.
 */
package com.ralreren.tv.business.channel.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.util.ViewScaleUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.listener.OnFlipClickListener;
import com.ralreren.tv.business.channel.model.CupRecommendModel;
import com.ralreren.tv.business.home.view.FlipableRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CupFlipBoardView extends LinearLayout implements
		View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * setData switches on the raw values 0, 1 and 2, which equal these three constants.
	 */
	public static final int FILP_STATUE_FUTURE_LOOK = 0;// 未看赛程
	public static final int FILP_STATUE_LOOK_ING = 1;// 正在看赛程
	public static final int FILP_STATUE_BACK_LOOK = 2;// 已看赛程

	private LinearLayout mRootView;
	/**
	 * collectFlipAnim refills this list and flipAll replays it.
	 */
	private List<Animator> mFlipList = new ArrayList<>();
	private ScaleRelativeLayout mItemSet1FocusView;
	/**
	 * This starts as the first cell's layout id, and setFocusedId replaces it; onClick and
	 * onFocusChange compare against this field, not the resource id, for that cell.
	 */
	private int mItemSet1FocusViewId = R.id.item_set1_focus_view;
	/**
	 * Indices 0-2 hold the first text view of cells 1-3 and indices 3-5 hold the second, so
	 * 0-based cell n owns slots n and n+3.
	 */
	private List<ScaleTextView> mTextViewList;
	private OnFlipClickListener onFlipClick;

	/**
	 * 构造方法。
	 */
	public CupFlipBoardView(Context context) {
		super(context);
		initViews();
	}

	public CupFlipBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public CupFlipBoardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * 初始化视图。
	 */
	private void initViews() {
		// Because this board is passed as root, the layout is attached to it and the returned view
		// is the board itself.
		mRootView = (LinearLayout) inflate(getContext(),
				R.layout.ralreren_flip_board_cup_view, this);
		mItemSet1FocusView = (ScaleRelativeLayout) mRootView
				.findViewById(R.id.item_set1_focus_view);
		ScaleRelativeLayout itemView2 = (ScaleRelativeLayout) mRootView
				.findViewById(R.id.item_set2_focus_view);
		ScaleRelativeLayout itemView3 = (ScaleRelativeLayout) mRootView
				.findViewById(R.id.item_set3_focus_view);
		// All three cells share this view's click and focus handlers, which tell the cells apart
		// by id.
		mItemSet1FocusView.setOnClickListener(this);
		mItemSet1FocusView.setOnFocusChangeListener(this);
		itemView2.setOnClickListener(this);
		itemView2.setOnFocusChangeListener(this);
		itemView3.setOnClickListener(this);
		itemView3.setOnFocusChangeListener(this);

		// The order of these adds fixes the index scheme that onClick and onFocusChange rely on.
		mTextViewList = new ArrayList<ScaleTextView>();
		mTextViewList.add((ScaleTextView) mRootView
				.findViewById(R.id.item_set1_view1));
		mTextViewList.add((ScaleTextView) mRootView
				.findViewById(R.id.item_set2_view1));
		mTextViewList.add((ScaleTextView) mRootView
				.findViewById(R.id.item_set3_view1));
		mTextViewList.add((ScaleTextView) mRootView
				.findViewById(R.id.item_set1_view2));
		mTextViewList.add((ScaleTextView) mRootView
				.findViewById(R.id.item_set2_view2));
		mTextViewList.add((ScaleTextView) mRootView
				.findViewById(R.id.item_set3_view2));
	}

	@Override
	public void onClick(View v) {
		// data stays null when v is none of the three cells, and handleClick then does nothing.
		CupRecommendModel.ChildModel data = null;

		if (v.getId() == mItemSet1FocusViewId) {
			// The first slot wins while it is visible; otherwise the second slot's tag is used,
			// which is null if setData never filled that slot.
			if (mTextViewList.get(0).getVisibility() == View.VISIBLE) {
				data = (CupRecommendModel.ChildModel) mTextViewList.get(
						0).getTag();
			} else {
				data = (CupRecommendModel.ChildModel) mTextViewList.get(
						3).getTag();
			}
		} else if (v.getId() == R.id.item_set2_focus_view) {
			if (mTextViewList.get(1).getVisibility() == View.VISIBLE) {
				data = (CupRecommendModel.ChildModel) mTextViewList.get(
						1).getTag();
			} else {
				data = (CupRecommendModel.ChildModel) mTextViewList.get(
						4).getTag();
			}
		} else if (v.getId() == R.id.item_set3_focus_view) {
			if (mTextViewList.get(2).getVisibility() == View.VISIBLE) {
				data = (CupRecommendModel.ChildModel) mTextViewList.get(
						2).getTag();
			} else {
				data = (CupRecommendModel.ChildModel) mTextViewList.get(
						5).getTag();
			}
		}

		handleClick(data);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Gaining focus enlarges the cell and both of its slots and marks the slots selected;
		// losing focus undoes both steps, so the two branches must stay mirrored.
		if (hasFocus) {
			ViewScaleUtil.enlargeView(view);

			if (mItemSet1FocusViewId == view.getId()) {
				ViewScaleUtil.enlargeView(mTextViewList
						.get(0));
				mTextViewList.get(0).setSelected(
						hasFocus);
				ViewScaleUtil.enlargeView(mTextViewList.get(3));
				mTextViewList.get(3).setSelected(
						hasFocus);
			} else if (R.id.item_set2_focus_view == view.getId()) {
				ViewScaleUtil.enlargeView(mTextViewList
						.get(1));
				mTextViewList.get(1).setSelected(
						hasFocus);
				ViewScaleUtil.enlargeView(mTextViewList.get(4));
				mTextViewList.get(4).setSelected(
						hasFocus);
			} else if (R.id.item_set3_focus_view == view.getId()) {
				ViewScaleUtil.enlargeView(mTextViewList
						.get(2));
				mTextViewList.get(2).setSelected(
						hasFocus);
				ViewScaleUtil.enlargeView(mTextViewList.get(5));
				mTextViewList.get(5).setSelected(
						hasFocus);
			}
		} else {
			ViewScaleUtil.resetScale(view);

			if (mItemSet1FocusViewId == view.getId()) {
				ViewScaleUtil
						.resetScale(mTextViewList.get(0));
				mTextViewList.get(0).setSelected(
						hasFocus);
				ViewScaleUtil.resetScale(mTextViewList.get(3));
				mTextViewList.get(3).setSelected(
						hasFocus);
			} else if (R.id.item_set2_focus_view == view.getId()) {
				ViewScaleUtil
						.resetScale(mTextViewList.get(1));
				mTextViewList.get(1).setSelected(
						hasFocus);
				ViewScaleUtil.resetScale(mTextViewList.get(4));
				mTextViewList.get(4).setSelected(
						hasFocus);
			} else if (R.id.item_set3_focus_view == view.getId()) {
				ViewScaleUtil
						.resetScale(mTextViewList.get(2));
				mTextViewList.get(2).setSelected(
						hasFocus);
				ViewScaleUtil.resetScale(mTextViewList.get(5));
				mTextViewList.get(5).setSelected(
						hasFocus);
			}
		}

	}

	public void setData(List<CupRecommendModel.ChildModel> list) {
		// A null or empty list leaves the current texts unchanged.
		if (list == null || list.size() == 0) {
			return;
		}

		// Models past the sixth are dropped, and with fewer models the remaining slots keep their
		// earlier text and tag.
		int count = list.size();
		if (list.size() > mTextViewList.size()) {
			count = mTextViewList.size();
		}
		for (int i = 0; i < count; i++) {
			CupRecommendModel.ChildModel data = list.get(i);
			SpannableStringBuilder builder = new SpannableStringBuilder();
			Resources res = getContext().getResources();
			// A status outside 0-2 adds no prefix, so the slot shows only a space and the title.
			switch (data.getStatus()) {
			case 0:
				int preColor = res.getColor(R.color.live_video_status_preload_color);
				// With a letter count other than 2, the year is printed in full, so the first
				// eight characters read as year, month and day, as in the start time.
				String curTimeStr = new SimpleDateFormat("yyyMMddHHmmss")
						.format(new Date());
				String beginTime = "";

				// Without a start time, the slot shows the bare title with no prefix; if the title
				// is also empty, the slot keeps its old content.
				if (TextUtils.isEmpty(data.getStartTime())) {
					if (!TextUtils.isEmpty(data.getTitle())) {
						mTextViewList.get(i).setText(data.getTitle());
						mTextViewList.get(i).setTag(data);
					}
					continue;
				}

				int curYue = 0;
				int beginYue = 0;
				int curDay = 0;
				int beginDay = 0;
				int eyeYear = 0;
				int beginYeay = 0;
				// The start time is cut as year 0-4, month 4-6, day 6-8, hour 8-10 and minute
				// 10-12, and an unparsable piece becomes 0.
				eyeYear = NumberUtils.parseInt(curTimeStr.substring(0, 4), 0);
				beginYeay = NumberUtils.parseInt(
						data.getStartTime().substring(0, 4), 0);
				curYue = NumberUtils.parseInt(curTimeStr.substring(4, 6), 0);
				beginYue = NumberUtils.parseInt(data.getStartTime().substring(4, 6), 0);
				curDay = NumberUtils.parseInt(curTimeStr.substring(6, 8), 0);
				beginDay = NumberUtils.parseInt(data.getStartTime().substring(6, 8), 0);

				// deltDay holds the length of the current month when the start falls in the next
				// month, so beginDay - curDay becomes a day count across the boundary; for
				// example, now 3/30 and a start on 4/1 give 31 + 1 - 30 = 2.
				int deltDay=0;
				if (beginYeay == eyeYear) {
					if (beginYue == curYue) {
						deltDay = 0;
					} else if (beginYue - curYue == 1) {
						switch (curYue) {
						case 1:
						case 3:
						case 5:
						case 7:
						case 8:
						case 10:
						case 12:
							deltDay = 31;
							break;
						case 4:
						case 6:
						case 9:
						case 11:
							deltDay = 30;
							break;
						case 2:
							if (eyeYear % 4 == 0) {
								deltDay = 29;
							} else {
								deltDay = 28;
							}
							break;
						default:
                            deltDay = 0;
						}
					}
				}  else  if (beginYeay - eyeYear  == 1) {
                    deltDay = 31 ;
                }


				// A difference of 2 picks the preload_third string, 1 picks preload_tomorrow, and
				// any other value, including 0 or a negative, picks preload_today; each is
				// followed by HH:mm.
				if (deltDay + beginDay - curDay == 2) {
					beginTime = res
							.getString(R.string.live_video_status_preload_third)
							+ " "
							+ data.getStartTime().substring(8, 10)
							+ ":"
							+ data.getStartTime().substring(10, 12) + " ";
				} else if (deltDay + beginDay - curDay == 1) {
					beginTime = res
							.getString(R.string.live_video_status_preload_tomorrow)
							+ " "
							+ data.getStartTime().substring(8, 10)
							+ ":"
							+ data.getStartTime().substring(10, 12) + " ";
				} else {
					beginTime = res
							.getString(R.string.live_video_status_preload_today)
							+ " "
							+ data.getStartTime().substring(8, 10)
							+ ":"
							+ data.getStartTime().substring(10, 12) + " ";
				}

				int mLength = beginTime.length();
				builder.append(beginTime);
				// The span ends at length-1, so the trailing space and the title appended later
				// stay uncoloured.
				builder.setSpan(new ForegroundColorSpan(preColor), 0,
						mLength - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

				break;
			case 1:
				int playingColor = res
						.getColor(R.color.live_video_status_playing_color);
				String live_status_playing = res
						.getString(R.string.live_video_status_playing) + " ";
				builder.append(live_status_playing);
				int playLengeth = live_status_playing.length();
				builder.setSpan(new ForegroundColorSpan(playingColor), 0,
						playLengeth - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				break;
			case 2:
				int overColor = res.getColor(R.color.live_video_status_over_color);
				String live_status_over = res
						.getString(R.string.live_video_status_over) + " ";
				builder.append(live_status_over);
				int overLength = live_status_over.length();
				builder.setSpan(new ForegroundColorSpan(overColor), 0,
						overLength - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				break;
			}
			// Every status path ends here with the prefix, then a space and the title, and the
			// model goes into the tag that onClick reads.
			builder.append(" " + data.getTitle());
			mTextViewList.get(i).setText(builder);
			mTextViewList.get(i).setTag(data);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Only the collected animators are dropped: the text views are the board's own children,
		// kept for a later attach, and flipAll collects the animators again.
		if (mFlipList != null) {
			mFlipList.clear();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 执行顺序翻转动画。
	 */
	public void flipAll() {
		// Animators are collected again on each call, so the sequence follows the current children
		// in depth-first order.
		collectFlipAnim();
		AnimatorSet set = new AnimatorSet();
		set.playSequentially(mFlipList);
		set.start();
	}

	/**
	 * 搜集翻转牌动画。
	 */
	private void collectFlipAnim() {
		mFlipList.clear();
		traversalCollectFlip(mRootView);
	}

	/**
	 * 遍历根视图的子视图搜索FlipableRelativeLayout并获取翻转动画。
	 */
	private void traversalCollectFlip(ViewGroup group) {
		// The search is recursive and depth-first, and it does not descend into a
		// FlipableRelativeLayout once that layout is found.
		if (group == null || group.getChildCount() == 0) {
			return;
		}

		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof FlipableRelativeLayout) {
				mFlipList
						.add(((FlipableRelativeLayout) group.getChildAt(i))
								.getFlipAnimator());
			} else {
				// A child that is not a ViewGroup fails the cast and is skipped.
				try {
					traversalCollectFlip((ViewGroup) group.getChildAt(i));
				} catch (ClassCastException cc) {
					// 不能转ViewGroup就继续
				}
			}
		}
	}

	public void setFocusedId(int id) {
		// The new id is the first cell's hash plus id, and it is applied to both the view and the
		// stored field so that both handlers still recognise the cell.
		mItemSet1FocusViewId = mItemSet1FocusView.hashCode() + id;
		mItemSet1FocusView.setId(mItemSet1FocusViewId);
	}

	public int getFocusedId() {
		return mItemSet1FocusViewId;
	}

	public void setOnFlipClick(OnFlipClickListener onFlipClick) {
		this.onFlipClick = onFlipClick;
	}

	/**
	 * The listener is called only when both the model and the listener are present, and the method
	 * always returns false.
	 */
	public boolean handleClick(CupRecommendModel.ChildModel data) {
		if (data != null && onFlipClick != null) {
            onFlipClick.onFlipClick(this, data);
        }
		return false;
	}
}

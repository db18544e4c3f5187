/*
 * Header row that shows up to five recommended programs, each bound to one of five fixed child
 * views from the inflated layout. setData walks the data list and the id array together. For each
 * child it finds, it stores a ProgramHeadViewHolder as the view's tag and sets key handling,
 * upward focus and focus effects. The constructors chain to the three-argument one, which inflates
 * the layout, so the children exist before setData runs.
 */
package com.ralreren.tv.business.program.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.business.program.model.ProgramModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.FocusUtil;
import com.ralreren.tv.utils.KeyEventUtil;

import java.util.List;

/**
 * 头view，5个推荐
 */
public class HeadView extends ScaleRelativeLayout {
    private static final String TAG = "HeadView";
    private final Context mContext;

    /**
     * Slot ids in display order: entry i of the data list goes to slot i, and entries after the
     * fifth are ignored.
     */
    private final int[] mRecommendIdList = new int[]{R.id.head_recommend_first, R.id.head_recommend_second,
            R.id.head_recommend_third, R.id.head_recommend_four, R.id.head_recommend_five};

    private TvLogger mLogger = new TvLogger(TAG);

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initHeadView();
    }

    public void initHeadView() {
        inflate(mContext, R.layout.ralreren_program_head, this);

    }

    /**
     * Returns the clickable content view inside the first slot; if the first slot id is not in the
     * layout, the chained lookup fails with a null pointer error.
     */
    public View getFirstHeadView() {
        return findViewById(R.id.head_recommend_first).findViewById(R.id.program_content_view);
    }

    /**
     * 填充数据
     *
     * @param programModelList data
     */
    public void setData(List<ProgramModel> programModelList) {
        // With zero entries nothing is bound, and any earlier bindings stay as they were.
        int size = CollectionUtils.size(programModelList);
        if (size == 0) {
            mLogger.debug("RecommendGameView albumList 数据为空");
            return;
        }

        // Stops at the shorter of the list and the five slots; for example, three programs fill
        // the first three slots and leave the last two untouched.
        for (int i = 0; i < programModelList.size() && i < mRecommendIdList.length; i++) {
            final ProgramModel programModel = programModelList.get(i);
            final int recommendViewId = mRecommendIdList[i];
            View recommendView = findViewById(recommendViewId);
            if (recommendView == null) {
                continue;
            }
            final int position = i;
            // Only the first slot gets this key listener, and it goes on the slot view itself
            // rather than on its inner content view.
            if (recommendViewId == R.id.head_recommend_first) {
                recommendView.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
            }


            // A new holder is created on every setData call and stored in the view tag, replacing
            // any earlier one.
            ProgramHeadViewHolder holder = new ProgramHeadViewHolder(recommendView);
            recommendView.setTag(R.id.tag_view_holder_object, holder);
            // The position is set before setData because the holder uses it to pick the image
            // variant.
            holder.setPosition(position);
            holder.setData(programModel);

            // Every slot except the fifth (index 4) sends up-focus to the program tab view.
            if (position != 4) {
                View item = recommendView.findViewById(R.id.program_content_view);
                item.setNextFocusUpId(R.id.ralreren_tab_program);
            }
            // The listener captures this holder and its position. On focus gain it passes the
            // slot's parent to FocusUtil.onFocusIn with factor 1.1, brings the focused view to the
            // front and redraws the parent. On focus loss it calls FocusUtil.onFocusOut on the
            // parent.
            holder.getFocusView().setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        holder.focusIn();
                        if (view.getParent() instanceof View) {
                            if (position <= 2) {
                            }
                            FocusUtil.onFocusIn((View) view.getParent(), 1.1F);
                            view.bringToFront();
                            ((View) view.getParent()).invalidate();
                        }
                    } else {
                        holder.focusOut();
                        FocusUtil.onFocusOut((View) view.getParent());
                    }
                }
            });
        }
        TvLogger.debug(TAG, "RecommendGameView  填充数据成功");
    }
}

/*
 * Base list adapter for a VerticalPageGridView. It maps a flat position onto the grid's pages,
 * rows and columns, and uses that mapping to steer D-pad focus at the grid's borders. The
 * constructors copy the grid's size, rows, columns and orientation once, and the edge tests
 * combine those values with getCount. Subclasses build each cell in getConvertView, where they can
 * call the setNextXxxFocusId helpers and setOnKeyListener. The shared key listener then reads the
 * cell's holder from its tag and consumes some keys at an edge, handing left and up presses to the
 * OnPresseKeyInEdgeListener.
 */
package com.ralreren.tv.business.search.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.search.views.VerticalPageGridView;
import com.ralreren.tv.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVeticalGridViewAdapter<T> extends BaseAdapter {
    protected final LayoutInflater mInflater;
    protected boolean isStopKeyDownLastRow = false;
    protected List<T> mDataList = new ArrayList<T>();
    protected final VerticalPageGridView mPageGridView;
    private final int mOrientation;
    private final int mGridSize;
    private final int mGridRows;
    private final int mGridColumns;
    /**
     * Every cell passed to setOnKeyListener shares this one listener. Each cell must carry a
     * RalreRenViewHolder under R.id.tag_view_holder_object, and positions below zero are ignored.
     * Only ACTION_DOWN is acted on, and any key not consumed returns false so the framework moves
     * focus normally.
     */
    private final View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            RalreRenViewHolder holder =
                    (RalreRenViewHolder) v.getTag(R.id.tag_view_holder_object);
            int position = holder.getPosition();

            if (position > -1) {
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        switch (keyCode) {

                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                // Left on the left edge goes to the listener and is consumed. With
                                // no listener, or off the edge, returning false lets focus move.
                                if (isLeftEdge(position) && mOnPresseKeyInEdgeListener != null) {
                                    mOnPresseKeyInEdgeListener.onPressInLeftEdge();
                                    return true;
                                }
                                return false;

                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                // Right on a right-edge cell is consumed without any callback, so
                                // focus stays on that cell instead of leaving the grid.
                                if (isRightEdge(position)) {

                                    return true;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_UP:
                                // Up on the first row is consumed only when a listener exists.
                                // Otherwise control falls into the DOWN case, and the key is not
                                // consumed.
                                if (isFirstRow(position) && mOnPresseKeyInEdgeListener != null) {
                                    mOnPresseKeyInEdgeListener.onPressInUpEdge(v);
                                    return true;
                                }
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                break;
                        }
                        break;
                    case KeyEvent.ACTION_UP:
                        break;
                    default:
                        break;
                }
            }

            return false;
        }
    };

    public OnPresseKeyInEdgeListener mOnPresseKeyInEdgeListener;

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Only the list reference is replaced and nothing here calls notifyDataSetChanged, so callers
     * must notify after swapping data.
     */
    public void setDataList(List<T> mDataList) {
        this.mDataList = mDataList;
    }

    /**
     * Grid geometry is read once here, so the edge checks reflect the grid's configuration at
     * construction time. In this constructor mDataList keeps its initial empty list.
     */
    public BaseVeticalGridViewAdapter(Context context,VerticalPageGridView pageGridView) {
        mInflater = LayoutInflater.from(context);
        mPageGridView = pageGridView;
        mGridSize = mPageGridView.getGridSize();
        mGridRows = mPageGridView.getGridRows();
        mGridColumns = mPageGridView.getGridColumns();
        mOrientation = mPageGridView.getOrientation();
    }

    public BaseVeticalGridViewAdapter(Context context, List<T> dataList,
            VerticalPageGridView pageGridView) {
        mInflater = LayoutInflater.from(context);
        mDataList = dataList;
        mPageGridView = pageGridView;
        mGridSize = mPageGridView.getGridSize();
        mGridRows = mPageGridView.getGridRows();
        mGridColumns = mPageGridView.getGridColumns();
        mOrientation = mPageGridView.getOrientation();
    }

    public void setOnPresseKeyInEdgeListener(OnPresseKeyInEdgeListener onPresseKeyInEdgeListener) {
        mOnPresseKeyInEdgeListener = onPresseKeyInEdgeListener;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(mDataList);
    }

    @Override
    public T getItem(int position) {
        // Returns null when the list is empty instead of indexing into it.
        return CollectionUtils.size(mDataList) > 0 ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(position, convertView, parent);
    }

    /**
     * Non-first rows are reset to View.NO_ID. This matters because a recycled cell may earlier
     * have been bound at a first-row position.
     */
    protected void setNextUpFocusId(View convertView, int position, int nextUpFocusId) {
        if (isFirstRow(position)) {
            convertView.setNextFocusUpId(nextUpFocusId);
        } else {
            convertView.setNextFocusUpId(View.NO_ID);
        }
    }

    /**
     * Rows other than the last keep whatever down-focus id the view already holds.
     */
    protected void setNextDownFocusId(View convertView, int position, int nextDownFocusId) {
        if (this.isLastRow(position)) {
            convertView.setNextFocusDownId(nextDownFocusId);
        }
    }

    protected void setNextLeftFocusId(View convertView, int position, int nextLeftFocusId) {
        if (this.isLeftEdge(position)) {
            convertView.setNextFocusLeftId(nextLeftFocusId);
        }
    }

    /**
     * A cell is a left edge when it is position 0 or a multiple of the column count; with 4
     * columns that is 0, 4 and 8. The result is false when a header view is present or the
     * position is at or past getCount.
     */
    protected boolean isLeftEdge(int position) {
        boolean flag = false;
        TvLogger.d("VerticalGridView", "VerticalGridView---position===>" + position);
        // 如果headerView不等于空，最左侧节点固定,没有左边界
        if (mPageGridView.getHeaderView() == null && position < getCount()) {

            if (position < mGridColumns && 0 == position) {
                flag = true;
            } else if (position >= mGridColumns && position % mGridColumns == 0) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Counts the full pages the data needs: 10 items with a grid size of 8 give ceil(1.25) = 2
     * pages and a limit of 16. Inside that limit a cell is a right edge when it ends a row, like
     * position 3 with 4 columns. It is also a right edge when it is the last item and sits in its
     * page's first row, like position 9 (9 % 8 = 1 < 4).
     */
    protected boolean isRightEdge(int position) {
        boolean flag = false;
        int dataCount = getCount();
        int pageCount = (int) Math.ceil(dataCount * 1.0f / mGridSize);
        TvLogger.d("VierticalGridViewAdapter", "pageCount==>" + pageCount);
        TvLogger.d("VierticalGridViewAdapter", "position==>" + position);
        TvLogger.d("VierticalGridViewAdapter", "mGridSize==>" + mGridSize);
        if (position < pageCount * mGridSize) {
            if ((position + 1) % mGridColumns == 0) {
                flag = true;
            } else if (position % mGridSize < mGridColumns && position == dataCount - 1) {
                flag = true;
            }
        }
        if (flag) {
            TvLogger.d("VierticalGridViewAdapter", "isRightEdge==>" + position);
        }
        return flag;
    }

    /**
     * 判断给定的位置是否是第一行
     */
    protected boolean isFirstRow(int position) {
        // The range is [0, mGridColumns) with no paging applied, so only the top row of the first
        // page qualifies.
        return position >= 0 && position < mGridColumns;
    }

    /**
     * 判断给定的位置是否是最后一行
     */
    protected boolean isLastRow(int position) {

        // Starts true and is cleared only when the position is shown to have a row below it.
        boolean flag = true;
        int dataCount = getCount();

        // 横向滚动的GridView
        if (mPageGridView.getOrientation() == 0) {

            // In the orientation-0 branch, cells whose index within the page is at least gridSize
            // minus columns stay true. For the remaining cells, take a grid size of 8, 4 columns
            // and 10 items: lastPageColums is 2, so positions below 8 are not last while 8 and 9
            // are.
            if (position % mGridSize < (mGridSize - mGridColumns)) {

                int lastPageColums = dataCount % mGridColumns;

                // 最后一行是满行
                if (lastPageColums == 0) {
                    if (position < (dataCount - mGridColumns)) {
                        flag = false;
                    }
                }
                // 最后一行不满
                else if (position < (dataCount - lastPageColums)) {
                    flag = false;
                }

            }

        } else {
            // In the other orientation a cell is last when its index mod the row count equals rows
            // minus 1, e.g. positions 1, 3 and 5 with 2 rows. It is also last when it is the final
            // item and the whole data set is no larger than mGridRows.
            if ((position % mGridRows != mGridRows - 1)
                    && !(position == (dataCount - 1) && dataCount <= mGridRows)) {
                flag = false;
            }
        }
        return flag;
    }

    public static interface PressUpKeyListener {
        /**
         * 处理到最上面一行时，点击上键按事件
         */
        void onPressUpKeyCode();
    }

    /**
     * 监听在左边界或第一行按键时的事件
     */
    public static interface OnPresseKeyInEdgeListener {

        /**
         * 当最前面按左键时调用
         */
        void onPressInLeftEdge();

        /**
         * 当最上面按上键时
         */
        void onPressInUpEdge(View view);

    }

    /**
     * 创建GridView的item
     */
    public abstract View getConvertView(int position, View convertView, ViewGroup parent);

    /**
     * 设置item的OnKeyListener事件
     */
    protected void setOnKeyListener(View convertView) {

        // Subclasses call this from getConvertView, and the listener only works once the view's
        // holder tag has been set.
        convertView.setOnKeyListener(mItemOnKeyListener);
    }

}

/*
 * Base list adapter for a paged TV grid. It turns remote-control key presses at the grid's borders
 * into callbacks. The constructors copy the page size, rows, columns and orientation from the
 * PageGridView. The edge and row checks turn a position into first-row, last-row, left-edge or
 * right-edge answers from those values. Each item view gets a shared key listener, which reads the
 * item's position from the RalreRenViewHolder stored under VIEW_HOLDER_TAG. getConvertView must
 * therefore store the holder and set its position before keys can be handled.
 */
package com.ralreren.tv.base;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGridViewAdapter<T> extends BaseAdapter {

    /**
     * 将viewholder根据id进行跟view绑定
     */
    protected int VIEW_HOLDER_TAG = R.id.tag_view_holder_object;

    protected PageGridView mPageGridView;

    protected LayoutInflater mInflater;

    protected boolean isStopKeyDownLastRow = false;

    protected List<T> mDataList = new ArrayList<T>();

    private OnEdgeListener mOnEdgeListener;

    private PressUpKeyListener pressUpKeyListener;
    private int mGridSize, mGridRows, mGridColumns;
    private int mOrientation;

    public BaseGridViewAdapter(Context context, PageGridView pageGridView) {
        mInflater = LayoutInflater.from(context);
        mPageGridView = pageGridView;
        // These grid values are copied once, so later changes to the PageGridView's size are not
        // seen by the edge checks.
        mGridSize = mPageGridView.getGridSize();//获取一屏显示多少个对象
        mGridRows = mPageGridView.getGridRows();//获取多少行
        mGridColumns = mPageGridView.getGridColumns();//获取多少列
        mOrientation = mPageGridView.getOrientation();//获取是水平还是竖直滚动
    }

    public BaseGridViewAdapter(Context context, List<T> list, PageGridView pageGridView) {
        mInflater = LayoutInflater.from(context);
        // The caller's list is kept as given and is not copied.
        this.mDataList = list;
        mPageGridView = pageGridView;
        mGridSize = mPageGridView.getGridSize();
        mGridRows = mPageGridView.getGridRows();
        mGridColumns = mPageGridView.getGridColumns();
        mOrientation = mPageGridView.getOrientation();
    }

    /**
     * 监听分类到边缘的事件
     *
     * @param mOnEdgeListener
     */
    public void setOnEdgeListener(OnEdgeListener mOnEdgeListener) {
        this.mOnEdgeListener = mOnEdgeListener;
    }

    /**
     * 获取List
     *
     * @return 列表数据
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * 设置列表数据List
     *
     * @param mDataList 列表数据
     */
    public void setDataList(List<T> mDataList) {
        // The adapter is not notified here, so the caller must call notifyDataSetChanged for the
        // grid to redraw.
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        // A null list counts as 0 items, but getItem indexes the list directly.
        return null == mDataList ? 0 : mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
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
     * 获取元素View时候，调用
     * 参照：RalreRenViewHolder
     *
     * @param position   当前index
     * @param convertView ViewHolder对应的view
     * @param parent     父view
     * @return convertView ViewHolder对应的view
     */
    public abstract View getConvertView(int position, View convertView, ViewGroup parent);

    /**
     * 设置View的按键监听和焦点监听
     *
     * @param view
     */
    protected void setKeyAndFocusListener(View view) {
        setOnKeyListener(view);
        view.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
    }

    /**
     * 设置第一排元素向上移动时的焦点
     *
     * @param view
     * @param position
     * @param viewId
     */
    protected void setItemNextTopFocusId(View view, int position, int viewId) {
        // View.NO_ID clears any focus-up target left over when a recycled view moves away from the first
        // row.
        if (isFirstRow(position)) {
            view.setNextFocusUpId(viewId);
        } else {
            view.setNextFocusUpId(View.NO_ID);
        }
    }

    /**
     * Same rule as setItemNextTopFocusId, applied to the last row and the down direction.
     */
    protected void setItemNextDownFocusId(View view, int position, int nextFocusId) {
        if (isLastRow(position)) {
            view.setNextFocusDownId(nextFocusId);
        } else {
            view.setNextFocusDownId(View.NO_ID);
        }
    }

    /**
     * 是否已靠近最左边
     *
     * @param position
     * @return
     */
    protected boolean isLeftEdge(int position) {
        boolean result = false;
        // Only the first page counts, and only when the grid has no header view. With 4 columns in
        // orientation 0, positions 0 and 4 are left edges and 5 is not. In the other orientation,
        // every position below mGridRows is a left edge.
        if (mPageGridView.getHeaderView() == null && position < mGridSize) {
            // 0 为水平方向
            if (mOrientation == 0) {
                if (position % mGridColumns == 0) {
                    result = true;
                }
            } else {
                if (position < mGridRows) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 是否已靠近最右边
     *
     * @param position
     * @return
     */
    protected boolean isRightEdge(int position) {
        boolean result = false;
        int itemCount = getCount();
        // This is the page count. For example, 10 items with 8 per page give 2 pages, and only
        // positions from 8 onwards can be right edges.
        int curPageTotalNum = (int) Math.ceil(itemCount * 1.0f / mGridSize);
        if (position >= (curPageTotalNum - 1) * mGridSize) {
            if (mOrientation == 0) {
                // With 4 columns and 10 items, position 9 is a right edge because it is the last
                // item in its page's first row. Positions 3 and 7 would be right edges too if they
                // were on the last page.
                if ((position + 1) % mGridColumns == 0
                        || (position % mGridSize < mGridColumns && position == itemCount - 1)) {
                    result = true;
                }
            } else {
                // Takes the final group of items. With 10 items and 3 rows, remain is 1, so only
                // position 9 qualifies; with 9 items, remain is 0, so positions 6 to 8 qualify.
                int remain = itemCount % mGridRows;
                if (position >= itemCount - (remain == 0 ? mGridRows : remain)) {
                    result = true;
                }
            }
        }
        return result;
    }

    protected boolean isFirstRow(int position) {
        boolean result;
        if (mOrientation == 0) {
            // With 8 per page and 4 columns, positions 0 to 3 and 8 to 11 are in the first row.
            result = position % mGridSize < mGridColumns;
        } else {
            result = position % mGridRows == 0;
        }
        return result;
    }

    private boolean isLastRow(int position) {
        boolean result = false;
        int itemCount = getCount();
        // Reads the orientation live from the grid, where the other checks use the cached
        // mOrientation.
        if (mPageGridView.getOrientation() == 0) {
            // With 8 per page and 4 columns, positions 4 to 7 of each page are in the last row.
            // The else branch also marks the trailing partial row: with 10 items, remain is 2, so
            // positions 8 and 9 count.
            if ((position % mGridSize) >= mGridSize - mGridColumns) {
                result = true;
            } else {
                int remain = itemCount % mGridColumns;
                if (position >= itemCount - (remain == 0 ? mGridColumns : remain)) {
                    result = true;
                }
            }
        } else {
            // The bottom of each column, or the last item when all items fit in one column.
            if (position % mGridRows == mGridRows - 1
                    || (position == itemCount - 1 && itemCount <= mGridRows)) {
                result = true;
            }
        }
        return result;
    }

    protected void setOnKeyListener(View view) {
        view.setOnKeyListener(mItemOnKeyListener);
    }

    /**
     * Only key-down events are handled. Up on the first row is consumed only when a
     * PressUpKeyListener is set. Left and right at an edge are always consumed, even with no
     * OnEdgeListener, so focus does not leave the grid there.
     */
    private View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean result = false;
            // Each item view must carry a RalreRenViewHolder under VIEW_HOLDER_TAG, or this line
            // throws; the default position -1 means no handling is done.
            RalreRenViewHolder viewHolder = (RalreRenViewHolder) v.getTag(VIEW_HOLDER_TAG);
            int position = viewHolder.getPosition();
            if (position > -1) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//接收按下事件
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (isFirstRow(position)) {
                                if (pressUpKeyListener != null) {
                                    pressUpKeyListener.onPressUpKeyCode();
                                    return true;
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (isLeftEdge(position)) {
                                if (mOnEdgeListener != null) {
                                    mOnEdgeListener.onLeftEdge();
                                }
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (isRightEdge(position)) {
                                if (mOnEdgeListener != null) {
                                    mOnEdgeListener.onRightEdge();
                                }
                                return true;
                            }
                            break;
                    }
                }
            }
            return result;
        }
    };

    public void setPressUpKeyListener(PressUpKeyListener pressUpKeyListener) {
        this.pressUpKeyListener = pressUpKeyListener;
    }

    public interface OnEdgeListener {
        void onLeftEdge();

        void onRightEdge();
    }

    public interface PressUpKeyListener {
        void onPressUpKeyCode();
    }

}

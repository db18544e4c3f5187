/*
 * Abstract base for a channel list panel. It inflates a ListView and a DataErrorView, and the
 * DataErrorView replaces the list while data is loading, empty or failed. Moving the selection
 * records the position, points the surrounding focus highlight at the new row, and asks the
 * subclass for more data when the row is within 10 of either end. It then notifies the
 * item-selected listener. Clicking a row hands that row's model to the channel listener.
 * Subclasses fill mChannelList and the adapter, and call the show methods to switch between the
 * list and the status views.
 */
package com.ralreren.tv.business.player.view.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.util.FocusViewUtil;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.tv.R;
import com.ralreren.tv.business.player.adapter.channel.BaseChannelAdapter;
import com.ralreren.tv.business.player.listener.OnSelectPlayerChannelListener;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.List;

public abstract class BaseChannelView<T> extends ScaleRelativeLayout implements DataErrorView.DataErrorListener {
    protected TvLogger mLogger = new TvLogger(BaseChannelView.class.getSimpleName());
    /**
     * Distance in rows from either end of mChannelList at which loadMoreNextData or
     * loadMorePreData is triggered.
     */
    protected static final int LOAD_DATA_LEFT_COUNT = 10;

    /**
     * Last position reported by the list's onItemSelected callback.
     */
    protected int mCurSelectedPosition;
    protected ListView mListView;
    protected BaseChannelAdapter mAdapter;
    protected DataErrorView mDataErrorView;

    private OnSelectPlayerChannelListener mListener;
    private OnItemSelectedListener mOnItemSelectedListener;

    protected List<T> mChannelList;

    public BaseChannelView(Context context) {
        this(context, null);
    }

    public BaseChannelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from the base constructor before subclass field initializers, so an override must not
     * depend on its own fields being initialized yet; any initializers run afterwards and
     * overwrite what it set.
     */
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ralreren_view_player_channel, this);
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mDataErrorView.setProgressTitle(getResources().getString(R.string.tv_data_error_loading_title));
        mDataErrorView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mDataErrorView.setErrorListener(this);
        mListView = (ListView) findViewById(R.id.ralreren_player_channel_list_view);
        mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The focus frame wrapping the list is moved onto the newly selected row view, if
                // such a frame exists.
                AbsFocusView absFocusView = FocusViewUtil.findFocusView(view);
                if(absFocusView != null) {
                    absFocusView.setFocusView(view);
                }
                mCurSelectedPosition = position;
                // The tail check takes priority. With 15 rows, selecting position 7 leaves 8 rows
                // (less than 10), so only next data is requested, even though 7 is also less than
                // 10. When mChannelList is null, only the head check can fire.
                if (mChannelList != null && mChannelList.size() - position < LOAD_DATA_LEFT_COUNT) {
                    loadMoreNextData();
                } else if (position < LOAD_DATA_LEFT_COUNT) {
                    loadMorePreData();
                }
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long arg) {
                // The bounds check keeps the get call inside the list. It reads
                // mChannelList.size(), so a list must be set whenever the adapter has rows.
                if (mListener != null && (index > -1 && index < mChannelList.size())) {
                    mListener.selectPlayerChannel(mChannelList.get(index));
                }
            }
        });
    }

    protected abstract void loadMorePreData();

    protected abstract void loadMoreNextData();

    protected void showDataDisplay() {
        mListView.setVisibility(View.VISIBLE);
        mDataErrorView.hide();
    }

    protected void showDataLoading() {
        mListView.setVisibility(View.GONE);
        mDataErrorView.showLoading();
        // The progress indicator's width is the 56dp dimension scaled by DesignScaler, while its
        // height is the unscaled pixel value of the same dimension.
        mDataErrorView.setProgressLayout(
                DesignScaler.getInstance().scaleWidth((int)getContext().getResources().getDimension(R.dimen.dimen_56dp)), (int)getContext().getResources().getDimension(R.dimen.dimen_56dp));
        mDataErrorView.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 20);
    }

    protected void showDataErrorView() {
        mListView.setVisibility(View.GONE);
        // Error and empty differ only in the status code passed to DataErrorView. Both remove the
        // list from layout with GONE so the status view takes its place.
        mDataErrorView.showStatusView(102);
    }

    protected void showDataEmptyView() {
        mListView.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
    }

    public void setOnSelectPlayerChannelListener(OnSelectPlayerChannelListener listener) {
        mListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * Called by DataErrorView as its DataErrorListener. The base does nothing here; the carousel
     * channel view overrides it to repeat its request.
     */
    @Override
    public void retry() {

    }

    public interface OnItemSelectedListener {
        /**
         * 当有item获取焦点时回调
         */
        void onItemSelected();
    }
}

/*
 * Base fragment for one sport's data-list page inside the channel ranking screen. Subclasses read
 * their arguments in getBundles during onCreate, and when the view is created an error and loading
 * view is added next to it and the rankings from the arguments are drawn without a request.
 * getDataFromServer then fetches a given list type and sends the callback to the loading, empty,
 * error or content state. The content state replaces topListVos, strips rankings that have no
 * entries and calls onLoadSucces again. retry repeats the last requested type, and onDestroy
 * cancels requests under TAG and clears the list.
 */
package com.ralreren.tv.business.channel2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel2.model.ChannelDataListData;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.List;

public abstract class BaseSubDataListFragment extends BaseFragment implements DataErrorView.DataErrorListener {
    protected long channelId;
    protected int cType;
    /**
     * Holds the last type passed to getDataFromServer so retry can ask for it again; it is 0
     * before any request.
     */
    private int dataListType;
    protected List<ChannelDataListData.TopListVosBean> topListVos;

    protected static final String KEY_CHANNEL_ID = "keyChannelId";
    protected static final String KEY_CTYPE = "keyCType";
    protected static final String KEY_DATA = "keyData";
    /**
     * This tag is passed with each request and later to cancelRequest; the subclass's own TAG
     * field does not replace it.
     */
    private String TAG = "BaseSubDataListFragment";
    private DataErrorView dataErrorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBundles must fill channelId, cType and topListVos here, because onViewCreated renders
        // them.
        getBundles();
        mLogger.setTagName(TAG);
        mLogger.e("onCreate");
    }

    protected abstract void getBundles();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLogger.e("onViewCreated");
        // The error layout is inflated straight into the parent of this fragment's view, with
        // attachToRoot set to true, so it is then looked up through that parent.
        final ViewGroup parent = (ViewGroup) view.getParent();
        LayoutInflater.from(getActivity()).inflate(R.layout.lepsorts_data_error, parent, true);
        dataErrorView = (DataErrorView) parent.findViewById(R.id.tv_data_error_view);
        dataErrorView.setErrorListener(this);
        dataErrorView.setVisibility(View.GONE);
        // The first render uses the rankings from the arguments, and buildTopListVos prunes that
        // list in place.
        onLoadSucces(buildTopListVos(topListVos), cType);
    }

    public void getDataFromServer(int dataListType) {
        this.dataListType = dataListType;
        SportsTVApi.getInstance().getChannelDataList(TAG, channelId, dataListType, new ApiCallback<ApiBeans.ChannelDataListModel>() {
            @Override
            public void onLoading() {
                showLoding();
            }

            @Override
            public void onResponse(ApiBeans.ChannelDataListModel response) {
                // A null response or null data is shown as empty, not as an error.
                if (response == null || response.data == null) {
                    showEmpty();
                    return;
                }
                showContent(response.data);
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onEmptyData() {
                showEmpty();
            }
        });
    }


    @Override
    public void retry() {
        // This uses the stored dataListType, so a retry after a request for type 100160000 asks
        // for that type again.
        getDataFromServer(dataListType);
    }

    private void showLoding() {
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showLoading();
        // The subclass hook runs after the loading view is shown, so it can clear the lists it
        // drew before.
        onLoading();
    }

    private void showError() {
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showStatusView(102);
        // Focus moves to the retry button so a remote control can press it at once.
        dataErrorView.setRetryButtonRequestFocus();
    }

    protected void showEmpty() {
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showStatusView(100);
        dataErrorView.show();
    }

    private void showContent(ChannelDataListData data) {
        dataErrorView.setVisibility(View.GONE);
        // The response list is kept so that onDestroy clears it.
        topListVos = data.getTopListVos();
        onLoadSucces(buildTopListVos(data.getTopListVos()), data.getCtype());
    }

    /**
     * Removes rankings whose inner list is null or empty and returns the same list. It walks
     * backward so that a removal does not shift indices it has yet to visit. For example, inner
     * sizes [3, 0, 2] keep index 2, drop index 1 and keep index 0, giving [3, 2]. A null or empty
     * input is returned unchanged.
     */
    private List<ChannelDataListData.TopListVosBean> buildTopListVos(List<ChannelDataListData.TopListVosBean> lists) {
        if (lists == null || lists.size() <= 0)
            return lists;
        //去掉没有数据的榜单
        for (int i = lists.size() - 1; i >= 0; i--) {
            ChannelDataListData.TopListVosBean bean = lists.get(i);
            if (bean.getLists() == null || bean.getLists().size() == 0) {
                lists.remove(i);
            }
        }
        return lists;
    }

    /**
     * The list passed in may be null or empty, and subclasses must handle that.
     */
    protected abstract void onLoadSucces(List<ChannelDataListData.TopListVosBean> topListVos, int ctype);

    protected abstract void onLoading();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dataErrorView != null) {
            dataErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        mLogger.e("onViewCreated");
        // Pending requests under TAG are cancelled before the state their callbacks update is
        // dropped.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        if (topListVos != null) {
            // The list is emptied in place before the reference is released.
            topListVos.clear();
        }
        topListVos = null;
        if (dataErrorView != null) {
            // The listener is detached so the error view no longer refers back to this fragment.
            dataErrorView.setErrorListener(null);
            dataErrorView = null;
        }
        super.onDestroy();
    }

}

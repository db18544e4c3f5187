/*
 * Shows the program list: once the activity exists it requests the list and switches the screen
 * between loading, empty, error and content states. On content, up to five leading entries go to a
 * HeadView and the rest to a ProgramAdapter on a PageGridView, with the HeadView set as the grid's
 * header. The program tab in MainActivity is then hooked so that D-pad down from the tab moves
 * focus into the header. The error view's retry listener is set in onStart and cleared in onStop,
 * and the pending request and tab hook are dropped in onDestroyView.
 */
package com.ralreren.tv.business.program;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.scaleview.recyclerview.OnInterceptListener;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.program.adapter.ProgramAdapter;
import com.ralreren.tv.business.program.model.ProgramModel;
import com.ralreren.tv.business.program.view.HeadView;
import com.ralreren.tv.constant.GlobalConstant;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

public class ProgramFragment extends BaseFragment implements DataErrorView.DataErrorListener {

    private final String TAG = "ProgramFragment";
    /**
     * Count of leading entries that become header items; a list of this size or smaller goes
     * wholly to the header and leaves the adapter with an empty list.
     */
    private final int HEAD_ITEM = 5;
    //提示视图
    private DataErrorView mDataErrorView;
    //带头实现的GridView
    private PageGridView mPageGridView;
    //gridView对应adapter
    private ProgramAdapter mAdapter;
    //头部view
    private HeadView mProgramHeadView;
    //头部的数据
    private List<ProgramModel> mHeadList;
    //普通数据
    private List<ProgramModel> mNormalList;
    //总的数据集合
    private List<ProgramModel> mProgramList;

    public static ProgramFragment newInstance() {
        return new ProgramFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ralreren_fragment_program, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point onCreateView has run initView, so the callbacks below can use the grid and
        // error view.
        requestProgramList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the clearing in onStop, so retry() is wired only while the fragment is
        // started.
        mDataErrorView.setErrorListener(this);
    }

    /**
     * 初始化view
     *
     * @param view
     */
    private void initView(View view) {
        mPageGridView = (PageGridView) view.findViewById(R.id.ralreren_program_gridView);
        mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
        // The header view is built in code from the activity and is attached to the grid only when
        // content is shown.
        mProgramHeadView = new HeadView(getActivity());
    }

    //请求数据
    private void requestProgramList() {
        // The same TAG is used by onDestroyView to cancel this request.
        SportsTVApi.getInstance().getProgramList(TAG, new ApiCallback<ApiBeans.ProgramList>() {
            @Override
            public void onLoading() {//加载数据
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.ProgramList response) {//数据请求成功
                // A null response, null data or an empty entries list all end in the empty view;
                // the entries list is kept by reference and cleared later in onDestroy.
                if (response != null && response.data != null) {
                    mProgramList = response.data.entries;
                    if (mProgramList != null && mProgramList.size() > 0)
                        showNormalContent();
                    else
                        showDataEmptyView();
                } else
                    showDataEmptyView();
            }

            @Override
            public void onError() {//数据请求错误
                showDataErrorView();
            }

            @Override
            public void onEmptyData() {//数据请求为空
                showDataEmptyView();
            }
        });
    }

    //数据正常显示
    private void showNormalContent() {
        mPageGridView.setVisibility(View.VISIBLE);
        mDataErrorView.hide();
        // Fresh lists are built on each success, so a reload replaces the split instead of
        // appending to it. Example: 12 entries put indices 0 to 4 in the header and 5 to 11, seven
        // items, in the adapter; 3 entries all go to the header and the adapter gets an empty
        // list.
        mHeadList = new ArrayList<>();
        mNormalList = new ArrayList<>();
        //集合size大于5时，前5个为头
        if (mProgramList.size() > HEAD_ITEM) {
            //处理头
            for (int i = 0; i < HEAD_ITEM; i++) {
                mHeadList.add(mProgramList.get(i));
            }
            //处理剩余数据
            for (int i = HEAD_ITEM; i < mProgramList.size(); i++) {
                mNormalList.add(mProgramList.get(i));
            }
        } else {
            //不超过5个时，全部为头
            for (int i = 0; i < mProgramList.size(); i++) {
                mHeadList.add(mProgramList.get(i));
            }
        }
        mProgramHeadView.setData(mHeadList);
        // The adapter gets the application context, not the activity.
        mAdapter = new ProgramAdapter(getActivity().getApplicationContext(), mNormalList, mPageGridView);
        mPageGridView.setAdapter(mAdapter);
        mPageGridView.setHeaderView(mProgramHeadView);
        // The tab hook is set only once content exists, since it focuses the first header item.
        registerOnInterceptListener();
    }

    //注册监听栏目tab键盘事件
    private void registerOnInterceptListener() {
        ((MainActivity) getActivity()).getTabs()[GlobalConstant.INDEX_PROGRAM].setOnInterceptListener(new OnInterceptListener() {
            @Override
            public boolean onIntercept(KeyEvent event) {
                boolean isHandler = false;
                // Only the key-down of D-pad down is consumed; key-up and all other keys return
                // false and are left to the tab.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // The grid is brought back to page 0 before the first header item
                            // takes focus.
                            mPageGridView.navigateToPage(0, false);
                            mProgramHeadView.getFirstHeadView().requestFocus();
                            isHandler = true;
                            break;
                    }
                }
                return isHandler;
            }
        });
    }

    //移除注册监听栏目tab键盘事件
    private void unRegisterOnInterceptListener() {
        ((MainActivity) getActivity()).getTabs()[GlobalConstant.INDEX_PROGRAM].setOnInterceptListener(null);
    }

    //加载数据中
    private void showDataLoading() {
        mPageGridView.setVisibility(View.INVISIBLE);
        mDataErrorView.showLoading();
    }

    //数据错误
    private void showDataErrorView() {
        mPageGridView.setVisibility(View.INVISIBLE);
        mDataErrorView.showStatusView(102);
        // Pressing up from the retry button moves focus to the program tab.
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_tab_program);
    }

    //数据返回为空
    private void showDataEmptyView() {
        mPageGridView.setVisibility(View.INVISIBLE);
        mDataErrorView.showStatusView(100);
    }

    @Override
    public void retry() {
        ((MainActivity) getActivity()).focusCurrentSelectTab();
        requestProgramList();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDataErrorView.setErrorListener(null);
    }

    @Override
    public void onDestroyView() {
        //取消栏目请求
        RalreRenApplication.getApplication().cancelRequest(TAG);
        unRegisterOnInterceptListener();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is null if no successful response ever set it; clearing empties the list object
        // taken from the response.
        if (mProgramList != null) {
            mProgramList.clear();
            mProgramList = null;
        }
    }
}

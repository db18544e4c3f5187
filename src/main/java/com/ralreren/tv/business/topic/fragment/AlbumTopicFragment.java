/*
 * Shows a list of topic albums, taken from the fragment arguments, in a paged grid, and shows the
 * selected position next to the total count. newInstance stores the list in a Bundle; onCreate
 * reads it back, and onActivityCreated builds the adapter once the views from onCreateView exist.
 * The selection listener is added when the views are created and in onStart, and removed in
 * onStop; onStop also clears pending handler messages. onKeyDown is not a framework override, so
 * the host activity must forward key presses to it for the back-press exit hint to work.
 */
package com.ralreren.tv.business.topic.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.UncheckedCast;
import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.topic.adapter.TopicAlbumAdapter;
import com.ralreren.tv.business.topic.model.TopicAlbumModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.RalreRenToast;

import java.util.ArrayList;
import java.util.List;

public class AlbumTopicFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    private static final String TAG = "AlbumTopicFragment";
    public TvLogger mLogger = new TvLogger(TAG);
    public TopicAlbumAdapter mAdapter;
    public List<TopicAlbumModel> mAlbumList;
    private long mExitTime = 0;
    private PageGridView mPageGridView;
    private TextView mTvCurrentPage;
    private TextView mTvTotalPage;

    /**
     * The list is passed as an ArrayList because Bundle.putSerializable needs a Serializable
     * value.
     */
    public static AlbumTopicFragment newInstance(ArrayList<TopicAlbumModel> datas) {
        AlbumTopicFragment fragment = new AlbumTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("albumList", datas);
        fragment.setArguments(bundle);
        return fragment;
    }

    public AlbumTopicFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() is null unless the fragment was made through newInstance, so the
        // no-argument constructor alone would crash here.
        this.mAlbumList = UncheckedCast.cast(getArguments().getSerializable("albumList"));
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ralreren_fragment_album_topic, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mPageGridView = (PageGridView) view.findViewById(R.id.album_grid_view);
        mPageGridView.setOnItemSelectedListener(this);
        mTvCurrentPage = (TextView) view.findViewById(R.id.tv_current_page);
        mTvTotalPage = (TextView) view.findViewById(R.id.tv_total_page);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPageGridView != null) {
            mPageGridView.setOnItemSelectedListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPageGridView != null) {
            mPageGridView.setOnItemSelectedListener(null);
        }
        // Removes every pending callback and message on the fragment's handler, so none run after
        // the fragment stops.
        if (getHander() != null) {
            getHander().removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAlbumList != null) {
            mAlbumList.clear();
            mAlbumList = null;
        }
    }

    private void initData() {
        // With no activity or an empty list, the method returns early: no adapter is set, and both
        // page labels keep their layout text.
        if (getActivity() == null || CollectionUtils.size(mAlbumList) == 0) {
            return;
        }
        mLogger.debug("videoModelList size = " + mAlbumList.size());
        // For 12 albums the total label reads "/12个".
        mTvTotalPage.setText("/" + mAlbumList.size() + "个");
        mAdapter = new TopicAlbumAdapter(RalreRenApplication.getApplication(), mAlbumList, mPageGridView);
        mPageGridView.setAdapter(mAdapter);
        // Selecting index 0 triggers onItemSelected, which sets the current label to "1 ".
        mPageGridView.setSelection(0);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        mLogger.debug("onKeyDown keyCode " + keyCode);
        boolean isHandle = false;
        switch (keyCode) {
            // Back is always consumed, so the activity never handles it directly; only exitCommon
            // decides whether to finish.
            case KeyEvent.KEYCODE_BACK:
                isHandle = true;
                exitCommon();
                break;
            default:
                break;
        }
        return isHandle;
    }

    // First back press shows a hint; a second one within 3 seconds finishes the activity
    protected void exitCommon() {
        // mExitTime starts at 0, so the first press always shows the hint. A press 2000 ms after
        // the hint finishes the activity. A press 3500 ms after shows the hint again and restarts
        // the 3-second window.
        if (System.currentTimeMillis() - mExitTime > 3000) {
            RalreRenToast.makeText(getActivity(), R.string.exit_player_tips, Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The grid position is 0-based, so 1 is added to show a 1-based number.
        mTvCurrentPage.setText((position + 1) + " ");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

/*
 * Base for the team and player detail pages. It declares the loading and header hooks each page
 * implements, and it attaches or removes a key handler on the hosting activity's tab view for a
 * given index. That handler moves focus from the tabs into a page's grid. The host must be a
 * TeamActivity, or the casts throw.
 */
package com.ralreren.tv.business.playerandteam.fragment;

import android.view.KeyEvent;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.scaleview.recyclerview.OnInterceptListener;
import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.business.playerandteam.activity.TeamActivity;
import com.ralreren.tv.business.playerandteam.model.TeamInfoModel;

/**
 * 球队以及球员详情Fragment共同父类
 */
public abstract class BasePlayerAndTeamFragment extends BaseFragment {
	
	/**
	 * Tab indexes passed to getTabsView to find each page's tab.
	 */
	public static final int TEAM_HOME_INDEX = 0;
	public static final int TEAM_SHEEDULE_INDEX = 1;
	public static final int TEAM_LINE_UP_INDEX = 2;
	public static final int TEAM_ALL_INDEX = 3;

	/**
	 * 初始化view
	 */
	public abstract void initHeadView(TeamInfoModel model);

	/**
	 * 请求数据
	 */
	public abstract void requestData(long id);

	/**
	 * 注销拦截监听器
	 */
	protected void unRegisterInterceptListener(int index) {
		// Nothing happens when detached or when the activity has no tab at that index.
		if (getActivity() != null && ((TeamActivity)getActivity()).getTabsView(index) != null)
			((TeamActivity)getActivity()).getTabsView(index).setOnInterceptListener(null);
	}

	/**
	 * 顶部tab栏拦截向下按键，将焦点移入pageGridView
	 */
	protected void registerOnInterceptListener(int index, final PageGridView pageGridView) {
		if (getActivity() != null && ((TeamActivity)getActivity()).getTabsView(index) != null) {
			((TeamActivity)getActivity()).getTabsView(index).setOnInterceptListener(new OnInterceptListener() {
				@Override
				public boolean onIntercept(KeyEvent event) {
					// Only the down key, on key-down, with a non-empty grid is consumed. It
					// selects the remembered item, or the first when none is selected (-1 becomes
					// 0). Any other key returns false and is handled normally.
					boolean intercepted = false;
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						switch (event.getKeyCode()) {
						case KeyEvent.KEYCODE_DPAD_DOWN:
							if (pageGridView != null && pageGridView.getCount() > 0) {
								int selectPosition = pageGridView.getSelectedItemPosition();
								pageGridView.setSelection(selectPosition >= 0 ? selectPosition : 0);
								intercepted = true;
							}
							break;
						default:
							break;
						}
					}
					return intercepted;
				}
			});
		}
	}

}

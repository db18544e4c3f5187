/*
 * Holds the left payment-type list. onCreateView finds the list. onActivityCreated hands it to the
 * registered ViewCreatedListener and then posts focus and selection of row 0, so they run after
 * the list is attached. The listener must be set before onActivityCreated; CashierFragment does
 * this right after creating it.
 */
package com.letv.lepaysdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.lepaysdk.utils.ResourceUtils;
import com.letv.lepaysdk.view.PayTypeListView;

/**
 * listview类封装
 * <p>
 * 提供Listview相关变量和方法的设置
 * @see {@link PayTypeListView}是本类的核心变量
 */
public class PayTypeHeadersFragment extends BasePayFragment {

	/**
	 * Null until onCreateView runs; CashierFragment's MESSAGE_INIT reads it through the getter.
	 */
	private PayTypeListView browse_headers;;

	public PayTypeListView getBrowse_headers() {
		return browse_headers;
	}

	private ViewCreatedListener iViewCreated;

	public void setiViewCreated(ViewCreatedListener iViewCreated) {
		this.iViewCreated = iViewCreated;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(ResourceUtils.getLayoutResource(getActivity(), "lepay_headers_fragment"), container, false);
		browse_headers = (PayTypeListView) rootView.findViewById(ResourceUtils.getIdResource(getActivity(), "browse_headers"));
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A listener set after this point is never called, so the list would have no adapter.
		if (iViewCreated != null) {
			iViewCreated.onViewCreated(browse_headers);
		}

		// Posting delays the focus request until the view is attached and laid out.
		browse_headers.post(new Runnable() {
			@Override
			public void run() {
				browse_headers.requestFocus();
				browse_headers.setSelected(true);
				browse_headers.setSelection(0);
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}


	public interface ViewCreatedListener {
		public void onViewCreated(View view);
	}
}

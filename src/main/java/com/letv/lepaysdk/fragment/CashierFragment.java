/*
 * Builds the cashier screen: it turns the trade info from the arguments into a filtered, ordered
 * list of payment modes, puts a list fragment and a content fragment side by side, and polls the
 * server for the order's paid state. onActivityCreated runs the setup in order: it reads the
 * arguments and builds the list, adds or re-finds the child fragments, builds the adapter,
 * registers iViewCreated, and builds the tip dialog. iViewCreated later attaches the adapter and
 * the select, click, focus and key listeners to the list. Selecting a row repaints the highlight,
 * updates the shown price and passes a ContentEntity to the content fragment. The handler drives
 * polling between onResume and onPause, and validOrderState reschedules after each failed query
 * and reports success once.
 */
package com.letv.lepaysdk.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.lepaysdk.AgnesManager;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePayConstants;
import com.letv.lepaysdk.activity.CashierAcitivity_tv;
import com.letv.lepaysdk.adapter.PayModeAdapter;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.task.HttpResponse;
import com.letv.lepaysdk.task.TaskCallback;
import com.letv.lepaysdk.utils.NumberFormatUtils;
import com.letv.lepaysdk.utils.ResourceUtils;
import com.letv.lepaysdk.view.BackgroundView;
import com.letv.lepaysdk.view.LePayDialog;
import com.letv.lepaysdk.view.LePayDialog.LePayDialogBuilder;
import com.letv.lepaysdk.view.PayTypeListView;
import com.letv.tracker2.enums.EventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本类是收银台主页面，左侧为支付方式列表，并循环查询订单状态。包含以下功能。
 * <p>
 * 1. 生成支付方式集合 <br>
 * 2. 生成fragment <br>
 * 3. 循环查询订单状态 <br>
 * 4. 查询出错时的提示。 <br>
 */
public class CashierFragment extends BasePayFragment {

	/**
	 * 多久去循环查询一次请求，单位毫秒
	 */
	private static final Long LOOP_SHORT = 6000L;
	/**
	 * 6秒循环100次之后的循环时间，单位毫秒
	 */
	private static final Long LOOP_LONG = 60 * 1000L;

	private static final String TAG = "MainFragment";

	/**
	 * Assigned in localinitView, either newly created or found in the child fragment manager; it
	 * receives every row selection.
	 */
	private PaymentContainerFragment contentFragment;

	/**
	 * Assigned in localinitView; setupEventListeners registers iViewCreated on it, and
	 * MESSAGE_INIT reads its list.
	 */
	private PayTypeHeadersFragment mHeadersFragment;

	private CashierAcitivity_tv activity;

	/**
	 * Built by createPaymodes; the adapter is made from this same list, so list positions index
	 * straight into it.
	 */
	private List<Paymodes> paymodelist;

	private PayModeAdapter itemBridgeAdapter;

	public List<Paymodes> getPaymodelist() {
		return paymodelist;
	}

	private boolean isFocused = true;

	/**
	 * 交易信息
	 */
	private TradeInfo tradeInfo;;

	/**
	 * Price shown for the selected mode, kept so a later success report carries the same amount.
	 */
	private String mPrice;

	/**
	 * Delay used each time a poll is scheduled. It switches to LOOP_LONG once mLoopCount is used
	 * up: after 100 short polls, about 10 minutes at 6 s each, later polls run every 60 s.
	 */
	private Long LOOP_TIME = LOOP_SHORT;
	/**
	 * Set by onPause and cleared by onResume, so a query that finishes while paused does not
	 * schedule another poll.
	 */
	private boolean isStop = false;
	/**
	 * 循环次数
	 */
	private int mLoopCount = 100;
	/**
	 * 当前界面被选中的item
	 */
	private int choicePosition;
	/**
	 * Makes the delayed first-row click run only on the first resume, not after every pause.
	 */
	private boolean isFirst = true;

	/**
	 * Built once by initDialog; shown when a query returns error code 1033 and dismissed when a
	 * query succeeds.
	 */
	private LePayDialog mDialog;

	/**
	 * listview 选中时的背景块
	 */
	private View choiceView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");
		return inflater.inflate(ResourceUtils.getLayoutResource(getActivity(), "lepay_browse_fragment"), container, false);
	}

	/**
	 * 进入页面开始统计
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sends the page-start event; page_uuid is the page id joined to the current time in
		// milliseconds.
		super.onCreate(savedInstanceState);
		Map<String, String> map = new HashMap<String, String>();
		map.put("page_uuid", "9.0-" + System.currentTimeMillis());
		map.put("pageid", "9.0");
		AgnesManager.getInstance().sendAcWidget(EventType.acStart, "9.0", map);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Log.d(TAG, "onViewCreated");
	}

	/**
	 * 初始化左侧和右侧的Fragment
	 */
	void localinitView() {
		// Both container ids are looked up by name at run time through ResourceUtils rather than
		// through R constants.
		int headId = ResourceUtils.getIdResource(getActivity(), "browse_headers_dock");
		int contentId = ResourceUtils.getIdResource(getActivity(), "browse_container_dock");

		// An empty content container means the children must be created. If the child fragment
		// manager already holds them, as after a state restore, the existing instances are picked
		// up again, so duplicates are not added.
		if (getChildFragmentManager().findFragmentById(ResourceUtils.getIdResource(getActivity(), "browse_container_dock")) == null) {
			mHeadersFragment = new PayTypeHeadersFragment();
			contentFragment = new PaymentContainerFragment();
			Bundle bundle = new Bundle();
			// The content fragment gets the merchant number under the "lepay_context" key, along
			// with the pay config.
			bundle.putString("lepay_context", tradeInfo.getMerchant_no());
			bundle.putSerializable("lepay_config", lePayConfig);
			contentFragment.setArguments(bundle);
			// 将头布局和内容布局的Fragment 放入各自的容器
			getChildFragmentManager().beginTransaction().replace(headId, mHeadersFragment).commit();
			getChildFragmentManager().beginTransaction().replace(contentId, contentFragment).commit();
		} else {
			mHeadersFragment = (PayTypeHeadersFragment) getChildFragmentManager().findFragmentById(headId);
			contentFragment = (PaymentContainerFragment) getChildFragmentManager().findFragmentById(contentId);
		}
	}

	/**
	 * 执行初始化操作
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "onActivityCreated");
		// The cast requires the host activity to be CashierAcitivity_tv; it supplies the price
		// view and the CardPayHelper used below.
		this.activity = (CashierAcitivity_tv) getActivity();

		getContextData();

		// With no usable payment modes, setup stops here: no child fragments, adapter, listeners
		// or dialog are created.
		if (paymodelist == null || paymodelist.size() == 0) {
			return;
		}

		// Order matters: localinitView assigns mHeadersFragment, which setupEventListeners needs,
		// and setupUIElements builds the adapter that iViewCreated later gives to the list.
		localinitView();
		setupUIElements();
		setupEventListeners();
		initDialog();
	}
	
	/**
	 * Called by PayTypeHeadersFragment with its list once that fragment's activity is created. The
	 * select and click handlers below do the same work, because D-pad movement fires selection
	 * while confirm or performItemClick fires click.
	 */
	private PayTypeHeadersFragment.ViewCreatedListener iViewCreated = new PayTypeHeadersFragment.ViewCreatedListener() {
		
		@Override
		public void onViewCreated(View view) {
			final PayTypeListView headerlist = (PayTypeListView) view;
			headerlist.setAdapter(itemBridgeAdapter);
			headerlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View selectview, int position, long id) {

					isFocused = true;
					Paymodes mAdapter = paymodelist.get(position);

					/* 左侧支付方式点击, 统计 */
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("paytype_id", mAdapter.getPay_type());
					paramMap.put("paytype_name", mAdapter.getmName());
					AgnesManager.getInstance().sendAcWidget(EventType.Click, "9.01", paramMap);

					// 遍历，其他的都置为默认颜色
					for (int index = 0; index < headerlist.getCount(); index++) {
						View tempView = headerlist.getChildAt(index);
						if (tempView != null) {
							BackgroundView bv = (BackgroundView) tempView.findViewById(ResourceUtils.getIdResource(getActivity(), "bv_item"));
							RelativeLayout rl = (RelativeLayout) tempView.findViewById(ResourceUtils.getIdResource(getActivity(), "rl_item"));
							bv.setBg_color(Color.parseColor(getSkinMaps().get("colorTransparent")));
							rl.setBackgroundColor(Color.parseColor(getSkinMaps().get("leftDefult")));
						}
					}
					choicePosition = position;
					// Child indexes count from the first visible row. For example, position 5 with
					// first visible position 3 gives child 2.
					choiceView = headerlist.getChildAt(position - headerlist.getFirstVisiblePosition());
					BackgroundView bv = (BackgroundView) choiceView.findViewById(ResourceUtils.getIdResource(getActivity(), "bv_item"));
					RelativeLayout rl = (RelativeLayout) choiceView.findViewById(ResourceUtils.getIdResource(getActivity(), "rl_item"));
					bv.setBg_color(Color.parseColor(getSkinMaps().get("leftSelected")));
					rl.setBackgroundColor(Color.parseColor(getSkinMaps().get("colorTransparent")));

					try {
						// Pay type "368" shows the mode's own new price; every other type shows
						// the trade price, formatted to 2 decimals. A formatting failure is
						// caught, so the row is still passed on below.
						mPrice = "368".equals(mAdapter.getPay_type()) ? mAdapter.getNew_price() : tradeInfo.getPrice();
						activity.getPriceView().setText("￥ " + NumberFormatUtils.getFormatNumber(mPrice, 2));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Hands the chosen mode and the trade info to the content fragment through
					// onRowSelected.
					CashierFragment.this.onRowSelected(new ContentEntity(mAdapter, tradeInfo), headerlist, position);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}

			});

			headerlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Paymodes mAdapter = paymodelist.get(position);

					/* 左侧支付方式点击, 统计 */
					Map<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("paytype_id", mAdapter.getPay_type());
					paramMap.put("paytype_name", mAdapter.getmName());
					AgnesManager.getInstance().sendAcWidget(EventType.Click, "9.01", paramMap);
					
					// 遍历，其他的都置为默认颜色
					for (int index = 0; index < headerlist.getCount(); index++) {
						View tempView = headerlist.getChildAt(index);
						if (tempView != null) {
							BackgroundView bv = (BackgroundView) tempView.findViewById(ResourceUtils.getIdResource(getActivity(), "bv_item"));
							RelativeLayout rl = (RelativeLayout) tempView.findViewById(ResourceUtils.getIdResource(getActivity(), "rl_item"));
							bv.setBg_color(Color.parseColor(getSkinMaps().get("colorTransparent")));
							rl.setBackgroundColor(Color.parseColor(getSkinMaps().get("leftDefult")));
						}
					}

					choicePosition = position;
					choiceView = headerlist.getChildAt(position - headerlist.getFirstVisiblePosition());
					BackgroundView bv = (BackgroundView) choiceView.findViewById(ResourceUtils.getIdResource(getActivity(), "bv_item"));
					RelativeLayout rl = (RelativeLayout) choiceView.findViewById(ResourceUtils.getIdResource(getActivity(), "rl_item"));
					bv.setBg_color(Color.parseColor(getSkinMaps().get("leftSelected")));
					rl.setBackgroundColor(Color.parseColor(getSkinMaps().get("colorTransparent")));

					try {
						mPrice = "368".equals(mAdapter.getPay_type()) ? mAdapter.getNew_price() : tradeInfo.getPrice();
						activity.getPriceView().setText("￥ " + NumberFormatUtils.getFormatNumber(mPrice, 2));
					} catch (Exception e) {
						e.printStackTrace();
					}

					CashierFragment.this.onRowSelected(new ContentEntity(mAdapter, tradeInfo), headerlist, position);
				}

			});

			headerlist.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Before any row has been chosen, gaining or losing focus selects row 0. After
					// that, focus only toggles the chosen row's highlight between selected and
					// default colours.
					if (choiceView == null) {
						headerlist.setItemChecked(0, true);
						headerlist.setSelection(0);
					} else {
						BackgroundView bv = (BackgroundView) choiceView.findViewById(ResourceUtils.getIdResource(getActivity(), "bv_item"));
						RelativeLayout rl = (RelativeLayout) choiceView.findViewById(ResourceUtils.getIdResource(getActivity(), "rl_item"));
						if (hasFocus) {
							bv.setBg_color(Color.parseColor(getSkinMaps().get("leftSelected")));
							rl.setBackgroundColor(Color.parseColor(getSkinMaps().get("colorTransparent")));
						} else {
							bv.setBg_color(Color.parseColor(getSkinMaps().get("colorTransparent")));
							rl.setBackgroundColor(Color.parseColor(getSkinMaps().get("leftDefult")));
						}
					}
				}
			});
			headerlist.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						// 如果焦点在最后一个且点击down键 不做响应
						if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && choicePosition == headerlist.getCount() - 1) {
							return true;
						}
					}
					return false;
				}
			});
		}
	};


	/**
	 * Builds one reusable tip dialog: a fixed message, an empty description, an icon that stays
	 * hidden, a hidden title and an OK button that only dismisses it. Touching outside does not
	 * close it.
	 */
	private void initDialog() {

		View rootView = View.inflate(activity, ResourceUtils.getLayoutResource(activity, "lepay_pay_status"), null);
		ImageView iv_state = (ImageView) rootView.findViewById(ResourceUtils.getIdResource(activity, "lepay_state_icon"));
		TextView tv_state = (TextView) rootView.findViewById(ResourceUtils.getIdResource(activity, "lepay_tv_state"));
		TextView tv_stateDes = (TextView) rootView.findViewById(ResourceUtils.getIdResource(activity, "lepay_tv_stateDes"));
		tv_state.setText(activity.getString(ResourceUtils.getStringResource(activity, "lepay_tip_message")));
		tv_stateDes.setText("");// 设置内容为空
		iv_state.setImageResource(ResourceUtils.getDrawableResource(activity, "lepay_icon_shibai"));
		iv_state.setVisibility(View.INVISIBLE);// 不显示图片
		LePayDialogBuilder mBuilder = new LePayDialogBuilder(activity);
		mBuilder.setContentView(rootView);
		mBuilder.setPositiveButton(activity.getString(ResourceUtils.getStringResource(activity, "lepay_dialog_btn_ok")), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();// 退出当前对话框
			}
		});
		mDialog = mBuilder.create();
		mDialog.setCanceledOnTouchOutside(false);// 点击其他区域时paydailog不消失
		mBuilder.getTv_Title().setVisibility(View.GONE);
	}

	/**
	 * 启动循环查询订单
	 */
	@Override
	public void onResume() {
		// Schedules the first poll one LOOP_TIME after resume; each later poll is scheduled by
		// validOrderState.
		handler.sendEmptyMessageDelayed(MESSAGE_LOOP, LOOP_TIME);
		isStop = false;
		if (isFirst) {
			isFirst = false;
			// 使界面加载有一个延时移动到默认位置的效果
			handler.sendEmptyMessageDelayed(MESSAGE_INIT, 1000L);
		}
		super.onResume();
	}

	/**
	 * 暂停时停止订单查询
	 */
	@Override
	public void onPause() {
		// Removing queued messages stops polls that have not run yet; isStop covers a query
		// already in flight.
		handler.removeMessages(MESSAGE_LOOP);
		isStop = true;
		super.onPause();
	}

	/**
	 * 统计
	 */
	@Override
	public void onDestroy() {
		// Sends the page-end event, pairing with the start event from onCreate.
		super.onDestroy();
		Map<String, String> map = new HashMap<String, String>();
		map.put("page_uuid", "9.0-" + System.currentTimeMillis());
		map.put("pageid", "9.0");
		AgnesManager.getInstance().sendAcWidget(EventType.acEnd, "9.0", map);

	}

	private void setupUIElements() {
		// The adapter is built from paymodelist, so adapter positions match the indexes the
		// listeners use.
		itemBridgeAdapter = new PayModeAdapter(getActivity(), tradeInfo, paymodelist, PayModeAdapter.TYPE_CN, contextKey);
	}

	private void setupEventListeners() {

		mHeadersFragment.setiViewCreated(iViewCreated);

	}

	private void onRowSelected(ContentEntity contentEntity, ListView mHeaderlist, int position) {

		contentFragment.onRowSelected(contentEntity, mHeaderlist, position);

	}

	/**
	 * what codes: MESSAGE_LOOP runs one poll, and MESSAGE_INIT clicks the first row.
	 */
	private static final int MESSAGE_LOOP = 199;

	private static final int MESSAGE_INIT = 99;

	/**
	 * Cleared after the first successful query, so success is reported once even if later queries
	 * also succeed.
	 */
	private boolean hasToast = true;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment, so
	 * messages run on that thread.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MESSAGE_LOOP:
				// Returning without a query and without rescheduling ends polling once the
				// activity is gone or finishing.
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				// Counts down from 100 on each poll; on the first poll after it reaches 0, later
				// delays become LOOP_LONG.
				if (mLoopCount <= 0) {
					LOOP_TIME = LOOP_LONG;
				} else {
					mLoopCount--;
				}
				validOrderState();
				break;
			// Clicks row 0 so its highlight, price and content appear. If the list has no laid-out
			// children yet, nothing happens and the click is not retried.
			case MESSAGE_INIT:
				if (mHeadersFragment != null) {
					PayTypeListView listView = mHeadersFragment.getBrowse_headers();
					if (listView == null || listView.getChildCount() <= 0) {
						return;
					}
					View view = listView.getChildAt(0);
					if (view != null) {
						listView.performItemClick(view, 0, 0);
					}
				}
				break;
			}
		};
	};

	/**
	 * 根据订单号等 查询是否已经支付
	 */
	void validOrderState() {
		// Queries the order using its order number, business id and query sign.
		Log.d(TAG, "looping...");
		final CardPayHelper payHelper = activity.getCardPayHelper();
		payHelper.queryOrderState(tradeInfo.getLepay_order_no(), tradeInfo.getMerchant_business_id(), tradeInfo.getQuerySign(), new TaskCallback<Bundle>() {

			@Override
			public void onPreExcuete() {

			}

			@Override
			public void onFinish(HttpResponse<Bundle> result) {
				// A null or failed result, or an activity that is gone, counts as not paid yet.
				// Only error code 1033 opens the tip dialog. Another poll is queued unless paused,
				// and the handler's activity check ends the loop if the screen is closing.
				if (result == null || !result.isOk() || getActivity() == null || getActivity().isFinishing()) {
					if (result != null) {
						Bundle bundle = result.getResult();
						if (bundle != null) {
							int errorCode = bundle.getInt("errorcode");
							if (errorCode == 1033) {
								if (mDialog != null && !mDialog.isShowing())
									mDialog.show();
							}
						}
					}
					if (!isStop) {
						handler.sendEmptyMessageDelayed(MESSAGE_LOOP, LOOP_TIME);
					}
					return;
				}

				// Success schedules no further poll, so polling ends here.
				if (mDialog != null && mDialog.isShowing())
					mDialog.dismiss();

				if (hasToast) {
					// The config decides the reporting path: either the helper shows a success
					// screen, or the OK result is set directly; both use contextKey and the
					// selected price.
					if (lePayConfig.hasShowPaySuccess) {
						// 界面显示支付成功
						payHelper.showPayStatus(contextKey, ELePayState.OK, mPrice);
					} else {
						setResult(contextKey, ELePayState.OK, mPrice);
					}
					hasToast = false;
				}
			}
		});
	}

	/**
	 * 
	 * <p>
	 * ContentEntity 包含支付方式 和 tradeinfo
	 *
	 */
	public static class ContentEntity {
		Paymodes mAdapter;
		TradeInfo tradeInfo;

		public Paymodes getmAdapter() {
			return mAdapter;
		}

		public ContentEntity(Paymodes mAdapter, TradeInfo tradeInfo) {
			this.mAdapter = mAdapter;
			this.tradeInfo = tradeInfo;
			verify();
		}

		private void verify() {
			if (mAdapter == null) {
				throw new IllegalArgumentException("ContentEntity cannot be null");
			}
		}
	}

	/**
	 * tradeInfo is read before createPaymodes because that method filters the trade's own list.
	 * Without arguments, paymodelist stays null and onActivityCreated stops early.
	 */
	private void getContextData() {
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			this.tradeInfo = (TradeInfo) bundle.getSerializable("tradeInfo");
			this.paymodelist = createPaymodes();
			this.contextKey = bundle.getString("lepay_context");
		}
	}

	/**
	 * 支付方式集合 包含快捷支付。
	 */
	List<Paymodes> createPaymodes() {
		// The result follows the order of LePayConstants.getPayTypeSupport, not the trade's order,
		// and a type repeated in the trade list is added each time. With no trade info, an empty
		// list is returned.
		List<Paymodes> paylist = new ArrayList<Paymodes>();
		if (tradeInfo != null) {
			for (String paytype : LePayConstants.getPayTypeSupport()) {
				for (Paymodes mode : tradeInfo.getPaylist()) {
					if (paytype.equals(mode.getPay_type())) {
						paylist.add(mode);
					}
				}
			}

			// Double.valueOf throws if the price is null or not numeric. Removals are collected
			// first and applied after the loop, since removing while iterating would throw
			// ConcurrentModificationException.
			if (Double.valueOf(tradeInfo.getPrice()) < 500.0) {
				// 增加金额判断 低于500元 除去支付方式12
				List<Paymodes> delPaylist = new ArrayList<Paymodes>();
				for (Paymodes m : paylist) {
					if ("12".equals(m.getPay_type())) {
						delPaylist.add(m);
					}
				}
				for (Paymodes p : delPaylist) {
					paylist.remove(p);
				}
			}

			// Types "22" and "23" are merged into one quick-pay entry placed first. Each match is
			// added to its fast-pay list, and its icon and type come from the last match. For
			// example, A, 22, B, 23 gives quick(22,23), A, B, with type "23", name "快捷支付" and desc
			// "免密支付".
			List<Paymodes> listNoQuick = new ArrayList<Paymodes>();
			Paymodes quickPaymode = new Paymodes();
			boolean isQuickFind = false;
			for (Paymodes paymodes : paylist) {
				String paytype = paymodes.getPay_type();
				if ("22".equals(paytype) || "23".equals(paytype)) {
					quickPaymode.setmName(paymodes.getDesc());
					quickPaymode.setDesc("免密支付");
					quickPaymode.setIcon_url(paymodes.getIcon_url());
					quickPaymode.getFastPaylist().add(paymodes);
					quickPaymode.setPay_type(paytype);
					quickPaymode.setmName("快捷支付");
					isQuickFind = true;
					continue;
				}
				listNoQuick.add(paymodes);
			}
			if (isQuickFind) {
				listNoQuick.add(0, quickPaymode);// 快捷支付排在第一位
			}
			paylist = listNoQuick;
		}
		return paylist;
	}


}

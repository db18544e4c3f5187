/*
 * Shows up to three instalment plans from the trade info as selectable rows and hands the chosen
 * plan to the enclosing payment container. Once the activity is created, initUI builds one holder
 * per included row. It fills each row's two matching view groups, one for the unselected state and
 * one for the selected state, from an HbModel and the skin colours, then attaches focus, click and
 * key listeners. A focus change records the row number in mChoice and swaps which group is
 * visible. A click reads mChoice, or the row's tag when the row is not focused, sends a tracking
 * event and calls the parent's gotoHuabeiQrFragment. setPaymodes has to run before initUI for
 * focusable to take effect, and the parent fragment must be a PaymentContainerFragment.
 */
package com.letv.lepaysdk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.lepaysdk.AgnesManager;
import com.letv.lepaysdk.model.HbModel;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.utils.NumberFormatUtils;
import com.letv.lepaysdk.utils.ResourceUtils;
import com.letv.lepaysdk.view.BackgroundView;
import com.letv.lepaysdk.view.BackgroundView.ShapeType;
import com.letv.tracker2.enums.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuabeiFragment extends BasePayFragment implements OnClickListener
{
	public static final String EXTRA_HBMODEL = "EXTRA_HBMODEL";
	/**
	 * Null until setPaymodes runs; onClick passes it unchanged to the parent along with the chosen
	 * plan.
	 */
	private Paymodes paymodes;
	/**
	 * Read only in initUI, where it and a recorded choice together decide whether a row asks for
	 * focus.
	 */
	private boolean focusable;
	private View include_one, include_two, include_three;
	/**
	 * One-based number of the current row, with -1 meaning no row is chosen yet. Instance fields
	 * outlive a recreated view, so a second initUI call on the same instance can still see the
	 * earlier choice.
	 */
	private int mChoice = -1;
	private PaymentContainerFragment parentFragment;
	private TextView tv_tip;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The layout id is looked up by name at run time. attachToRoot is false because the
		// fragment framework adds the returned view to the container itself.
		View view = inflater.inflate(
				ResourceUtils.getLayoutResource(getActivity(), "lepay_pay_huabei"), container,
				false);
		return view;
	}

	/**
	 * Only stores the values. focusable is read when initUI runs, and paymodes is read when a row
	 * is clicked.
	 */
	public void setPaymodes(Paymodes paymodes, boolean focusable)
	{
		this.paymodes = paymodes;
		this.focusable = focusable;
	}

	@Override
	protected void initView()
	{
		super.initView();
		// The cast throws ClassCastException if the enclosing fragment is of another type. onClick
		// uses this reference to navigate.
		parentFragment = ((PaymentContainerFragment) getParentFragment());
	}

	private void initUI()
	{
		include_one = findViewById(ResourceUtils.getIdResource(getActivity(), "in_one"));
		include_two = findViewById(ResourceUtils.getIdResource(getActivity(), "in_two"));
		include_three = findViewById(ResourceUtils.getIdResource(getActivity(), "in_three"));

		tv_tip = (TextView) findViewById(ResourceUtils.getIdResource(getActivity(), "tv_tip"));

		// The holders look up their child views before the tradeInfo checks below, so those
		// lookups happen even when the method returns early.
		final HuabeiViewHolder holder1 = new HuabeiViewHolder(include_one);
		final HuabeiViewHolder holder2 = new HuabeiViewHolder(include_two);
		final HuabeiViewHolder holder3 = new HuabeiViewHolder(include_three);

		// Returning here or at the next check leaves all three rows without listeners, so they
		// react to neither focus nor clicks.
		if (tradeInfo == null)
			return;
		List<HbModel> hbs = tradeInfo.getHb();
		if (hbs == null)
			return;
		// Rows are filled only when there are exactly three plans. With one or two plans, every
		// row keeps its layout defaults but still gets listeners, and the size check in onClick
		// stops clicks on rows past the end of the list.
		if (hbs.size() == 3)
		{
			initBackView(holder1, hbs.get(0));
			initBackView(holder2, hbs.get(1));
			initBackView(holder3, hbs.get(2));
			// The tip colour is set only in the three-plan case; a missing skin key gives
			// parseColor a null, which throws.
			tv_tip.setTextColor(Color.parseColor(getSkinMaps().get("tipsTextColor")));
		}

		// Each of the three focus listeners sets mChoice to its own row number on gaining focus.
		// It then shows only the selected group while focused and only the unselected group
		// otherwise, so exactly one look is visible per row.
		holder1.parentView.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					mChoice = 1;
					holder1.ll_selected.setVisibility(View.VISIBLE);
					holder1.rl_unselected.setVisibility(View.GONE);
				}
				else
				{
					holder1.ll_selected.setVisibility(View.GONE);
					holder1.rl_unselected.setVisibility(View.VISIBLE);
				}
			}
		});

		holder2.parentView.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					mChoice = 2;
					holder2.ll_selected.setVisibility(View.VISIBLE);
					holder2.rl_unselected.setVisibility(View.GONE);
				}
				else
				{
					holder2.ll_selected.setVisibility(View.GONE);
					holder2.rl_unselected.setVisibility(View.VISIBLE);
				}
			}
		});

		holder3.parentView.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					mChoice = 3;
					holder3.ll_selected.setVisibility(View.VISIBLE);
					holder3.rl_unselected.setVisibility(View.GONE);
				}
				else
				{
					holder3.ll_selected.setVisibility(View.GONE);
					holder3.rl_unselected.setVisibility(View.VISIBLE);
				}
			}
		});

		// The tags match the numbers the focus listeners write. onClick falls back on them when
		// the clicked row does not hold focus.
		holder1.parentView.setTag(1);
		holder2.parentView.setTag(2);
		holder3.parentView.setTag(3);

		// All three rows share this fragment's onClick, which tells them apart through mChoice or
		// the tag.
		holder1.parentView.setOnClickListener(this);
		holder2.parentView.setOnClickListener(this);
		holder3.parentView.setOnClickListener(this);

		// On a first run mChoice is still -1 and nothing is requested. When a row was chosen
		// earlier on this instance and focusable is true, focus goes back to that row, which in
		// turn fires its focus listener.
		if (focusable && mChoice != -1)
		{
			switch (mChoice)
			{
				case 1:
					holder1.parentView.requestFocus();
					break;
				case 2:
					holder2.parentView.requestFocus();
					break;
				case 3:
					holder3.parentView.requestFocus();
					break;
				default:
					break;
			}
		}

		// Each row's key listener consumes DPAD_DOWN on key down, so the framework does not move
		// focus downward out of the rows. Every other key and every key-up returns false and keeps
		// its default handling, including the click on the centre key.
		holder1.parentView.setOnKeyListener(new OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				switch (event.getAction())
				{
					case KeyEvent.ACTION_DOWN:
						switch (keyCode)
						{
							case KeyEvent.KEYCODE_DPAD_DOWN:
								return true;
						}
						break;
					case KeyEvent.ACTION_UP:
						break;
				}
				return false;
			}
		});

		holder2.parentView.setOnKeyListener(new OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				switch (event.getAction())
				{
					case KeyEvent.ACTION_DOWN:
						switch (keyCode)
						{
							case KeyEvent.KEYCODE_DPAD_DOWN:
								return true;
						}
						break;
					case KeyEvent.ACTION_UP:
						break;
				}
				return false;
			}
		});

		holder3.parentView.setOnKeyListener(new OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				switch (event.getAction())
				{
					case KeyEvent.ACTION_DOWN:
						switch (keyCode)
						{
							case KeyEvent.KEYCODE_DPAD_DOWN:
								return true;
						}
						break;
					case KeyEvent.ACTION_UP:
						break;
				}
				return false;
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// initUI needs the view hierarchy from onCreateView and the tradeInfo of the base class,
		// so it runs only after the superclass call.
		initUI();
	}

	/**
	 * Fills both groups of one row with the same plan data, so swapping visibility on focus
	 * changes only the look and not the numbers. Circles are filled, while the choose marker is an
	 * unfilled rectangle.
	 */
	private void initBackView(HuabeiViewHolder holder, HbModel hbModel)
	{
		holder.bv_count.setShapeType(ShapeType.SHAPE_CIRCLE);
		holder.bv_count.setFill(true);

		holder.bv_text.setShapeType(ShapeType.SHAPE_CIRCLE);
		holder.bv_text.setFill(true);

		holder.bv_count1.setShapeType(ShapeType.SHAPE_CIRCLE);
		holder.bv_count1.setFill(true);

		holder.bv_text1.setShapeType(ShapeType.SHAPE_CIRCLE);
		holder.bv_text1.setFill(true);

		holder.bv_choose.setShapeType(ShapeType.SHAPE_RECTANGLE);
		holder.bv_choose.setFill(false);

		// The plan count appears in both groups, and again with an "x" in front; a num of "6"
		// shows as "6" and "x6".
		holder.tv_count.setText(hbModel.getNum());
		holder.tv_count1.setText(hbModel.getNum());
		holder.tv_price_count.setText("x" + hbModel.getNum());
		holder.tv_price_count1.setText("x" + hbModel.getNum());

		// The amount, the rate amount and the total each go through
		// NumberFormatUtils.getFormatNumber with 2 as its second argument. The last two are also
		// inserted into string resources looked up by name.
		holder.tv_price_number.setText(NumberFormatUtils.getFormatNumber(hbModel.getAccount(), 2));
		holder.tv_price_number1.setText(NumberFormatUtils.getFormatNumber(hbModel.getAccount(), 2));
		int huabei_rate_price = ResourceUtils
				.getStringResource(getActivity(), "huabei_rate_price");
		holder.tv_price_average.setText(getString(huabei_rate_price,
				NumberFormatUtils.getFormatNumber(hbModel.getRateAccount(), 2)));
		holder.tv_price_average1.setText(getString(huabei_rate_price,
				NumberFormatUtils.getFormatNumber(hbModel.getRateAccount(), 2)));
		int huabei_total_price = ResourceUtils.getStringResource(getActivity(),
				"huabei_total_price");
		holder.tv_price_total.setText(getString(huabei_total_price,
				NumberFormatUtils.getFormatNumber(hbModel.getSum(), 2)));
		holder.tv_price_total1.setText(getString(huabei_total_price,
				NumberFormatUtils.getFormatNumber(hbModel.getSum(), 2)));

		// Every colour comes from the skin map. A key absent from the map hands null to
		// Color.parseColor, which throws, so every key used here must be present.
		Map<String, String> skinMaps = getSkinMaps();
		holder.rl_unselected.setBackgroundColor(Color.parseColor(skinMaps.get("fqDefault")));// 未选中
		holder.rl_total.setBackgroundColor(Color.parseColor(skinMaps.get("fqDefaultLump")));
		holder.bv_count.setBg_color(Color.parseColor(skinMaps.get("fqCircularBack")));
		holder.bv_text.setBg_color(Color.parseColor(skinMaps.get("fqCircularBack2")));
		holder.view_bg_average.setBackgroundColor(Color.parseColor(skinMaps.get("fqPriceBack")));
		holder.tv_count.setTextColor(Color.parseColor(skinMaps.get("fqDefaultNo")));
		holder.tv_price_number.setTextColor(Color.parseColor(skinMaps.get("fqDefaultNo")));
		holder.tv_text.setTextColor(Color.parseColor(skinMaps.get("fqDefaultQI")));
		holder.tv_price_average.setTextColor(Color.parseColor(skinMaps.get("fqPriceText")));
		holder.tv_price_total.setTextColor(Color.parseColor(skinMaps.get("quickpayColor")));

		// The selected group shares its background and price-back keys with the unselected group
		// but takes its own keys for the lump, the number and the pay text.
		holder.ll_selected.setBackgroundColor(Color.parseColor(skinMaps.get("fqDefault")));// 选中
		holder.tv_pay.setBackgroundColor(Color.parseColor(skinMaps.get("fqSelectdLump")));
		holder.bv_count1.setBg_color(Color.parseColor(skinMaps.get("fqCircularBack")));
		holder.bv_text1.setBg_color(Color.parseColor(skinMaps.get("fqSelectdLump")));
		holder.view_bg_average1.setBackgroundColor(Color.parseColor(skinMaps.get("fqPriceBack")));
		holder.tv_count1.setTextColor(Color.parseColor(skinMaps.get("priceNoColor")));
		holder.tv_price_number1.setTextColor(Color.parseColor(skinMaps.get("priceNoColor")));
		holder.tv_text1.setTextColor(Color.parseColor(skinMaps.get("fqSelectQI")));
		holder.tv_pay.setTextColor(Color.parseColor(skinMaps.get("buttonSelectText")));
		holder.bv_choose.setBg_color(Color.parseColor(skinMaps.get("fqSelected")));
		holder.tv_price_average1.setTextColor(Color.parseColor(skinMaps.get("fqPriceText")));

		// The corner images are only ever made visible here and never hidden. For a non-zero rate
		// they keep whatever visibility the layout gives them.
		if (Double.valueOf(hbModel.getRateAccount()) == 0.0)
		{// 分期利率为0时，显示斜角标
			holder.iv_img.setVisibility(View.VISIBLE);
			holder.iv_img1.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v)
	{
		// A row that holds focus already wrote its number into mChoice in the focus listener. A
		// row clicked without focus, for example by touch, takes its number from the tag instead.
		if (!v.hasFocus())
		{
			mChoice = (Integer) v.getTag();
		}
		// The range and list checks stop clicks when the plans are missing or when a row has no
		// matching entry.
		if (mChoice >= 1 && mChoice <= 3 && tradeInfo != null && tradeInfo.getHb() != null
				&& mChoice <= tradeInfo.getHb().size())
		{

			// 【华贝分期】点击分期
			Map<String, String> data = new HashMap<String, String>();
			data.put("button_id", "0");
			data.put("button_name", "立即支付");
			// mChoice is 1-based while the list is 0-based, so choice 3 reads hbs.get(2); the
			// checks above keep the index within the size of the list.
			data.put("hbfq_channelid_num", tradeInfo.getHb().get(mChoice - 1).getNum());
			// Sends a click event with the button data and the plan count, before navigation, so
			// the event goes out even if the next screen fails.
			AgnesManager.getInstance().sendAcWidget(EventType.Click, "9.06", data);

			// Uses the same index as the tracking data, so the count that is logged and the plan
			// that is handed over come from the same entry.
			parentFragment.gotoHuabeiQrFragment(paymodes, tradeInfo.getHb().get(mChoice - 1));
		}
	}

	/**
	 * Holds the views of one included row, found by resource name inside that row only, so the
	 * three rows can share the same ids without clashing.
	 */
	private class HuabeiViewHolder
	{
		public HuabeiViewHolder(View view)
		{
			parentView = view;
			rl_unselected = (RelativeLayout) view.findViewById(ResourceUtils.getIdResource(
					getActivity(), "rl_unselected"));
			bv_count = (BackgroundView) view.findViewById(ResourceUtils.getIdResource(
					getActivity(), "bv_count"));
			bv_text = (BackgroundView) view.findViewById(ResourceUtils.getIdResource(getActivity(),
					"bv_text"));
			tv_count = (TextView) view.findViewById(ResourceUtils.getIdResource(getActivity(),
					"tv_count"));
			tv_text = (TextView) view.findViewById(ResourceUtils.getIdResource(getActivity(),
					"tv_text"));
			tv_price_tip = (TextView) view.findViewById(ResourceUtils.getIdResource(getActivity(),
					"tv_price_tip"));
			tv_price_symbol = (TextView) view.findViewById(ResourceUtils.getIdResource(
					getActivity(), "tv_price_symbol"));
			tv_price_number = (TextView) view.findViewById(ResourceUtils.getIdResource(
					getActivity(), "tv_price_number"));
			tv_price_count = (TextView) view.findViewById(ResourceUtils.getIdResource(
					getActivity(), "tv_price_count"));
			tv_price_average = (TextView) view.findViewById(ResourceUtils.getIdResource(
					getActivity(), "tv_price_average"));
			view_bg_average = view.findViewById(ResourceUtils.getIdResource(getActivity(),
					"view_bg_average"));
			rl_total = (RelativeLayout) view.findViewById(ResourceUtils.getIdResource(getActivity(),
					"rl_total"));
			tv_price_total = (TextView) view.findViewById(ResourceUtils.getIdResource(getActivity(),
					"tv_price_total"));
			iv_img = (ImageView) view.findViewById(ResourceUtils.getIdResource(getActivity(),
					"iv_img"));

			ll_selected = (RelativeLayout) view.findViewById(ResourceUtils.getIdResource(
					getActivity(), "ll_selected"));
			bv_count1 = (BackgroundView) view.findViewById(ResourceUtils.getIdResource(
					getActivity(), "bv_count1"));
			bv_text1 = (BackgroundView) view.findViewById(ResourceUtils.getIdResource(getActivity(),
					"bv_text1"));
			tv_count1 = (TextView) view.findViewById(ResourceUtils.getIdResource(getActivity(),
					"tv_count1"));
			tv_text1 = (TextView) view.findViewById(ResourceUtils.getIdResource(getActivity(),
					"tv_text1"));
			tv_price_tip1 = (TextView) view.findViewById(ResourceUtils.getIdResource(getActivity(),
					"tv_price_tip1"));
			tv_price_symbol1 = (TextView) view.findViewById(ResourceUtils.getIdResource(
					getActivity(), "tv_price_symbol1"));
			tv_price_number1 = (TextView) view.findViewById(ResourceUtils.getIdResource(
					getActivity(), "tv_price_number1"));
			tv_price_count1 = (TextView) view.findViewById(ResourceUtils.getIdResource(
					getActivity(), "tv_price_count1"));
			tv_price_average1 = (TextView) view.findViewById(ResourceUtils.getIdResource(
					getActivity(), "tv_price_average1"));
			view_bg_average1 = view.findViewById(ResourceUtils.getIdResource(getActivity(),
					"view_bg_average1"));
			tv_price_total1 = (TextView) view.findViewById(ResourceUtils.getIdResource(getActivity(),
					"tv_price_total1"));
			bv_choose = (BackgroundView) view.findViewById(ResourceUtils.getIdResource(
					getActivity(), "bv_choose"));
			tv_pay = (TextView) view.findViewById(ResourceUtils.getIdResource(getActivity(),
					"tv_pay"));
			iv_img1 = (ImageView) view.findViewById(ResourceUtils.getIdResource(getActivity(),
					"iv_img1"));
		}

		/**
		 * The row's root view. It receives focus, clicks, keys and the tag, while the fields below
		 * are only shown, hidden or filled.
		 */
		View parentView;

		/**
		 * The fields without a suffix make up the unselected group, rooted at rl_unselected.
		 */
		RelativeLayout rl_unselected;
		BackgroundView bv_count;
		BackgroundView bv_text;
		TextView tv_count;
		TextView tv_text;
		TextView tv_price_tip;
		TextView tv_price_symbol;
		TextView tv_price_number;
		TextView tv_price_count;
		TextView tv_price_average;
		View view_bg_average;
		RelativeLayout rl_total;
		TextView tv_price_total;
		ImageView iv_img;

		/**
		 * The fields ending in 1 make up the selected group, rooted at ll_selected, which mirrors
		 * the unselected group and adds the choose marker and the pay label.
		 */
		RelativeLayout ll_selected;
		BackgroundView bv_count1;
		BackgroundView bv_text1;
		TextView tv_count1;
		TextView tv_text1;
		TextView tv_price_tip1;
		TextView tv_price_symbol1;
		TextView tv_price_number1;
		TextView tv_price_count1;
		TextView tv_price_average1;
		View view_bg_average1;
		TextView tv_price_total1;
		BackgroundView bv_choose;
		TextView tv_pay;
		ImageView iv_img1;

	}

}

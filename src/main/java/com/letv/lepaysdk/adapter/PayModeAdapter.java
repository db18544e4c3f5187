/*
 * Adapts a list of Paymodes into list rows, with the layout chosen once by the viewType passed to
 * the constructor. For TYPE_HK and TYPE_US each row shows the mode name over a table of card
 * images built from its comma-separated card_url, three cells per table row. For any other
 * viewType each row shows an icon, a title and a description, coloured with strings from the
 * trade's skin map. Every image is fetched with BitmapLoader inside a Runnable handed to
 * ThreadUtils.exec, using the network client looked up by the transaction id given at
 * construction.
 */
package com.letv.lepaysdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.letv.lepaysdk.LePayManager2;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.PaySdkApiClient;
import com.letv.lepaysdk.utils.BitmapLoader;
import com.letv.lepaysdk.utils.ResourceUtils;
import com.letv.lepaysdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PayModeAdapter extends BaseAdapter {

	/**
	 * Compared only against viewType in newView: TYPE_HK and TYPE_US share the card-table layout,
	 * and every other value, TYPE_CN included, gets the header layout.
	 */
	public static int TYPE_CN = 0;
	public static int TYPE_HK = 1;
	public static int TYPE_US = 2;

	protected List<Paymodes> paymodesList = new ArrayList<Paymodes>();

	protected PaySdkApiClient mNetworkManager;

	private int viewType = TYPE_CN;

	private Context context;

	private final int widthParam = LinearLayout.LayoutParams.WRAP_CONTENT;
	private final int heightParam = LinearLayout.LayoutParams.WRAP_CONTENT;

	/**
	 * Number of card cells per TableRow in createSupportCards; it is also the inner loop bound, so
	 * each row tries this many list lookups.
	 */
	private final int PER_ROW_COUNT = 3;

	private LayoutInflater inflater;

	/**
	 * Must hold colour strings Color.parseColor accepts under the keys paytypeColor,
	 * paytypeSubColor and leftDefult, since the header layout reads all three for every row.
	 */
	private Map<String, String> skinMap;

	public PayModeAdapter(Context content, TradeInfo tradeInfo,
			List<Paymodes> paymodesList, int viewType, String mTn) {
		this.skinMap = tradeInfo.getSkinMaps();
		this.context = content;
		inflater = LayoutInflater.from(context);
		// The client is looked up once per adapter by mTn and reused by every image load this
		// adapter starts.
		mNetworkManager = LePayManager2.getInstance().getmNetworkManager(mTn);
		// The caller's list reference is kept rather than copied, so getCount and getView read its
		// current contents.
		this.paymodesList = paymodesList;
		this.viewType = viewType;
	}

	@Override
	public int getCount() {
		return paymodesList.size();
	}

	@Override
	public Object getItem(int position) {
		return paymodesList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is never reused, so each row built
		// again also restarts its image loads.
		return newView(position);
	}

	private View newView(int position) {
		final Paymodes paymodes = paymodesList.get(position);

		View view;
		if (viewType == TYPE_US || viewType == TYPE_HK
				) {
			view = inflater.inflate(
					ResourceUtils.getLayoutResource(context,
							"lepay_hwpaytype_item"), null);
			TextView tv_title = (TextView) view.findViewById(ResourceUtils
					.getIdResource(context, "lepay_tv_title"));
			TableLayout tl_paytype = (TableLayout) view
					.findViewById(ResourceUtils.getIdResource(context,
							"lepay_tl_paytype"));
			tv_title.setText(paymodes.getmName());
			String card_url = paymodes.getCard_url();
			// isEmpty covers null and "", and the trim check also hides the table for a
			// whitespace-only value such as "  ".
			if (TextUtils.isEmpty(card_url) || "".equals(card_url.trim())) {
				tl_paytype.setVisibility(View.GONE);

			} else {
				// For example "a,b,c,d" gives four urls, which createSupportCards lays out as a
				// row of three and a row of one.
				List<String> card_urlList = Arrays.asList(card_url.split(","));
				createSupportCards(tl_paytype, card_urlList);

				tl_paytype.setVisibility(View.VISIBLE);
			}
		} else {
			view = inflater.inflate(ResourceUtils.getLayoutResource(context,
					"lepay_header_item"), null);
			final ImageView headerDeLogo = (ImageView) view
					.findViewById(ResourceUtils.getIdResource(context,
							"lepay_paychannel_item_icon"));
			final TextView headerDeTitle = (TextView) view
					.findViewById(ResourceUtils.getIdResource(context,
							"lepay_paychannel_item_title"));
			final TextView headerDeDesc = (TextView) view
					.findViewById(ResourceUtils.getIdResource(context,
							"lepay_paychannel_item_desc"));
			RelativeLayout rl_item = (RelativeLayout) view
					.findViewById(ResourceUtils.getIdResource(context,
							"rl_item"));
			final String iconUrl = paymodes.getIcon_url();
			// With no icon url no load is started and the image view keeps whatever the layout
			// gives it.
			if (!TextUtils.isEmpty(iconUrl)) {
				ThreadUtils.exec(new Runnable() {
					public void run() {
						BitmapLoader.loadBitmap(mNetworkManager, context,
								iconUrl, 66, 66, headerDeLogo);
					}
				});
			}
			headerDeTitle.setText(paymodes.getmName());
			headerDeDesc.setText(paymodes.getDesc());
			// Title, description and row background all take their colours from skinMap, so the
			// header layout depends on it for every row.
			headerDeTitle.setTextColor(Color.parseColor(skinMap
					.get("paytypeColor")));
			headerDeDesc.setTextColor(Color.parseColor(skinMap
					.get("paytypeSubColor")));
			rl_item.setBackgroundColor(Color.parseColor(skinMap
					.get("leftDefult")));
		}
		return view;
	}

	private void createSupportCards(TableLayout tl_paytype,
			List<String> card_urlList) {
		int count = card_urlList.size();
		// Ceiling division: 7 cards gives 7 / 3 = 2 with remainder 1, so 3 rows; 6 cards gives
		// exactly 2 rows.
		int row_count = count % PER_ROW_COUNT == 0 ? count / PER_ROW_COUNT : (count / PER_ROW_COUNT + 1);
		int fromIndex = 0;
		int toIndex = 0;
		for (int i = 0; i < row_count; i++) {
			// On the first pass both indexes are 0; afterwards fromIndex is the end of the
			// previous row's slice.
			if (toIndex < fromIndex || fromIndex > count) {
				break;
			}
			// The end index is clamped to the list size: for 7 cards the third row gives 9,
			// clamped to 7, so subList(6, 7) holds one url.
			toIndex = (i + 1) * PER_ROW_COUNT;
			if (toIndex > count) {
				toIndex = count;
			}
			List<String> sub_list = card_urlList.subList(fromIndex, toIndex);
			fromIndex = (i + 1) * PER_ROW_COUNT;
			TableRow tableRow = new TableRow(context);
			// The loop always runs PER_ROW_COUNT times; on a short last row get(j) throws
			// IndexOutOfBoundsException for the absent slots, the empty catch absorbs it, and the
			// row keeps only the cells it has.
			for (int j = 0; j < PER_ROW_COUNT; j++) {
				try {
					if (sub_list != null) {
						final String cardUrl = sub_list.get(j);
						View view = inflater.inflate(ResourceUtils.getLayoutResource(context,
								"lepay_hwheader_griditem"), null);
						final ImageView img_cardicon = (ImageView) view
								.findViewById(ResourceUtils.getIdResource(
										context, "lepay_img_icon"));
						ThreadUtils.exec(new Runnable() {
							@Override
							public void run() {
								// Card images are requested at 75 by 50, unlike the 66 by 66
								// header icon.
								BitmapLoader.loadBitmap(mNetworkManager,
										context, cardUrl, 75, 50, img_cardicon);
							}
						});
						tableRow.addView(view);
						// The same padding is set again for each added cell, so the row ends with
						// 10 on every side.
						tableRow.setPadding(10, 10, 10, 10);
					}
				} catch (Exception e) {
				}
			}
			TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			tl_paytype.addView(tableRow, tableParams);
		}

	}

}

/*
 * Shows a popup list of country entries from NationCodeUtils.getNationCodes(). Each row shows the
 * English name, the Chinese name and the ab field. Tapping a row dismisses the popup first, then
 * passes the chosen CountryInfo to the listener if one is set. The adapter loads the list once,
 * when the popup is built, so later changes to the source are not shown.
 */
package com.letv.lepaysdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.letv.lepaysdk.model.CountryInfo;
import com.letv.lepaysdk.utils.NationCodeUtils;
import com.letv.lepaysdk.utils.ResourceUtils;

import java.util.List;

public class NationCodePopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private Context mContext;

    private ListView mListView;

    /**
     * May be null; clicks are then only dismissals.
     */
    OnPopItemSelectListener popItemSelectListener ;

    public NationCodePopupWindow(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public void setPopItemSelectListener(OnPopItemSelectListener popItemSelectListener) {
        this.popItemSelectListener = popItemSelectListener;
    }

    private void init() {
        // Inflates the layout by resource name; it must contain a ListView with id "listview".
        View popView = LayoutInflater.from(mContext).inflate(ResourceUtils.getLayoutResource(mContext, "lepay_spiner_window_layout"), null);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the list inside the popup takes touch and key input.
        setFocusable(true);
        // A transparent background leaves only the inflated layout visible.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);

        mListView = (ListView) popView.findViewById(ResourceUtils.getIdResource(mContext, "listview"));
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(new NationCodeAdapter());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses before calling the listener, so the callback runs with the popup already
        // closed.
        dismiss();
        // Reads the item through the adapter, which returns the CountryInfo at that list position.
        CountryInfo codeItem = (CountryInfo) parent.getAdapter().getItem(position);
        if (popItemSelectListener != null ){
            popItemSelectListener.onItemClick(codeItem);
        }
    }

    public interface OnPopItemSelectListener {
        void onItemClick(CountryInfo codeItem);
    }


    /**
     * Caches a row's three text views in the row's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder{
        TextView lepay_tv_country_name_en ;
        TextView lepay_tv_country_name_cn ;
        TextView lepay_tv_country_code ;
    }

    class NationCodeAdapter extends BaseAdapter {

        /**
         * Stays null if NationCodeUtils returns null; getCount then reports 0, so getItem and
         * getView are never asked for a row.
         */
        List<CountryInfo> nationCodes = null;

        public NationCodeAdapter() {
            nationCodes = NationCodeUtils.getNationCodes();
        }

        @Override
        public int getCount() {
            return  nationCodes == null ? 0 : nationCodes.size();
        }

        @Override
        public Object getItem(int position) {
            return nationCodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is created on every call but is replaced by the tagged one when
            // convertView is recycled.
            ViewHolder holder = new ViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // Inflates and wires a row only when no recycled row is given.
            if(convertView == null){
                convertView = mInflater.inflate(ResourceUtils.getLayoutResource(mContext,"lepay_nationcode_item"), null);
                holder.lepay_tv_country_name_en = (TextView) convertView.findViewById(ResourceUtils.getIdResource(mContext,"lepay_tv_country_name_en"));
                holder.lepay_tv_country_name_cn = (TextView) convertView.findViewById(ResourceUtils.getIdResource(mContext,"lepay_tv_country_name_cn"));
                holder.lepay_tv_country_code = (TextView) convertView.findViewById(ResourceUtils.getIdResource(mContext,"lepay_tv_country_code"));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag() ;
            }

            CountryInfo codeItem = nationCodes.get(position) ;
            holder.lepay_tv_country_name_en.setText(codeItem.country_name_en);
            holder.lepay_tv_country_name_cn.setText(codeItem.country_name_cn);
            // The code column shows the entry's ab field.
            holder.lepay_tv_country_code.setText(codeItem.ab);
            return convertView;
        }


    }

}

/*
 * Adapter that shows one image per VIP match, loading each match's pic1 into a recycled item view.
 * setMatches copies the given list into the adapter's own list, empties the caller's list and
 * refreshes the view.
 */
package com.ralreren.pay.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.pay.PayResources;
import com.ralreren.pay.model.entity.VipMatchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP支付时的赛事
 */
public class VipMatchAdapter extends BaseAdapter {
    private Context context;
    private List<VipMatchModel> matches;

    public VipMatchAdapter(Context context) {
        this.context = context;
    }

    public void setMatches(List<VipMatchModel> matches) {
        // A null or empty list changes nothing, so this method cannot clear matches already shown.
        if (matches != null && matches.size() > 0) {
            if (this.matches == null) {
                this.matches = new ArrayList<VipMatchModel>();
            }
            this.matches.clear();
            this.matches.addAll(matches);
            // The caller's list is emptied after the copy, so callers must not rely on its
            // contents afterwards.
            matches.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return matches == null ? 0 : matches.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard against matches being null before setMatches has
        // run.
        return matches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a missing convertView is inflated, without a parent. Recycled views are reused,
            // and only their image is replaced.
            convertView = LayoutInflater.from(context).inflate(PayResources.LayoutIds.ralreren_gradient_layout_item, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(PayResources.Id.gridentview_layout_item_image);
        VipMatchModel vipMatchModel = matches.get(position);
        // The adapter's own context and a drawable resource are passed to ImageUtil along with the
        // picture and its target ImageView.
        ImageUtil.loadImage(context, vipMatchModel.getPic1(), imageView,
                PayResources.Drawable2.ralreren_pay_vip_gridentview_bg);
        return convertView;
    }
}

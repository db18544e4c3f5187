/*
 * Adapter base in which subclasses build item views through getScaleView, and each newly created
 * view is passed once to DesignScaler.scaleView; a scaling exception is printed and the view is
 * still returned.
 */
package com.ralreren.common.scaleview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ScaleBaseAdapter extends BaseAdapter {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean isFirst = convertView == null;
		View view = getScaleView(position, convertView, parent);
		// only newly created views are scaled, recycled ones already were
		if (isFirst) {
			try {
				DesignScaler.getInstance().scaleView(view);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return view;
	}

	/**
	 * Called with the same arguments as getView; convertView is null when a new view must be
	 * built.
	 */
	public abstract View getScaleView(int position, View convertView, ViewGroup parent);
}

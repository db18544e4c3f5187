/*
 * Hosts the search screen: it inflates a layout that holds the SearchFragment, keeps a reference
 * to it after setContentView, and routes every key event to that fragment instead of the default
 * activity dispatch.
 */
package com.ralreren.tv.business.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ralreren.common.base.RalreRenFragmentActivity;
import com.ralreren.tv.R;

/**
 * 搜索界面
 * 
 */
public class SearchActivity extends RalreRenFragmentActivity {

	private SearchFragment fragment;
	
	public static void startSearchActivity(Context ctx, String keyWord) {
		Intent intent = new Intent(ctx, SearchActivity.class);
		ctx.startActivity(intent);
	}
	
	public static void startSearchActivity(Context ctx) {
		Intent intent = new Intent(ctx, SearchActivity.class);
		// The new-task flag lets a context that is not an activity, such as the application, start
		// this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ralreren_activity_search);
		fragment = (SearchFragment)getSupportFragmentManager().findFragmentById(R.id.search_fragment);
	}
	
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return fragment.dispatchKeyEvent(event);
    }
}

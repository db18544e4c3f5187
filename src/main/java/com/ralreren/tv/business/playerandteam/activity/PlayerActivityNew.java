/*
 * Player detail screen built on the shared tabbed navigation activity. intent() packs the player
 * ID and page ID into extras, and getBundles() reads them back. getTabData() supplies tab titles
 * from a string array resource, and getAdapter() hands those titles and both IDs to
 * PlayerVPAdapter. getBundles() must therefore run before getAdapter(), or the pages get default
 * IDs.
 */
package com.ralreren.tv.business.playerandteam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;

import com.ralreren.tv.R;
import com.ralreren.tv.business.channel2.activity.NavigationVPActivity;
import com.ralreren.tv.business.playerandteam.adapter.PlayerVPAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayerActivityNew extends NavigationVPActivity {
    private static final String TAG = "PlayerActivityNew";

    private static final String KEY_PAGE_ID = "key_page_id";
    private static final String KEY_PLAYER_ID = "key_player_id";

    private long playerId;
    private String pageId;

    public static void intent(Context context, long playerId, String pageId, boolean isNewTask) {
        Intent intent = new Intent(context, PlayerActivityNew.class);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_PLAYER_ID, playerId);
        bundle.putString(KEY_PAGE_ID, pageId);

        // A caller whose context is not an Activity must pass true, because Android requires a new
        // task to start an activity from such a context.
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChangeContentModel(0);
        mLogger.setTagName(TAG);

        getTitleBar().setTitle(getResources().getString(R.string.player_title));

        mLogger.d("onCreate");
    }

    @Override
    protected void getBundles() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, playerId stays 0 and pageId stays null, and both go to the adapter
        // unchanged.
        if (bundle != null) {
            playerId = bundle.getLong(KEY_PLAYER_ID);
            pageId = bundle.getString(KEY_PAGE_ID);
        }
        mLogger.d("getBundles    playerId:"+playerId);
    }

    @Override
    protected void getTabData(OnGetTabDataCallBack callBack) {
        mLogger.d("getTabData");
        List<String> tabArrayList = new ArrayList<String>();

        String[] items = getResources().getStringArray(R.array.player_item_list);
        for (String item : items) {
            tabArrayList.add(item);
        }

        // Tabs come from a local resource, so the callback fires at once and only the success path
        // is used.
        callBack.onGetTabDataSuccess(tabArrayList);
    }

    @Override
    protected PagerAdapter getAdapter(List<String> tabItmeList) {
        mLogger.d("getAdapter");

        return new PlayerVPAdapter(getSupportFragmentManager(), playerId, tabItmeList, pageId);
    }
}

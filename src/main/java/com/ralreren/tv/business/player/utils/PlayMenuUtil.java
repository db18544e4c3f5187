/*
 * Builds the Column entries of the player's settings menu: aspect ratio, live signal, stream and
 * service. Each builder decodes an icon bitmap, fills the item titles from a resource string array
 * or from model names, and sets a display name and whether default selected text is shown. The two
 * stream builders return null for a null argument or an empty list. They attach a VIP icon only
 * when the app's pay switch is on.
 */
package com.ralreren.tv.business.player.utils;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.LiveInfo;
import com.ralreren.tv.business.player.model.StreamModel;
import com.ralreren.tv.business.player.view.menu.model.Column;
import com.ralreren.tv.sp.SpRalreRenApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayMenuUtil {

    /**
     * 构建画面比例
     */
    public static Column getScaleColumn(Resources resouces) {
        // Resources is used without a null check here, unlike the stream builders.
        String[] scaleTitles = resouces.getStringArray(R.array.playersetting_aspect_ratios);
        Column scaleColumn = new Column();
        scaleColumn.setIcon(BitmapFactory.decodeResource(resouces, R.drawable.ralreren_icon_scale));
        // Sets the new-item icon, using the same bitmap that the stream builders use as their VIP
        // icon.
        scaleColumn.setNewIcon(BitmapFactory.decodeResource(resouces, R.drawable.ralreren_icon_vip_stream));
        ArrayList<String> titles = new ArrayList<>();
        Collections.addAll(titles, scaleTitles);
        scaleColumn.setItems(titles);
        scaleColumn.setName("画面比例");
        scaleColumn.setShowDefaultSelectedText(true);
        return scaleColumn;
    }
    
    public static Column getLiveStreams(Resources resources, List<LiveInfo> liveStreams) {
        Column liveStreamsColumn = null;
        if (resources == null || liveStreams == null) {
            return liveStreamsColumn;
        }
        liveStreamsColumn = new Column();
        liveStreamsColumn.setIcon(BitmapFactory.decodeResource(resources, R.drawable.ralreren_icon_livestream));
        // The VIP icon is added only when pay is enabled; otherwise it is left unset.
        if (SpRalreRenApp.getInstance().isOpenPay()) {
        	liveStreamsColumn.setVipIcon(BitmapFactory.decodeResource(resources, R.drawable.ralreren_icon_vip_stream));
        }
        ArrayList<String> streamsName = new ArrayList<>();
        int size = liveStreams.size();
        if (size > 0) {
            // Items keep the order of liveStreams, so item index i matches liveStreams.get(i).
            for (int i = 0; i < size; i++) {
                if (TextUtils.isEmpty(liveStreams.get(i).getName())) {
                    // Unnamed entries get a numbered default label using their 1-based position,
                    // so the third entry with an empty name is formatted with 3.
                    streamsName.add(resources.getString(R.string.play_live_signal_default_name, (i + 1)));
                } else {
                    streamsName.add(liveStreams.get(i).getName());
                }
            }
            liveStreamsColumn.setItems(streamsName);
        } else {
            // An empty list discards the column already built and returns null, so callers must
            // handle null for both a missing list and an empty one.
            return null;
        }
        liveStreamsColumn.setName("直播信号");
        liveStreamsColumn.setShowDefaultSelectedText(true);
        return liveStreamsColumn;
    }
    
    public static Column getStreamsColumn(Resources resources, List<StreamModel> streams) {
        Column streamsColumn = null;
        if (resources == null || streams == null) {
            return streamsColumn;
        }
        streamsColumn = new Column();
        streamsColumn.setIcon(BitmapFactory.decodeResource(resources, R.drawable.ralreren_icon_stream));
        if (SpRalreRenApp.getInstance().isOpenPay()) {
            streamsColumn.setVipIcon(BitmapFactory.decodeResource(resources, R.drawable.ralreren_icon_vip_stream));
        }
        ArrayList<String> streamsName = new ArrayList<>();
        int size = streams.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                // Names are added as they are, with no default for empty names, unlike live
                // signals.
                streamsName.add(streams.get(i).getName());
            }
            streamsColumn.setItems(streamsName);
        } else {
            // Empty input yields null here as well, matching the live signal builder.
            return null;
        }
        streamsColumn.setName("码流");
        streamsColumn.setShowDefaultSelectedText(true);
        return streamsColumn;
    }
    

    public static Column getConnectColumn(Resources resouces) {
        String[] stringArray = resouces.getStringArray(R.array.select_resports);
        Column connectColumn = new Column();
        connectColumn.setIcon(BitmapFactory.decodeResource(resouces, R.drawable.ralreren_icon_operate));
        ArrayList<String> titles = new ArrayList<>();
        Collections.addAll(titles, stringArray);
        connectColumn.setItems(titles);
        connectColumn.setName("服务");
        // Unlike the other three columns, this one hides the default selected text.
        connectColumn.setShowDefaultSelectedText(false);
        return connectColumn;
    }

}

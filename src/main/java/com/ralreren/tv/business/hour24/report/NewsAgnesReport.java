/*
 * Builds one clickOneNews analytics event per news item click and hands it to the EventReporter
 * singleton. The event carries four string properties: the video id, its title, its game type name
 * and the grid position.
 */
package com.ralreren.tv.business.hour24.report;

import com.ralreren.common.base.Event;
import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.business.player.model.VideoModel;

public class NewsAgnesReport {
    private static final String ID_CLICK_ONE_NEWS = "clickOneNews";
    private static final String PROP_KEY_ID = "newsid"; //视频的Id                     String
    private static final String PROP_KEY_TITLE = "title";  //视频的标题                   String
    private static final String PROP_KEY_TYPE = "itemName";
    private static final String PROP_KEY_POSITION = "position";

    public static void reportNewsClickEvent(int position, VideoModel videoModel) {
        Event event = new Event(ID_CLICK_ONE_NEWS);
        // The numeric id and the adapter position are both converted with String.valueOf, because
        // every property is a string.
        event.addProp(PROP_KEY_ID, String.valueOf(videoModel.getId()));
        event.addProp(PROP_KEY_TITLE, videoModel.getName());
        event.addProp(PROP_KEY_TYPE, videoModel.getGameFTypeName());
        event.addProp(PROP_KEY_POSITION, String.valueOf(position));
        EventReporter.getInstance().reportEvent(event);
    }
}

/*
 * Builds analytics events for home-page interactions and hands each one to the shared
 * EventReporter instance. Entrance clicks carry the title, id and type. Feed clicks and feed
 * exposures carry the recommendation and bucket ids, a fixed pageHome page id and the page number.
 * Feed clicks also add content fields from whichever source item is present.
 */
package com.ralreren.tv.business.home.eventReport;

import com.ralreren.common.base.Event;
import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.business.home.model.SuggestModel;
import com.ralreren.tv.business.home.model.VideoAndEntranceModel;
import com.ralreren.tv.db.entity.SuggestModelDB;

public class EventReportHome {
    public static void reportHomeClick(VideoAndEntranceModel.EntrancesBean resource) {
        Event event = new Event("clickHomeItem");
        event.addProp("title", resource.getTitle());
        // Numbers are joined to an empty string so every property is sent as text.
        event.addProp("id", "" + resource.getResourceId());
        event.addProp("type", "" + resource.getResourceType());
        EventReporter.getInstance().reportEvent(event);
    }

    public static void reportSuggestClick(SuggestModel.EntriesBean entity, SuggestModelDB suggestModelDB, String recId, String bucketId, int pageNo) {
        Event event = new Event("feedClick");
        event.addProp("recId", recId);
        event.addProp("bucketId", bucketId);
        event.addProp("pageId", "pageHome");
        event.addProp("pageNo", "" + pageNo);
        // The live entry wins when both sources are given; the database record is the fallback and
        // supplies the same set of fields.
        if (entity != null) {
            event.addProp("contentId", "" + entity.getId());
            event.addProp("vid", "" + entity.getVid());
            event.addProp("order", "" + entity.getOrder());
            event.addProp("contentType", "" + entity.getContentType());
            event.addProp("newsType", "" + entity.getNewsType());
            event.addProp("isPay", "" + entity.getIsPay());
            event.addProp("x_source", entity.getX_source());
        } else if (suggestModelDB != null) {
            event.addProp("contentId", "" + suggestModelDB.getId());
            event.addProp("vid", "" + suggestModelDB.getVid());
            event.addProp("order", "" + suggestModelDB.getOrder());
            event.addProp("contentType", "" + suggestModelDB.getContentType());
            event.addProp("newsType", "" + suggestModelDB.getNewsType());
            event.addProp("isPay", "" + suggestModelDB.getIsPay());
            event.addProp("x_source", suggestModelDB.getX_source());
        }
        // When both sources are null the event is still sent, carrying only the id and page
        // fields.
        EventReporter.getInstance().reportEvent(event);
    }


    public static void reportSuggestExpose(String feedInfo, String recId, String bucketId, int countDown, int pageNo) {
        Event event = new Event("feedExpose");
        event.addProp("recId", recId);
        event.addProp("bucketId", bucketId);
        event.addProp("pageId", "pageHome");
        // countDown goes out under pageNumber while pageNo keeps its own key, so the two keys can
        // hold different values.
        event.addProp("pageNumber", "" + countDown);
        event.addProp("pageNo", "" + pageNo);
        // feedInfo is passed through exactly as the caller prepared it.
        event.addProp("feedInfo", feedInfo);
        EventReporter.getInstance().reportEvent(event);
    }
}

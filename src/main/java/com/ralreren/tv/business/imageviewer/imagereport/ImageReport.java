/*
 * Sends two analytics events through EventReporter, one for an image click and one for an image
 * scroll. Each event carries the news id as a decimal string under the key "newid".
 */
package com.ralreren.tv.business.imageviewer.imagereport;

import com.ralreren.tv.base.EventReporter;

import java.util.HashMap;

public class ImageReport {

	public static final String ID_CLICK_OLYMPIC_NEWS = "pageNewsPhotos";

	public static final String ID_CLICK_OLYMPIC_SCROLL = "slidePhotosNews";

	public static final String  PROP_KEY_OLYMPIC_NEWID = "newid";

	public static void reportImageClick(long newsId) {
		HashMap<String, String> prop = new HashMap<String, String>();
		// For example, newsId 42 gives the map {"newid": "42"}.
		prop.put(PROP_KEY_OLYMPIC_NEWID,String.valueOf(newsId));
		EventReporter.getInstance().reportEvent(ID_CLICK_OLYMPIC_NEWS, prop);
	}

	public static void reportImageScroll(long newsId) {
		HashMap<String, String> prop = new HashMap<String, String>();
		prop.put(PROP_KEY_OLYMPIC_NEWID, String.valueOf(newsId));
		EventReporter.getInstance().reportEvent(ID_CLICK_OLYMPIC_SCROLL, prop);
	}
}

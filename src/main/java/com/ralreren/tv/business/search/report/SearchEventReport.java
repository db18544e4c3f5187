/*
 * Builds string property maps for three search analytics events (result click, search page
 * exposure and per-category result screen) and passes each map to the shared EventReporter
 * singleton under a fixed event id. Every value goes through string concatenation, so a null name
 * or keyword is reported as the text "null" instead of throwing.
 */
package com.ralreren.tv.business.search.report;

import com.ralreren.tv.base.EventReporter;

import java.util.HashMap;

public class SearchEventReport {
	public static final String PRO_SEARCH_KEYWORD = "keyword";
	public static final String PRO_SEARCH_RESULT_TYPE = "Type";
	public static final String PRO_SEARCH_ITEM_ID = "itemid";
	public static final String ID_CLICK_SEARCH_RESULT_ITEM = "searchResultClick";
	public static final String PRO_SEARCH_MENU_NAME = "menuname";
	public static final String PRO_SEARCH_MENU_ID = "menuid";
	public static final String ID_SEARCH_PAGE_EXPOSURE = "pageSearchResult";
	public static final String ID_SEARCH_RESULT_BY_CATEGORY = "screenSearchResult";

	public static void reportSearchResultClickEvent(String categtoryName,
													String keyword, long itemId) {
		HashMap<String, String> properties = new HashMap<>();
		// The category name goes under the key "Type", the only capitalised key, so any consumer
		// matching keys must use that exact case.
		properties.put(PRO_SEARCH_RESULT_TYPE, "" + categtoryName);
		properties.put(PRO_SEARCH_KEYWORD, "" + keyword);
		properties.put(PRO_SEARCH_ITEM_ID, "" + itemId);
		EventReporter.getInstance().reportEvent(
				SearchEventReport.ID_CLICK_SEARCH_RESULT_ITEM, properties);
	}

	public static void reportSearchPageEvent(String keyword) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put(PRO_SEARCH_KEYWORD, "" + keyword);
        EventReporter.getInstance().reportEvent(ID_SEARCH_PAGE_EXPOSURE, properties);
    }
    
	/**
	 * Numeric ids are turned into decimal text before being stored; for example, menuId 12 is
	 * stored as "12".
	 */
	public static void reportSearchByCategoryEvent(String keyword, long menuId, String menuName) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put(PRO_SEARCH_KEYWORD, "" + keyword);
        properties.put(PRO_SEARCH_MENU_ID, "" + menuId);
        properties.put(PRO_SEARCH_MENU_NAME, "" + menuName);
        EventReporter.getInstance().reportEvent(ID_SEARCH_RESULT_BY_CATEGORY, properties);
    }
}

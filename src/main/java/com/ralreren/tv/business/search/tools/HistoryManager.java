/*
 * Keeps a most-recent-first list of search keywords in one preferences entry as a single string,
 * with each keyword followed by the ##@## separator. Writes run on a thread started through
 * ThreadUtil, while reads are synchronous, so a read made just after a save or clear may still
 * return the old value. saveSearchHistory reads the list through getSearchHistoryList, moves or
 * inserts the keyword at the front, trims the list to seven entries and writes it back through
 * saveHistoryList.
 */
package com.ralreren.tv.business.search.tools;

import com.ralreren.common.util.PreferenceHelper;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryManager {

    private static final String HISTORY_SPLIT_SYMBOL = "##@##";
    private static final String KEY_NAME = "SEARCH_HISTORY__LIST";
    private static final String HISTORY_RECORD_FILE_NAME = "ralreren_search_history_record";
    private static final int MAX_HISTORY_RECORD_SIZE = 7;

    private HistoryManager() {
    }

    /**
     * Clearing stores an empty string instead of removing the key, and getSearchHistoryList then
     * returns an empty list.
     */
    public static void clearSearchHistory() {
        ThreadUtil.startThread(new Runnable() {
            @Override
            public void run() {
                PreferenceHelper.putString(HISTORY_RECORD_FILE_NAME, KEY_NAME, "");
            }
        });
    }

    public static void saveSearchHistory(final String keyWord) {
        ThreadUtil.startThread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isEmpty(keyWord)) {
                    List<String> mHistoryList = getSearchHistoryList();

                    // When nothing is stored yet, the keyword is written directly with its
                    // separator; for example, "tv" is stored as "tv##@##".
                    if (mHistoryList.size() != 0) {
                        for (int i = 0; i < mHistoryList.size(); i++) {
                            if (mHistoryList.get(i).equals(keyWord)) {
                                // A keyword already at index 0 needs no write. A keyword found
                                // further down is moved to the front and saved, and the method
                                // returns before the trim step.
                                if (i != 0) {
                                    String saveTemp = mHistoryList.remove(i);
                                    mHistoryList.add(0, saveTemp);
                                    saveHistoryList(mHistoryList);
                                }
                                return;
                            }
                        }
                        mHistoryList.add(0, keyWord);
                        // Removing from the tail keeps the newest entries. With seven entries
                        // stored, adding an eighth drops the oldest one.
                        while (mHistoryList.size() > MAX_HISTORY_RECORD_SIZE) {
                            mHistoryList.remove(mHistoryList.size() - 1);
                        }
                        saveHistoryList(mHistoryList);
                    } else {
                        StringBuilder temString = new StringBuilder();
                        temString.append(keyWord).append(HISTORY_SPLIT_SYMBOL);
                        PreferenceHelper.putString(HISTORY_RECORD_FILE_NAME, KEY_NAME, temString.toString());
                    }
                }
            }
        });
    }

    public static String getSearchHistoryString() {
        return PreferenceHelper.getString(HISTORY_RECORD_FILE_NAME, KEY_NAME, "");
    }

    public static List<String> getSearchHistoryList() {
        String[] sourceStrArray = PreferenceHelper.getString(HISTORY_RECORD_FILE_NAME, KEY_NAME, "")
                .split(HISTORY_SPLIT_SYMBOL);
        List<String> listHistory = new ArrayList<String>();
        // The size bound is checked before each add, so up to eight entries can come back when the
        // stored string holds more than seven.
        for (int i = 0; listHistory.size() <= MAX_HISTORY_RECORD_SIZE && i < sourceStrArray.length; i++) {
            // Skipping empty pieces covers an unset or cleared value, for which split returns one
            // empty string.
            if (!StringUtils.isEmpty(sourceStrArray[i])) {
                listHistory.add(sourceStrArray[i]);
            }
        }
        return listHistory;
    }

    public static void saveHistoryList(List<String> historyList) {
        StringBuilder temString = new StringBuilder();
        // Every entry, including the last, gets a trailing separator. String.split drops the
        // trailing empty piece this creates when the value is read back.
        for (String tem : historyList) {
            temString.append(tem).append(HISTORY_SPLIT_SYMBOL);
        }
        PreferenceHelper.putString(HISTORY_RECORD_FILE_NAME, KEY_NAME, temString.toString());
    }

}

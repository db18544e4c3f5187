/*
 * Wraps text in HTML font tags of one fixed blue, and rewrites text that uses angle brackets as
 * highlight markers, either into those tags or with the markers removed.
 */
package com.ralreren.tv.business.search.utils;

public class BlueMarkUtils {

    /** <font color=#009deb>***</font> */
    private static final String BLUE_COLOR_MARK_PREFIX = "<font color=\'#009deb\'>";

    /** <font color=#38a8e1>***</font> */
    private static final String BULE_COLOR_MARK_PREFIX = "<font color='#38a8e1'>";


    private static final String BOLOR_MARK_SUFFIX = "</font>";
    private static final String DEFALULT_PREFIX_REPLACE_MARK = "<";
    private static final String DEFALULT_SUFFIX_REPLACE_MARK = ">";
    private static final String DEFAULT_SUFFIX_MIDDLE_TRANSIT_MARK = ">>";

    //根据内容添加/font相关标签
    public static String getBlueMarkedString(String text) {
        StringBuilder markedString = new StringBuilder();
        markedString.append(BLUE_COLOR_MARK_PREFIX).append(text).append(BOLOR_MARK_SUFFIX);
        return markedString.toString();
    }

    //按照指定标签把字符串内容加上/font相关标签
    public static String getBlueMarkedStringByReplaceMark(String text) {
        // Each > is doubled first because the opening tag itself ends in >; tracing "a<b>c" gives
        // "a<b>>c", then "a<font color='#009deb'>b>>c", then "a<font color='#009deb'>b</font>c".
        return text.replace(DEFALULT_SUFFIX_REPLACE_MARK, DEFAULT_SUFFIX_MIDDLE_TRANSIT_MARK)
                .replace(DEFALULT_PREFIX_REPLACE_MARK, BLUE_COLOR_MARK_PREFIX)
                .replace(DEFAULT_SUFFIX_MIDDLE_TRANSIT_MARK, BOLOR_MARK_SUFFIX);
    }

    //按照指定标签把所有标签去掉
    public static String getReplaceMarkNull(String text) {
        // Only the bare marker characters are dropped, so "a<b>c" becomes "abc".
        return text.replace(DEFALULT_SUFFIX_REPLACE_MARK, "").replace(DEFALULT_PREFIX_REPLACE_MARK, "");
    }
}

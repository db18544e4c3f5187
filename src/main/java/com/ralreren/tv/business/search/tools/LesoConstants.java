/*
 * Holds the string keys that name the search board's input methods and input-tip modes, plus one
 * category mark that is read from string resources at run time. DERECTLY_SEARCH_CATEGORY_MARK
 * stays null until init has run.
 */
package com.ralreren.tv.business.search.tools;

import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;

public class LesoConstants {

    public static final String INPUT_METHOD_STROKE = "stroke";
    public static final String INPUT_METHOD_LETTER = "letter";
    public static final String INPUT_METHOD_DIGIT = "digit";

    public static final String INPUT_TIPS_STROKE = "stroke";
    public static final String INPUT_TIPS_PINYIN = "pinyin";
    public static final String INPUT_TIPS_ENGLISH = "english";
    public static final String INPUT_TIPS_VOICE = "voice";
    public static final String INPUT_TIPS_COMMON = "common";

    public static String DERECTLY_SEARCH_CATEGORY_MARK;

    public static final int SPECIFIED_DEFALUT_SEARCH_CATEGORY = 0;

    private LesoConstants() {
    }

    /**
     * Needs the application instance, so call it only after RalreRenApplication exists.
     */
    public static void init() {
        // The mark is the resource text localised at the moment of the call, so it does not follow
        // a later locale change unless init runs again.
        DERECTLY_SEARCH_CATEGORY_MARK = RalreRenApplication.getApplication().getString(R.string.directly_search_keyword);
    }
}

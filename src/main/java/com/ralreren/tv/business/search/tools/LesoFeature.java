/*
 * Holds process-wide search feature settings in static fields that init fills and the getters read
 * back. Before init runs, stroke and voice input are off, the default input method is letter, the
 * tips mode is common, and countryCode is null, so both country checks return false. init also
 * works out the default tips mode from the two input-support flags instead of taking it as a
 * parameter.
 */
package com.ralreren.tv.business.search.tools;

public class LesoFeature {

    private static final String COUNTRY_CODE_CN = "cn";
    private static final String COUNTRY_CODE_HK = "hk";

    private static boolean isStrokeInputSupported = false;
    private static boolean isVoiceInputSupported = false;

    private static String defaultInputMethod = LesoConstants.INPUT_METHOD_LETTER;
    private static String defaultInputTips = LesoConstants.INPUT_TIPS_COMMON;

    /**
     * These fields are false until init sets them.
     */
    private static boolean isUsingLowerCase;
    private static boolean isSelectVideoSourceSupported;
    private static String countryCode;
    private static boolean isNeedIpPolling;

    private LesoFeature() {
    }

    /**
     * isNeedIpPolling is stored here, so isNeedIpPolling() returns the value passed in.
     */
    public static void init(String defaultInputMethod, String countryCode, boolean isLeStrokeInputSupport,
                            boolean isLeVoiceInputSupport, boolean isLeUsingLowerCase,
                            boolean isSelectVideoSourceSupport, boolean isNeedIpPolling) {
        LesoFeature.defaultInputMethod = defaultInputMethod;
        LesoFeature.countryCode = countryCode;
        LesoFeature.isStrokeInputSupported = isLeStrokeInputSupport;
        LesoFeature.isVoiceInputSupported = isLeVoiceInputSupport;
        LesoFeature.isUsingLowerCase = isLeUsingLowerCase;
        LesoFeature.isSelectVideoSourceSupported = isSelectVideoSourceSupport;
        LesoFeature.isNeedIpPolling = isNeedIpPolling;
        // Voice takes precedence over stroke: with both supported the tips mode is voice, with
        // only stroke supported it is stroke, and otherwise it is common.
        if (isVoiceInputSupported) {
            defaultInputTips = LesoConstants.INPUT_TIPS_VOICE;
        } else if (isStrokeInputSupported) {
            defaultInputTips = LesoConstants.INPUT_TIPS_STROKE;
        } else {
            defaultInputTips = LesoConstants.INPUT_TIPS_COMMON;
        }
    }

    public static String getDefaultInputTips() {
        return defaultInputTips;
    }

    public static String getDefaultInputMethod() {
        return defaultInputMethod;
    }

    /**
     * The call is made on the constant, so a null countryCode returns false instead of throwing.
     * The comparison ignores case, so "HK" and "hk" both match.
     */
    public static boolean isCountryHK() {
        return COUNTRY_CODE_HK.equalsIgnoreCase(countryCode);
    }

    public static boolean isCountryCN() {
        return COUNTRY_CODE_CN.equalsIgnoreCase(countryCode);
    }

    public static boolean isStrokeInputSupported() {
        return isStrokeInputSupported;
    }

    public static boolean isVoiceInputSupported() {
        return isVoiceInputSupported;
    }

    public static boolean isUsingLowerCase() {
        return isUsingLowerCase;
    }

    public static boolean isSelectVideoSourceSupported() {
        return isSelectVideoSourceSupported;
    }

    public static boolean isNeedIpPolling() {//is Need Ip Polling
        return isNeedIpPolling;
    }
}

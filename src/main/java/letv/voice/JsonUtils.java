package letv.voice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the JSON messages of the voice service; a message or field that is missing or malformed
 * reads as null or as the given default, never as an exception.
 */
public class JsonUtils {

    /** the JSON object of the text, or null when it is no JSON object */
    public static JSONObject parseObject(String text) {
        if (text == null) {
            return null;
        }
        try {
            // An array or plain text throws here and reads as null.
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /** the field as text, or defaultValue when the object or the field is missing */
    public static String getStringOrDefault(JSONObject json, String key, String defaultValue) {
        // A JSON null counts as missing; otherwise optString would return the text "null" for it.
        if (json == null || !json.has(key) || json.isNull(key)) {
            return defaultValue;
        }
        // A number or boolean field reads as its text, e.g. 32 as "32".
        return json.optString(key, defaultValue);
    }

    /** the field as text, or "" when the object or the field is missing */
    public static String getString(JSONObject json, String key) {
        return getStringOrDefault(json, key, "");
    }

    /** the field as a JSON object, or null */
    public static JSONObject getJsonObject(JSONObject json, String key) {
        // A field that is a string, an array or null also gives null.
        return json == null ? null : json.optJSONObject(key);
    }
}

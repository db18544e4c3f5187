/*
 * Part of the stand-in for the app's content API servers (stubs/server): small helpers that build
 * the JSON replies, and the reply envelope (code, msg, timestamp, data) that the app's
 * com.ralreren.common.volley.toolbox.ApiRequest checks and BaseModel reads.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.List;

final class Json {

    static final int OK = 200;
    static final int NOT_FOUND = 404;
    static final int BAD_REQUEST = 400;

    private Json() {
    }

    /** An object from key/value pairs; null values are left out. */
    static JsonObject o(Object... keyValues) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            if (value != null) {
                obj.add((String) keyValues[i], of(value));
            }
        }
        return obj;
    }

    static JsonElement of(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) {
                array.add(of(item));
            }
            return array;
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    /** The reply envelope with code 200 and the given data. */
    static JsonObject ok(Object data) {
        return reply(OK, "success", data);
    }

    /** The reply envelope for an id or resource that the data set does not hold. */
    static JsonObject notFound(String what) {
        return reply(NOT_FOUND, what + " not found", null);
    }

    static JsonObject reply(int code, String msg, Object data) {
        JsonObject obj = new JsonObject();
        obj.addProperty("code", code);
        obj.addProperty("msg", msg);
        obj.addProperty("timestamp", Clock.stamp(Clock.now()));
        obj.add("data", of(data));
        return obj;
    }

    /** A page (1-based) of the given list. */
    static <T> List<T> page(List<T> all, int page, int count) {
        if (page < 1) {
            page = 1;
        }
        if (count <= 0) {
            count = all.size();
        }
        int from = Math.min((page - 1) * count, all.size());
        int to = Math.min(from + count, all.size());
        return all.subList(from, to);
    }
}

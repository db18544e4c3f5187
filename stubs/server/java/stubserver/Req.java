/*
 * Part of the stand-in for the app's content API servers (stubs/server): one request as the
 * handlers see it: the parameters of the query and of a form body, the groups of the matched
 * path, and the base address for the links (images, streams) that a reply names.
 */
package stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {

    final String method;
    final String path;
    final Map<String, String> params;
    final String[] groups;
    final String base;
    /** The raw body of a POST (empty otherwise). */
    final byte[] body;
    final Map<String, String> replyHeaders = new LinkedHashMap<>();
    /** A file's bytes that the handler answers with (its type in replyHeaders), instead of JSON. */
    byte[] replyBody;

    Req(String method, String path, Map<String, String> params, String[] groups, String base, byte[] body) {
        this.method = method;
        this.path = path;
        this.params = params == null ? new HashMap<String, String>() : params;
        this.groups = groups;
        this.base = base;
        this.body = body == null ? new byte[0] : body;
    }

    String str(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    boolean has(String name) {
        String value = params.get(name);
        return value != null && value.length() > 0;
    }

    long num(String name, long fallback) {
        try {
            return Long.parseLong(params.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    int integer(String name, int fallback) {
        return (int) num(name, fallback);
    }

    /** The numeric path group (1-based), or -1. */
    long id(int group) {
        try {
            return Long.parseLong(groups[group - 1]);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    String group(int group) {
        return groups[group - 1];
    }
}

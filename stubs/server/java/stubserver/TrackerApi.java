/*
 * Part of the stand-in for the app's content API servers (stubs/server): the tracker's servers
 * (com.letv.tracker2, reached through the app's "trackerHost" and "trackerConfigDomain"
 * settings): the report upload (agnes/report), which takes every report with HTTP 200 and keeps
 * it in memory only, and the configuration query (agnes_home/config/query), which gives the
 * tracker's own default queues and intervals, no priorities and an empty black list.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class TrackerApi {

    /** The newest reports kept; older ones are dropped. */
    static final int KEPT = 1000;

    /** The reports taken, oldest first: ext, MsgType code (the body's first byte) and the request bytes. */
    private final List<Object[]> reports = new ArrayList<>();

    void register(StubServer server) {
        server.on("/agnes/report", this::report);
        server.on("/agnes_home/config/query", this::config);
    }

    /** agnes/report?ext: one report, the MsgType code byte followed by the (maybe gzipped) request. */
    private JsonElement report(Req req) {
        if (req.body.length == 0) {
            return null;
        }
        synchronized (reports) {
            reports.add(new Object[]{req.str("ext"), req.body[0], req.body});
            if (reports.size() > KEPT) {
                reports.remove(0);
            }
        }
        return new JsonObject();
    }

    /** agnes_home/config/query?imei: the configuration that AgnesConfig.getConfigInfo reads. */
    private JsonElement config(Req req) {
        JsonObject priorities = Json.o("evt_pri", Json.o("apps", new JsonArray(), "widgets", new JsonArray(),
                "events", new JsonArray(), "values", new JsonArray()),
                "act_pri", Json.o("apps", new JsonArray(), "acts", new JsonArray(), "values", new JsonArray()));
        JsonObject value = Json.o(
                "queues", Json.o("count", Json.o("a", 50, "b", 30, "c", 20), "interval", Json.o("a", 1, "b", 1, "c", 1)),
                "heartbeat", Json.o("interval", 15),
                "sync", Json.o("interval", 60),
                "app_priority", priorities,
                "black_list", Json.o("widgets", new JsonArray(), "apps", new JsonArray()));
        return Json.o("res", Json.o("value", value));
    }
}

/*
 * Part of the stand-in for the app's content API servers (stubs/server): the upgrade SDK's
 * server (com.letv.sdk.upgrade, reached through the app's "upgradeDomain" setting): the upgrade
 * check (mobile/app/upgrade.json) and the G3 download address of the package it names. There is
 * a newer version only when the data set's app.latestVersionCode is higher than the client's.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

final class UpgradeApi {

    /** UpgradeModel.status: "6" a newer version the user may take, "7" no upgrade needed. */
    static final String VOLUNTARY = "6";
    static final String UNNECESSARY = "7";

    private final DataSet data;

    UpgradeApi(DataSet data) {
        this.data = data;
    }

    void register(StubServer server) {
        server.on("/mobile/app/upgrade.json", this::upgrade);
        server.on("/g3/app/(\\d+)\\.apk", this::g3Download);
    }

    /** mobile/app/upgrade.json: CommonResponse of UpgradeModel for the client's versionCode. */
    private JsonElement upgrade(Req req) {
        int latest = data.app.latestVersionCode;
        boolean newer = req.has("versionCode") && req.num("versionCode", Long.MAX_VALUE) < latest;
        if (!newer) {
            return Json.ok(Json.o("status", UNNECESSARY, "message", "no newer version"));
        }
        return Json.ok(Json.o("status", VOLUNTARY, "title", data.app.latestVersionName,
                "description", "version " + data.app.latestVersionName, "message", "a newer version",
                "timeStamp", System.currentTimeMillis(), "versionName", data.app.latestVersionName,
                "versionUrl", req.base + "g3/app/" + latest + ".apk", "dstMd5", "", "confirmText", "OK", "size", 0));
    }

    /** The G3 request for a package address: the plain download address (not served, as media is not). */
    private JsonElement g3Download(Req req) {
        if (req.id(1) != data.app.latestVersionCode) {
            return null;
        }
        return new JsonPrimitive(req.base + "media/app/" + req.group(1) + ".apk");
    }
}

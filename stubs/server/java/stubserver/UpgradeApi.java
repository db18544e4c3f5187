/*
 * Part of the stand-in for the app's content API servers (stubs/server): the upgrade SDK's
 * server (com.letv.sdk.upgrade, reached through the app's "upgradeDomain" setting): the upgrade
 * check (mobile/app/upgrade.json) and the package file that it names (a static .apk address, which
 * the SDK downloads as it is). The newest of the data set's app.versions above the client's version code
 * is offered, forced when a version newer than the client's is marked forced; the package is the
 * file under stubs/server/data/packages that the version names, with its size and md5.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

final class UpgradeApi {

    /** UpgradeModel.status: "5" a version the user must take, "6" one the user may take, "7" no upgrade needed. */
    static final String MANDATORY = "5";
    static final String VOLUNTARY = "6";
    static final String UNNECESSARY = "7";

    private final DataSet data;

    UpgradeApi(DataSet data) {
        this.data = data;
    }

    void register(StubServer server) {
        server.on("/mobile/app/upgrade.json", this::upgrade);
        server.on("/media/app/([^/]+\\.apk)", this::packageFile);
    }

    /** mobile/app/upgrade.json: CommonResponse of UpgradeModel for the client's versionCode. */
    private JsonElement upgrade(Req req) {
        long installed = req.num("versionCode", Long.MAX_VALUE);
        DataSet.Version latest = data.app.newerThan(installed);
        if (latest == null) {
            return Json.ok(Json.o("status", UNNECESSARY, "message", "no newer version"));
        }
        return Json.ok(Json.o("status", data.app.forcedAbove(installed) ? MANDATORY : VOLUNTARY,
                "title", latest.versionName, "description", latest.description, "message", "version " + latest.versionName,
                "timeStamp", System.currentTimeMillis(), "versionName", latest.versionName,
                "versionUrl", req.base + "media/app/" + latest.file, "dstMd5", latest.md5,
                "confirmText", "", "size", latest.size));
    }

    /** media/app/{file}: the package file that a version names. */
    private JsonElement packageFile(Req req) {
        for (DataSet.Version v : data.app.versions) {
            if (v.file.equals(req.group(1))) {
                try {
                    req.replyBody = Files.readAllBytes(new File(new File(data.folder, "packages"), v.file).toPath());
                } catch (IOException e) {
                    return null;
                }
                req.replyHeaders.put("Content-Type", "application/vnd.android.package-archive");
                return JsonNull.INSTANCE;
            }
        }
        return null;
    }
}

/*
 * Part of the stand-in for the app's content API servers (stubs/server): the user, member-zone
 * and billing endpoints (UserTVApi, SportsTVApi's member block and play record), the licence
 * state (CarrarStateApi), and the paths of the hosts that clients name in code: the
 * recommendation feed (SuggestTVApi, recommend/v1), the play-record set (vcs/set), the app-store
 * update check (UpdateApi, api/apps/checkUpdate) and the ad joint (m3u8api).
 * Billing answers unpaid: no present or bound membership, no benefits (the orders are
 * BillingApi's). The licence state always refuses. The ad joint has no ad.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AccountApi {

    /** CarrarStateBean.FlagData.status that LicenseChecker reads as "not allowed". */
    static final int LICENCE_DENIED = 0;

    private final DataSet data;
    private final Shapes shapes;
    /** Play positions set through vcs/set, by token (or device), newest last. */
    private final Map<String, Map<Long, JsonObject>> playRecords = new LinkedHashMap<>();

    AccountApi(DataSet data) {
        this.data = data;
        this.shapes = new Shapes(data);
    }

    void register(StubServer server) {
        server.on("/user/v1/users/([^/]+)", this::user);
        server.on("/user/v1/feedback", this::feedback);
        server.on("/user/v1/actions/play", this::playAction);
        server.on("/user/v1/tvpay/presentvip/present", this::presentVip);
        server.on("/user/v1/tvpay/memberactivity", this::memberActivity);
        server.on("/user/v1/tvpay/cms/block", this::memberBlock);
        server.on("/user/v1/deviceBind/deviceAndPresent", this::deviceBind);
        server.on("/user/v1/deviceBind/receivePresentVip", this::receivePresent);
        server.on("/vip/v1/product/codehistory", this::benefits);
        server.on("/sms/tv/v1/api/auth", this::licence);
        server.on("/sms/tv/v1/get/playRecord", this::playRecordList);
        server.on("/vcs/set", this::setPlayRecord);
        server.on("/recommend/v1", this::feed);
        server.on("/api/apps/checkUpdate", this::checkUpdate);
        server.on("/m3u8api/?", this::adJoint);
    }

    // ---- user

    /** users/{uid}: UserModel of a known user. */
    private JsonElement user(Req req) {
        DataSet.User u = data.user(req.group(1));
        if (u == null) {
            return Json.notFound("user " + req.group(1));
        }
        return Json.ok(Json.o("uid", u.uid, "nickname", u.nickname, "gender", u.gender, "city", u.city,
                "province", u.province, "registTime", u.registTime, "noDisplay", 0, "guideStep", 0,
                "picture", StubServer.image(req, "player", u.uid.hashCode() & 0xffff, 120, 120)));
    }

    /** feedback: FeedbackModel; a suggestion with text is taken. */
    private JsonElement feedback(Req req) {
        boolean taken = req.has("suggest");
        return Json.reply(taken ? Json.OK : Json.BAD_REQUEST, taken ? "success" : "empty suggestion",
                Json.o("success", taken));
    }

    /** actions/play: UserActionModel; a play action needs the played id. */
    private JsonElement playAction(Req req) {
        boolean taken = req.has("id");
        return Json.reply(taken ? Json.OK : Json.BAD_REQUEST, taken ? "success" : "no id", Json.o("success", taken));
    }

    // ---- billing: always unpaid

    /** presentvip/present: VipSaleModel; no membership is presented. */
    private JsonElement presentVip(Req req) {
        return Json.ok(Json.o("isPresent", 0));
    }

    /** memberactivity: SaleModel; there is no sale campaign. */
    private JsonElement memberActivity(Req req) {
        return Json.ok(null);
    }

    /** deviceBind/deviceAndPresent: BindDeviceModel; no device binding or present. */
    private JsonElement deviceBind(Req req) {
        return Json.ok(Json.o("presentList", new ArrayList<JsonObject>(), "items", new ArrayList<JsonObject>()));
    }

    /** deviceBind/receivePresentVip: BindResultModel; the present is refused. */
    private JsonElement receivePresent(Req req) {
        return Json.ok(Json.o("msg", "no present membership for this device", "errorCode", 1));
    }

    /** product/codehistory: BenefitsListModel; no benefits. */
    private JsonElement benefits(Req req) {
        return Json.ok(Json.o("vip", new ArrayList<JsonObject>()));
    }

    /** api/auth: CarrarStateBean; the licence state always refuses. */
    private JsonElement licence(Req req) {
        return Json.ok(Json.o("status", LICENCE_DENIED));
    }

    // ---- member zone: blocks of the paid and member content

    private JsonObject block(long id, String name, List<JsonObject> content) {
        return Json.o("id", id, "name", name, "pubStatus", 1, "blockContent", content);
    }

    private JsonObject matchItem(Req req, DataSet.Match m) {
        String pic = StubServer.image(req, "match", m.id, 400, 225);
        // content: the episode id, by which the member zone refreshes the match's state
        return Json.o("id", m.id, "resourceId", m.id, "content", String.valueOf(m.id), "type", Shapes.RES_LIVE, "name", data.matchName(m),
                "title", data.matchName(m), "startTime", Clock.stamp(m.start()),
                "competitionStartTime", Clock.stamp(m.start()), "isVs", m.isVs() ? 1 : 0,
                "competitor1", m.isVs() ? data.teamName(m.home) : "", "competitor2", m.isVs() ? data.teamName(m.away) : "",
                "isPay", m.pay, "pic1", pic, "pic2", pic, "tvPic", pic, "mobilePic", pic,
                "imageUrl", shapes.imageUrl(req, "match", m.id));
    }

    private JsonObject videoItem(Req req, DataSet.Video v) {
        String pic = StubServer.image(req, "video", v.id, 400, 225);
        return Json.o("id", v.id, "resourceId", v.id, "vid", v.id, "type", Shapes.RES_VIDEO, "newsType", 1,
                "name", v.name, "title", v.name, "duration", String.valueOf(v.seconds), "isPay", v.pay,
                "createTime", Clock.stamp(v.created()), "pic1", pic, "pic2", pic, "tvPic", pic, "mobilePic", pic,
                "imageUrl", shapes.imageUrl(req, "video", v.id));
    }

    /**
     * tvpay/cms/block: MemberModel. tvchannel: the member zone's head (the offer) and blocks (paid
     * matches, paid videos, coming matches, programme videos, highlights, the rest); tvactivities: the paid content.
     */
    private JsonElement memberBlock(Req req) {
        String alias = req.str("blockalias");
        List<JsonObject> coming = new ArrayList<>();
        List<JsonObject> paidMatches = new ArrayList<>();
        for (DataSet.Match m : data.matchesByStart()) {
            if (m.status() != 2) {
                coming.add(matchItem(req, m));
            }
            if (m.pay == 1) {
                paidMatches.add(matchItem(req, m));
            }
        }
        List<JsonObject> paidVideos = new ArrayList<>();
        List<JsonObject> albumVideos = new ArrayList<>();
        List<JsonObject> highlights = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (DataSet.Video v : data.videosByNewest()) {
            JsonObject item = videoItem(req, v);
            if (v.pay == 1) {
                paidVideos.add(item);
            } else if (v.album != 0) {
                albumVideos.add(item);
            } else if (v.match != 0) {
                highlights.add(item);
            } else {
                others.add(item);
            }
        }
        List<JsonObject> blocks = new ArrayList<>();
        if ("tvactivities".equals(alias)) {
            blocks.add(block(2, "Paid matches", paidMatches));
            blocks.add(block(3, "Member videos", paidVideos));
        } else if ("tvchannel".equals(alias)) {
            // the first sub-block is the zone's head: its first item is the offer to a non-member
            blocks.add(block(7, "Membership", Collections.singletonList(Json.o("id", 7, "title", "Join the member zone",
                    "subTitle", "Member matches and videos, live and on demand"))));
            blocks.add(block(2, "Paid matches", paidMatches));
            blocks.add(block(3, "Member videos", paidVideos));
            // MemberFragment shows sub-block 3 as matches with their live state
            blocks.add(block(1, "Live and coming", coming));
            blocks.add(block(4, "Programmes", albumVideos));
            blocks.add(block(5, "Highlights", highlights));
            blocks.add(block(6, "More", others));
        } else {
            return Json.notFound("block " + alias);
        }
        JsonObject model = block(0, alias, new ArrayList<JsonObject>());
        model.add("subBlocks", Json.of(blocks));
        return Json.ok(model);
    }

    // ---- play record (set on the record host, read on the content host)

    private String owner(String token) {
        return token == null || token.isEmpty() ? "-" : token;
    }

    /** vcs/set: remembers the play position (htime, seconds) of a video for the token. */
    private JsonElement setPlayRecord(Req req) {
        DataSet.Video v = data.video(req.num("vid", -1));
        if (v == null) {
            return Json.notFound("video " + req.str("vid"));
        }
        String owner = owner(req.str("sso_tk"));
        synchronized (playRecords) {
            Map<Long, JsonObject> records = playRecords.get(owner);
            if (records == null) {
                records = new LinkedHashMap<>();
                playRecords.put(owner, records);
            }
            records.remove(v.id);
            long now = Clock.now().atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
            records.put(v.id, Json.o("vid", v.id, "title", v.name, "htime", req.num("htime", 0), "vtime", v.seconds,
                    "utime", now, "from", req.str("from")));
        }
        return Json.ok(Json.o("success", true));
    }

    /** get/playRecord: PlayRecordListModel, the token's play records, newest first, a page of them. */
    private JsonElement playRecordList(Req req) {
        List<JsonObject> list;
        synchronized (playRecords) {
            Map<Long, JsonObject> records = playRecords.get(owner(req.str("sso_tk")));
            list = records == null ? new ArrayList<JsonObject>() : new ArrayList<>(records.values());
        }
        Collections.reverse(list);
        return Json.ok(Json.o("entries", Json.page(list, req.integer("page", 1), req.integer("count", 100))));
    }

    // ---- recommendation feed, update check, ad joint

    /**
     * recommend/v1: ApiBeans.HomePageSuggestModel, the n newest videos, galleries and coming
     * matches; with last_refresh_entrance_time (the previous reply's timestamp) only those newer
     * than it.
     */
    private JsonElement feed(Req req) {
        LocalDateTime since = Clock.parseStamp(req.str("last_refresh_entrance_time"));
        int n = Math.max(0, req.integer("n", 12));
        List<Object[]> items = new ArrayList<>();
        for (DataSet.Video v : data.videos) {
            items.add(new Object[]{v.created(), Json.o("id", v.id, "vid", v.id, "name", v.name,
                    "imageUrl", shapes.imageUrl(req, "video", v.id), "contentType", 0, "newsType", 1, "isPay", v.pay)});
        }
        for (DataSet.Gallery g : data.galleries) {
            items.add(new Object[]{g.created(), Json.o("id", g.id, "vid", 0, "name", g.name,
                    "imageUrl", shapes.imageUrl(req, "gallery", g.id), "contentType", 0, "newsType", 3, "isPay", 0)});
        }
        for (DataSet.Topic t : data.topics) {
            items.add(new Object[]{Clock.at(-30, "00:00"), Json.o("id", t.id, "vid", 0, "name", t.name,
                    "imageUrl", shapes.imageUrl(req, "topic", t.id), "contentType", 1, "newsType", 0, "isPay", 0)});
        }
        Collections.sort(items, (a, b) -> ((LocalDateTime) b[0]).compareTo((LocalDateTime) a[0]));
        List<JsonObject> entries = new ArrayList<>();
        LocalDateTime now = Clock.now();
        for (Object[] item : items) {
            LocalDateTime created = (LocalDateTime) item[0];
            if (entries.size() >= n || created.isAfter(now)) {
                continue;
            }
            if (since == null || created.isAfter(since)) {
                JsonObject entry = (JsonObject) item[1];
                entry.addProperty("order", entries.size() + 1);
                entry.addProperty("x_source", "stub");
                entry.addProperty("x_backend", "dataset");
                entries.add(entry);
            }
        }
        JsonObject reply = Json.ok(Json.o("entries", entries));
        reply.addProperty("uuid", UUID.randomUUID().toString());
        req.replyHeaders.put("X-BUCKET-ID", "stub");
        return reply;
    }

    /** api/apps/checkUpdate: AppStoreUpdateModel (no code field); an update only when the data set's version is newer. */
    private JsonElement checkUpdate(Req req) {
        int latest = data.app.latestVersionCode;
        boolean newer = req.has("versionCode") && req.num("versionCode", Long.MAX_VALUE) < latest;
        JsonObject reply = new JsonObject();
        reply.addProperty("upFlag", newer ? 1 : 0);
        if (newer) {
            reply.add("app", Json.o("icon", StubServer.image(req, "page", 1, 96, 96), "name", "RalreRenTV",
                    "packageName", req.str("pkg"), "size", 0, "updateTime", 0,
                    "url", req.base + "media/app/" + latest + ".apk", "versionCode", latest,
                    "versionName", data.app.latestVersionName));
        }
        return reply;
    }

    /** m3u8api: AdMakerModel; there is no ad, so no joint address (muri) is given. */
    private JsonElement adJoint(Req req) {
        return new JsonObject();
    }
}

/*
 * Part of the stand-in for the app's content API servers (stubs/server): the user, member-zone
 * and billing endpoints (UserTVApi, SportsTVApi's member block and play record), the licence
 * state (CarrarStateApi), and the paths of the hosts that clients name in code: the
 * recommendation feed (SuggestTVApi, recommend/v1), the play-record set (vcs/set), the app-store
 * update check (UpdateApi, api/apps/checkUpdate), the ad joint (m3u8api) and the pages that the
 * member welfare cards and sale campaigns name (h5/...).
 * Billing answers unpaid: no free membership, no benefits (the orders and campaigns are
 * BillingApi's); the presents that the data set holds for a user's devices are listed, and a claim
 * of one is refused. The licence state always refuses. The ad joint has no ad.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
    private final SignInApi signIn;
    private final Shapes shapes;
    /** Play positions set through vcs/set, by token (or device), newest last. */
    private final Map<String, Map<Long, JsonObject>> playRecords = new LinkedHashMap<>();

    AccountApi(DataSet data, SignInApi signIn) {
        this.data = data;
        this.signIn = signIn;
        this.shapes = new Shapes(data);
    }

    void register(StubServer server) {
        server.on("/user/v1/users/([^/]+)", this::user);
        server.on("/user/v1/feedback", this::feedback);
        server.on("/user/v1/actions/play", this::playAction);
        server.on("/user/v1/tvpay/presentvip/present", this::presentVip);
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
        server.on("/h5/(welfare|sale)/(\\d+)\\.html", this::page);
    }

    // ---- user

    /**
     * users/{uid}: UserModel of an account of the sign-in store (the data set's users and those
     * registered since); picture is the comma list of the avatar's sizes, small to large.
     */
    private JsonElement user(Req req) {
        SignInApi.Account a = signIn.byUid(req.group(1));
        if (a == null) {
            return Json.notFound("user " + req.group(1));
        }
        DataSet.User u = data.user(a.uid);
        long avatar = a.uid.hashCode() & 0xffff;
        String picture = StubServer.image(req, "player", avatar, 50, 50) + "," + StubServer.image(req, "player", avatar, 120, 120)
                + "," + StubServer.image(req, "player", avatar, 300, 300);
        return Json.ok(Json.o("uid", a.uid, "nickname", a.nickname, "gender", a.gender, "email", a.email,
                "mobile", a.mobile, "city", u == null ? "" : u.city, "province", u == null ? "" : u.province,
                "registTime", a.registTime, "noDisplay", 0, "guideStep", 0, "picture", picture));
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

    /**
     * deviceBind/deviceAndPresent: BindDeviceModel, the presents that the data set holds for the
     * user (userId) on this device (deviceKey, mac); no membership card bound to the device (items).
     */
    private JsonElement deviceBind(Req req) {
        List<JsonObject> presents = new ArrayList<>();
        long now = Clock.now().atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (DataSet.Present p : data.billing.presents) {
            if (p.uid.equals(req.str("userId"))) {
                presents.add(Json.o("id", p.id, "status", 0, "presentProductId", BillingApi.PRODUCT_ID,
                        "userId", Long.parseLong(p.uid), "presentType", req.integer("presentType", 0),
                        "presentDeviceInfo", req.str("mac"), "presentDeviceKey", req.str("deviceKey"),
                        "deviceInfo", p.device, "createTime", now, "presentTime", now, "presentDuration", p.days,
                        "presentDurationGet", 0, "vipType", p.vipType));
            }
        }
        return Json.ok(Json.o("presentList", presents, "items", new ArrayList<JsonObject>()));
    }

    /**
     * deviceBind/receivePresentVip: BindResultModel; the claim of a present (id) is refused: 1007
     * for no account, 1005 when the account holds no such present, 1006 (none left) otherwise.
     */
    private JsonElement receivePresent(Req req) {
        if (!req.has("userId")) {
            return Json.ok(Json.o("msg", "sign in first", "errorCode", 1007));
        }
        for (DataSet.Present p : data.billing.presents) {
            if (p.uid.equals(req.str("userId")) && p.id == req.num("id", -1)) {
                return Json.ok(Json.o("msg", "no present membership left", "errorCode", 1006));
            }
        }
        return Json.ok(Json.o("msg", "no such present for this account", "errorCode", 1005));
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
     * matches, paid videos, coming matches, programme videos, highlights, the rest); tvactivities:
     * the member welfare cards in its own content (pic1 the picture, pic2 the page that tells of it).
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
            List<JsonObject> cards = new ArrayList<>();
            for (DataSet.Welfare w : data.billing.welfare) {
                String pic = StubServer.image(req, "welfare", w.id, 400, 225);
                cards.add(Json.o("id", w.id, "title", w.title, "name", w.title, "pic1", pic, "tvPic", pic,
                        "pic2", req.base + "h5/welfare/" + w.id + ".html"));
            }
            JsonObject model = block(0, alias, cards);
            model.add("subBlocks", new JsonArray());
            return Json.ok(model);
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

    /** api/apps/checkUpdate: AppStoreUpdateModel (no code field); an update only when the data set has a newer version. */
    private JsonElement checkUpdate(Req req) {
        DataSet.Version latest = data.app.newerThan(req.num("versionCode", Long.MAX_VALUE));
        JsonObject reply = new JsonObject();
        reply.addProperty("upFlag", latest != null ? 1 : 0);
        if (latest != null) {
            reply.add("app", Json.o("icon", StubServer.image(req, "page", 1, 96, 96), "name", "RalreRenTV",
                    "packageName", req.str("pkg"), "size", latest.size, "updateTime", 0,
                    "url", req.base + "media/app/" + latest.file, "versionCode", latest.versionCode,
                    "versionName", latest.versionName));
        }
        return reply;
    }

    /** h5/{welfare|sale}/{id}.html: the page of a member welfare card or a sale campaign, from its data set entry. */
    private JsonElement page(Req req) {
        String title = null;
        String text = null;
        for (DataSet.Welfare w : data.billing.welfare) {
            if ("welfare".equals(req.group(1)) && w.id == req.id(2)) {
                title = w.title;
                text = w.text;
            }
        }
        for (DataSet.Sale sale : data.billing.sales) {
            if ("sale".equals(req.group(1)) && sale.id == req.id(2)) {
                title = sale.name;
                text = sale.btntext;
            }
        }
        if (title == null) {
            return null;
        }
        req.replyHeaders.put("Content-Type", "text/html;charset=UTF-8");
        return new JsonPrimitive("<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>");
    }

    /** m3u8api: AdMakerModel; there is no ad, so no joint address (muri) is given. */
    private JsonElement adJoint(Req req) {
        return new JsonObject();
    }
}

/*
 * Part of the stand-in for the app's content API servers (stubs/server): the play endpoints that
 * PlayerTVApi and SportsTVApi call: stream addresses of a video, a live match and a carousel
 * channel (play2/drmVod, play2/drmLive, carousels/stream; the data set's stream types, each with the
 * code by which the player switches to it or offers membership), the play-right check of paid streams
 * (play/validate/...: granted to a member, that is a viewer whose order a test marked paid, for a
 * stream of the video or match asked; refused otherwise), and a match's chat history. The stream
 * addresses point at this server; no media is served (the player engine is a stand-in too).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class PlayApi {

    static final int STREAM_OK = 10000;
    /** StreamLiveModel status that sends the viewer to the pay guide (EpisodePlayerFragment). */
    static final int STREAM_NEEDS_PAY = 10;
    /** Any other status shows an error text; this one: the match is not being played now. */
    static final int STREAM_NOT_LIVE = 20;
    /**
     * A stream's code: the player's clarity menu switches to a stream of any code but 0; code 0
     * shows the pay tip (a member's stream, and the viewer is no member).
     */
    static final int CODE_PLAYABLE = 1;
    static final int CODE_MEMBERS_ONLY = 0;

    private final DataSet data;
    private final SignInApi signIn;
    private final BillingApi billing;

    PlayApi(DataSet data, SignInApi signIn, BillingApi billing) {
        this.data = data;
        this.signIn = signIn;
        this.billing = billing;
    }

    /** Whether the viewer of the request's sign-in token (ssotk) is a member now. */
    private boolean member(Req req) {
        SignInApi.Account a = signIn.byToken(req.str("ssotk"));
        return a != null && billing.isMember(a.uid);
    }

    /** A stream's code for this viewer: 0 for a paid stream (isPay 1) when the viewer is no member. */
    private static int code(int isPay, boolean member) {
        return isPay == 1 && !member ? CODE_MEMBERS_ONLY : CODE_PLAYABLE;
    }

    void register(StubServer server) {
        server.on("/sms/app/v1/play2/drmVod", this::videoStreams);
        server.on("/sms/app/v1/play2/drmLive", this::liveStreams);
        server.on("/sms/v1/play/validate/drmVod", this::validateVideo);
        server.on("/sms/v1/play/validate/drmLive", this::validateLive);
        server.on("/sms/tv/v1/carousels/stream", this::carouselStreams);
        server.on("/sms/tv/v1/history/([^/]+)/chat", this::chat);
    }

    /**
     * play2/drmVod: StreamVideoModel, one address per stream type of the video; a stream is paid
     * (isPay) when the video is or the stream is a member's.
     */
    private JsonElement videoStreams(Req req) {
        DataSet.Video v = data.video(req.num("vid", -1));
        if (v == null) {
            return Json.notFound("video " + req.str("vid"));
        }
        boolean member = member(req);
        JsonObject infos = new JsonObject();
        for (DataSet.Stream s : data.streams.vod) {
            String name = s.type;
            int isPay = v.pay == 1 || s.member == 1 ? 1 : 0;
            // with a query part, because the app appends its own parameters with '&' (PlayUtil.makePlayUrl)
            String url = req.base + "media/video/" + v.id + "/" + name + ".mp4?stream=" + name;
            infos.add(name, Json.o("code", code(isPay, member), "isPay", isPay, "encodeId", v.id + "-" + name,
                    "mainUrl", url, "backUrl0", url, "storePath", "local", "mStreamType", name));
        }
        List<String> tags = new ArrayList<>();
        for (Long tid : v.tids) {
            tags.add(String.valueOf(tid));
        }
        return Json.ok(Json.o("status", STREAM_OK, "isPay", v.pay, "infos", infos,
                "videoInfo", Json.o("vid", String.valueOf(v.id), "pid", String.valueOf(v.album),
                        "cid", String.valueOf(v.cid), "mid", String.valueOf(v.match), "duration", v.seconds,
                        "tagIds", tags)));
    }

    /**
     * play2/drmLive: StreamLiveModel. A paid match answers "needs pay" to a viewer who is no member;
     * a match that is not being played answers "not live"; else the stream addresses (each paid, of
     * a paid match).
     */
    private JsonElement liveStreams(Req req) {
        DataSet.Match m = data.matchByLive(req.num("liveid", -1));
        if (m == null) {
            return Json.notFound("live " + req.str("liveid"));
        }
        boolean member = member(req);
        if (m.pay == 1 && !member) {
            return Json.ok(Json.o("status", STREAM_NEEDS_PAY, "isPay", 1, "drmFlag", 0, "screenings", String.valueOf(m.id)));
        }
        if (m.status() != 1) {
            return Json.ok(Json.o("status", STREAM_NOT_LIVE, "isPay", 0, "drmFlag", 0, "screenings", String.valueOf(m.id)));
        }
        JsonObject infos = new JsonObject();
        List<JsonObject> streams = new ArrayList<>();
        for (DataSet.Stream s : data.streams.live) {
            String name = s.type;
            String url = req.base + "media/live/" + m.liveId + "/" + name + ".flv?stream=" + name;
            int isPay = m.pay == 1 || s.member == 1 ? 1 : 0;
            infos.add(name, Json.o("encodeId", m.liveId + "-" + name, "streamName", name, "url", url, "isPay", isPay,
                    "isPre", 0, "curTime", 0, "preend", 0, "code", code(isPay, member)));
            streams.add(Json.o("streamId", m.liveId + "-" + name, "streamName", name, "streamUrl", url));
        }
        return Json.ok(Json.o("status", STREAM_OK, "isPay", m.pay, "infos", infos, "streamInfos", streams,
                "drmFlag", 0, "screenings", String.valueOf(m.id)));
    }

    /** play/validate/drmVod: the right to play the stream encodeId of the video vid. */
    private JsonElement validateVideo(Req req) {
        DataSet.Video v = data.video(req.num("vid", -1));
        boolean known = false;
        for (DataSet.Stream s : data.streams.vod) {
            known |= v != null && req.str("encodeId").equals(v.id + "-" + s.type);
        }
        return playRight(req, known);
    }

    /** play/validate/drmLive: the right to play the stream encodeId of the match of liveId. */
    private JsonElement validateLive(Req req) {
        DataSet.Match m = data.matchByLive(req.num("liveId", -1));
        boolean known = false;
        for (DataSet.Stream s : data.streams.live) {
            known |= m != null && req.str("encodeId").equals(m.liveId + "-" + s.type);
        }
        return playRight(req, known);
    }

    /**
     * DrmPlayAuthModel: status 1 (the right to play) with a token for a member asking for a stream
     * of this server; else status 0 (try-look) without a try-look window, which the player reads as
     * "no right".
     */
    private JsonElement playRight(Req req, boolean known) {
        boolean granted = known && member(req);
        return Json.ok(Json.o("activate", 0, "status", granted ? 1 : 0, "code", 0, "bizType", 0,
                "token", granted ? "play-" + req.str("encodeId") : "", "authToken", "",
                "vipInfo", new ArrayList<String>()));
    }

    /** carousels/stream: StreamCarsouselModel, the channel's stream addresses (each with a query string). */
    private JsonElement carouselStreams(Req req) {
        long id = req.num("channelId", -1);
        DataSet.Carousel c = data.carousel(id);
        if (c == null) {
            return Json.notFound("carousel " + id);
        }
        List<JsonObject> rows = new ArrayList<>();
        int n = 1;
        for (DataSet.Stream s : data.streams.live) {
            String name = s.type;
            rows.add(Json.o("streamId", (int) (c.id * 10 + n++), "rate", name, "rateType", name, "streamName", name,
                    "streamUrl", req.base + "media/carousel/" + c.id + "/" + name + ".flv?channel=" + c.id));
        }
        return Json.ok(Json.o("status", STREAM_OK, "isPay", 0, "rows", rows));
    }

    /** history/{room}/chat: ChatHistoryModel, the match's goals and cards so far as the room's messages. */
    private JsonElement chat(Req req) {
        String room = req.group(1);
        DataSet.Match m = room.startsWith("room-") ? data.match(parse(room.substring(5))) : null;
        if (m == null) {
            return Json.notFound("chat room " + room);
        }
        int count = req.integer("count", 50);
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Event e : m.eventsSoFar()) {
            DataSet.Player p = data.player(e.pid);
            String text = e.type + " " + e.min + "' " + (p == null ? "" : p.name) + " (" + data.teamName(e.tid) + ")";
            int addTime = (int) (m.start().plusMinutes(e.min).atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
            list.add(Json.o("position", "0", "message", text, "forhost", false, "addtime", addTime,
                    "color", "#FFFFFF", "font", "m", "type", 0,
                    "extend", Json.o("camp", e.tid == m.home ? "home" : "away", "remark", "")));
        }
        if (list.size() > count) {
            list = list.subList(list.size() - count, list.size());
        }
        return Json.ok(Json.o("server", Json.o("server", req.base.replace("http://", "").replace("/", "")),
                "list", list));
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

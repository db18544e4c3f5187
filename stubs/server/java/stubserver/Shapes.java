/*
 * Part of the stand-in for the app's content API servers (stubs/server): the JSON shapes that the
 * app's model classes read (field names as the classes name them or as @SerializedName says),
 * built from the data set's items: EpisodeModel (hall.model), VideoModel (player.model),
 * ProgramModel (program.model), ImageUrl (tv.base), RecommendModel and ChannelHeadModel.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Shapes {

    private static final int[][] SIZES = {{400, 225}, {399, 532}, {400, 300}, {960, 540}, {323, 431},
            {300, 400}, {600, 800}, {180, 135}, {200, 150}, {160, 120}};

    // The kinds of RecommendModel.resourceType (home page) that the app opens.
    static final int RES_PAGE = 0;
    static final int RES_CHANNEL = 1;
    static final int RES_TOPIC = 2;
    static final int RES_PROGRAM = 3;
    static final int RES_LIVE = 5;
    static final int RES_VIDEO = 6;
    static final int RES_GALLERY = 8;
    static final int RES_CAROUSEL = 9;

    // The kinds of ChannelHeadModel.type (channel focus) that ChannelUtil opens.
    static final int HEAD_VIDEO = 1;
    static final int HEAD_EPISODE = 3;
    static final int HEAD_TOPIC = 5;
    static final int HEAD_GALLERY = 11;

    private final DataSet data;

    Shapes(DataSet data) {
        this.data = data;
    }

    /** ImageUrl: one placeholder address per size ("400*225" ...). */
    JsonObject imageUrl(Req req, String kind, long id) {
        JsonObject obj = new JsonObject();
        for (int[] size : SIZES) {
            obj.addProperty(size[0] + "*" + size[1], StubServer.image(req, kind, id, size[0], size[1]));
        }
        return obj;
    }

    String sportName(long gameType) {
        List<DataSet.MenuItem> hall = data.menus.get("hall");
        if (hall != null) {
            for (DataSet.MenuItem item : hall) {
                if (item.id == gameType) {
                    return item.name;
                }
            }
        }
        return "";
    }

    String channelName(long cid) {
        DataSet.Channel c = data.channel(cid);
        return c == null ? "" : c.name;
    }

    int cardType(DataSet.Match m) {
        DataSet.Channel c = data.channel(m.cid);
        int sport = c == null ? 0 : c.sport;
        // BaseCardViewFactory: 0 football card, 1 basketball card, 3 no card.
        return sport == 1 ? 0 : sport == 2 ? 1 : 3;
    }

    /** hall.model.Competitor of one side. */
    JsonObject competitor(Req req, DataSet.Match m, long tid) {
        int score = m.score(tid);
        return Json.o("id", tid, "name", data.teamName(tid), "logo", StubServer.image(req, "team", tid, 120, 120),
                "score", score < 0 ? "" : String.valueOf(score), "ground", tid == m.home ? "HOME" : "AWAY");
    }

    JsonArray competitors(Req req, DataSet.Match m) {
        JsonArray list = new JsonArray();
        if (m.isVs()) {
            list.add(competitor(req, m, m.home));
            list.add(competitor(req, m, m.away));
        }
        return list;
    }

    /** hall.model.EpisodeModel. */
    JsonObject episode(Req req, DataSet.Match m) {
        int status = m.status();
        JsonObject live = Json.o("images", imageUrl(req, "match", m.id), "isPay", m.pay, "liveId", m.liveId,
                "name", data.matchName(m), "chatRoomId", "room-" + m.id, "liveStatus", status);
        JsonArray lives = new JsonArray();
        lives.add(live);
        return Json.o("id", m.id, "eid", m.id, "mid", m.id, "cid", m.cid,
                "recordedId", status == 2 ? m.replay : 0,
                "name", data.matchName(m), "cname", channelName(m.cid), "showName", data.matchName(m),
                "round", "Round " + m.round, "logo", StubServer.image(req, "channel", m.cid, 120, 120),
                "startTime", Clock.stamp(m.start()), "status", status, "isLive", m.liveId != 0 ? 1 : 0,
                "vs", m.isVs() ? 1 : 0, "isEpisodePay", m.pay, "isNeedCard", cardType(m) == 3 ? 0 : 1,
                "cardType", cardType(m), "cornerMark", status == 1 ? 1 : 0,
                "tvBackgroudPic", StubServer.image(req, "match", m.id, 1920, 1080),
                "imageUrl", imageUrl(req, "match", m.id), "lives", lives, "competitors", competitors(req, m));
    }

    List<JsonObject> episodes(Req req, List<DataSet.Match> matches) {
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Match m : matches) {
            list.add(episode(req, m));
        }
        return list;
    }

    /** player.model.VideoModel. */
    JsonObject video(Req req, DataSet.Video v) {
        DataSet.Channel c = data.channel(v.cid);
        return Json.o("id", v.id, "vid", v.id, "name", v.name, "imageUrl", imageUrl(req, "video", v.id),
                "desc", v.name, "createTime", Clock.stamp(v.created()),
                "gameFTypeName", c == null ? "" : sportName(c.gameType));
    }

    List<JsonObject> videos(Req req, List<DataSet.Video> videos) {
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Video v : videos) {
            list.add(video(req, v));
        }
        return list;
    }

    /** program.model.ProgramModel: latestVideoVo is the album's newest video. */
    JsonObject album(Req req, DataSet.Album a) {
        List<DataSet.Video> videos = data.videosOfAlbum(a.id);
        DataSet.Video latest = videos.isEmpty() ? null : videos.get(0);
        return Json.o("id", a.id, "name", a.name, "albumType", a.albumType, "images", imageUrl(req, "album", a.id),
                "imageTvUrl", StubServer.image(req, "album", a.id, 400, 225),
                "latestTime", latest == null ? null : Clock.stamp(latest.created()),
                "latestVideoVo", latest == null ? null : video(req, latest));
    }

    /** Title, picture and start of the item that a home page reference names; null when none. */
    JsonObject recommend(Req req, DataSet.Ref ref, int order) {
        String title = ref.title;
        String image;
        String start = null;
        int status = 0;
        switch (ref.type) {
            case RES_CHANNEL: {
                DataSet.Channel c = data.channel(ref.id);
                if (c == null) {
                    return null;
                }
                title = c.name;
                image = StubServer.image(req, "channel", c.id, 400, 300);
                break;
            }
            case RES_TOPIC: {
                DataSet.Topic t = data.topic(ref.id);
                if (t == null) {
                    return null;
                }
                title = t.name;
                image = StubServer.image(req, "topic", t.id, 400, 300);
                break;
            }
            case RES_PROGRAM: {
                DataSet.Album a = data.album(ref.id);
                if (a == null) {
                    return null;
                }
                title = a.name;
                image = StubServer.image(req, "album", a.id, 400, 300);
                break;
            }
            case RES_LIVE: {
                DataSet.Match m = data.match(ref.id);
                if (m == null) {
                    return null;
                }
                title = data.matchName(m);
                image = StubServer.image(req, "match", m.id, 400, 300);
                start = Clock.stamp(m.start());
                status = m.status();
                break;
            }
            case RES_VIDEO: {
                DataSet.Video v = data.video(ref.id);
                if (v == null) {
                    return null;
                }
                title = v.name;
                image = StubServer.image(req, "video", v.id, 400, 300);
                break;
            }
            case RES_GALLERY: {
                DataSet.Gallery g = data.gallery(ref.id);
                if (g == null) {
                    return null;
                }
                title = g.name;
                image = StubServer.image(req, "gallery", g.id, 400, 300);
                break;
            }
            case RES_CAROUSEL: {
                DataSet.Carousel c = data.carousel(ref.id);
                if (c == null) {
                    return null;
                }
                title = c.name;
                image = StubServer.image(req, "channel", c.id, 400, 300);
                break;
            }
            default:
                image = StubServer.image(req, "page", ref.id, 400, 300);
                break;
        }
        return Json.o("cornerMark", status == 1 ? 1 : 0, "resourceId", ref.id, "resourceType", ref.type,
                "title", title == null ? "" : title, "order", order, "imageUrl", image, "showTitle", true,
                "startTime", start, "status", status);
    }

    List<JsonObject> recommends(Req req, List<DataSet.Ref> refs) {
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Ref ref : refs) {
            JsonObject item = recommend(req, ref, list.size() + 1);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /** channel.model.ChannelHeadModel of a video, match, topic or gallery (type as ChannelUtil opens it). */
    JsonObject head(Req req, int type, long id, String title, String kind) {
        String pic = StubServer.image(req, kind, id, 960, 540);
        return Json.o("cornerMark", 0, "url", "", "title", title, "pushflag", "1", "id", id, "subTitle", "",
                "type", type, "mobilePic", pic, "tvPic", pic, "padPic", pic,
                "videoId", type == HEAD_VIDEO ? id : 0, "content", String.valueOf(id),
                "video", type == HEAD_VIDEO ? Json.o("id", id) : null);
    }
}

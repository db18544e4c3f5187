/*
 * Part of the stand-in for the app's content API servers (stubs/server): the content endpoints
 * under sms/tv/v1 that SportsTVApi calls (app config, home page suggests, menus, channel focus,
 * the match hall by day, schedules, news, videos, programmes, topics, carousels, search), each
 * answer computed from the data set and the request's date, keyword, id, page and count.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

final class ContentApi {

    private static final String V1 = "/sms/tv/v1/";

    private final DataSet data;
    private final Shapes shapes;

    ContentApi(DataSet data) {
        this.data = data;
        this.shapes = new Shapes(data);
    }

    void register(StubServer server) {
        server.on(V1 + "configs", this::configs);
        server.on(V1 + "activities/images", this::activityImages);
        server.on(V1 + "suggests", this::suggests);
        server.on(V1 + "suggest/focus/(\\d+)", this::suggestFocus);
        server.on(V1 + "suggests/vip/entrance", this::vipEntrance);
        server.on(V1 + "suggests/themes/(\\d+)", this::theme);
        server.on(V1 + "menus", this::menus);
        server.on(V1 + "menus/menuItems", this::menuItems);
        server.on(V1 + "menus/(\\d+)", this::menuById);
        server.on(V1 + "focus/user/guide", this::payGuide);
        server.on(V1 + "focus/(\\d+)", this::focus);
        server.on(V1 + "day/episodes/count", this::dayCounts);
        server.on(V1 + "day/episodes", this::dayEpisodes);
        server.on(V1 + "lives/(\\d+)/episode", this::liveEpisode);
        server.on(V1 + "episodes/startdates", this::startDates);
        server.on(V1 + "episodes/(\\d+)", this::episode);
        server.on(V1 + "episodes", this::episodesOfDay);
        server.on(V1 + "step/episodes", this::roundEpisodes);
        server.on(V1 + "round/episodes", this::roundInfo);
        server.on(V1 + "competitions/(\\d+)/latestSeason", this::season);
        server.on(V1 + "competition/episodes", this::competitionEpisodes);
        server.on(V1 + "member/episodes", this::memberEpisodes);
        server.on(V1 + "news", this::news);
        server.on(V1 + "news/detail/(\\d+)", this::galleryDetail);
        server.on(V1 + "news/(\\d+)/related", this::galleryRelated);
        server.on(V1 + "videos/(\\d+)/related", this::videoRelated);
        server.on(V1 + "related/videos", this::episodeRelated);
        server.on(V1 + "albums", this::albums);
        server.on(V1 + "albums/(\\d+)", this::albumDetail);
        server.on(V1 + "albums/(\\d+)/episodes", this::albumVideos);
        server.on(V1 + "ultimate/(\\d+)/episodes", this::albumByMonth);
        server.on(V1 + "topics/(\\d+)", this::topic);
        server.on(V1 + "carousels/channels", this::carouselChannels);
        server.on(V1 + "carousels/playbill/current", this::carouselCurrent);
        server.on(V1 + "carousels/playbill/wholeday", this::carouselWholeDay);
        server.on(V1 + "search", this::search);
        server.on(V1 + "search/videos", this::searchVideos);
        server.on(V1 + "search/suggest", this::searchSuggest);
        server.on(V1 + "keywords/suggest", this::hotKeywords);
        server.on(V1 + "searchNullSuggest", this::searchEmptyRecommend);
    }

    // ---- start and home page

    /** AppConfigInfo (ApiBeans.AppConfigBean). */
    private JsonElement configs(Req req) {
        DataSet.App app = data.app;
        return Json.ok(Json.o("version", app.version, "isOpenPay", app.isOpenPay, "playType", app.playType,
                "isAppStoreUpdate", app.isAppStoreUpdate, "hideDataCard", app.hideDataCard));
    }

    /** ActiveImageModel for an activity type; activity type 12 is the player's exit list (PlayerExitListModel). */
    private JsonElement activityImages(Req req) {
        int type = req.integer("activityType", -1);
        if (type == 12) {
            long related = req.num("relatedId", 0);
            List<DataSet.Video> list = relatedVideos(related, req.integer("count", 6));
            return Json.ok(Json.o("imageUrl", StubServer.image(req, "page", 12, 1920, 1080),
                    "entries", shapes.videos(req, list)));
        }
        for (DataSet.Activity a : data.activities) {
            if (a.type == type) {
                return Json.ok(Json.o("imageUrl", StubServer.image(req, "page", a.type, 800, 450), "desc", a.desc));
            }
        }
        return Json.notFound("activity " + type);
    }

    /** The videos that share the channel, a team or a player with a video or match id, newest first. */
    private List<DataSet.Video> relatedVideos(long id, int count) {
        DataSet.Video self = data.video(id);
        DataSet.Match match = data.match(id);
        List<DataSet.Video> list = new ArrayList<>();
        for (DataSet.Video v : data.videosByNewest()) {
            if (v.id == id) {
                continue;
            }
            boolean related;
            if (self != null) {
                related = v.cid == self.cid || overlap(v.tids, self.tids);
            } else if (match != null) {
                related = v.match == match.id || v.tids.contains(match.home) || v.tids.contains(match.away)
                        || v.cid == match.cid;
            } else {
                related = false;
            }
            if (related) {
                list.add(v);
            }
        }
        return list.subList(0, Math.min(count <= 0 ? list.size() : count, list.size()));
    }

    private static boolean overlap(List<Long> a, List<Long> b) {
        for (Long x : a) {
            if (b.contains(x)) {
                return true;
            }
        }
        return false;
    }

    /** The matches playing now or still to come, in start order. */
    private List<DataSet.Match> comingMatches() {
        List<DataSet.Match> list = new ArrayList<>();
        for (DataSet.Match m : data.matchesByStart()) {
            if (m.status() != 2) {
                list.add(m);
            }
        }
        return list;
    }

    /** suggests: type 2 the home list (HomeListModel), 6 the home live and entrances, 3 the hall's page of recommends. */
    private JsonElement suggests(Req req) {
        int type = req.integer("type", 2);
        if (type == 6) {
            List<DataSet.Match> coming = comingMatches();
            JsonObject live = coming.isEmpty() ? null : shapes.episode(req, coming.get(0));
            List<JsonObject> entrances = new ArrayList<>();
            for (JsonObject r : shapes.recommends(req, data.home.entrances)) {
                entrances.add(Json.o("resourceId", r.get("resourceId"), "resourceType", r.get("resourceType"),
                        "title", r.get("title"), "imageUrl", r.get("imageUrl"), "showTitle", true, "h5Url", ""));
            }
            return Json.ok(Json.o("live", live, "entrances", entrances));
        }
        List<JsonObject> recommends = shapes.recommends(req, data.home.recommends);
        if (type == 3) {
            int page = req.integer("page", 1);
            int count = req.integer("count", recommends.size());
            return Json.ok(Json.o("count", recommends.size(), "page", page,
                    "entries", Json.page(recommends, page, count)));
        }
        List<DataSet.Ref> lives = new ArrayList<>();
        for (DataSet.Match m : comingMatches()) {
            DataSet.Ref ref = new DataSet.Ref();
            ref.type = Shapes.RES_LIVE;
            ref.id = m.id;
            lives.add(ref);
        }
        List<DataSet.Ref> news = new ArrayList<>();
        for (DataSet.Video v : data.videosByNewest()) {
            DataSet.Ref ref = new DataSet.Ref();
            ref.type = Shapes.RES_VIDEO;
            ref.id = v.id;
            news.add(ref);
        }
        return Json.ok(Json.o("lives", shapes.recommends(req, lives), "entrances",
                shapes.recommends(req, data.home.entrances), "news", shapes.recommends(req, news),
                "topics", shapes.recommends(req, data.home.topics), "count", recommends.size(), "page", 1,
                "recommends", recommends));
    }

    /**
     * suggest/focus/{channel}: the channel's recommendation page. One reply carries the fields of all
     * three readers (CupRecommendModel, OlympicRecommendModel, TwelveWinnerRecommendModel).
     */
    private JsonElement suggestFocus(Req req) {
        long cid = req.id(1);
        DataSet.Channel channel = data.channel(cid);
        if (channel == null) {
            return Json.notFound("channel " + cid);
        }
        List<JsonObject> heads = channelHeads(req, cid, 0);
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject head : heads) {
            children.add(Json.o("type", head.get("type"), "title", head.get("title"), "tvPic", head.get("tvPic"),
                    "cornerMark", 0, "videoId", head.get("videoId"), "content", head.get("content"),
                    "startTime", head.has("startTime") ? head.get("startTime") : null,
                    "status", head.has("status") ? head.get("status") : null));
        }
        List<JsonObject> lists = new ArrayList<>();
        int order = 1;
        for (DataSet.Row row : data.standings(cid)) {
            lists.add(Json.o("showOrder", order++, "competitorName", row.team.name, "dataMap",
                    Json.o("teamScore", String.valueOf(row.points(channel.sport)), "winMatch", String.valueOf(row.won),
                            "flatMatch", String.valueOf(row.drawn), "lossMatch", String.valueOf(row.lost))));
        }
        JsonArray toplists = new JsonArray();
        if (!lists.isEmpty()) {
            toplists.add(Json.o("group", channel.name, "lists", lists));
        }
        int half = (children.size() + 1) / 2;
        JsonObject ranking = medalRows().isEmpty() ? null : medalRows().get(0);
        return Json.ok(Json.o("tops", children.subList(0, half), "bottoms", children.subList(half, children.size()),
                "entrances", new ArrayList<JsonObject>(), "leftTexts", new ArrayList<JsonObject>(),
                "rightTexts", new ArrayList<JsonObject>(), "toplists", toplists, "suggests", withoutTimes(heads),
                "menu_ads", new ArrayList<JsonObject>(), "medal_suggest_ads", new ArrayList<JsonObject>(),
                "chinaRanking", ranking, "medals", medalRows()));
    }

    /** The medal table rows (RankModel) best first, from the data set's medal events. */
    private List<JsonObject> medalRows() {
        return new SportsDataApi(data).medalTable(null);
    }

    /** TopicEntranceModel list: the command is a JSON text. */
    private JsonElement vipEntrance(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.VipEntrance e : data.vipEntrances) {
            list.add(Json.o("title", e.title, "command", e.command.toString()));
        }
        return Json.ok(list);
    }

    /** ApiBeans.SubjectData: a topic's name and all its videos. */
    private JsonElement theme(Req req) {
        DataSet.Topic topic = data.topic(req.id(1));
        if (topic == null) {
            return Json.notFound("theme " + req.id(1));
        }
        List<DataSet.Video> videos = new ArrayList<>();
        for (DataSet.Package p : topic.packages) {
            for (Long id : p.videos) {
                DataSet.Video v = data.video(id);
                if (v != null) {
                    videos.add(v);
                }
            }
        }
        return Json.ok(Json.o("name", topic.name, "videoVos", shapes.videos(req, videos)));
    }

    // ---- menus and channels

    /** channel.model.ChannelModel; its resource type picks the page the channel tab opens (2 cup, 12 olympic). */
    private JsonObject channelModel(Req req, DataSet.Channel c) {
        return Json.o("resourceId", c.id, "name", c.name, "imageUrl", StubServer.image(req, "channel", c.id, 120, 120),
                "resourceType", c.resourceType, "isAuthority", 1, "isEnterTeamPage", c.isEnterTeamPage,
                "isTeamData", c.isTeamData, "isPlayerData", c.isPlayerData, "subItems", subItems(c));
    }

    /** ChannelModel.SubModel list: each tab of the channel page names the channel itself. */
    private List<JsonObject> subItems(DataSet.Channel c) {
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.SubItem s : c.subItems) {
            list.add(Json.o("resourceId", c.id, "name", s.name, "resourceType", s.resourceType,
                    "scheduleType", s.scheduleType));
        }
        return list;
    }

    /**
     * menus by location: MenuModel (channel, hall) and MemberLiveModel (member_live, member_video)
     * both read items with resourceId and name.
     */
    private JsonElement menus(Req req) {
        String location = req.str("location");
        List<DataSet.MenuItem> items = data.menus.get(location);
        if (items == null) {
            return Json.notFound("menu " + location);
        }
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.MenuItem item : items) {
            DataSet.Channel c = "channel".equals(location) ? data.channel(item.id) : null;
            if (location.startsWith("member_")) {
                list.add(Json.o("name", item.name, "resourceId", item.id));
            } else if (c != null) {
                list.add(channelModel(req, c));
            } else {
                list.add(Json.o("resourceId", item.id, "name", item.name, "resourceType", 0,
                        "imageUrl", StubServer.image(req, "page", item.id, 120, 120), "isAuthority", 1,
                        "subItems", new ArrayList<JsonObject>()));
            }
        }
        return Json.ok(Json.o("id", location.startsWith("member_") ? null : (long) (location.hashCode() & 0x7fffffff),
                "items", list));
    }

    /** menus/{id}: the olympic schedule's menu, one item per sport of the medal events. */
    private JsonElement menuById(Req req) {
        List<JsonObject> list = new ArrayList<>();
        Set<Long> seen = new LinkedHashSet<>();
        for (DataSet.MedalEvent e : data.medals.events) {
            if (seen.add(e.gameType)) {
                list.add(Json.o("resourceId", e.gameType, "name", e.gameTypeName, "resourceType", 0,
                        "imageUrl", StubServer.image(req, "page", e.gameType, 120, 120), "isAuthority", 1));
            }
        }
        return Json.ok(Json.o("id", req.id(1), "items", list));
    }

    /** menus/menuItems: ApiBeans.EntriesListModel of ChannelModel.SubModel. */
    private JsonElement menuItems(Req req) {
        DataSet.Channel c = data.channel(req.num("resourceId", -1));
        if (c == null) {
            return Json.notFound("channel " + req.str("resourceId"));
        }
        List<JsonObject> items = subItems(c);
        return Json.ok(Json.o("count", items.size(), "page", 1, "entries", items));
    }

    /** The focus list of a channel (or team or player): its coming matches, videos, galleries and topics. */
    private List<JsonObject> channelHeads(Req req, long id, int type) {
        List<JsonObject> list = new ArrayList<>();
        if (type == 0 || type == 3 || type == 5) {
            for (DataSet.Match m : comingMatches()) {
                if (m.cid == id || m.home == id || m.away == id) {
                    JsonObject head = shapes.head(req, Shapes.HEAD_EPISODE, m.id, data.matchName(m), "match");
                    head.addProperty("startTime", Clock.stamp(m.start()));
                    head.addProperty("status", m.status());
                    list.add(head);
                }
            }
        }
        for (DataSet.Video v : data.videosByNewest()) {
            boolean wanted = type == 2 ? v.album != 0 : type == 1 ? v.album == 0 : true;
            if (wanted && DataSet.relates(id, v.cid, v.tids, v.pids)) {
                list.add(shapes.head(req, Shapes.HEAD_VIDEO, v.id, v.name, "video"));
            }
        }
        if (type != 2) {
            for (DataSet.Gallery g : data.galleries) {
                if (DataSet.relates(id, g.cid, g.tids, g.pids)) {
                    list.add(shapes.head(req, Shapes.HEAD_GALLERY, g.id, g.name, "gallery"));
                }
            }
            for (DataSet.Topic t : data.topics) {
                if (topicRelates(t, id)) {
                    list.add(shapes.head(req, Shapes.HEAD_TOPIC, t.id, t.name, "topic"));
                }
            }
        }
        return list;
    }

    private boolean topicRelates(DataSet.Topic t, long id) {
        for (DataSet.Package p : t.packages) {
            for (Long vid : p.videos) {
                DataSet.Video v = data.video(vid);
                if (v != null && v.cid == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * focus/{id}: ChannelHeadModel list; type 1 news videos only, 2 programme videos only; 4 and 6
     * are the medal table's and the olympic page's ad, of which the data set holds none.
     */
    private JsonElement focus(Req req) {
        long id = req.id(1);
        if (data.channel(id) == null && data.team(id) == null) {
            return Json.notFound("focus " + id);
        }
        int type = req.integer("type", 0);
        if (type == 4 || type == 6) {
            return Json.ok(new ArrayList<JsonObject>());
        }
        return Json.ok(withoutTimes(channelHeads(req, id, type)));
    }

    /** The heads as ChannelHeadModel reads them (without the match times that channelHeads notes). */
    private static List<JsonObject> withoutTimes(List<JsonObject> heads) {
        for (JsonObject head : heads) {
            head.remove("startTime");
            head.remove("status");
        }
        return heads;
    }

    /** focus/user/guide: PayGuideModel list, one picture for the paid items of the channel. */
    private JsonElement payGuide(Req req) {
        long cid = req.num("cid", 0);
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Match m : data.matches) {
            if (m.pay == 1 && (cid == 0 || m.cid == cid)) {
                list.add(Json.o("pic1", StubServer.image(req, "page", m.id, 1920, 1080)));
            }
        }
        return Json.ok(list);
    }

    // ---- matches by day, round and competition

    /** Whether a match passes the hall's game type (the channel's sport; 0 for all) and status (-1 for all). */
    private boolean passes(DataSet.Match m, long gameType, int status) {
        DataSet.Channel c = data.channel(m.cid);
        if (gameType > 0 && (c == null || (c.gameType != gameType && c.id != gameType))) {
            return false;
        }
        return status < 0 || m.status() == status;
    }

    private List<DataSet.Match> matchesOn(LocalDate day, long gameType, int status) {
        List<DataSet.Match> list = new ArrayList<>();
        for (DataSet.Match m : data.matchesByStart()) {
            if (m.start().toLocalDate().equals(day) && passes(m, gameType, status)) {
                list.add(m);
            }
        }
        return list;
    }

    /** day/episodes/count: HallDateInfo, the number of matches on each of span days from startDate. */
    private JsonElement dayCounts(Req req) {
        LocalDate start = Clock.parseDay(req.str("startDate"));
        if (start == null) {
            return Json.reply(Json.BAD_REQUEST, "startDate must be yyyyMMdd", null);
        }
        int span = Math.max(1, Math.min(req.integer("span", 7), 60));
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < span; i++) {
            counts.add(matchesOn(start.plusDays(i), req.num("gameType", 0), -1).size());
        }
        return Json.ok(Json.o("counts", counts));
    }

    /** day/episodes: the matches of startDate (ApiBeans.TestEpisodeListModel). */
    private JsonElement dayEpisodes(Req req) {
        LocalDate day = Clock.parseDay(req.str("startDate"));
        if (day == null) {
            return Json.reply(Json.BAD_REQUEST, "startDate must be yyyyMMdd", null);
        }
        List<DataSet.Match> list = matchesOn(day, req.num("gameType", 0), req.integer("status", -1));
        int page = req.integer("page", 1);
        List<DataSet.Match> shown = Json.page(list, page, req.integer("count", list.size()));
        return Json.ok(Json.o("count", list.size(), "page", page, "entries", shapes.episodes(req, shown),
                "currentData", Clock.DAY.format(Clock.today())));
    }

    /** lives/{liveId}/episode: the match of a live stream. */
    private JsonElement liveEpisode(Req req) {
        DataSet.Match m = data.matchByLive(req.id(1));
        if (m == null) {
            m = data.match(req.id(1));
        }
        return m == null ? Json.notFound("live " + req.id(1)) : Json.ok(shapes.episode(req, m));
    }

    /** episodes/{id}: one match. */
    private JsonElement episode(Req req) {
        DataSet.Match m = data.match(req.id(1));
        return m == null ? Json.notFound("episode " + req.id(1)) : Json.ok(shapes.episode(req, m));
    }

    private List<DataSet.Match> matchesOf(long cid) {
        List<DataSet.Match> list = new ArrayList<>();
        for (DataSet.Match m : data.matchesByStart()) {
            if (m.cid == cid) {
                list.add(m);
            }
        }
        return list;
    }

    /** episodes/startdates: the days on which the competition plays; locationDate is today's or the next one. */
    private JsonElement startDates(Req req) {
        List<DataSet.Match> list = matchesOf(req.num("cid", -1));
        if (list.isEmpty()) {
            return Json.notFound("competition " + req.str("cid"));
        }
        Set<String> days = new LinkedHashSet<>();
        String location = null;
        String today = Clock.DAY.format(Clock.today());
        for (DataSet.Match m : list) {
            String day = Clock.DAY.format(m.start());
            days.add(day);
            if (location == null && day.compareTo(today) >= 0) {
                location = day;
            }
        }
        List<String> all = new ArrayList<>(days);
        return Json.ok(Json.o("startDates", all, "locationDate", location != null ? location : all.get(all.size() - 1)));
    }

    /** episodes?cids=&startDate=: the competitions' matches of that day (EntriesListModel of EpisodeModel). */
    private JsonElement episodesOfDay(Req req) {
        LocalDate day = Clock.parseDay(req.str("startDate"));
        if (day == null) {
            return Json.reply(Json.BAD_REQUEST, "startDate must be yyyyMMdd", null);
        }
        Set<Long> cids = ids(req.str("cids"));
        List<DataSet.Match> list = new ArrayList<>();
        for (DataSet.Match m : data.matchesByStart()) {
            if ((cids.isEmpty() || cids.contains(m.cid)) && m.start().toLocalDate().equals(day)) {
                list.add(m);
            }
        }
        return Json.ok(Json.o("count", list.size(), "page", 1, "entries", shapes.episodes(req, list)));
    }

    static Set<Long> ids(String csv) {
        Set<Long> ids = new LinkedHashSet<>();
        for (String part : csv.split(",")) {
            try {
                ids.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return ids;
    }

    /** step/episodes: the matches of a round (EntriesListModel of EpisodeModel). */
    private JsonElement roundEpisodes(Req req) {
        int round = req.integer("round", 0);
        List<DataSet.Match> list = new ArrayList<>();
        for (DataSet.Match m : matchesOf(req.num("cid", -1))) {
            if (m.round == round) {
                list.add(m);
            }
        }
        return Json.ok(Json.o("count", list.size(), "page", 1, "entries", shapes.episodes(req, list)));
    }

    /** round/episodes: RoundModel, the round being played (or next) and the number of rounds. */
    private JsonElement roundInfo(Req req) {
        List<DataSet.Match> list = matchesOf(req.num("cid", -1));
        if (list.isEmpty()) {
            return Json.notFound("competition " + req.str("cid"));
        }
        int current = 0;
        int full = 0;
        for (DataSet.Match m : list) {
            full = Math.max(full, m.round);
            if (current == 0 && m.status() != 2) {
                current = m.round;
            }
        }
        return Json.ok(Json.o("currentRound", current == 0 ? full : current, "fullRound", full));
    }

    /** competitions/{cid}/latestSeason: CupTimeModel, the first and last day of the competition. */
    private JsonElement season(Req req) {
        List<DataSet.Match> list = matchesOf(req.id(1));
        if (list.isEmpty()) {
            return Json.notFound("competition " + req.id(1));
        }
        return Json.ok(Json.o("startDate", Clock.DAY.format(list.get(0).start()),
                "endDate", Clock.DAY.format(list.get(list.size() - 1).start())));
    }

    /** competition/episodes: the competitions' matches by day (a map of yyyyMMdd to EpisodeModel lists). */
    private JsonElement competitionEpisodes(Req req) {
        Set<Long> cids = ids(req.str("cids"));
        int count = req.integer("count", 100);
        TreeMap<String, List<JsonObject>> byDay = new TreeMap<>();
        int n = 0;
        for (DataSet.Match m : data.matchesByStart()) {
            if (n < count && cids.contains(m.cid)) {
                String day = Clock.DAY.format(m.start());
                if (!byDay.containsKey(day)) {
                    byDay.put(day, new ArrayList<JsonObject>());
                }
                byDay.get(day).add(shapes.episode(req, m));
                n++;
            }
        }
        JsonObject map = new JsonObject();
        for (String day : byDay.keySet()) {
            map.add(day, Json.of(byDay.get(day)));
        }
        return Json.ok(map);
    }

    /** member/episodes: the paid matches (of a sport, 0 for all, and a status), a page of them. */
    private JsonElement memberEpisodes(Req req) {
        long gameType = req.num("gameType", 0);
        List<DataSet.Match> list = new ArrayList<>();
        for (DataSet.Match m : data.matchesByStart()) {
            if (m.pay == 1 && passes(m, gameType, -1)) {
                list.add(m);
            }
        }
        int page = req.integer("page", 1);
        return Json.ok(Json.o("count", list.size(), "page", page,
                "entries", shapes.episodes(req, Json.page(list, page, req.integer("count", list.size())))));
    }

    // ---- news, videos, galleries

    /**
     * news: the newest videos (of a channel, team, player or programme when relatedId is set), a
     * page of them. The items carry the fields of all readers: Hour24ListModel (VideoModel),
     * NewsModel (AlbumModel); with member=1 the items of MemberProgramModel.
     */
    private JsonElement news(Req req) {
        long related = req.num("relatedId", 0);
        boolean member = "1".equals(req.str("member"));
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Video v : data.videosByNewest()) {
            if (member) {
                if (v.album == related || DataSet.relates(related, v.cid, v.tids, v.pids)) {
                    list.add(Json.o("vid", v.id, "name", v.name, "newsType", 1, "isPay", v.pay,
                            "imageUrl", shapes.imageUrl(req, "video", v.id)));
                }
            } else if (related == 0 || v.album == related || DataSet.relates(related, v.cid, v.tids, v.pids)) {
                JsonObject item = shapes.video(req, v);
                item.addProperty("cornerMark", v.pay == 1 ? 2 : 0);
                item.addProperty("newsType", 1);
                item.addProperty("isPay", v.pay);
                list.add(item);
            }
        }
        int page = req.integer("page", 1);
        return Json.ok(Json.o("count", list.size(), "page", page,
                "entries", Json.page(list, page, req.integer("count", 20))));
    }

    /** news/detail/{id}: a gallery (ImageViewerPageEntity). */
    private JsonElement galleryDetail(Req req) {
        DataSet.Gallery g = data.gallery(req.id(1));
        if (g == null) {
            return Json.notFound("gallery " + req.id(1));
        }
        List<JsonObject> images = new ArrayList<>();
        for (int i = 0; i < g.images.size(); i++) {
            long imageId = g.id * 100 + i + 1;
            images.add(Json.o("id", imageId, "name", g.images.get(i), "desc", g.images.get(i),
                    "image", StubServer.image(req, "gallery", imageId, 1280, 720), "cover", i == 0 ? 1 : 0, "order", i + 1));
        }
        List<JsonObject> tags = new ArrayList<>();
        for (Long tid : g.tids) {
            tags.add(Json.o("id", tid, "name", data.teamName(tid)));
        }
        JsonObject detail = galleryItem(req, g);
        detail.remove("duration");
        detail.remove("vid");
        return okWith(detail, "source", g.source, "tags", tags,
                "images", images, "author", g.author, "content", g.content);
    }

    private static JsonElement okWith(JsonObject base, Object... more) {
        JsonObject extra = Json.o(more);
        for (String key : extra.keySet()) {
            base.add(key, extra.get(key));
        }
        return Json.ok(base);
    }

    /** ImageViewerBillEntity of a gallery. */
    private JsonObject galleryItem(Req req, DataSet.Gallery g) {
        return Json.o("createTime", Clock.stamp(g.created()), "commentId", "gallery-" + g.id, "duration", "0",
                "id", g.id, "recommend", 0, "imageUrl", shapes.imageUrl(req, "gallery", g.id), "vid", 0,
                "name", g.name, "newsType", 3, "desc", g.content);
    }

    /** news/{id}/related: the other galleries of the same channel first, then the rest. */
    private JsonElement galleryRelated(Req req) {
        DataSet.Gallery self = data.gallery(req.id(1));
        if (self == null) {
            return Json.notFound("gallery " + req.id(1));
        }
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Gallery g : data.galleries) {
            if (g.id != self.id && g.cid == self.cid) {
                list.add(galleryItem(req, g));
            }
        }
        for (DataSet.Gallery g : data.galleries) {
            if (g.id != self.id && g.cid != self.cid) {
                list.add(galleryItem(req, g));
            }
        }
        return Json.ok(list);
    }

    /** videos/{id}/related: VideoListModel of the videos related to a video. */
    private JsonElement videoRelated(Req req) {
        DataSet.Video v = data.video(req.id(1));
        if (v == null) {
            return Json.notFound("video " + req.id(1));
        }
        List<DataSet.Video> list = relatedVideos(v.id, 0);
        int page = req.integer("page", 1);
        return Json.ok(Json.o("title", shapes.channelName(v.cid),
                "entries", shapes.videos(req, Json.page(list, page, req.integer("count", 20)))));
    }

    /** related/videos?eid=: VideoListModel of the videos of a match and of its teams. */
    private JsonElement episodeRelated(Req req) {
        DataSet.Match m = data.match(req.num("eid", -1));
        if (m == null) {
            return Json.notFound("episode " + req.str("eid"));
        }
        List<DataSet.Video> list = relatedVideos(m.id, 0);
        int page = req.integer("page", 1);
        return Json.ok(Json.o("title", data.matchName(m),
                "entries", shapes.videos(req, Json.page(list, page, req.integer("count", 20)))));
    }

    // ---- programmes (albums)

    private JsonElement albums(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Album a : data.albums) {
            list.add(shapes.album(req, a));
        }
        int page = req.integer("page", 1);
        int count = req.integer("count", 20);
        return Json.ok(Json.o("page", page, "count", list.size(), "entries", Json.page(list, page, count)));
    }

    private JsonElement albumDetail(Req req) {
        DataSet.Album a = data.album(req.id(1));
        return a == null ? Json.notFound("album " + req.id(1)) : Json.ok(shapes.album(req, a));
    }

    /** albums/{id}/episodes: AlbumVideoListModel, a page of the programme's videos, newest first. */
    private JsonElement albumVideos(Req req) {
        DataSet.Album a = data.album(req.id(1));
        if (a == null) {
            return Json.notFound("album " + req.id(1));
        }
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Video v : data.videosOfAlbum(a.id)) {
            list.add(Json.o("id", v.id, "name", v.name, "imageUrl", shapes.imageUrl(req, "video", v.id)));
        }
        int page = req.integer("page", 1);
        return Json.ok(Json.o("title", a.name, "entries", Json.page(list, page, req.integer("count", 20))));
    }

    /** ultimate/{id}/episodes: EpisodesListModel, the programme's videos grouped by month (yyyyMM), newest first. */
    private JsonElement albumByMonth(Req req) {
        DataSet.Album a = data.album(req.id(1));
        if (a == null) {
            return Json.notFound("album " + req.id(1));
        }
        List<DataSet.Video> videos = data.videosOfAlbum(a.id);
        int page = req.integer("page", 1);
        List<DataSet.Video> shown = Json.page(videos, page, req.integer("count", 20));
        List<JsonObject> months = new ArrayList<>();
        JsonObject current = null;
        int currentMonth = -1;
        for (DataSet.Video v : shown) {
            int month = v.created().getYear() * 100 + v.created().getMonthValue();
            if (current == null || month != currentMonth) {
                current = Json.o("month", month, "videoVos", new JsonArray());
                currentMonth = month;
                months.add(current);
            }
            current.getAsJsonArray("videoVos").add(shapes.video(req, v));
        }
        return Json.ok(Json.o("count", videos.size(), "page", page, "entries", months));
    }

    // ---- topics

    /** topics/{id}: TopicListModel with its packages of videos, programmes and matches. */
    private JsonElement topic(Req req) {
        DataSet.Topic t = data.topic(req.id(1));
        if (t == null) {
            return Json.notFound("topic " + req.id(1));
        }
        List<JsonObject> packages = new ArrayList<>();
        for (DataSet.Package p : t.packages) {
            List<JsonObject> videos = new ArrayList<>();
            for (Long id : p.videos) {
                DataSet.Video v = data.video(id);
                if (v != null) {
                    videos.add(shapes.video(req, v));
                }
            }
            List<JsonObject> albums = new ArrayList<>();
            for (Long id : p.albums) {
                DataSet.Album a = data.album(id);
                if (a != null) {
                    JsonObject album = shapes.album(req, a);
                    album.add("imageUrl", shapes.imageUrl(req, "album", a.id));
                    albums.add(album);
                }
            }
            List<DataSet.Match> matches = new ArrayList<>();
            for (Long id : p.matches) {
                DataSet.Match m = data.match(id);
                if (m != null) {
                    matches.add(m);
                }
            }
            packages.add(Json.o("name", p.name, "videoList", videos, "albumList", albums,
                    "episodeList", shapes.episodes(req, matches)));
        }
        return Json.ok(Json.o("name", t.name, "cover", StubServer.image(req, "topic", t.id, 1920, 1080),
                "type", t.type, "packageList", packages));
    }

    // ---- carousels: each channel plays its videos one after another, round the clock from midnight

    /** The carousel's items around a moment: the whole day's play bill (CarouseItem list). */
    private List<JsonObject> playBill(Req req, DataSet.Carousel c, LocalDate day) {
        List<JsonObject> list = new ArrayList<>();
        if (c.videos.isEmpty()) {
            return list;
        }
        LocalDateTime t = day.atStartOfDay();
        LocalDateTime end = day.plusDays(1).atStartOfDay();
        int i = 0;
        while (t.isBefore(end)) {
            DataSet.Video v = data.video(c.videos.get(i % c.videos.size()));
            int seconds = v == null ? 600 : Math.max(60, v.seconds);
            LocalDateTime stop = t.plusSeconds(seconds);
            list.add(Json.o("nameCn", v == null ? "" : v.name, "aid", v == null ? 0 : v.album,
                    "endTime", Clock.DASHED.format(stop), "id", c.id * 100000L + day.getDayOfYear() * 1000L + i,
                    "eid", v == null ? 0 : v.match, "title", v == null ? "" : v.name, "duration", seconds,
                    "category", 0, "playTime", Clock.DASHED.format(t), "branchType", 0,
                    "viewPic", v == null ? "" : StubServer.image(req, "video", v.id, 400, 225), "programType", 0,
                    "vid", v == null ? 0 : v.id, "isRecorder", 0, "liveId", ""));
            t = stop;
            i++;
        }
        return list;
    }

    /** The items before, at and after now, as CarouselCurPlayBillModel reads them. */
    private JsonObject currentBill(Req req, DataSet.Carousel c) {
        LocalDateTime now = Clock.now();
        List<JsonObject> items = new ArrayList<>(playBill(req, c, now.toLocalDate().minusDays(1)));
        items.addAll(playBill(req, c, now.toLocalDate()));
        items.addAll(playBill(req, c, now.toLocalDate().plusDays(1)));
        String nowText = Clock.DASHED.format(now);
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i);
            if (item.get("playTime").getAsString().compareTo(nowText) <= 0
                    && item.get("endTime").getAsString().compareTo(nowText) > 0) {
                return Json.o("channelId", c.id, "pre", i > 0 ? items.get(i - 1) : null, "cur", item,
                        "next", i + 1 < items.size() ? items.get(i + 1) : null);
            }
        }
        return Json.o("channelId", c.id);
    }

    private JsonElement carouselChannels(Req req) {
        List<JsonObject> list = new ArrayList<>();
        int order = 1;
        for (DataSet.Carousel c : data.carousels) {
            JsonObject bill = currentBill(req, c);
            JsonObject cur = bill.getAsJsonObject("cur");
            list.add(Json.o("channelId", c.id, "channelName", c.name,
                    "postOrigin", StubServer.image(req, "channel", c.id, 400, 225),
                    "currentEpisodeTitle", cur == null ? "" : cur.get("title").getAsString(),
                    "pre", bill.get("pre"), "cur", cur, "next", bill.get("next"), "order", order++,
                    "showCornerMark", false));
        }
        return Json.ok(Json.o("entries", list));
    }

    private JsonElement carouselCurrent(Req req) {
        DataSet.Carousel c = data.carousel(req.num("channelId", -1));
        return c == null ? Json.notFound("carousel " + req.str("channelId")) : Json.ok(currentBill(req, c));
    }

    private JsonElement carouselWholeDay(Req req) {
        DataSet.Carousel c = data.carousel(req.num("channelId", -1));
        if (c == null) {
            return Json.notFound("carousel " + req.str("channelId"));
        }
        LocalDate day = Clock.parseDay(req.str("date"));
        return Json.ok(playBill(req, c, day == null ? Clock.today() : day));
    }

    // ---- search

    private static boolean hit(String text, String keyword) {
        return keyword.length() > 0 && text != null
                && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    /** The videos that a keyword finds: by name, or by a team, player or channel it names. */
    private List<DataSet.Video> findVideos(String q) {
        List<DataSet.Video> list = new ArrayList<>();
        for (DataSet.Video v : data.videosByNewest()) {
            boolean found = hit(v.name, q) || hit(shapes.channelName(v.cid), q);
            for (Long tid : v.tids) {
                found |= hit(data.teamName(tid), q);
            }
            for (Long pid : v.pids) {
                DataSet.Player p = data.player(pid);
                found |= p != null && hit(p.name, q);
            }
            if (found) {
                list.add(v);
            }
        }
        return list;
    }

    /** SearchNewsModel of a video or gallery. */
    private JsonObject searchNews(Req req, DataSet.Video v) {
        return Json.o("name", v.name, "vid", v.id, "newsType", 1, "cornerMark", v.pay == 1 ? 2 : 0,
                "imageUrl", shapes.imageUrl(req, "video", v.id));
    }

    /** search: SearchResultModel, the topics, matches and videos (a page of them) that q finds. */
    private JsonElement search(Req req) {
        String q = req.str("q").trim();
        List<JsonObject> topics = new ArrayList<>();
        for (DataSet.Topic t : data.topics) {
            if (hit(t.name, q)) {
                List<DataSet.Video> videos = new ArrayList<>();
                for (DataSet.Package p : t.packages) {
                    for (Long id : p.videos) {
                        DataSet.Video v = data.video(id);
                        if (v != null) {
                            videos.add(v);
                        }
                    }
                }
                topics.add(Json.o("id", t.id, "name", t.name, "cornerMark", 0,
                        "imageUrl", shapes.imageUrl(req, "topic", t.id), "videos", shapes.videos(req, videos)));
            }
        }
        List<DataSet.Match> lives = new ArrayList<>();
        for (DataSet.Match m : data.matchesByStart()) {
            if (hit(data.matchName(m), q) || hit(shapes.channelName(m.cid), q)) {
                lives.add(m);
            }
        }
        List<JsonObject> news = new ArrayList<>();
        for (DataSet.Video v : findVideos(q)) {
            news.add(searchNews(req, v));
        }
        for (DataSet.Gallery g : data.galleries) {
            if (hit(g.name, q) || hit(shapes.channelName(g.cid), q)) {
                news.add(Json.o("name", g.name, "vid", g.id, "newsType", 3, "cornerMark", 0,
                        "imageUrl", shapes.imageUrl(req, "gallery", g.id)));
            }
        }
        int page = req.integer("page", 1);
        return Json.ok(Json.o("count", topics.size() + lives.size() + news.size(), "topics", topics,
                "lives", shapes.episodes(req, lives), "news", Json.page(news, page, req.integer("count", 20))));
    }

    /** search/videos: CategorySearchDataList, a page of the videos that wd finds (style: a sport, 0 for all). */
    private JsonElement searchVideos(Req req) {
        String wd = req.str("wd").trim();
        long style = req.num("style", 0);
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Video v : "null".equals(wd) || wd.isEmpty() ? data.videosByNewest() : findVideos(wd)) {
            DataSet.Channel c = data.channel(v.cid);
            if (style <= 0 || (c != null && c.gameType == style)) {
                list.add(searchNews(req, v));
            }
        }
        int page = req.integer("page", 1);
        return Json.ok(Json.o("count", list.size(), "entries", Json.page(list, page, req.integer("count", 20)),
                "page", page));
    }

    /** search/suggest: SuggestionsModel, the names of channels, teams, players and videos that contain q. */
    private JsonElement searchSuggest(Req req) {
        String q = req.str("q").trim();
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Channel c : data.channels) {
            if (hit(c.name, q)) {
                list.add(Json.o("name", c.name, "type", 1, "category", "channel"));
            }
        }
        for (DataSet.Team t : data.teams) {
            if (hit(t.name, q)) {
                list.add(Json.o("name", t.name, "type", 2, "category", "team"));
            }
        }
        for (DataSet.Player p : data.players) {
            if (hit(p.name, q)) {
                list.add(Json.o("name", p.name, "type", 3, "category", "player"));
            }
        }
        for (DataSet.Video v : data.videosByNewest()) {
            if (hit(v.name, q)) {
                list.add(Json.o("name", v.name, "type", 4, "category", "video"));
            }
        }
        return Json.ok(Json.o("count", list.size(), "page", 1, "entries", Json.page(list, 1, req.integer("count", 10))));
    }

    /** keywords/suggest: the hot keywords, the names of the channels and the teams of the coming matches. */
    private JsonElement hotKeywords(Req req) {
        Set<String> names = new LinkedHashSet<>();
        for (DataSet.Match m : comingMatches()) {
            if (m.isVs()) {
                names.add(data.teamName(m.home));
                names.add(data.teamName(m.away));
            }
        }
        for (DataSet.Channel c : data.channels) {
            names.add(c.name);
        }
        List<JsonObject> list = new ArrayList<>();
        for (String name : names) {
            list.add(Json.o("name", name, "type", 0, "category", "hot"));
        }
        return Json.ok(Json.o("count", list.size(), "page", 1, "entries", Json.page(list, 1, req.integer("count", 10))));
    }

    /** searchNullSuggest: RecommendVideoList, the newest videos. */
    private JsonElement searchEmptyRecommend(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Video v : data.videosByNewest()) {
            list.add(Json.o("vid", v.id, "name", v.name, "cornerMark", v.pay == 1 ? 2 : 0,
                    "imageUrl", shapes.imageUrl(req, "video", v.id)));
        }
        return Json.ok(Json.o("count", list.size(), "page", 1, "entries", Json.page(list, 1, req.integer("count", 10))));
    }
}

/*
 * Part of the stand-in for the app's content API servers (stubs/server): the sports data
 * endpoints that SportsTVApi calls: standings and scorer lists (toplists), teams, players, their
 * videos, a match's statistics, events and live score (the data cards), and the medal table and
 * schedule of the multi-sport event (sms/v1/olympic). All computed from the data set's matches,
 * events and medal results at the server's "now".
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SportsDataApi {

    private static final String V1 = "/sms/tv/v1/";

    // List codes of the data tables (EventDataFragment, DataListAdapter).
    static final int STANDINGS = 100162000;
    static final int SCORERS = 100160000;
    static final int ASSISTS = 100161000;
    static final int POINTS = 104661000;
    static final int REBOUNDS = 104662000;

    // Event names as the data card compares them (strings card_data_event_*).
    private static final String GOAL = "\u8fdb\u7403";
    private static final String YELLOW = "\u9ec4\u724c";
    private static final String RED = "\u7ea2\u724c";

    private final DataSet data;
    private final Shapes shapes;

    SportsDataApi(DataSet data) {
        this.data = data;
        this.shapes = new Shapes(data);
    }

    void register(StubServer server) {
        server.on(V1 + "toplists", this::toplists);
        server.on(V1 + "toplists/details", this::toplistDetails);
        server.on(V1 + "teams/episodes", this::teamEpisodes);
        server.on(V1 + "teams/squads", this::squad);
        server.on(V1 + "teams/allTeams", this::allTeams);
        server.on(V1 + "teams/competitorSeasons", this::teamSeasons);
        server.on(V1 + "teams/(\\d+)", this::team);
        server.on(V1 + "players/teamMates", this::teamMates);
        server.on(V1 + "players/(\\d+)", this::player);
        server.on(V1 + "videos", this::relatedVideos);
        server.on(V1 + "matches/(\\d+)/stat", this::matchStats);
        server.on(V1 + "matches/(\\d+)/action", this::matchEvents);
        server.on(V1 + "refresh/episodes", this::refresh);
        server.on("/sms/v1/olympic/medals/ranking", this::medalRanking);
        server.on("/sms/v1/olympic/medals/detail", this::medalDetail);
        server.on("/sms/v1/olympic/matches", this::olympicMatches);
    }

    private String teamLogo(Req req, long tid) {
        return StubServer.image(req, "team", tid, 120, 120);
    }

    private String playerLogo(Req req, long pid) {
        return StubServer.image(req, "player", pid, 120, 160);
    }

    // ---- standings and player lists

    /** The players' totals of a competition, best first by the list's figure. */
    private List<DataSet.Totals> ranked(long cid, final int list) {
        List<DataSet.Totals> totals = data.totals(cid);
        Collections.sort(totals, new Comparator<DataSet.Totals>() {
            @Override
            public int compare(DataSet.Totals a, DataSet.Totals b) {
                return Integer.compare(figure(b, list), figure(a, list));
            }
        });
        List<DataSet.Totals> out = new ArrayList<>();
        for (DataSet.Totals t : totals) {
            if (figure(t, list) > 0) {
                out.add(t);
            }
        }
        return out;
    }

    private static int figure(DataSet.Totals t, int list) {
        switch (list) {
            case SCORERS:
                return t.goals;
            case ASSISTS:
                return t.assists;
            case POINTS:
                return t.points;
            case REBOUNDS:
                return t.rebounds;
            default:
                return 0;
        }
    }

    private static String perGame(int total, int games) {
        return games == 0 ? "0" : String.format(java.util.Locale.ROOT, "%.1f", total / (double) games);
    }

    /** toplists: EventDataListModel, the standings (type 100162000) or the scorer/assist list of a competition. */
    private JsonElement toplists(Req req) {
        long cid = req.num("cid", -1);
        DataSet.Channel c = data.channel(cid);
        if (c == null) {
            return Json.notFound("competition " + cid);
        }
        int type = req.integer("type", STANDINGS);
        List<JsonObject> lists = new ArrayList<>();
        int order = 1;
        if (type == STANDINGS) {
            for (DataSet.Row row : data.standings(cid)) {
                // type 0: a competitor row (CompetitorModel takes type 1 for a group header row)
                lists.add(Json.o("type", 0, "group", c.name, "logo", teamLogo(req, row.team.id),
                        "competitorName", row.team.name, "competitorType", "team", "competitorTeamName", row.team.name,
                        "competitorOrder", order, "showOrder", order, "competitorId", row.team.id,
                        "dataMap", Json.o("winMatch", str(row.won), "matchNumber", str(row.played),
                                "flatMatch", str(row.drawn), "lossMatch", str(row.lost),
                                "teamScore", str(row.points(c.sport)), "goal", str(row.scored),
                                "fumble", str(row.conceded))));
                order++;
            }
        } else {
            for (DataSet.Totals t : ranked(cid, type)) {
                lists.add(Json.o("type", 2, "group", c.name, "logo", playerLogo(req, t.player.id),
                        "competitorName", t.player.name, "competitorType", "player",
                        "competitorTeamName", data.teamName(t.player.tid), "competitorOrder", order,
                        "showOrder", order, "competitorId", t.player.id,
                        "dataMap", Json.o("goals", str(t.goals), "goal", str(t.goals), "assists", t.assists,
                                "matchNumber", str(t.games), "penaltyNumber", "0")));
                order++;
            }
        }
        return Json.ok(Json.o("id", cid, "logo", StubServer.image(req, "channel", cid, 120, 120), "season", c.season,
                "listType", String.valueOf(type), "csid", c.csid, "cid", cid, "cname", c.name, "lists", lists));
    }

    private static String str(int n) {
        return String.valueOf(n);
    }

    /** toplists/details: ChannelDataListData, the tabs of the competition's data page and the lists of one tab. */
    private JsonElement toplistDetails(Req req) {
        long cid = req.num("cid", -1);
        DataSet.Channel c = data.channel(cid);
        if (c == null || (c.sport != 1 && c.sport != 2)) {
            return Json.notFound("data lists of " + cid);
        }
        int[] codes = c.sport == 1 ? new int[]{STANDINGS, SCORERS, ASSISTS} : new int[]{STANDINGS, POINTS, REBOUNDS};
        String[] names = c.sport == 1 ? new String[]{"Standings", "Scorers", "Assists"}
                : new String[]{"Standings", "Points", "Rebounds"};
        List<JsonObject> headers = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            headers.add(Json.o("name", names[i], "type", codes[i]));
        }
        int type = req.integer("type", STANDINGS);
        int index = 0;
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == type) {
                index = i;
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        int order = 1;
        if (codes[index] == STANDINGS) {
            for (DataSet.Row row : data.standings(cid)) {
                int games = row.played;
                rows.add(Json.o("competitorOrder", order++, "competitorName", row.team.name,
                        "competitorTeamName", row.team.name, "logo", teamLogo(req, row.team.id),
                        "dataMap", Json.o("matchNumber", str(games), "matchSum", str(games), "games", str(games),
                                "winMatch", str(row.won), "flatMatch", str(row.drawn), "lossMatch", str(row.lost),
                                "wins", str(row.won), "losses", str(row.lost),
                                "winPic", games == 0 ? "0" : String.valueOf(row.won * 100 / games) + "%",
                                "goals", str(row.scored), "goalDiffer", str(row.scored - row.conceded),
                                "teamScore", str(row.points(c.sport)), "divisionGameBack", "0")));
            }
        } else {
            for (DataSet.Totals t : ranked(cid, codes[index])) {
                rows.add(Json.o("competitorOrder", order++, "competitorName", t.player.name,
                        "competitorTeamName", data.teamName(t.player.tid), "logo", playerLogo(req, t.player.id),
                        "dataMap", Json.o("goals", str(t.goals), "assists", str(t.assists), "games", str(t.games),
                                "matchNumber", str(t.games), "caps", str(t.games), "minute", str(t.games * 90),
                                "penaltyNumber", "0", "pointsperGame", perGame(t.points, t.games),
                                "reboundsperGame", perGame(t.rebounds, t.games))));
            }
        }
        List<JsonObject> vos = new ArrayList<>();
        vos.add(Json.o("group", c.name, "listType", names[index], "listTypeId", codes[index], "lists", rows));
        return Json.ok(Json.o("ctype", c.sport, "headers", headers, "topListVos", vos));
    }

    // ---- teams and players

    /** teams/{id}: TeamInfoBean, the team's place in its table and its best scorer and assistant. */
    private JsonElement team(Req req) {
        DataSet.Team t = data.team(req.id(1));
        if (t == null) {
            return Json.notFound("team " + req.id(1));
        }
        DataSet.Channel c = data.channel(t.cid);
        JsonObject rank = null;
        int place = 1;
        for (DataSet.Row row : data.standings(t.cid)) {
            if (row.team.id == t.id) {
                rank = Json.o("rank", str(place), "win", str(row.won), "flat", str(row.drawn), "loss", str(row.lost));
            }
            place++;
        }
        DataSet.Totals scorer = null;
        DataSet.Totals assistant = null;
        for (DataSet.Totals x : data.totals(t.cid)) {
            if (x.player.tid != t.id) {
                continue;
            }
            if (scorer == null || x.goals + x.points > scorer.goals + scorer.points) {
                scorer = x;
            }
            if (assistant == null || x.assists + x.rebounds > assistant.assists + assistant.rebounds) {
                assistant = x;
            }
        }
        return Json.ok(Json.o("name", t.name, "logo", teamLogo(req, t.id), "csName", c == null ? "" : c.name + " " + c.season,
                "rank", rank, "goaler", topPlayer(req, scorer, scorer == null ? 0 : scorer.goals + scorer.points),
                "assistant", topPlayer(req, assistant, assistant == null ? 0 : assistant.assists + assistant.rebounds)));
    }

    /** A TopPlayer: number is his count (the goals, or the assists, that made him top). */
    private JsonObject topPlayer(Req req, DataSet.Totals t, int count) {
        return t == null ? null : Json.o("name", t.player.name, "logo", playerLogo(req, t.player.id),
                "number", str(count));
    }

    /** teams/episodes: a page of the team's matches (of the season csid when given). */
    private JsonElement teamEpisodes(Req req) {
        long tid = req.num("tid", -1);
        DataSet.Team t = data.team(tid);
        if (t == null) {
            return Json.notFound("team " + tid);
        }
        long csid = req.num("csid", -1);
        List<DataSet.Match> list = new ArrayList<>();
        for (DataSet.Match m : data.matchesByStart()) {
            DataSet.Channel c = data.channel(m.cid);
            if ((m.home == tid || m.away == tid) && (csid < 0 || (c != null && c.csid == csid))) {
                list.add(m);
            }
        }
        int page = req.integer("page", 1);
        return Json.ok(Json.o("count", list.size(), "page", page,
                "entries", shapes.episodes(req, Json.page(list, page, req.integer("count", 20)))));
    }

    /** teams/squads: TeamLineupData list with each player's season figures. */
    private JsonElement squad(Req req) {
        long tid = req.num("tid", -1);
        DataSet.Team t = data.team(tid);
        if (t == null) {
            return Json.notFound("team " + tid);
        }
        DataSet.Channel c = data.channel(t.cid);
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Totals x : data.totals(t.cid)) {
            if (x.player.tid != tid) {
                continue;
            }
            DataSet.Player p = x.player;
            list.add(Json.o("pid", p.id, "playerName", p.name, "logo", playerLogo(req, p.id), "position", p.position,
                    "nationality", p.nationality, "number", p.number, "isGoalKeeper", p.goalKeeper,
                    "stats", Json.o("compId", String.valueOf(t.cid), "compName", c == null ? "" : c.name,
                            "year", c == null ? "" : c.season, "games", str(x.games), "goal", str(x.goals),
                            "score", str(x.points), "assist", str(x.assists), "yellow", str(x.yellow),
                            "red", str(x.red), "save", str(x.saves), "minutes", str(x.games * 90))));
        }
        return Json.ok(list);
    }

    /** teams/allTeams: the teams of the competition that the team plays in. */
    private JsonElement allTeams(Req req) {
        DataSet.Team t = data.team(req.num("tid", -1));
        if (t == null) {
            return Json.notFound("team " + req.str("tid"));
        }
        DataSet.Channel c = data.channel(t.cid);
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Team other : data.teamsOf(t.cid)) {
            list.add(Json.o("id", other.id, "logo", teamLogo(req, other.id), "name", other.name));
        }
        return Json.ok(Json.o("csName", c == null ? "" : c.name + " " + c.season, "entries", list));
    }

    /** teams/competitorSeasons: RecentMatchBean list, the seasons (id csid) that the team plays in. */
    private JsonElement teamSeasons(Req req) {
        long tid = req.num("tid", -1);
        if (data.team(tid) == null) {
            return Json.notFound("team " + tid);
        }
        Map<Long, JsonObject> seasons = new LinkedHashMap<>();
        for (DataSet.Match m : data.matchesByStart()) {
            DataSet.Channel c = data.channel(m.cid);
            if (c != null && (m.home == tid || m.away == tid) && !seasons.containsKey(c.csid)) {
                seasons.put(c.csid, Json.o("id", c.csid, "name", c.name + " " + c.season));
            }
        }
        return Json.ok(new ArrayList<>(seasons.values()));
    }

    /** players/{id}: PlayerInfoModel's data with the club's season figures. */
    private JsonElement player(Req req) {
        DataSet.Player p = data.player(req.id(1));
        if (p == null) {
            return Json.notFound("player " + req.id(1));
        }
        DataSet.Team t = data.team(p.tid);
        DataSet.Totals totals = null;
        for (DataSet.Totals x : data.totals(0)) {
            if (x.player.id == p.id) {
                totals = x;
            }
        }
        JsonObject stats = Json.o("matchs", str(totals == null ? 0 : totals.games),
                "shoot", str(totals == null ? 0 : totals.goals + totals.points),
                "assist", str(totals == null ? 0 : totals.assists), "save", str(totals == null ? 0 : totals.saves));
        return Json.ok(Json.o("name", p.name, "logo", playerLogo(req, p.id), "position", p.position,
                "nationality", p.nationality, "height", p.height, "birth", p.birth.replace("-", ""), "isGoalKeeper", p.goalKeeper,
                "club", Json.o("name", t == null ? "" : t.name, "logo", teamLogo(req, p.tid), "number", str(p.number),
                        "stats", stats),
                "country", Json.o("name", p.nationality, "logo", StubServer.image(req, "page", p.nationality.hashCode() & 0xffff, 120, 80),
                        "number", str(p.number), "stats", Json.o("matchs", "0", "shoot", "0", "assist", "0", "save", "0"))));
    }

    /** players/teamMates: the player's club mates and the players of the same nationality. */
    private JsonElement teamMates(Req req) {
        DataSet.Player p = data.player(req.num("id", -1));
        if (p == null) {
            return Json.notFound("player " + req.str("id"));
        }
        List<JsonObject> club = new ArrayList<>();
        List<JsonObject> country = new ArrayList<>();
        for (DataSet.Player other : data.players) {
            if (other.id == p.id) {
                continue;
            }
            JsonObject entity = Json.o("id", other.id, "name", other.name, "logo", playerLogo(req, other.id));
            if (other.tid == p.tid) {
                club.add(entity);
            }
            if (other.nationality.equals(p.nationality)) {
                country.add(entity);
            }
        }
        return Json.ok(Json.o("clubName", data.teamName(p.tid), "countryName", p.nationality, "club", club,
                "country", country));
    }

    /** videos?relatedId=: a page of the videos of a team or player (PlayerHomeRelatedModel, RelatedVideoModel). */
    private JsonElement relatedVideos(Req req) {
        long related = req.num("relatedId", -1);
        if (data.team(related) == null && data.player(related) == null && data.channel(related) == null) {
            return Json.notFound("team or player " + related);
        }
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Video v : data.videosByNewest()) {
            if (DataSet.relates(related, v.cid, v.tids, v.pids)) {
                list.add(Json.o("id", v.id, "name", v.name, "imageUrl", shapes.imageUrl(req, "video", v.id)));
            }
        }
        int page = req.integer("page", 1);
        return Json.ok(Json.o("count", list.size(), "total", list.size(),
                "entries", Json.page(list, page, req.integer("count", 20))));
    }

    // ---- data cards of a match

    /** matches/{id}/stat: StatisticsModel, each side's figures so far. */
    private JsonElement matchStats(Req req) {
        DataSet.Match m = data.match(req.id(1));
        if (m == null || !m.isVs()) {
            return Json.notFound("match " + req.id(1));
        }
        List<JsonObject> entries = new ArrayList<>();
        int order = 1;
        for (long tid : new long[]{m.home, m.away}) {
            int yellow = 0;
            int red = 0;
            int goals = 0;
            for (DataSet.Event e : m.eventsSoFar()) {
                if (e.tid == tid) {
                    yellow += "yellow".equals(e.type) ? 1 : 0;
                    red += "red".equals(e.type) ? 1 : 0;
                    goals += "goal".equals(e.type) ? 1 : 0;
                }
            }
            int rebounds = 0;
            List<JsonObject> players = new ArrayList<>();
            for (DataSet.Stat s : m.stats) {
                DataSet.Player p = data.player(s.pid);
                if (p != null && p.tid == tid) {
                    int pts = (int) Math.round(s.pts * m.played());
                    int reb = (int) Math.round(s.reb * m.played());
                    rebounds += reb;
                    players.add(Json.o("starting", 1, "name", p.name, "stats", Json.o("PTS", str(pts), "TREB", str(reb))));
                }
            }
            int score = Math.max(0, m.score(tid));
            entries.add(Json.o("id", tid, "order", str(order++), "tid", tid, "playerStats", players,
                    "stats", Json.o("PTS", str(score), "TREB", str(rebounds), "yellow", yellow, "red", red,
                            "shotsOnGoal", goals)));
        }
        return Json.ok(Json.o("status", m.status(), "entries", entries));
    }

    /** matches/{id}/action: EventModel, the goals and cards so far (all of the card's kinds). */
    private JsonElement matchEvents(Req req) {
        DataSet.Match m = data.match(req.id(1));
        if (m == null) {
            return Json.notFound("match " + req.id(1));
        }
        List<JsonObject> entries = new ArrayList<>();
        for (DataSet.Event e : m.eventsSoFar()) {
            DataSet.Player p = data.player(e.pid);
            String name = p == null ? "" : p.name;
            String type = "goal".equals(e.type) ? GOAL : "yellow".equals(e.type) ? YELLOW : "red".equals(e.type) ? RED : null;
            if (type == null) {
                continue;
            }
            entries.add(Json.o("type", type, "passedTime", e.min * 60, "tid", e.tid, "playerName", name,
                    "content", "goal".equals(e.type) ? Json.o("goalType", GOAL, "up", Json.o("playerName", name),
                            "down", Json.o("playerName", assistName(e))) : null));
        }
        return Json.ok(Json.o("status", m.status(), "entries", entries));
    }

    private String assistName(DataSet.Event e) {
        DataSet.Player p = data.player(e.assist);
        return p == null ? "" : p.name;
    }

    /** refresh/episodes?ids=: the live status and score of each match (EpisodeSimpleModel list). */
    private JsonElement refresh(Req req) {
        Set<Long> ids = ContentApi.ids(req.str("ids"));
        List<JsonObject> list = new ArrayList<>();
        for (Long id : ids) {
            DataSet.Match m = data.match(id);
            if (m != null) {
                list.add(Json.o("id", m.id, "mid", m.id, "matchStatus", m.status(), "status", m.status(),
                        "textLiveStatus", m.status(), "deleted", 0, "competitors", shapes.competitors(req, m)));
            }
        }
        return Json.ok(list);
    }

    // ---- medal table and schedule of the multi-sport event

    /** The medal table (RankModel / MedalItemModel rows), best first; of one country's sports when country is set. */
    List<JsonObject> medalTable(Long country) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        Map<String, Object[]> keys = new LinkedHashMap<>();
        for (DataSet.MedalEvent e : data.medals.events) {
            if (e.start().isAfter(Clock.now())) {
                continue;
            }
            for (DataSet.MedalResult r : e.results) {
                if (country != null && r.country != country) {
                    continue;
                }
                String key = country == null ? String.valueOf(r.country) : String.valueOf(e.gameType);
                if (!counts.containsKey(key)) {
                    counts.put(key, new int[3]);
                    keys.put(key, new Object[]{r.country, e.gameType, e.gameTypeName});
                }
                counts.get(key)[r.medal - 1]++;
            }
        }
        List<String> order = new ArrayList<>(counts.keySet());
        Collections.sort(order, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                for (int i = 0; i < 3; i++) {
                    int d = Integer.compare(counts.get(b)[i], counts.get(a)[i]);
                    if (d != 0) {
                        return d;
                    }
                }
                return 0;
            }
        });
        List<JsonObject> rows = new ArrayList<>();
        int rank = 1;
        for (String key : order) {
            int[] n = counts.get(key);
            Object[] k = keys.get(key);
            DataSet.Country ct = data.country((Long) k[0]);
            rows.add(Json.o("rank", rank++, "rankSituationType", 0, "countryId", k[0],
                    "countryName", ct == null ? "" : ct.name, "gameType", country == null ? 0 : k[1],
                    "gameTypeName", country == null ? "" : k[2], "gender", 0, "imageUrl", "",
                    "goldMedalCount", n[0], "silverMedalCount", n[1], "bronzeMedalCount", n[2]));
        }
        return rows;
    }

    /** olympic/medals/ranking: type 1 the countries' table (a page), type 2 one country's medals by sport. */
    private JsonElement medalRanking(Req req) {
        int type = req.integer("type", 1);
        List<JsonObject> rows = medalTable(type == 2 ? Long.valueOf(req.num("countryId", -1)) : null);
        for (JsonObject row : rows) {
            row.remove("gender");
        }
        int page = req.integer("page", 1);
        return Json.ok(Json.o("date", Clock.DAY.format(Clock.today()),
                "entries", Json.page(rows, page, req.integer("count", rows.size()))));
    }

    /** olympic/medals/detail: MedalGameItemModel list, a country's medals in one sport. */
    private JsonElement medalDetail(Req req) {
        long country = req.num("countryId", -1);
        long gameType = req.num("gameType", -1);
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.MedalEvent e : data.medals.events) {
            if (e.start().isAfter(Clock.now()) || (gameType > 0 && e.gameType != gameType)) {
                continue;
            }
            for (DataSet.MedalResult r : e.results) {
                if (r.country != country) {
                    continue;
                }
                DataSet.Country ct = data.country(r.country);
                List<JsonObject> athletes = new ArrayList<>();
                athletes.add(Json.o("name", r.athlete));
                list.add(Json.o("id", e.id * 10 + r.medal, "gameFTypeId", e.gameType, "disciplineId", e.id,
                        "gameSTypeId", e.id, "medalType", r.medal, "organisationId", r.country, "competitorId", 0,
                        "competitorType", 1, "gender", e.gender, "csid", 0, "cid", 0, "imageUrl", "",
                        "playerList", athletes, "competitorName", r.athlete, "result", "",
                        "organisationName", ct == null ? "" : ct.name, "disciplineName", e.discipline,
                        "gameSTypeName", e.gameTypeName, "medalAhieveTime", Clock.stamp(e.start().plusHours(2))));
            }
        }
        return Json.ok(Json.o("entries", list));
    }

    /**
     * olympic/matches: the medal events of the day asked (startDate, a day of the Games) and sport
     * (gameType, 0 for all), or from startTime on, by start; read as OlympicScheduleTableData and as
     * OlympicScheduleListModel.
     */
    private JsonElement olympicMatches(Req req) {
        LocalDate day = Clock.parseDay(req.str("startDate"));
        long gameType = req.num("gameType", 0);
        java.time.LocalDateTime from = Clock.parseStamp(req.str("startTime"));
        List<DataSet.MedalEvent> events = new ArrayList<>(data.medals.events);
        events.sort(Comparator.comparing(DataSet.MedalEvent::start));
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.MedalEvent e : events) {
            java.time.LocalDateTime start = e.start();
            if ((day != null && !start.toLocalDate().equals(day)) || (gameType > 0 && e.gameType != gameType)
                    || (from != null && start.isBefore(from))) {
                continue;
            }
            String stamp = Clock.stamp(start);
            int status = start.isAfter(Clock.now()) ? 0 : start.plusHours(2).isAfter(Clock.now()) ? 1 : 2;
            list.add(Json.o("key", e.id, "id", e.id, "mid", e.id, "cid", 0, "gameFType", e.gameType,
                    "disciplineId", e.id, "gameSType", e.id, "name", e.gameTypeName + " " + e.discipline,
                    "logo", "", "stage", "Final", "startTime", Long.parseLong(stamp), "duration", 120, "deleted", 0,
                    "isLive", 0, "isHighlights", 0, "isRecorded", 0, "isEpisodePay", 0,
                    "imageUrl", shapes.imageUrl(req, "page", e.id), "disciplineName", e.discipline,
                    "gameFName", e.gameTypeName, "gameSName", e.discipline, "status", status, "matchStatus", status,
                    "vs", 0, "medalList", new ArrayList<Integer>()));
        }
        int page = req.integer("page", 1);
        int count = req.integer("count", 20);
        if (from != null) {
            // the player's schedule card (OlympicScheduleListModel): name and start only
            List<JsonObject> slim = new ArrayList<>();
            for (JsonObject e : Json.page(list, page, count)) {
                slim.add(Json.o("name", e.get("name"), "startTime", e.get("startTime").getAsString()));
            }
            return Json.ok(Json.o("entries", slim));
        }
        return Json.ok(Json.o("page", page, "count", count, "total", list.size(),
                "entries", Json.page(list, page, count)));
    }
}

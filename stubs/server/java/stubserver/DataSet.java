/*
 * Part of the stand-in for the app's content API servers (stubs/server): the data set
 * (stubs/server/data/dataset.json) read into plain classes, with what the answers compute from
 * it: a match's start, status and score at the server's "now", the standings and the scorer
 * lists of a competition, and the look-ups by id.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DataSet {

    static final class App {
        String version;
        boolean isOpenPay;
        int playType;
        boolean isAppStoreUpdate;
        String hideDataCard;
        List<Version> versions = new ArrayList<>();

        /** The newest version above the client's version code, or null when the client is up to date. */
        Version newerThan(long versionCode) {
            Version newest = null;
            for (Version v : versions) {
                if (v.versionCode > versionCode && (newest == null || v.versionCode > newest.versionCode)) {
                    newest = v;
                }
            }
            return newest;
        }

        /** Whether a client of this version code must update: a forced version is newer than it. */
        boolean forcedAbove(long versionCode) {
            for (Version v : versions) {
                if (v.versionCode > versionCode && v.forced) {
                    return true;
                }
            }
            return false;
        }
    }

    /** A version of the app: its upgrade package is the file under data/packages, of the size and md5 named here. */
    static final class Version {
        int versionCode;
        String versionName;
        boolean forced;
        String description;
        String file;
        long size;
        String md5;
    }

    static final class Channel {
        long id;
        String name;
        int sport;
        long gameType;
        String season;
        long csid;
        int isTeamData;
        int isPlayerData;
        boolean isEnterTeamPage;
        int resourceType;
        List<SubItem> subItems = new ArrayList<>();
    }

    static final class SubItem {
        String name;
        int resourceType;
        int scheduleType;
    }

    static final class Team {
        long id;
        long cid;
        String name;
        String country;
    }

    static final class Player {
        long id;
        long tid;
        String name;
        int number;
        String position;
        String nationality;
        int height;
        String birth;
        boolean goalKeeper;
    }

    static final class Event {
        int min;
        String type;
        long tid;
        long pid;
        long assist;
    }

    static final class Stat {
        long pid;
        int pts;
        int reb;
    }

    static final class Match {
        long id;
        long cid;
        int round;
        int day;
        String time;
        int minutes;
        long home;
        long away;
        Integer homeScore;
        Integer awayScore;
        String name;
        long liveId;
        long replay;
        int pay;
        List<Event> events = new ArrayList<>();
        List<Stat> stats = new ArrayList<>();

        boolean isVs() {
            return home != 0 && away != 0;
        }

        LocalDateTime start() {
            return Clock.at(day, time);
        }

        LocalDateTime end() {
            return start().plusMinutes(minutes);
        }

        /** 0: not started, 1: playing, 2: over. */
        int status() {
            LocalDateTime now = Clock.now();
            if (now.isBefore(start())) {
                return 0;
            }
            return now.isBefore(end()) ? 1 : 2;
        }

        /** The share of the match played at the server's now, 0 to 1. */
        double played() {
            int status = status();
            if (status != 1) {
                return status == 0 ? 0 : 1;
            }
            return Duration.between(start(), Clock.now()).toMinutes() / (double) minutes;
        }

        /** The events that have happened by now (a match's minute runs from 0 to 90). */
        List<Event> eventsSoFar() {
            List<Event> out = new ArrayList<>();
            double minute = played() * 90;
            for (Event e : events) {
                if (e.min <= minute) {
                    out.add(e);
                }
            }
            return out;
        }

        /** The score of one side by now, or -1 before the start. */
        int score(long tid) {
            if (status() == 0) {
                return -1;
            }
            Integer stored = tid == home ? homeScore : awayScore;
            if (stored != null) {
                return (int) Math.round(stored * played());
            }
            int goals = 0;
            for (Event e : eventsSoFar()) {
                if ("goal".equals(e.type) && e.tid == tid) {
                    goals++;
                }
            }
            return goals;
        }
    }

    static final class Video {
        long id;
        String name;
        long cid;
        long match;
        long album;
        List<Long> tids = new ArrayList<>();
        List<Long> pids = new ArrayList<>();
        int day;
        String time;
        int seconds;
        int pay;

        LocalDateTime created() {
            return Clock.at(day, time);
        }
    }

    static final class Album {
        long id;
        String name;
        int albumType;
        long cid;
    }

    static final class Gallery {
        long id;
        String name;
        long cid;
        List<Long> tids = new ArrayList<>();
        List<Long> pids = new ArrayList<>();
        int day;
        String time;
        String author;
        String source;
        String content;
        List<String> images = new ArrayList<>();

        LocalDateTime created() {
            return Clock.at(day, time);
        }
    }

    static final class Package {
        String name;
        List<Long> videos = new ArrayList<>();
        List<Long> albums = new ArrayList<>();
        List<Long> matches = new ArrayList<>();
    }

    static final class Topic {
        long id;
        String name;
        String type;
        List<Package> packages = new ArrayList<>();
    }

    static final class Carousel {
        long id;
        String name;
        List<Long> videos = new ArrayList<>();
    }

    static final class MenuItem {
        long id;
        String name;
    }

    static final class Ref {
        int type;
        long id;
        String title;
    }

    static final class Home {
        List<Ref> recommends = new ArrayList<>();
        List<Ref> entrances = new ArrayList<>();
        List<Ref> topics = new ArrayList<>();
    }

    static final class VipEntrance {
        String title;
        JsonObject command;
    }

    static final class Activity {
        int type;
        String name;
        String desc;
    }

    static final class Country {
        long id;
        String name;
    }

    static final class MedalResult {
        long country;
        int medal;
        String athlete;
    }

    static final class MedalEvent {
        long id;
        long gameType;
        String gameTypeName;
        String discipline;
        int gender;
        /** The event's day within the Games (yyyyMMdd) and its start (HH:mm): fixed, not counted from today. */
        String date;
        String time;
        List<MedalResult> results = new ArrayList<>();

        LocalDateTime start() {
            return LocalDateTime.of(java.time.LocalDate.parse(date, Clock.DAY), java.time.LocalTime.parse(time));
        }
    }

    static final class Medals {
        List<Country> countries = new ArrayList<>();
        List<MedalEvent> events = new ArrayList<>();
    }

    static final class User {
        String uid;
        String nickname;
        int gender;
        String city;
        String province;
        String registTime;
        /** Sign-in: the account name and the mobile number that log in with the password. */
        String account;
        String mobile;
        String email;
        String password;
    }

    /** The sign-in stand-in's settings: the SMS code that it "sends", a QR code's lifetime. */
    static final class SignIn {
        String smsCode;
        int qrCodeSeconds;
    }

    /** One stream type that the play answers give (mp4_800, flv_350 ...); member 1: a member's stream. */
    static final class Stream {
        String type;
        int member;
    }

    /** The stream types of a video (vod) and of a live match or carousel channel (live). */
    static final class Streams {
        List<Stream> vod = new ArrayList<>();
        List<Stream> live = new ArrayList<>();
    }

    /** The billing stand-in's data: the membership packages and the cashier's pay modes. */
    static final class Billing {
        String merchantId;
        String agreement;
        List<Meal> meals = new ArrayList<>();
        List<PayMode> payModes = new ArrayList<>();
        List<Sale> sales = new ArrayList<>();
        List<Renewal> renewals = new ArrayList<>();
        List<Welfare> welfare = new ArrayList<>();
        List<Present> presents = new ArrayList<>();
    }

    /** A membership package (VipPackageModel): duration in units of field (month, year). */
    static final class Meal {
        String id;
        String name;
        String desc;
        String vipDesc;
        int duration;
        String field;
        String price;
        String originalPrice;
        int mealtag;

        /** The days that the package gives, as VipPackageModel.getDays counts them. */
        int days() {
            if ("year".equals(field)) {
                return duration * 12 * 31;
            }
            return "month".equals(field) ? duration * 31 : duration;
        }
    }

    /**
     * A sale campaign (SaleModel) from day to day (counted from today) for signed-in viewers who
     * are no members: without lapsedDays for those who never were, with it for those whose
     * membership ended at least that many days ago. dealType 0 offers a free membership, 1 shows
     * the sale's page.
     */
    static final class Sale {
        long id;
        String name;
        int dealType;
        int fromDay;
        int toDay;
        int days;
        String btntext;
        Integer lapsedDays;
    }

    /**
     * A renewal tip (MemberActionModel) for a member whose membership end is fromDay to toDay days
     * before now (negative: still to come): tipType 1 weak, 2 strong; dealType 2 leads to the cashier.
     */
    static final class Renewal {
        String name;
        String tipType;
        String dealType;
        int fromDay;
        int toDay;
        String tipRate;
        String btnText;
    }

    /** A member welfare card: its picture and the page that tells of it. */
    static final class Welfare {
        long id;
        String title;
        String text;
    }

    /** A membership present held for the devices of a user (PhoneBindModel): vipType 3 sports, 2 full screen. */
    static final class Present {
        long id;
        String uid;
        int vipType;
        int days;
        String device;
    }

    /** A pay mode of the cashier (the SDK's Paymodes). */
    static final class PayMode {
        String pay_type;
        String channel_id;
        String name;
    }

    App app;
    List<Channel> channels = new ArrayList<>();
    List<Team> teams = new ArrayList<>();
    List<Player> players = new ArrayList<>();
    List<Match> matches = new ArrayList<>();
    List<Video> videos = new ArrayList<>();
    List<Album> albums = new ArrayList<>();
    List<Gallery> galleries = new ArrayList<>();
    List<Topic> topics = new ArrayList<>();
    List<Carousel> carousels = new ArrayList<>();
    Map<String, List<MenuItem>> menus = new LinkedHashMap<>();
    Home home;
    List<VipEntrance> vipEntrances = new ArrayList<>();
    List<Activity> activities = new ArrayList<>();
    Medals medals;
    List<User> users = new ArrayList<>();
    SignIn signIn = new SignIn();
    Billing billing = new Billing();
    Streams streams = new Streams();
    /** The folder of the data set file (the upgrade packages are in its packages folder). */
    transient File folder;

    static DataSet load(File file) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            DataSet data = new Gson().fromJson(reader, DataSet.class);
            if (data == null) {
                throw new IOException("empty data set " + file);
            }
            data.folder = file.getAbsoluteFile().getParentFile();
            return data;
        }
    }

    // ---- look-ups

    Channel channel(long id) {
        for (Channel c : channels) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    Team team(long id) {
        for (Team t : teams) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    Player player(long id) {
        for (Player p : players) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    Match match(long id) {
        for (Match m : matches) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    Match matchByLive(long liveId) {
        for (Match m : matches) {
            if (m.liveId == liveId) {
                return m;
            }
        }
        return null;
    }

    Video video(long id) {
        for (Video v : videos) {
            if (v.id == id) {
                return v;
            }
        }
        return null;
    }

    Album album(long id) {
        for (Album a : albums) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    Gallery gallery(long id) {
        for (Gallery g : galleries) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    Topic topic(long id) {
        for (Topic t : topics) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    Carousel carousel(long id) {
        for (Carousel c : carousels) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    Country country(long id) {
        for (Country c : medals.countries) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    User user(String uid) {
        for (User u : users) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        return null;
    }

    String teamName(long id) {
        Team t = team(id);
        return t == null ? "" : t.name;
    }

    /** A match's title: "Home vs Away", or its own name when it is no pairing. */
    String matchName(Match m) {
        return m.isVs() ? teamName(m.home) + " vs " + teamName(m.away) : m.name;
    }

    // ---- lists

    /** The matches in start order. */
    List<Match> matchesByStart() {
        List<Match> list = new ArrayList<>(matches);
        Collections.sort(list, new Comparator<Match>() {
            @Override
            public int compare(Match a, Match b) {
                return a.start().compareTo(b.start());
            }
        });
        return list;
    }

    /** The videos, newest first. */
    List<Video> videosByNewest() {
        List<Video> list = new ArrayList<>(videos);
        Collections.sort(list, new Comparator<Video>() {
            @Override
            public int compare(Video a, Video b) {
                return b.created().compareTo(a.created());
            }
        });
        return list;
    }

    List<Video> videosOfAlbum(long albumId) {
        List<Video> list = new ArrayList<>();
        for (Video v : videosByNewest()) {
            if (v.album == albumId) {
                list.add(v);
            }
        }
        return list;
    }

    /** Whether a video, gallery or match with these ids belongs to the channel, team or player id. */
    static boolean relates(long id, long cid, List<Long> tids, List<Long> pids) {
        return id == cid || tids.contains(id) || pids.contains(id);
    }

    List<Player> playersOfTeam(long tid) {
        List<Player> list = new ArrayList<>();
        for (Player p : players) {
            if (p.tid == tid) {
                list.add(p);
            }
        }
        return list;
    }

    List<Team> teamsOf(long cid) {
        List<Team> list = new ArrayList<>();
        for (Team t : teams) {
            if (t.cid == cid) {
                list.add(t);
            }
        }
        return list;
    }

    // ---- standings and player totals, from the matches played by now

    static final class Row {
        Team team;
        int played;
        int won;
        int drawn;
        int lost;
        int scored;
        int conceded;

        int points(int sport) {
            return sport == 1 ? won * 3 + drawn : won * 2 + lost;
        }
    }

    /** The table of a competition from its finished matches, best first. */
    List<Row> standings(long cid) {
        final Channel channel = channel(cid);
        Map<Long, Row> rows = new LinkedHashMap<>();
        for (Team t : teamsOf(cid)) {
            Row row = new Row();
            row.team = t;
            rows.put(t.id, row);
        }
        for (Match m : matches) {
            if (m.cid != cid || !m.isVs() || m.status() != 2) {
                continue;
            }
            Row h = rows.get(m.home);
            Row a = rows.get(m.away);
            if (h == null || a == null) {
                continue;
            }
            int hs = m.score(m.home);
            int as = m.score(m.away);
            h.played++;
            a.played++;
            h.scored += hs;
            h.conceded += as;
            a.scored += as;
            a.conceded += hs;
            if (hs > as) {
                h.won++;
                a.lost++;
            } else if (hs < as) {
                a.won++;
                h.lost++;
            } else {
                h.drawn++;
                a.drawn++;
            }
        }
        List<Row> list = new ArrayList<>(rows.values());
        final int sport = channel == null ? 1 : channel.sport;
        Collections.sort(list, new Comparator<Row>() {
            @Override
            public int compare(Row x, Row y) {
                int c = Integer.compare(y.points(sport), x.points(sport));
                if (c == 0) {
                    c = Integer.compare(y.scored - y.conceded, x.scored - x.conceded);
                }
                if (c == 0) {
                    c = Integer.compare(y.scored, x.scored);
                }
                return c;
            }
        });
        return list;
    }

    static final class Totals {
        Player player;
        int games;
        int goals;
        int assists;
        int yellow;
        int red;
        int saves;
        int points;
        int rebounds;
    }

    /** Each player's totals over the matches played by now (of one competition, or all when 0). */
    List<Totals> totals(long cid) {
        Map<Long, Totals> map = new LinkedHashMap<>();
        for (Player p : players) {
            Team t = team(p.tid);
            if (cid != 0 && (t == null || t.cid != cid)) {
                continue;
            }
            Totals totals = new Totals();
            totals.player = p;
            map.put(p.id, totals);
        }
        for (Match m : matches) {
            if (m.status() == 0 || (cid != 0 && m.cid != cid)) {
                continue;
            }
            for (Totals t : map.values()) {
                if (t.player.tid == m.home || t.player.tid == m.away) {
                    t.games++;
                }
            }
            for (Event e : m.eventsSoFar()) {
                Totals scorer = map.get(e.pid);
                if (scorer != null) {
                    if ("goal".equals(e.type)) {
                        scorer.goals++;
                    } else if ("yellow".equals(e.type)) {
                        scorer.yellow++;
                    } else if ("red".equals(e.type)) {
                        scorer.red++;
                    } else if ("save".equals(e.type)) {
                        scorer.saves++;
                    }
                }
                Totals assist = map.get(e.assist);
                if (assist != null && "goal".equals(e.type)) {
                    assist.assists++;
                }
            }
            for (Stat s : m.stats) {
                Totals t = map.get(s.pid);
                if (t != null) {
                    t.points += (int) Math.round(s.pts * m.played());
                    t.rebounds += (int) Math.round(s.reb * m.played());
                }
            }
        }
        return new ArrayList<>(map.values());
    }
}

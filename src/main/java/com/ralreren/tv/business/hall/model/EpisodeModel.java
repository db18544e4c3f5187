/*
 * Holds one episode of the schedule or hall and derives display values from its own fields.
 * getTimeSection reads the hour out of startTime. The competitor getters and getVSScoreInfo read
 * the competitors list through getCompetitor, so a short or null list gives empty or null results
 * instead of an exception. compareTo orders episodes by their startTime strings. The object holds
 * no other state and needs no call order beyond filling the fields first.
 */
package com.ralreren.tv.business.hall.model;

import com.ralreren.tv.base.ImageUrl;

import java.io.Serializable;
import java.util.List;

/**
 * 赛事 (an episode of the schedule and the hall). competitors index 0 is the home side and index 1
 * the guest side. Episodes sort by their start time.
 */
public class EpisodeModel implements Serializable, Comparable<EpisodeModel> {
    private long id;                 // 赛事id
    private long eid;                // 赛事id of a recommended entry
    private long mid;                // 比赛id, for the data cards
    private long cid;                // 频道id
    private long recordedId;         // 录播id
    private String name;             // 赛事名称
    private String cname;            // 频道名称
    private String showName;         // 显示名称
    private String round;            // 轮次
    private String logo;             // 非对阵赛事的图标
    /**
     * The format is fixed-width digits, so plain string comparison in compareTo puts these values
     * in time order.
     */
    private String startTime;        // 开始时间 yyyyMMddHHmmss
    private int status;              // 0:未开赛,1:已开赛尚未结束,2:已结束
    private int isLive;              // 1: 有直播
    private int vs;                  // 1: 对阵赛事
    private int isEpisodePay;        // 1: 收费
    private int isNeedCard;          // 1: 显示数据卡片
    private int cardType;            // 数据卡片类型
    private int cornerMark;          // 角标
    private String tvBackgroudPic;   // TV背景图
    private ImageUrl imageUrl;       // 图片
    private List<LiveInfo> lives;    // 直播
    private List<Competitor> competitors; // 参赛方

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEid() {
        return eid;
    }

    public void setEid(long eid) {
        this.eid = eid;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getRecordedId() {
        return recordedId;
    }

    public void setRecordedId(long recordedId) {
        this.recordedId = recordedId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public int getVs() {
        return vs;
    }

    public void setVs(int vs) {
        this.vs = vs;
    }

    /**
     * Only the value 1 counts. The default 0, and any other value, gives false.
     */
    public boolean isVs() {
        return vs == 1;
    }

    public int getIsEpisodePay() {
        return isEpisodePay;
    }

    public void setIsEpisodePay(int isEpisodePay) {
        this.isEpisodePay = isEpisodePay;
    }

    /**
     * Only the value 1 means paid.
     */
    public boolean ifNeedPay() {
        return isEpisodePay == 1;
    }

    public int getIsNeedCard() {
        return isNeedCard;
    }

    public void setIsNeedCard(int isNeedCard) {
        this.isNeedCard = isNeedCard;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCornerMark() {
        return cornerMark;
    }

    public void setCornerMark(int cornerMark) {
        this.cornerMark = cornerMark;
    }

    public String getTvBackgroudPic() {
        return tvBackgroudPic;
    }

    public void setTvBackgroudPic(String tvBackgroudPic) {
        this.tvBackgroudPic = tvBackgroudPic;
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ImageUrl imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<LiveInfo> getLives() {
        return lives;
    }

    public void setLives(List<LiveInfo> lives) {
        this.lives = lives;
    }

    public List<Competitor> getCompetitors() {
        return competitors;
    }

    public void setCompetitors(List<Competitor> competitors) {
        this.competitors = competitors;
    }

    /**
     * The hour of the start time (0-23), or -1 when the start time is missing or malformed.
     */
    public int getTimeSection() {
        // The hour sits at indexes 8 and 9 of yyyyMMddHHmmss, so a string shorter than 10
        // characters cannot hold it.
        if (startTime == null || startTime.length() < 10) {
            return -1;
        }
        try {
            // For example, a value whose 9th and 10th characters are "19" returns 19. Characters
            // after index 9 are ignored.
            return Integer.parseInt(startTime.substring(8, 10));
        } catch (NumberFormatException e) {
            // Non-digit characters in the hour slot land here, so callers get -1 instead of an
            // exception.
            return -1;
        }
    }

    /**
     * Returns null when the list is null or has no slot at index. For example, with one
     * competitor, index 1 gives null.
     */
    private Competitor getCompetitor(int index) {
        if (competitors != null && competitors.size() > index) {
            return competitors.get(index);
        }
        return null;
    }

    /**
     * 主队名称
     */
    public String getHomeCompitor() {
        Competitor competitor = getCompetitor(0);
        // The empty string only covers a missing slot. A competitor that is present but has a null
        // name still returns null.
        return competitor != null ? competitor.getName() : "";
    }

    /**
     * 客队名称
     */
    public String getAwayCompitor() {
        Competitor competitor = getCompetitor(1);
        return competitor != null ? competitor.getName() : "";
    }

    /**
     * 主队图标
     */
    public String getHomeTeamLoggo() {
        Competitor competitor = getCompetitor(0);
        // Unlike the name getters, this returns null, not "", when the slot is missing, so image
        // loading must accept null.
        return competitor != null ? competitor.getLogo() : null;
    }

    /**
     * 客队图标
     */
    public String getWayTeamLoggo() {
        Competitor competitor = getCompetitor(1);
        return competitor != null ? competitor.getLogo() : null;
    }

    /**
     * 获取比赛结果信息: " VS " before the start or when a score is missing, "home:guest" once
     * started, and empty for another status or fewer than two competitors.
     */
    public String getVSScoreInfo() {
        StringBuilder sb = new StringBuilder();
        Competitor home = getCompetitor(0);
        Competitor guest = getCompetitor(1);
        // With fewer than two competitors, this returns the empty builder, whatever the status is.
        if (home == null || guest == null) {
            return sb.toString();
        }
        switch (status) {
            case 1:
            case 2:
                String homeScore = home.getScore();
                String guestScore = guest.getScore();
                // For example, status 1 with home "2" and guest "" gives " VS ", while home "2"
                // and guest "1" gives "2:1".
                if (homeScore == null || homeScore.length() == 0 || guestScore == null || guestScore.length() == 0) {
                    sb.append(" VS ");
                } else {
                    sb.append(homeScore).append(":").append(guestScore);
                }
                break;
            case 0:
                sb.append(" VS ");
                break;
            // A status outside 0 to 2 adds nothing, so the result is the empty string.
            default:
                break;
        }
        return sb.toString();
    }

    @Override
    public int compareTo(EpisodeModel another) {
        // A null start time counts as "", so such episodes sort before every episode whose time is
        // set.
        String mine = startTime != null ? startTime : "";
        // A null argument is also treated as "", so an episode that has a start time compares as
        // greater than null instead of throwing.
        String other = another != null && another.startTime != null ? another.startTime : "";
        return mine.compareTo(other);
    }

    @Override
    public String toString() {
        // Prints only id, name, startTime and status.
        return "EpisodeModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", startTime='" + startTime + '\'' +
                ", status=" + status +
                '}';
    }
}

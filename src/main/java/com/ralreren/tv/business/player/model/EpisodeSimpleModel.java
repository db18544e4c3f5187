/*
 * Compact episode record: ids, several status codes, a deleted flag and the competitor list. It
 * builds a short score line for display. getVSScoreInfo reads status and the first two
 * competitors' scores, then passes one builder to setVSColor or setVSScoreColor, which each append
 * and return it. The nested SectionResultsEntity describes one period of a result and is not used
 * by the methods here.
 */
package com.ralreren.tv.business.player.model;

import com.ralreren.common.util.StringUtils;
import com.ralreren.tv.business.hall.model.Competitor;

import java.io.Serializable;
import java.util.List;

public class EpisodeSimpleModel implements Serializable {
    public int id;//EpisodeId
    public int mid;
    public int matchStatus;
    public int status;//状态0:未开赛,1:已开赛尚未结束,2:已结束
    public int textLiveStatus;
    public int deleted;
    /**
     * Index 0 is read as the home team and index 1 as the guest team.
     */
    public List<Competitor> competitors;//(数组)

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTextLiveStatus() {
        return textLiveStatus;
    }

    public void setTextLiveStatus(int textLiveStatus) {
        this.textLiveStatus = textLiveStatus;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public List<Competitor> getCompetitors() {
        return competitors;
    }

    public void setCompetitors(List<Competitor> competitors) {
        this.competitors = competitors;
    }

    /**
     * The output starts with the label CardStatusAndScoreDataEntity, not with this class's name.
     */
    @Override
    public String toString() {
        return "CardStatusAndScoreDataEntity{" +
                "id=" + id +
                ", mid=" + mid +
                ", matchStatus=" + matchStatus +
                ", status=" + status +
                ", textLiveStatus=" + textLiveStatus +
                ", deleted=" + deleted +
                ", competitors=" + competitors +
                '}';
    }

    public static class SectionResultsEntity {
        public int order;//节次
        public String section;//节次名称
        public String result;//结果
        public int sectionId;//节次Id

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public int getSectionId() {
            return sectionId;
        }

        public void setSectionId(int sectionId) {
            this.sectionId = sectionId;
        }

        @Override
        public String toString() {
            return "SectionResultsEntity{" +
                    "order=" + order +
                    ", section='" + section + '\'' +
                    ", result='" + result + '\'' +
                    ", sectionId=" + sectionId +
                    '}';
        }
    }

    /**
     * 获取比赛结果信息
     * VS或比分
     */
    public String getVSScoreInfo() {
        // Example: status 1 with scores "2" and "1" gives "2:1". Status 0 gives " VS ". Any other
        // status, or fewer than two competitors, gives an empty string.
        StringBuilder sb = new StringBuilder();

        try {
            if (competitors != null && competitors.size() >=2 ) {
                String homeTeamScore = competitors.get(0).getScore();//主队
                String guestTeamScore = competitors.get(1).getScore();//客队
                //获取比赛状态 0:未开赛,1:已开赛尚未结束,2:已结束
                switch (status) {
                    case 0:
                        sb = setVSColor(sb);
                        break;
                    case 1:
                    case 2:
                        sb = setVSScoreColor(sb, homeTeamScore, guestTeamScore);
                        break;
                    default:
                        break;
                }
            }
        }catch (Exception e){
            sb = setVSColor(sb);
        }
        return sb.toString();
    }

    /**
     * Appends to the builder it is given and returns that same builder. An empty score on either
     * side gives " VS " instead of a partial score.
     */
    public StringBuilder setVSScoreColor(StringBuilder sb, String homeScore, String guestScore) {
        if (StringUtils.isEmpty(homeScore) || StringUtils.isEmpty(guestScore)) {
            sb.append(" VS ");
        } else {
            if (!StringUtils.isEmpty(homeScore) && !StringUtils.isEmpty(guestScore)) {
                sb.append(homeScore);
                sb.append(":");
                sb.append(guestScore);
            }
        }
        return sb;
    }

    /**
     * Used for matches that have not started and for the exception fallback.
     */
    private StringBuilder setVSColor(StringBuilder sb) {
        sb.append(" VS ");
        return sb;
    }

}

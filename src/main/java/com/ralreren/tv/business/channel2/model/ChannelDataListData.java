/*
 * Holds a channel's data page in three levels: headers lists the tabs, topListVos lists the
 * tables, each TopListVosBean holds its rows as ListsBean, and each row keeps its column values in
 * a DataMapBean. Every field is plain data with a getter and a setter and starts at null or 0; the
 * getters return the stored lists, so a change made through one changes this object.
 */
package com.ralreren.tv.business.channel2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 频道的数据榜: the tabs (headers), the sport (ctype) and the lists of the selected tab.
 */
public class ChannelDataListData implements Serializable {
    /**
     * An int sport code, 0 until set; this class gives no meaning to any value.
     */
    private int ctype;  // 运动类型
    /**
     * One HeadersBean per tab in the order given; nothing in this class links a header to an
     * element of topListVos.
     */
    private List<HeadersBean> headers;
    /**
     * Each element is one table, and a standings table split into groups takes one element per
     * group, so several elements can share listTypeId and differ only in group.
     */
    private List<TopListVosBean> topListVos;

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public List<HeadersBean> getHeaders() {
        return headers;
    }

    public void setHeaders(List<HeadersBean> headers) {
        this.headers = headers;
    }

    public List<TopListVosBean> getTopListVos() {
        return topListVos;
    }

    public void setTopListVos(List<TopListVosBean> topListVos) {
        this.topListVos = topListVos;
    }

    /**
     * 数据页的一个标签
     */
    public static class HeadersBean implements Serializable {
        private String name;  // 标签名
        /**
         * An int table type, 0 until set; this class assigns no meaning to any value of it.
         */
        private int type;  // 数据表类型

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * 一个榜单 (一组积分榜, 射手榜 …)
     */
    public static class TopListVosBean implements Serializable {
        /**
         * Kept apart from listType, so two tables with the same list name are told apart by group
         * alone.
         */
        private String group;  // 分组名
        private String listType;  // 榜单名
        /**
         * listType is the display text and listTypeId the number; the two are separate fields, so
         * branching on the kind of table can use the int instead of comparing names.
         */
        private int listTypeId;  // 榜单类型
        /**
         * Rows in the order given; competitorOrder holds the rank, and nothing here sorts lists by
         * it.
         */
        private List<ListsBean> lists;

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getListType() {
            return listType;
        }

        public void setListType(String listType) {
            this.listType = listType;
        }

        public int getListTypeId() {
            return listTypeId;
        }

        public void setListTypeId(int listTypeId) {
            this.listTypeId = listTypeId;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * 榜单的一行
         */
        public static class ListsBean implements Serializable {
            /**
             * An int rank, 0 until set; two rows may carry the same value, since nothing here
             * checks that ranks are unique.
             */
            private int competitorOrder;  // 名次
            private String competitorName;  // 球员或球队名
            /**
             * Only a player row has a separate team to name; for a team row competitorName itself
             * is the team.
             */
            private String competitorTeamName;  // 球员所在球队
            /**
             * A String, null until set; nothing here checks or loads it.
             */
            private String logo;  // 图标
            /**
             * One object per row that holds every column any table may show; columns never set
             * stay null, so each getter's result may be null.
             */
            private DataMapBean dataMap;  // 成绩

            public int getCompetitorOrder() {
                return competitorOrder;
            }

            public void setCompetitorOrder(int competitorOrder) {
                this.competitorOrder = competitorOrder;
            }

            public String getCompetitorName() {
                return competitorName;
            }

            public void setCompetitorName(String competitorName) {
                this.competitorName = competitorName;
            }

            public String getCompetitorTeamName() {
                return competitorTeamName;
            }

            public void setCompetitorTeamName(String competitorTeamName) {
                this.competitorTeamName = competitorTeamName;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public DataMapBean getDataMap() {
                return dataMap;
            }

            public void setDataMap(DataMapBean dataMap) {
                this.dataMap = dataMap;
            }

            /**
             * 成绩: the values that the table's columns show, as the server formats them.
             */
            public static class DataMapBean implements Serializable {
                /**
                 * Every column is a String, kept as sent; sorting them as text misorders numbers,
                 * e.g. "12.5" comes before "9.0" because the first characters compare as '1'
                 * before '9'.
                 */
                private String assists;
                private String caps;
                private String divisionGameBack;
                private String flatMatch;
                private String games;
                /**
                 * As text it keeps any sign it was sent with; Integer.parseInt accepts a leading +
                 * or -, so such values still parse.
                 */
                private String goalDiffer;
                private String goals;
                private String lossMatch;
                private String losses;
                /**
                 * matchNumber, matchSum and games are three separate fields; nothing here keeps
                 * them in step.
                 */
                private String matchNumber;
                private String matchSum;
                private String minute;
                private String penaltyNumber;
                /**
                 * Keep this exact spelling: renaming the field changes the getter and setter names
                 * and the field name Java serialization writes.
                 */
                private String pointsperGame;
                private String reboundsperGame;
                private String teamScore;
                /**
                 * winMatch and wins, like lossMatch and losses, are separate fields, and nothing
                 * here keeps either pair equal.
                 */
                private String winMatch;
                /**
                 * A String among the score columns like the rest; nothing here loads or checks it.
                 */
                private String winPic;
                private String wins;

                public String getAssists() {
                    return assists;
                }

                public void setAssists(String assists) {
                    this.assists = assists;
                }

                public String getCaps() {
                    return caps;
                }

                public void setCaps(String caps) {
                    this.caps = caps;
                }

                public String getDivisionGameBack() {
                    return divisionGameBack;
                }

                public void setDivisionGameBack(String divisionGameBack) {
                    this.divisionGameBack = divisionGameBack;
                }

                public String getFlatMatch() {
                    return flatMatch;
                }

                public void setFlatMatch(String flatMatch) {
                    this.flatMatch = flatMatch;
                }

                public String getGames() {
                    return games;
                }

                public void setGames(String games) {
                    this.games = games;
                }

                public String getGoalDiffer() {
                    return goalDiffer;
                }

                public void setGoalDiffer(String goalDiffer) {
                    this.goalDiffer = goalDiffer;
                }

                public String getGoals() {
                    return goals;
                }

                public void setGoals(String goals) {
                    this.goals = goals;
                }

                public String getLossMatch() {
                    return lossMatch;
                }

                public void setLossMatch(String lossMatch) {
                    this.lossMatch = lossMatch;
                }

                public String getLosses() {
                    return losses;
                }

                public void setLosses(String losses) {
                    this.losses = losses;
                }

                public String getMatchNumber() {
                    return matchNumber;
                }

                public void setMatchNumber(String matchNumber) {
                    this.matchNumber = matchNumber;
                }

                public String getMatchSum() {
                    return matchSum;
                }

                public void setMatchSum(String matchSum) {
                    this.matchSum = matchSum;
                }

                public String getMinute() {
                    return minute;
                }

                public void setMinute(String minute) {
                    this.minute = minute;
                }

                public String getPenaltyNumber() {
                    return penaltyNumber;
                }

                public void setPenaltyNumber(String penaltyNumber) {
                    this.penaltyNumber = penaltyNumber;
                }

                public String getPointsperGame() {
                    return pointsperGame;
                }

                public void setPointsperGame(String pointsperGame) {
                    this.pointsperGame = pointsperGame;
                }

                public String getReboundsperGame() {
                    return reboundsperGame;
                }

                public void setReboundsperGame(String reboundsperGame) {
                    this.reboundsperGame = reboundsperGame;
                }

                public String getTeamScore() {
                    return teamScore;
                }

                public void setTeamScore(String teamScore) {
                    this.teamScore = teamScore;
                }

                public String getWinMatch() {
                    return winMatch;
                }

                public void setWinMatch(String winMatch) {
                    this.winMatch = winMatch;
                }

                public String getWinPic() {
                    return winPic;
                }

                public void setWinPic(String winPic) {
                    this.winPic = winPic;
                }

                public String getWins() {
                    return wins;
                }

                public void setWins(String wins) {
                    this.wins = wins;
                }
            }
        }
    }
}

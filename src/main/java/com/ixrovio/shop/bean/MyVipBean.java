/*
 * Holds the member score reply as a tree of plain objects: a code and message at the top, then a
 * data part with the level table, the member's own score, the monthly update rule and grouped
 * score records. No method checks or changes a value; each setter stores the reference it is given
 * and each getter returns that same reference, so callers share and can change the same lists.
 * Only the data part and the types under it implement Serializable, so that part can travel alone,
 * while the outer wrapper with code and msg cannot be serialized.
 */
package com.ixrovio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the member's score details: levels, own score, update rule and score records.
 */
public class MyVipBean {

    /**
     * An int, so it reads 0 until it is set and an unset code cannot be told apart from a real 0.
     */
    private int code;
    private String msg;
    /**
     * Null until set, and it is the only part of this reply that can be serialized.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Score details. Serializable, with all its parts, because it is passed to the level details
     * screen.
     */
    public static class DataBean implements Serializable {

        /**
         * Kept in the order it is given; nothing here sorts the levels by totalScore. Java
         * serialization writes the list object itself, so the list stored here must be
         * serializable, as ArrayList is.
         */
        private List<MemberLevelConfigBean> memberLevelConfig;
        /**
         * A single object, not a list, and null until it is set.
         */
        private MemberScoreBean memberScore;
        private MemberScoreRuleConfigBean memberScoreRuleConfig;
        /**
         * Two levels deep: each ScoreRecordListBeanX is a group with its own label and score plus
         * a nested list of ScoreRecordListBean entries, so reading every record takes two nested
         * loops.
         */
        private List<ScoreRecordListBeanX> scoreRecordList;

        public List<MemberLevelConfigBean> getMemberLevelConfig() {
            return memberLevelConfig;
        }

        public void setMemberLevelConfig(List<MemberLevelConfigBean> memberLevelConfig) {
            this.memberLevelConfig = memberLevelConfig;
        }

        public MemberScoreBean getMemberScore() {
            return memberScore;
        }

        public void setMemberScore(MemberScoreBean memberScore) {
            this.memberScore = memberScore;
        }

        public MemberScoreRuleConfigBean getMemberScoreRuleConfig() {
            return memberScoreRuleConfig;
        }

        public void setMemberScoreRuleConfig(MemberScoreRuleConfigBean memberScoreRuleConfig) {
            this.memberScoreRuleConfig = memberScoreRuleConfig;
        }

        public List<ScoreRecordListBeanX> getScoreRecordList() {
            return scoreRecordList;
        }

        public void setScoreRecordList(List<ScoreRecordListBeanX> scoreRecordList) {
            this.scoreRecordList = scoreRecordList;
        }

        /**
         * One member level with the score it needs and its description (HTML).
         */
        public static class MemberLevelConfigBean implements Serializable {

            private String id;
            private String name;
            private String logo;
            private String color;
            /**
             * totalScore and retainTotalScore are ints, so they cannot hold fractions, and both
             * read 0 when unset, so an unset value cannot be told apart from a real 0.
             */
            private int totalScore;
            private int retainTotalScore;
            /**
             * Stored unparsed; turning the HTML into display text is left to whoever reads it.
             */
            private String levelDesc;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public int getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(int totalScore) {
                this.totalScore = totalScore;
            }

            public int getRetainTotalScore() {
                return retainTotalScore;
            }

            public void setRetainTotalScore(int retainTotalScore) {
                this.retainTotalScore = retainTotalScore;
            }

            public String getLevelDesc() {
                return levelDesc;
            }

            public void setLevelDesc(String levelDesc) {
                this.levelDesc = levelDesc;
            }
        }

        /**
         * The member's own level id and score.
         */
        public static class MemberScoreBean implements Serializable {

            /**
             * Same type as MemberLevelConfigBean.id, so the two are compared with equals, not ==.
             */
            private String memberLevelId;
            /**
             * totalScore is an int while score is text, so any arithmetic on score needs parsing
             * first, and a non-numeric value would fail there, not when it is set here.
             */
            private int totalScore;
            private String score;

            public String getMemberLevelId() {
                return memberLevelId;
            }

            public void setMemberLevelId(String memberLevelId) {
                this.memberLevelId = memberLevelId;
            }

            public int getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(int totalScore) {
                this.totalScore = totalScore;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }

        /**
         * When scores are updated each month.
         */
        public static class MemberScoreRuleConfigBean implements Serializable {

            /**
             * Kept as text with no format check, so a caller that needs a day number must parse
             * it.
             */
            private String scoreUpdateDay;

            public String getScoreUpdateDay() {
                return scoreUpdateDay;
            }

            public void setScoreUpdateDay(String scoreUpdateDay) {
                this.scoreUpdateDay = scoreUpdateDay;
            }
        }

        /**
         * One score group with its records.
         */
        public static class ScoreRecordListBeanX implements Serializable {

            /**
             * The group score is a String like the record scores, kept exactly as received.
             */
            private String label;
            private String score;
            /**
             * The field name scoreRecordList is also used by DataBean's list, but here it holds
             * the inner ScoreRecordListBean type; the X suffix on the outer type is what tells the
             * two apart.
             */
            private List<ScoreRecordListBean> scoreRecordList;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public List<ScoreRecordListBean> getScoreRecordList() {
                return scoreRecordList;
            }

            public void setScoreRecordList(List<ScoreRecordListBean> scoreRecordList) {
                this.scoreRecordList = scoreRecordList;
            }

            /**
             * One score record.
             */
            public static class ScoreRecordListBean implements Serializable {

                /**
                 * Leaf of the record tree: a label and score text with no further nesting.
                 */
                private String label;
                private String score;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }
            }
        }
    }
}

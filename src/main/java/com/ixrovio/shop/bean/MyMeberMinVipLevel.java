/*
 * Holds the lowest-level reply: a code and message around one DataBean describing a single level.
 */
package com.ixrovio.shop.bean;

/**
 * Response of the lowest member level, shown before the member has a score.
 */
public class MyMeberMinVipLevel {

    private int code;
    private String msg;
    /**
     * data is null until set, so callers check it before reading the level.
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
     * One member level: name, badge, colour ("#RRGGBB") and the score it needs.
     */
    public static class DataBean {

        private String name;
        /**
         * logo is plain text, null when never set.
         */
        private String logo;
        /**
         * color is stored as given with no check of the "#RRGGBB" form; a never-set color is null,
         * so a caller parsing it must guard against that.
         */
        private String color;
        /**
         * totalScore is an int, so a level sent without it reads 0.
         */
        private int totalScore;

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
    }
}

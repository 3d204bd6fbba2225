/*
 * Maps a help-progress response in three layers. Code and msg sit at the top, a DataBean holds the
 * needed and reached counts and the share code, and a list of HelpLogListBean entries holds one
 * entry per help. Every class only holds values through getters and setters, so a caller reads it
 * top-down and checks each layer for null before going deeper.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the member's help-for-reward progress.
 */
public class HelpBean {

    /**
     * Reads 0 when never set, so a missing code cannot be told apart from a literal 0.
     */
    private int code;
    private String msg;
    /**
     * getData returns null until setData runs, so guard it before reading the nested counts.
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
     * How many helps are needed (shareNum) and done (hasHelpNum), the share code and the help log.
     */
    public static class DataBean {

        private int shareNum;
        /**
         * Kept independent of shareNum and not capped by it, so any progress such as 3 of 5 is
         * worked out by the caller from both values.
         */
        private int hasHelpNum;
        private String codeUrl;
        /**
         * Null until set, so loops over it need a null check.
         */
        private List<HelpLogListBean> helpLogList;

        public int getShareNum() {
            return shareNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public int getHasHelpNum() {
            return hasHelpNum;
        }

        public void setHasHelpNum(int hasHelpNum) {
            this.hasHelpNum = hasHelpNum;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        public void setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
        }

        public List<HelpLogListBean> getHelpLogList() {
            return helpLogList;
        }

        public void setHelpLogList(List<HelpLogListBean> helpLogList) {
            this.helpLogList = helpLogList;
        }

        /**
         * One help: the helper's phone number and the time.
         */
        public static class HelpLogListBean {

            private String helpMobile;
            private String helpTime;

            public String getHelpMobile() {
                return helpMobile;
            }

            public void setHelpMobile(String helpMobile) {
                this.helpMobile = helpMobile;
            }

            public String getHelpTime() {
                return helpTime;
            }

            public void setHelpTime(String helpTime) {
                this.helpTime = helpTime;
            }
        }
    }
}

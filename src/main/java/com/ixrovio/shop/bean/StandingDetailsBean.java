/*
 * Holds one response with the details of a single identity: a result code, a message and one data
 * object with name, description, score, bean number and a remark. It has only getters and setters,
 * and nothing is parsed or checked.
 */
package com.ixrovio.shop.bean;

/**
 * Response of one identity's details.
 */
public class StandingDetailsBean {

    private int code;
    private String msg;
    /**
     * A single object, not a list; null until set.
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
     * Identity details. equityRemark is HTML.
     */
    public static class DataBean {

        private String name;
        private String desc;
        /**
         * Score and bean number are kept as Strings and have to be parsed before any arithmetic.
         */
        private String baseScore;
        private String ubNumber;
        /**
         * Stored raw, so turning the HTML into displayed text is left to the caller.
         */
        private String equityRemark;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getBaseScore() {
            return baseScore;
        }

        public void setBaseScore(String baseScore) {
            this.baseScore = baseScore;
        }

        public String getUbNumber() {
            return ubNumber;
        }

        public void setUbNumber(String ubNumber) {
            this.ubNumber = ubNumber;
        }

        public String getEquityRemark() {
            return equityRemark;
        }

        public void setEquityRemark(String equityRemark) {
            this.equityRemark = equityRemark;
        }
    }
}

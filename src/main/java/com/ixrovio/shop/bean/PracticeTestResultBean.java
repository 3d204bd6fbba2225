/*
 * Carries the outcome of a submitted mock exam: a status code and a message around one DataBean
 * holding the score, the wrong and unanswered counts and the pass flag. The accessors only store
 * or return their fields.
 */
package com.ixrovio.shop.bean;

/**
 * Response of a submitted mock exam.
 */
public class PracticeTestResultBean {

    private int code;
    private String msg;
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
     * Result of one mock exam. isPass 1 = passed.
     */
    public static class DataBean {

        /**
         * score, errorNum and unanswered are held as text, so showing them needs no conversion,
         * but adding them up or comparing them does.
         */
        private String score;
        private String errorNum;
        private String unanswered;
        /**
         * An int left unset reads 0, which differs from the passing value 1.
         */
        private int isPass;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getErrorNum() {
            return errorNum;
        }

        public void setErrorNum(String errorNum) {
            this.errorNum = errorNum;
        }

        public String getUnanswered() {
            return unanswered;
        }

        public void setUnanswered(String unanswered) {
            this.unanswered = unanswered;
        }

        public int getIsPass() {
            return isPass;
        }

        public void setIsPass(int isPass) {
            this.isPass = isPass;
        }
    }
}

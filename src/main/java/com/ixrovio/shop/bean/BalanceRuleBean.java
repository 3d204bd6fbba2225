package com.ixrovio.shop.bean;

/**
 * Response of a rule or protocol text; both texts are HTML.
 */
public class BalanceRuleBean {

    private int code;
    private String msg;
    /**
     * Null when the response carries no data, so check it before reading either text.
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
     * The HTML texts: balanceDetails for the balance rule, content for a protocol.
     */
    public static class DataBean {

        /**
         * Only one of these two texts applies to a given response, so expect the other to be null.
         */
        private String balanceDetails;
        private String content;

        public String getBalanceDetails() {
            return balanceDetails;
        }

        public void setBalanceDetails(String balanceDetails) {
            this.balanceDetails = balanceDetails;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

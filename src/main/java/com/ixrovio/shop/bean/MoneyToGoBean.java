/*
 * Holds one refund-route reply as a status code, a message and one DataBean; nothing here is
 * computed, so every value read back is the one last set.
 */
package com.ixrovio.shop.bean;

/**
 * Response of where a refund went: payment type, amounts, account and dates.
 */
public class MoneyToGoBean {

    /**
     * code and msg are kept apart from data, and nothing here requires data to be set when code
     * signals failure, so callers check data for null before reading it.
     */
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
     * Refund route of one order. payType 2 is WeChat; any other value is balance.
     */
    public static class DataBean {

        /**
         * A payType that was never set reads 0, which by the class rule above counts as balance
         * rather than WeChat.
         */
        private int payType;
        /**
         * amount is a double while ubCount is text, so the two are never added or compared here;
         * createDate and refundDate are also plain text with no format check.
         */
        private double amount;
        private String ubCount;
        private String buyerAccount;
        private String createDate;
        private String refundDate;

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getUbCount() {
            return ubCount;
        }

        public void setUbCount(String ubCount) {
            this.ubCount = ubCount;
        }

        public String getBuyerAccount() {
            return buyerAccount;
        }

        public void setBuyerAccount(String buyerAccount) {
            this.buyerAccount = buyerAccount;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getRefundDate() {
            return refundDate;
        }

        public void setRefundDate(String refundDate) {
            this.refundDate = refundDate;
        }
    }
}

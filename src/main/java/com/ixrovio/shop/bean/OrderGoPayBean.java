/*
 * Wraps the repay reply: a code, a message and a data part that pairs the payment object with a
 * group-buy id, both stored as given.
 */
package com.ixrovio.shop.bean;

/**
 * Response of paying an existing order again: the payment to show and the group-buy id.
 */
public class OrderGoPayBean {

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
     * Payment of an existing order.
     */
    public static class DataBean {

        /**
         * Reuses the data type from PayOrderBean, so any change to that type also changes what
         * this reply can hold.
         */
        private PayOrderBean.DataBean memberPayVo;
        /**
         * Stored as text with no check; a null value passes through unchanged.
         */
        private String spellId;

        public PayOrderBean.DataBean getMemberPayVo() {
            return memberPayVo;
        }

        public void setMemberPayVo(PayOrderBean.DataBean memberPayVo) {
            this.memberPayVo = memberPayVo;
        }

        public String getSpellId() {
            return spellId;
        }

        public void setSpellId(String spellId) {
            this.spellId = spellId;
        }
    }
}

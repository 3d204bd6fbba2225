/*
 * Holds one response listing the open group buys of a goods item: a result code, a message and a
 * list of entries. Every member is a plain getter and setter pair with no logic or checks. The
 * outer object carries the status and the list, and each nested entry describes one group buy with
 * its starter, picture, remaining count and time left.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the open group buys of a goods.
 */
public class SpellGoodsBean {

    /**
     * Result code of the response; an int field reads 0 until it is set.
     */
    private int code;
    private String msg;
    /**
     * Null until set, so a caller should check it before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One open group buy. isSelf 1 = started by the member, 2 = by someone else; remainder is the
     * time left in milliseconds.
     */
    public static class DataBean {

        private String id;
        private String spellId;
        private String goodsId;
        private String memberName;
        private String pictureUrl;
        /**
         * Kept as a String, so any arithmetic on the count needs parsing first.
         */
        private String remainingNum;
        /**
         * Values other than 1 and 2 are not filtered here, and an unset field reads 0, which is
         * neither.
         */
        private int isSelf;
        /**
         * A long, so a value such as 86400000 (one day in milliseconds) fits without overflow; the
         * bean holds the number as given and does not count it down.
         */
        private long remainder;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSpellId() {
            return spellId;
        }

        public void setSpellId(String spellId) {
            this.spellId = spellId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getRemainingNum() {
            return remainingNum;
        }

        public void setRemainingNum(String remainingNum) {
            this.remainingNum = remainingNum;
        }

        public int getIsSelf() {
            return isSelf;
        }

        public void setIsSelf(int isSelf) {
            this.isSelf = isSelf;
        }

        public long getRemainder() {
            return remainder;
        }

        public void setRemainder(long remainder) {
            this.remainder = remainder;
        }
    }
}

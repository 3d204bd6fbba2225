/*
 * Holds the result of a bargain draw: code, msg and one DataBean. DataBean has the same fields as
 * the record type in getBargainHelpRecordBean plus surplusDrawNum. The two are separate classes,
 * so a field change made to one must be repeated in the other by hand. Money-like values are
 * Strings and the helper and id fields are Object; nothing here parses or validates them.
 */
package com.ixrovio.shop.bean;

/**
 * The class name starts in lower case and must be written exactly so wherever it is referenced.
 */
public class drawBargainBean {

    private int code;
    private DataBean data;
    private String msg;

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
     * All three int fields (bargainType, type, surplusDrawNum) default to 0, so a value that was
     * never set cannot be told apart from a real 0. The String and Object fields default to null.
     */
    public static class DataBean {

        private String activityRecordId;
        /**
         * Stored as text; turning amount, bargainAmount, bargainRange or bargainRate into numbers
         * is left to the caller, and a non-numeric string fails there, not here.
         */
        private String amount;
        private String bargainAmount;
        private String bargainRange;
        private String bargainRate;
        private int bargainType;
        private String createTime;
        private Object helpAvatar;
        private Object helpMemberId;
        private Object helpNickName;
        /**
         * id and identityId are Object, so equals on them depends on the runtime type of whatever
         * was set. For example, the Integer 5 and the String "5" are not equal.
         */
        private Object id;
        private Object identityId;
        private String rule;
        private int type;
        /**
         * The only field missing from getBargainHelpRecordBean.DataBean. As an int it can never be
         * null and reads 0 until setSurplusDrawNum runs.
         */
        private int surplusDrawNum;

        public int getSurplusDrawNum() {
            return surplusDrawNum;
        }

        public void setSurplusDrawNum(int surplusDrawNum) {
            this.surplusDrawNum = surplusDrawNum;
        }

        public String getActivityRecordId() {
            return activityRecordId;
        }

        public void setActivityRecordId(String activityRecordId) {
            this.activityRecordId = activityRecordId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBargainAmount() {
            return bargainAmount;
        }

        public void setBargainAmount(String bargainAmount) {
            this.bargainAmount = bargainAmount;
        }

        public String getBargainRange() {
            return bargainRange;
        }

        public void setBargainRange(String bargainRange) {
            this.bargainRange = bargainRange;
        }

        public String getBargainRate() {
            return bargainRate;
        }

        public void setBargainRate(String bargainRate) {
            this.bargainRate = bargainRate;
        }

        public int getBargainType() {
            return bargainType;
        }

        public void setBargainType(int bargainType) {
            this.bargainType = bargainType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getHelpAvatar() {
            return helpAvatar;
        }

        public void setHelpAvatar(Object helpAvatar) {
            this.helpAvatar = helpAvatar;
        }

        public Object getHelpMemberId() {
            return helpMemberId;
        }

        public void setHelpMemberId(Object helpMemberId) {
            this.helpMemberId = helpMemberId;
        }

        public Object getHelpNickName() {
            return helpNickName;
        }

        public void setHelpNickName(Object helpNickName) {
            this.helpNickName = helpNickName;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getIdentityId() {
            return identityId;
        }

        public void setIdentityId(Object identityId) {
            this.identityId = identityId;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

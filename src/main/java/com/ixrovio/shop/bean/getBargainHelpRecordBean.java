/*
 * Holds a list result: code, msg and a List of DataBean records. Each DataBean is a flat set of
 * fields with getters and setters. Its fields match drawBargainBean.DataBean except that
 * surplusDrawNum is absent. No method here loops over, sorts or filters the list.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * The lower-case class name must be used exactly as written.
 */
public class getBargainHelpRecordBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs, which is distinct from an empty list, so callers must check for
     * both. getData returns the stored list itself, not a copy.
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
     * Static nested class, so a record can be built without an outer instance, as new
     * getBargainHelpRecordBean.DataBean().
     */
    public static class DataBean {

        private String activityRecordId;
        private String amount;
        private String bargainAmount;
        private String bargainRange;
        private String bargainRate;
        /**
         * bargainType and type are separate ints that both read 0 when unset, so 0 cannot serve as
         * a marker for a missing value.
         */
        private int bargainType;
        private String createTime;
        /**
         * helpAvatar, helpMemberId and helpNickName are Object and start null; each needs a null
         * check and a type check before it is displayed or compared.
         */
        private Object helpAvatar;
        private Object helpMemberId;
        private Object helpNickName;
        private Object id;
        private Object identityId;
        private String rule;
        private int type;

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

/*
 * Holds an activity's reward records: code and message, then a flat list of DataBean entries, one
 * per reward, with no paging count.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the reward records of an activity.
 */
public class RewardRecordBean {

    private int code;
    private String msg;
    /**
     * Null until set; unlike the paged beans, no total exists, so the list is the whole result.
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
     * One reward paid to a member. rewardType 1 = WeChat cash, other values = account credit.
     */
    public static class DataBean {

        private String avatar;
        private String nickName;
        /**
         * createTime and grantTime are two separate texts; nothing here orders them or checks that
         * a grant follows its creation.
         */
        private String createTime;
        private String grantTime;
        /**
         * An absent rewardType reads 0, which under the 1-versus-other rule counts as account
         * credit, not WeChat cash.
         */
        private int rewardType;
        /**
         * bargainAmount is text, so totals over the list need each entry parsed first.
         */
        private String bargainAmount;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getGrantTime() {
            return grantTime;
        }

        public void setGrantTime(String grantTime) {
            this.grantTime = grantTime;
        }

        public int getRewardType() {
            return rewardType;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public String getBargainAmount() {
            return bargainAmount;
        }

        public void setBargainAmount(String bargainAmount) {
            this.bargainAmount = bargainAmount;
        }
    }
}

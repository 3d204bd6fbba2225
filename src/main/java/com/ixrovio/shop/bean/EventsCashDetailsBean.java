/*
 * Returns the full details of one cash bargain activity: what it pays, when it runs, who may join
 * and the rules text. Eligibility is described in three independent ways: an identity string, a
 * per-identity city list and a level name. The isLimit flags sit beside them, but nothing here
 * ties the flags to the lists, so readers check each pair themselves. The bean stores values only
 * and derives none.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of a cash bargain activity's details.
 */
public class EventsCashDetailsBean {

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
     * One cash bargain activity: reward, time, limits by identity, city and level, and rules.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String imgUrl;
        private String activityDesc;
        /**
         * A string amount, as in the activity list, paired with the int rewardType, which is 0
         * when unset.
         */
        private String rewardMoney;
        private int rewardType;
        /**
         * Start and end are raw strings, so ordering them or checking the current time needs
         * parsing. Nothing here checks that start comes before end.
         */
        private String startTime;
        private String endTime;
        /**
         * Named like a list but held as one String, unlike the List of identity objects in the
         * activity list bean, so any splitting is done by the reader.
         */
        private String identityList;
        /**
         * Both limit flags start at 0 when unset and are not checked against identityList or
         * limitCity.
         */
        private int isLimitIdentity;
        private int isLimitCity;
        /**
         * Null until set. Each entry has one identityName and one cityName string, and nothing
         * here links them to identityList.
         */
        private List<LimitCityBean> limitCity;
        private String levelName;
        /**
         * joinNumber and remainingNum are separate counts, each 0 when unset. This class does not
         * compute one from the other.
         */
        private int joinNumber;
        private int remainingNum;
        /**
         * Is 0 when unset. The activity list bean has its own isJoin, and the two are not linked
         * here.
         */
        private int isJoin;
        /**
         * Rule text stored as given; nothing here parses it.
         */
        private String ruleRemark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getActivityDesc() {
            return activityDesc;
        }

        public void setActivityDesc(String activityDesc) {
            this.activityDesc = activityDesc;
        }

        public String getRewardMoney() {
            return rewardMoney;
        }

        public void setRewardMoney(String rewardMoney) {
            this.rewardMoney = rewardMoney;
        }

        public int getRewardType() {
            return rewardType;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getIdentityList() {
            return identityList;
        }

        public void setIdentityList(String identityList) {
            this.identityList = identityList;
        }

        public int getIsLimitIdentity() {
            return isLimitIdentity;
        }

        public void setIsLimitIdentity(int isLimitIdentity) {
            this.isLimitIdentity = isLimitIdentity;
        }

        public int getIsLimitCity() {
            return isLimitCity;
        }

        public void setIsLimitCity(int isLimitCity) {
            this.isLimitCity = isLimitCity;
        }

        public List<LimitCityBean> getLimitCity() {
            return limitCity;
        }

        public void setLimitCity(List<LimitCityBean> limitCity) {
            this.limitCity = limitCity;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public int getJoinNumber() {
            return joinNumber;
        }

        public void setJoinNumber(int joinNumber) {
            this.joinNumber = joinNumber;
        }

        public int getRemainingNum() {
            return remainingNum;
        }

        public void setRemainingNum(int remainingNum) {
            this.remainingNum = remainingNum;
        }

        public int getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(int isJoin) {
            this.isJoin = isJoin;
        }

        public String getRuleRemark() {
            return ruleRemark;
        }

        public void setRuleRemark(String ruleRemark) {
            this.ruleRemark = ruleRemark;
        }

        /**
         * The cities where one identity may join.
         */
        public static class LimitCityBean {

            private String identityName;
            private String cityName;

            public String getIdentityName() {
                return identityName;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }
        }
    }
}

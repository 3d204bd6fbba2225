/*
 * Carries the details of one invite activity inside the same code, msg and data envelope, with the
 * reward given either as a single amount or as lists of steps. The inner DataBean keeps mostly
 * string fields, including flag-like values and a day count, plus two step lists that share one
 * element type. Nothing is parsed or checked, so callers convert strings themselves and guard
 * against null data, null lists and null strings.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of an invite activity's details.
 */
public class EventsDetailsInviteInfo {

    /**
     * Reads 0 when absent from the response, the same as a 0 that was sent.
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
     * One invite activity: the identity it is for, the reward (first order or ladder) and its rules.
     */
    public static class DataBean {

        private String identityId;
        private String identityName;
        private String identityLogo;
        /**
         * identityStatus and canJoin are strings rather than ints or booleans, so callers compare
         * text and must handle null.
         */
        private String identityStatus;
        private String canJoin;
        private String agentName;
        /**
         * An int amount, while firstOrderReward and validDays below are strings, so comparing them
         * needs a conversion first; for example, the text 5 must be parsed before it can equal
         * this field's 5.
         */
        private int rewardAmount;
        /**
         * rewardType and rewardCycle are free strings, and no set of allowed values is enforced
         * here.
         */
        private String rewardType;
        private String rewardCycle;
        private String firstOrderReward;
        /**
         * Days held as a string; a caller that needs a number must parse it and handle a failed
         * parse or null.
         */
        private String validDays;
        private String startTime;
        private String endTime;
        private String description;
        /**
         * A list of names, unlike the single cityName string of a task activity; joining it for
         * display must handle both a null list and an empty one.
         */
        private List<String> cityName;
        /**
         * rewardLadder and orderRewardLadder use the same step type, so one step class serves both
         * lists; which step field carries the meaning, number or title, is left to the reader.
         */
        private List<OrderRewardLadderBean> rewardLadder;
        private List<OrderRewardLadderBean> orderRewardLadder;

        public String getIdentityId() {
            return identityId;
        }

        public void setIdentityId(String identityId) {
            this.identityId = identityId;
        }

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }

        public String getIdentityLogo() {
            return identityLogo;
        }

        public void setIdentityLogo(String identityLogo) {
            this.identityLogo = identityLogo;
        }

        public String getIdentityStatus() {
            return identityStatus;
        }

        public void setIdentityStatus(String identityStatus) {
            this.identityStatus = identityStatus;
        }

        public String getCanJoin() {
            return canJoin;
        }

        public void setCanJoin(String canJoin) {
            this.canJoin = canJoin;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public int getRewardAmount() {
            return rewardAmount;
        }

        public void setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public String getRewardType() {
            return rewardType;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public String getRewardCycle() {
            return rewardCycle;
        }

        public void setRewardCycle(String rewardCycle) {
            this.rewardCycle = rewardCycle;
        }

        public String getFirstOrderReward() {
            return firstOrderReward;
        }

        public void setFirstOrderReward(String firstOrderReward) {
            this.firstOrderReward = firstOrderReward;
        }

        public String getValidDays() {
            return validDays;
        }

        public void setValidDays(String validDays) {
            this.validDays = validDays;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getCityName() {
            return cityName;
        }

        public void setCityName(List<String> cityName) {
            this.cityName = cityName;
        }

        /**
         * Returns the live list held by this object, not a copy.
         */
        public List<OrderRewardLadderBean> getRewardLadder() {
            return rewardLadder;
        }

        public void setRewardLadder(List<OrderRewardLadderBean> rewardLadder) {
            this.rewardLadder = rewardLadder;
        }

        public List<OrderRewardLadderBean> getOrderRewardLadder() {
            return orderRewardLadder;
        }

        public void setOrderRewardLadder(List<OrderRewardLadderBean> orderRewardLadder) {
            this.orderRewardLadder = orderRewardLadder;
        }

        /**
         * One reward step: a number of people or orders, or a title, and the amount.
         */
        public static class OrderRewardLadderBean {

            /**
             * The threshold of a step; reads 0 when not set, which looks the same as a real zero.
             */
            private int number;
            /**
             * An optional label, null when not set.
             */
            private String title;
            /**
             * The amount for this step, an int like the top-level rewardAmount.
             */
            private int rewardAmount;

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getRewardAmount() {
                return rewardAmount;
            }

            public void setRewardAmount(int rewardAmount) {
                this.rewardAmount = rewardAmount;
            }
        }
    }
}

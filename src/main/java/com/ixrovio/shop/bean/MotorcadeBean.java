/*
 * Carries the fleet reply: a code and message wrapping one DataBean, which names the member's
 * city, agent and fleet and holds two lists, agents to move to and activities. Each OtherAgentBean
 * carries its own activity list of the same GaodeActivityBean type, so one activity type appears
 * both at fleet level and under each agent. Every class only stores and returns values; nothing
 * checks codes or links the lists.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the member's fleet: city, agent, fleet, other agents to join and the open activities.
 */
public class MotorcadeBean {

    /**
     * code and msg are separate from data; data is null until set, so readers check it before
     * calling its getters.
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
     * The member's fleet and what can be joined.
     */
    public static class DataBean {

        /**
         * cityCode and cityName are kept apart with nothing tying one to the other; the same holds
         * for fleetId and fleetName, and each is null when never set.
         */
        private String cityCode;
        private String cityName;
        private String agentName;
        private String fleetId;
        private String fleetName;
        /**
         * Both lists are stored and returned by reference, not copied: a caller that changes a
         * list it got from a getter changes what this bean holds. Either list is null, not empty,
         * when never set.
         */
        private List<OtherAgentBean> otherAgent;
        private List<GaodeActivityBean> gaodeActivity;

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getFleetId() {
            return fleetId;
        }

        public void setFleetId(String fleetId) {
            this.fleetId = fleetId;
        }

        public String getFleetName() {
            return fleetName;
        }

        public void setFleetName(String fleetName) {
            this.fleetName = fleetName;
        }

        public List<OtherAgentBean> getOtherAgent() {
            return otherAgent;
        }

        public void setOtherAgent(List<OtherAgentBean> otherAgent) {
            this.otherAgent = otherAgent;
        }

        public List<GaodeActivityBean> getGaodeActivity() {
            return gaodeActivity;
        }

        public void setGaodeActivity(List<GaodeActivityBean> gaodeActivity) {
            this.gaodeActivity = gaodeActivity;
        }

        /**
         * An agent the member may move to. status: 0 = can apply, 1 = migrating, 2 = rejected, 3 =
         * other.
         */
        public static class OtherAgentBean {

            private String agentId;
            private String agentName;
            /**
             * status is an int, so an agent whose value was never set reads 0, which by the rule
             * above counts as can apply.
             */
            private int status;
            /**
             * reason is plain text beside status; nothing here requires it to be present for any
             * status value.
             */
            private String reason;
            /**
             * tags is a list of plain strings, null until set, returned as the same list object.
             */
            private List<String> tags;
            /**
             * Each agent has its own activity list, separate from the fleet-level list in
             * DataBean; the same activity may appear in both, and nothing here removes duplicates.
             */
            private List<GaodeActivityBean> gaodeActivity;

            public String getAgentId() {
                return agentId;
            }

            public void setAgentId(String agentId) {
                this.agentId = agentId;
            }

            public String getAgentName() {
                return agentName;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            public List<GaodeActivityBean> getGaodeActivity() {
                return gaodeActivity;
            }

            public void setGaodeActivity(List<GaodeActivityBean> gaodeActivity) {
                this.gaodeActivity = gaodeActivity;
            }
        }

        /**
         * One activity card. activityType 4 and 5 choose the details screen, the other types pick
         * its variant.
         */
        public static class GaodeActivityBean {

            private String id;
            private String name;
            private String imgUrl;
            /**
             * activityType, gaodeActivityType and gaodeInviteActivityType are three independent
             * int codes; none is checked against the others, and each reads 0 when never set,
             * which is neither 4 nor 5.
             */
            private int activityType;
            /**
             * activityTypeTitle is stored text beside activityType and is not derived from it.
             */
            private String activityTypeTitle;
            private int gaodeActivityType;
            private int gaodeInviteActivityType;
            /**
             * rewardContext and imgUrl are plain text used as given; no format is checked.
             */
            private String rewardContext;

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

            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }

            public String getActivityTypeTitle() {
                return activityTypeTitle;
            }

            public void setActivityTypeTitle(String activityTypeTitle) {
                this.activityTypeTitle = activityTypeTitle;
            }

            public int getGaodeActivityType() {
                return gaodeActivityType;
            }

            public void setGaodeActivityType(int gaodeActivityType) {
                this.gaodeActivityType = gaodeActivityType;
            }

            public int getGaodeInviteActivityType() {
                return gaodeInviteActivityType;
            }

            public void setGaodeInviteActivityType(int gaodeInviteActivityType) {
                this.gaodeInviteActivityType = gaodeInviteActivityType;
            }

            public String getRewardContext() {
                return rewardContext;
            }

            public void setRewardContext(String rewardContext) {
                this.rewardContext = rewardContext;
            }
        }
    }
}

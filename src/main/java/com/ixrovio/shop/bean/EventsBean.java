/*
 * Returns one page of activities, each with its type codes, reward text, join state and the
 * identities it asks for. Records and their identity entries implement Serializable, so one
 * activity and its identity list can be serialized together when the list implementation is itself
 * serializable. The page and reply wrappers are not serializable. Type codes are plain ints that
 * nothing here checks, so a missing value reads as 0, which matches none of the named types.
 */
package com.ixrovio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of activities.
 */
public class EventsBean {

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
     * A page of activities and the total number of activities.
     */
    public static class DataBean {

        /**
         * The total over all pages. Compare it with the running count of loaded records to know
         * when the last page is reached: for example, 23 total is reached after pages of 10, 10
         * and 3.
         */
        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One activity: activityType 3 cash bargain, 4 AMap activity, 5 invite; isJoin above 0 when joined.
         */
        public static class RecordsBean implements Serializable {

            private String id;
            private String name;
            private String imgUrl;
            private int activityType;
            /**
             * A display title kept separate from the activityType code. The two can disagree, and
             * nothing here reconciles them.
             */
            private String activityTypeTitle;
            /**
             * gaodeActivityType and gaodeInviteActivityType are separate ints, each 0 when unset,
             * and nothing in this class says which one applies.
             */
            private int gaodeActivityType;
            private int gaodeInviteActivityType;
            /**
             * rewardContext is free text and rewardMoney is a string amount, so neither is parsed
             * here.
             */
            private String rewardContext;
            private String rewardMoney;
            /**
             * The class comment tests it as above 0, so the default 0 from an unset value reads as
             * not joined.
             */
            private int isJoin;
            /**
             * A single name string beside identityList. The two are filled independently, so one
             * may be null while the other is set.
             */
            private String identityName;
            /**
             * Null until set; each entry holds only a name and a logo string.
             */
            private List<IdentityListBean> identityList;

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

            public String getRewardMoney() {
                return rewardMoney;
            }

            public void setRewardMoney(String rewardMoney) {
                this.rewardMoney = rewardMoney;
            }

            public int getIsJoin() {
                return isJoin;
            }

            public void setIsJoin(int isJoin) {
                this.isJoin = isJoin;
            }

            public String getIdentityName() {
                return identityName;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public List<IdentityListBean> getIdentityList() {
                return identityList;
            }

            public void setIdentityList(List<IdentityListBean> identityList) {
                this.identityList = identityList;
            }

            /**
             * One identity that the activity asks for.
             */
            public static class IdentityListBean implements Serializable {

                private String name;
                private String logo;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }
            }
        }
    }
}

/*
 * Keeps the details of one task activity as a response envelope: an int code and a message string
 * around a DataBeanX, which nests its rewards and rules two levels deep. Every class here only
 * stores values through getters and setters, and nothing validates, parses or converts them, so
 * each type code and time string reaches the caller exactly as it was set. A reader goes from data
 * to an outer list, then to an inner list, then to each item. Any of these can be null, because no
 * field is given an initial value.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of one task activity's details.
 */
public class EventsDetailsBean {

    /**
     * An unset int reads 0, so a response that lacks code gives the same 0 as one that sends it,
     * and a check on code cannot tell the two apart.
     */
    private int code;
    private String msg;
    /**
     * Null until set, and getData() returns it as is, so callers check for null before reading any
     * activity field.
     */
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * One task activity: type 1 or 2, its cycle, the identity and city it is for, its rewards and rules.
     */
    public static class DataBeanX {

        private String name;
        /**
         * A plain int with no check against the two values that the class comment names; any other
         * number, or 0 when unset, is kept as it comes.
         */
        private int type;
        /**
         * isJoin and distributed are ints, not booleans, so callers compare them to numbers; both
         * read 0 when not set.
         */
        private int isJoin;
        private int distributed;
        private String description;
        /**
         * All four times are plain strings that are never parsed here, so their format, and
         * whether start comes before end, are left to whoever fills and reads them.
         */
        private String cycleStartTime;
        private String cycleEndTime;
        private String startTime;
        private String endTime;
        private String identity;
        private String identityName;
        /**
         * A single string here, while the invite activity keeps cityName as a list of strings.
         */
        private String cityName;
        /**
         * Nested twice, with one inner list per level, so the second reward of the first level is
         * rewardList.get(0).get(1); an inner list may be empty, and either level may be null.
         */
        private List<List<RewardListBean>> rewardList;
        /**
         * Nested the same way as rewardList, but nothing here ties the two outer lists to the same
         * length or order, so code that pairs rewards with rules by index must check both sizes.
         */
        private List<List<RuleListBean>> ruleList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(int isJoin) {
            this.isJoin = isJoin;
        }

        public int getDistributed() {
            return distributed;
        }

        public void setDistributed(int distributed) {
            this.distributed = distributed;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCycleStartTime() {
            return cycleStartTime;
        }

        public void setCycleStartTime(String cycleStartTime) {
            this.cycleStartTime = cycleStartTime;
        }

        public String getCycleEndTime() {
            return cycleEndTime;
        }

        public void setCycleEndTime(String cycleEndTime) {
            this.cycleEndTime = cycleEndTime;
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

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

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

        /**
         * Returns the stored list itself rather than a copy, so changes made through it show up in
         * this object.
         */
        public List<List<RewardListBean>> getRewardList() {
            return rewardList;
        }

        public void setRewardList(List<List<RewardListBean>> rewardList) {
            this.rewardList = rewardList;
        }

        public List<List<RuleListBean>> getRuleList() {
            return ruleList;
        }

        public void setRuleList(List<List<RuleListBean>> ruleList) {
            this.ruleList = ruleList;
        }

        /**
         * One reward of a level: a card and how many of it.
         */
        public static class RewardListBean {

            /**
             * How many of the card this reward gives; reads 0 when not set.
             */
            private int num;
            private DataBean data;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            /**
             * The reward card: cardType 1 money card, useType 1 counted uses, cardFreeType 2 or 3 for the free kind.
             */
            public static class DataBean {

                private String cardName;
                /**
                 * The card kind codes are raw ints; the class comment describes only some values,
                 * and any other value passes through unchanged.
                 */
                private int cardType;
                private int cardFreeType;
                private int useType;
                /**
                 * A count read alongside useType; nothing here stops it from being 0 or negative.
                 */
                private int useNumber;
                /**
                 * The money amount is kept as a string, not a number, so callers parse it before
                 * any arithmetic and must expect null or text that does not parse.
                 */
                private String chargingMoney;

                public String getCardName() {
                    return cardName;
                }

                public void setCardName(String cardName) {
                    this.cardName = cardName;
                }

                public int getCardType() {
                    return cardType;
                }

                public void setCardType(int cardType) {
                    this.cardType = cardType;
                }

                public int getCardFreeType() {
                    return cardFreeType;
                }

                public void setCardFreeType(int cardFreeType) {
                    this.cardFreeType = cardFreeType;
                }

                public int getUseType() {
                    return useType;
                }

                public void setUseType(int useType) {
                    this.useType = useType;
                }

                public int getUseNumber() {
                    return useNumber;
                }

                public void setUseNumber(int useNumber) {
                    this.useNumber = useNumber;
                }

                public String getChargingMoney() {
                    return chargingMoney;
                }

                public void setChargingMoney(String chargingMoney) {
                    this.chargingMoney = chargingMoney;
                }
            }
        }

        /**
         * One condition of a level: a named count that must be reached.
         */
        public static class RuleListBean {

            private String name;
            /**
             * The count to reach for the named condition; reads 0 when not set, which looks the
             * same as a real zero.
             */
            private int num;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}

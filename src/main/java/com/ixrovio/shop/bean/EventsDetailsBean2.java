/*
 * Holds a three-part envelope made of an integer code, an untyped msg and a DataBean payload.
 * DataBean carries one event's flat attributes plus a nested reward-rule tree:
 * RoutineRewardRuleBean holds a list of ActivityLaddersBean, each with its own list of
 * ConditionsBean, and a separate list of RelationshipBean. Every class is a mutable holder whose
 * private fields are reached only through plain getter and setter pairs that assign or return the
 * field as is, with no validation, defaults or derived values. Callers walk the data top-down,
 * through getData(), getRoutineRewardRule(), getActivityLadders() and getConditions(), and must
 * null-check each step, because reference fields stay null until their setter runs.
 */
package com.ixrovio.shop.bean;

import java.util.List;

public class EventsDetailsBean2 {

    /**
     * A primitive int starts at 0 when setCode is never called, so reading 0 cannot tell an
     * explicit zero apart from a code that was never set.
     */
    private int code;
    /**
     * Typed as Object, so any value can be stored here. A caller needing text must check the
     * runtime type before casting, since a wrong cast throws ClassCastException.
     */
    private Object msg;
    /**
     * Stays null until setData runs, so getData().getId() on a fresh instance throws
     * NullPointerException.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so it can be built on its own with new EventsDetailsBean2.DataBean() and
     * needs no outer instance. Most of its values, including dates, amounts, counts, limits and
     * flags, are held as String, so callers parse them themselves. For example, a stockCount of
     * "12" needs Integer.parseInt to become 12, while null or "abc" makes that call throw
     * NumberFormatException.
     */
    public static class DataBean {

        private String acquisitionEndDate;
        private String acquisitionMethod;
        private String activityAuditStatus;
        private String activityAuditStatusLabel;
        /**
         * This field, updateBy and updateTime are typed Object rather than String. Code that reads
         * them as times or names must test the runtime type first.
         */
        private Object activityAuditTime;
        private String activityDescription;
        private String activityGroupId;
        private String activityStatus;
        private String activityStatusLabel;
        private String activityType;
        private String activityTypeLabel;
        private String agentId;
        private String agentName;
        private String canJoin;
        private String createBy;
        private String createTime;
        private String delFlag;
        private String endDate;
        private String externalActivityName;
        private String id;
        private String identityId;
        private String identityName;
        private String identityStatus;
        private String imageUrl;
        private String internalActivityName;
        private String joinCondition;
        /**
         * The list reference passed to the setter is stored directly. Later changes the caller
         * makes to that same list object show through getLimitCityName().
         */
        private List<String> limitCityName;
        /**
         * Holds a list of strings rather than a single value, so a minimum can be several entries
         * or an empty list. Nothing here picks one of them.
         */
        private List<String> minLevel;
        private String minServiceScore;
        private String nonRewardOrders;
        private String orderDistanceCondition;
        /**
         * The max and min distance bounds are separate Strings. Nothing here checks that min is at
         * most max, or that either one is numeric.
         */
        private String orderDistanceValueMax;
        private String orderDistanceValueMin;
        private String orderListeningMode;
        /**
         * The revenue bounds follow the same rule as the distance bounds: two unchecked Strings,
         * with orderRevenueUnlimited as a third, independent String that is never compared with
         * them.
         */
        private String orderRevenueMax;
        private String orderRevenueMin;
        private String orderRevenueUnlimited;
        private String orderTimeMode;
        private String orderTimeType;
        private String purchaseAmount;
        private String reason;
        private String regionUnlimited;
        private String rewardContext;
        /**
         * Kept apart from routineRewardRule: this one is an untyped Object, while the typed reward
         * tree lives only in routineRewardRule. Setting one never changes the other.
         */
        private Object rewardRule;
        /**
         * Root of the typed reward tree. It is null until setRoutineRewardRule runs, so ladder and
         * relationship lookups must guard it first.
         */
        private RoutineRewardRuleBean routineRewardRule;
        private String startDate;
        private String stockCount;
        private String stockType;
        private String taskCycle;
        private String timeUnlimited;
        private Object updateBy;
        private Object updateTime;
        private String validityDays;
        private String validityType;
        private String visibleDate;

        /**
         * Returns the stored list itself, not a copy. Calling add or remove on the result changes
         * what every later getLimitCityName() call sees.
         */
        public List<String> getLimitCityName() {
            return limitCityName;
        }

        public void setLimitCityName(List<String> limitCityName) {
            this.limitCityName = limitCityName;
        }

        /**
         * activityCity, cityList and the later cityName are three independent lists. Writing to
         * one leaves the other two untouched, so callers must pick the one they mean.
         */
        private List<String> activityCity;
        private List<String> cityList;
        /**
         * A list of lists of strings. For example, getTimePeriods().get(0).get(1) reads the second
         * string of the first entry. Either level can be null or shorter than expected, because
         * nothing here fills or sizes them.
         */
        private List<List<String>> timePeriods;

        /**
         * Several order types can be held at once, as strings. An empty list and a null list are
         * distinct states, and no code here maps between them.
         */
        private List<String> orderType;

        public String getAcquisitionEndDate() {
            return acquisitionEndDate;
        }

        public void setAcquisitionEndDate(String acquisitionEndDate) {
            this.acquisitionEndDate = acquisitionEndDate;
        }

        public String getAcquisitionMethod() {
            return acquisitionMethod;
        }

        public void setAcquisitionMethod(String acquisitionMethod) {
            this.acquisitionMethod = acquisitionMethod;
        }

        public String getActivityAuditStatus() {
            return activityAuditStatus;
        }

        public void setActivityAuditStatus(String activityAuditStatus) {
            this.activityAuditStatus = activityAuditStatus;
        }

        /**
         * Returns whatever object was last set, unchanged, or null if none was set.
         */
        public Object getActivityAuditTime() {
            return activityAuditTime;
        }

        public void setActivityAuditTime(Object activityAuditTime) {
            this.activityAuditTime = activityAuditTime;
        }

        public String getActivityDescription() {
            return activityDescription;
        }

        public void setActivityDescription(String activityDescription) {
            this.activityDescription = activityDescription;
        }

        public String getActivityGroupId() {
            return activityGroupId;
        }

        public void setActivityGroupId(String activityGroupId) {
            this.activityGroupId = activityGroupId;
        }

        public String getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(String activityStatus) {
            this.activityStatus = activityStatus;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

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

        /**
         * canJoin is a String rather than a boolean, so callers decide which text means yes. A
         * null value needs its own handling.
         */
        public String getCanJoin() {
            return canJoin;
        }

        public void setCanJoin(String canJoin) {
            this.canJoin = canJoin;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getExternalActivityName() {
            return externalActivityName;
        }

        public void setExternalActivityName(String externalActivityName) {
            this.externalActivityName = externalActivityName;
        }

        /**
         * The id is stored as a String. Comparing ids therefore needs equals rather than ==.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getIdentityStatus() {
            return identityStatus;
        }

        public void setIdentityStatus(String identityStatus) {
            this.identityStatus = identityStatus;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getInternalActivityName() {
            return internalActivityName;
        }

        public void setInternalActivityName(String internalActivityName) {
            this.internalActivityName = internalActivityName;
        }

        public String getJoinCondition() {
            return joinCondition;
        }

        public void setJoinCondition(String joinCondition) {
            this.joinCondition = joinCondition;
        }


        public String getMinServiceScore() {
            return minServiceScore;
        }

        public void setMinServiceScore(String minServiceScore) {
            this.minServiceScore = minServiceScore;
        }

        public String getNonRewardOrders() {
            return nonRewardOrders;
        }

        public void setNonRewardOrders(String nonRewardOrders) {
            this.nonRewardOrders = nonRewardOrders;
        }

        public String getOrderDistanceCondition() {
            return orderDistanceCondition;
        }

        public void setOrderDistanceCondition(String orderDistanceCondition) {
            this.orderDistanceCondition = orderDistanceCondition;
        }

        public String getOrderDistanceValueMax() {
            return orderDistanceValueMax;
        }

        public void setOrderDistanceValueMax(String orderDistanceValueMax) {
            this.orderDistanceValueMax = orderDistanceValueMax;
        }

        public String getOrderDistanceValueMin() {
            return orderDistanceValueMin;
        }

        public void setOrderDistanceValueMin(String orderDistanceValueMin) {
            this.orderDistanceValueMin = orderDistanceValueMin;
        }

        public String getOrderListeningMode() {
            return orderListeningMode;
        }

        public void setOrderListeningMode(String orderListeningMode) {
            this.orderListeningMode = orderListeningMode;
        }

        public String getOrderRevenueMax() {
            return orderRevenueMax;
        }

        public void setOrderRevenueMax(String orderRevenueMax) {
            this.orderRevenueMax = orderRevenueMax;
        }

        public String getOrderRevenueMin() {
            return orderRevenueMin;
        }

        public void setOrderRevenueMin(String orderRevenueMin) {
            this.orderRevenueMin = orderRevenueMin;
        }

        public String getOrderRevenueUnlimited() {
            return orderRevenueUnlimited;
        }

        public void setOrderRevenueUnlimited(String orderRevenueUnlimited) {
            this.orderRevenueUnlimited = orderRevenueUnlimited;
        }

        public String getOrderTimeMode() {
            return orderTimeMode;
        }

        public void setOrderTimeMode(String orderTimeMode) {
            this.orderTimeMode = orderTimeMode;
        }

        public String getOrderTimeType() {
            return orderTimeType;
        }

        public void setOrderTimeType(String orderTimeType) {
            this.orderTimeType = orderTimeType;
        }

        public String getPurchaseAmount() {
            return purchaseAmount;
        }

        public void setPurchaseAmount(String purchaseAmount) {
            this.purchaseAmount = purchaseAmount;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getRegionUnlimited() {
            return regionUnlimited;
        }

        public void setRegionUnlimited(String regionUnlimited) {
            this.regionUnlimited = regionUnlimited;
        }

        public String getRewardContext() {
            return rewardContext;
        }

        public void setRewardContext(String rewardContext) {
            this.rewardContext = rewardContext;
        }

        /**
         * Callers get a plain Object and must inspect its runtime type. The shape of this value is
         * not described anywhere in this class.
         */
        public Object getRewardRule() {
            return rewardRule;
        }

        public void setRewardRule(Object rewardRule) {
            this.rewardRule = rewardRule;
        }

        /**
         * Returns the same nested instance that was set, so changes made through it, such as
         * setActivityLadders, are visible to every holder of this DataBean.
         */
        public RoutineRewardRuleBean getRoutineRewardRule() {
            return routineRewardRule;
        }

        public void setRoutineRewardRule(RoutineRewardRuleBean routineRewardRule) {
            this.routineRewardRule = routineRewardRule;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStockCount() {
            return stockCount;
        }

        public void setStockCount(String stockCount) {
            this.stockCount = stockCount;
        }

        public String getStockType() {
            return stockType;
        }

        public void setStockType(String stockType) {
            this.stockType = stockType;
        }

        public String getTaskCycle() {
            return taskCycle;
        }

        public void setTaskCycle(String taskCycle) {
            this.taskCycle = taskCycle;
        }

        public String getTimeUnlimited() {
            return timeUnlimited;
        }

        public void setTimeUnlimited(String timeUnlimited) {
            this.timeUnlimited = timeUnlimited;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public String getValidityDays() {
            return validityDays;
        }

        public void setValidityDays(String validityDays) {
            this.validityDays = validityDays;
        }

        public String getValidityType() {
            return validityType;
        }

        public void setValidityType(String validityType) {
            this.validityType = validityType;
        }

        public String getVisibleDate() {
            return visibleDate;
        }

        public void setVisibleDate(String visibleDate) {
            this.visibleDate = visibleDate;
        }

        public String getActivityTypeLabel() {
            return activityTypeLabel;
        }

        public void setActivityTypeLabel(String activityTypeLabel) {
            this.activityTypeLabel = activityTypeLabel;
        }

        public String getActivityStatusLabel() {
            return activityStatusLabel;
        }

        public void setActivityStatusLabel(String activityStatusLabel) {
            this.activityStatusLabel = activityStatusLabel;
        }

        public String getActivityAuditStatusLabel() {
            return activityAuditStatusLabel;
        }

        public void setActivityAuditStatusLabel(String activityAuditStatusLabel) {
            this.activityAuditStatusLabel = activityAuditStatusLabel;
        }

        public List<String> getActivityCity() {
            return activityCity;
        }

        public void setActivityCity(List<String> activityCity) {
            this.activityCity = activityCity;
        }

        public List<String> getCityList() {
            return cityList;
        }

        public void setCityList(List<String> cityList) {
            this.cityList = cityList;
        }

        /**
         * Reads cityName, which is declared further down. Java resolves fields regardless of their
         * position, so the order of the members has no effect.
         */
        public List<String> getCityName() {
            return cityName;
        }

        public void setCityName(List<String> cityName) {
            this.cityName = cityName;
        }

        /**
         * Its position after its accessors is legal. Like the other lists, it stays null until
         * setCityName runs.
         */
        private List<String> cityName;



        public List<String> getMinLevel() {
            return minLevel;
        }

        public void setMinLevel(List<String> minLevel) {
            this.minLevel = minLevel;
        }

        public List<String> getOrderType() {
            return orderType;
        }

        public void setOrderType(List<String> orderType) {
            this.orderType = orderType;
        }

        /**
         * Returns the stored nested list by reference. Modifying an inner list also modifies the
         * data held here.
         */
        public List<List<String>> getTimePeriods() {
            return timePeriods;
        }

        public void setTimePeriods(List<List<String>> timePeriods) {
            this.timePeriods = timePeriods;
        }



        /**
         * Static nested class, so it can be built as new
         * EventsDetailsBean2.DataBean.RoutineRewardRuleBean() without a DataBean instance. It
         * groups reward limits, settlement values and two lists of sub-beans.
         */
        public static class RoutineRewardRuleBean {
            private String activityId;
            /**
             * allowDecreasedReward, decreaseFactor and minAmount are typed Object. Numeric or
             * boolean use needs a runtime type check and a cast.
             */
            private Object allowDecreasedReward;
            private String awardingRelationship;
            private String conditionRelationship;
            /**
             * The daily amount limit, the daily limit and rewardAmountLimit are three separate
             * Strings. No code here relates or compares them.
             */
            private String dailyRewardAmountLimit;
            private String dailyRewardLimit;
            private Object decreaseFactor;
            private String id;
            private String limitRule;
            private Object minAmount;
            private String rewardAmountLimit;
            private String rewardType;
            private String settlementCycle;
            private String settlementPeriod;
            /**
             * Each ladder pairs one rewardAmount with its own list of conditions. The order of
             * this list is kept exactly as it was set.
             */
            private List<ActivityLaddersBean> activityLadders;
            /**
             * A flat list of strings, separate from the typed ConditionsBean entries inside each
             * ladder.
             */
            private List<String> condition;

            /**
             * The accessors come before the field limitTypeList they use, which Java permits. The
             * returned list is the stored reference.
             */
            public List<String> getLimitTypeList() {
                return limitTypeList;
            }

            public void setLimitTypeList(List<String> limitTypeList) {
                this.limitTypeList = limitTypeList;
            }

            private List<String> limitTypeList;

            /**
             * A list of RelationshipBean entries, each with its own conditionType, count and time
             * limits. It is null until setRelationship runs.
             */
            private List<RelationshipBean> relationship;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public String getSettlementPeriod() {
                return settlementPeriod;
            }

            public void setSettlementPeriod(String settlementPeriod) {
                this.settlementPeriod = settlementPeriod;
            }

            public String getRewardType() {
                return rewardType;
            }

            public void setRewardType(String rewardType) {
                this.rewardType = rewardType;
            }

            public String getConditionRelationship() {
                return conditionRelationship;
            }

            public void setConditionRelationship(String conditionRelationship) {
                this.conditionRelationship = conditionRelationship;
            }

            public String getSettlementCycle() {
                return settlementCycle;
            }

            public void setSettlementCycle(String settlementCycle) {
                this.settlementCycle = settlementCycle;
            }

            public String getAwardingRelationship() {
                return awardingRelationship;
            }

            public void setAwardingRelationship(String awardingRelationship) {
                this.awardingRelationship = awardingRelationship;
            }

            public String getLimitRule() {
                return limitRule;
            }

            public void setLimitRule(String limitRule) {
                this.limitRule = limitRule;
            }

            public Object getMinAmount() {
                return minAmount;
            }

            public void setMinAmount(Object minAmount) {
                this.minAmount = minAmount;
            }

            public Object getAllowDecreasedReward() {
                return allowDecreasedReward;
            }

            public void setAllowDecreasedReward(Object allowDecreasedReward) {
                this.allowDecreasedReward = allowDecreasedReward;
            }

            public Object getDecreaseFactor() {
                return decreaseFactor;
            }

            public void setDecreaseFactor(Object decreaseFactor) {
                this.decreaseFactor = decreaseFactor;
            }

            public String getRewardAmountLimit() {
                return rewardAmountLimit;
            }

            public void setRewardAmountLimit(String rewardAmountLimit) {
                this.rewardAmountLimit = rewardAmountLimit;
            }

            public String getDailyRewardLimit() {
                return dailyRewardLimit;
            }

            public void setDailyRewardLimit(String dailyRewardLimit) {
                this.dailyRewardLimit = dailyRewardLimit;
            }

            public String getDailyRewardAmountLimit() {
                return dailyRewardAmountLimit;
            }

            public void setDailyRewardAmountLimit(String dailyRewardAmountLimit) {
                this.dailyRewardAmountLimit = dailyRewardAmountLimit;
            }

            /**
             * Returns the stored string list unchanged, which may be null.
             */
            public List<String> getCondition() {
                return condition;
            }

            public void setCondition(List<String> condition) {
                this.condition = condition;
            }

            /**
             * Returns the live ladder list. Sorting or filtering the result in place reorders the
             * data held by this bean.
             */
            public List<ActivityLaddersBean> getActivityLadders() {
                return activityLadders;
            }

            public void setActivityLadders(List<ActivityLaddersBean> activityLadders) {
                this.activityLadders = activityLadders;
            }

            public List<RelationshipBean> getRelationship() {
                return relationship;
            }

            public void setRelationship(List<RelationshipBean> relationship) {
                this.relationship = relationship;
            }

            /**
             * Static nested class, so instances can be built without a RoutineRewardRuleBean. It
             * stores a String reward amount next to its condition list, and nothing here links the
             * two values.
             */
            public static class ActivityLaddersBean {
                private String rewardAmount;

                /**
                 * Null until setConditions runs. Iterating getConditions() on a fresh ladder
                 * therefore throws NullPointerException.
                 */
                private List<ConditionsBean> conditions;

                public String getRewardAmount() {
                    return rewardAmount;
                }

                public void setRewardAmount(String rewardAmount) {
                    this.rewardAmount = rewardAmount;
                }

                public List<ConditionsBean> getConditions() {
                    return conditions;
                }

                public void setConditions(List<ConditionsBean> conditions) {
                    this.conditions = conditions;
                }

                /**
                 * One condition, stored as an int type plus a String value. The type defaults to 0
                 * when it is never set.
                 */
                public static class ConditionsBean {
                    private int conditionType;
                    /**
                     * Held as text whatever the conditionType is, so callers convert it
                     * themselves, for example "5" through Integer.parseInt into 5.
                     */
                    private String conditionValue;

                    public int getConditionType() {
                        return conditionType;
                    }

                    public void setConditionType(int conditionType) {
                        this.conditionType = conditionType;
                    }

                    public String getConditionValue() {
                        return conditionValue;
                    }

                    public void setConditionValue(String conditionValue) {
                        this.conditionValue = conditionValue;
                    }
                }
            }

            /**
             * Static nested class with two int fields that default to 0. A maxCompletionCount read
             * as 0 may simply mean it was never set.
             */
            public static class RelationshipBean {
                private int conditionType;
                private int maxCompletionCount;
                /**
                 * Nested string lists, read the same way as timePeriods. For example,
                 * get(1).get(0) is the first string of the second entry, and it throws
                 * IndexOutOfBoundsException if that entry is missing.
                 */
                private List<List<String>> timePeriodLimits;

                public int getConditionType() {
                    return conditionType;
                }

                public void setConditionType(int conditionType) {
                    this.conditionType = conditionType;
                }

                public int getMaxCompletionCount() {
                    return maxCompletionCount;
                }

                public void setMaxCompletionCount(int maxCompletionCount) {
                    this.maxCompletionCount = maxCompletionCount;
                }

                public List<List<String>> getTimePeriodLimits() {
                    return timePeriodLimits;
                }

                /**
                 * Stores the caller's list reference directly, so the caller and this bean share
                 * the same list object.
                 */
                public void setTimePeriodLimits(List<List<String>> timePeriodLimits) {
                    this.timePeriodLimits = timePeriodLimits;
                }


            }
        }
    }
}

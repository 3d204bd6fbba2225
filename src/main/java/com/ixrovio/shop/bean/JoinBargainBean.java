/*
 * Holds a reply made of an integer code, a message and one DataBean, where DataBean carries
 * amounts, counters, times and a nested list of MemberBargainActivityRecordListBean entries. Every
 * member is a plain field with a getter and a setter, so values go in only through the setters and
 * come out unchanged through the getters, with no checks, conversions or derived values in
 * between. Nothing ties one field to another: totals, remaining amounts, counters and the record
 * list are stored separately, so any agreement between them has to be kept by whatever code fills
 * them. No setter has to be called before another.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * A new instance starts with code 0 and with msg and data null until the setters run, so a reader
 * should check getData for null before reading any nested value.
 */
public class JoinBargainBean {

    private int code;
    /**
     * Typed as Object, so any value can be stored here and getMsg hands back exactly that object;
     * a caller needs an instanceof check or a cast before treating it as text.
     */
    private Object msg;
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
     * Static nested class, so it can be created without an enclosing JoinBargainBean and is linked
     * to one only when it is passed to setData.
     */
    public static class DataBean {

        private String id;
        private int delFlag;
        private String createBy;
        private String createTime;
        private String updateBy;
        private String updateTime;
        private int version;
        private String memberId;
        private String bargainActivityId;
        /**
         * bargainAmount, remainingAmount, bargainPercent and rewardMoney are stored as text, so
         * any comparison or sum needs parsing first. A null or non-numeric string is accepted here
         * and only fails where it is parsed.
         */
        private String bargainAmount;
        private String remainingAmount;
        /**
         * expireTime is a long, while endTime and the create and update times are strings. The
         * class never converts one into the other, so the two forms can disagree and nothing here
         * will notice.
         */
        private long expireTime;
        private int remainingRewardNum;
        private String bargainPercent;
        private String rewardMoney;
        private int rewardType;
        private String endTime;
        /**
         * These int counters default to 0 when never set, so a zero cannot tell an unset value
         * from a real zero. Their setters accept negative values as well.
         */
        private int surplusDrawNum;
        private int bargainNum;
        private int drawNum;
        private String avatar;
        private String qrCodeUrl;
        private int grantStatus;
        /**
         * transferOrderNo and grantTime are Object, unlike the typed fields around them, so their
         * getters return whatever was stored and the caller must check the runtime type before
         * use.
         */
        private Object transferOrderNo;
        private Object grantTime;
        private String ruleRemark;
        /**
         * The setter stores the list reference it is given and the getter returns that same
         * object, not a copy, so changes made through either reference show up in both. The list
         * is null until set, so iterate it only after a null check.
         */
        private List<MemberBargainActivityRecordListBean> memberBargainActivityRecordList;

        public String getRuleRemark() {
            return ruleRemark;
        }

        public void setRuleRemark(String ruleRemark) {
            this.ruleRemark = ruleRemark;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
        /**
         * Fields declared between the methods still belong to each instance like those above.
         * Where a field sits in the class body has no effect on its default of null or 0.
         */
        private String levelName;

        private String nickName;

        public String getBargainActivityId() {
            return bargainActivityId;
        }

        public void setBargainActivityId(String bargainActivityId) {
            this.bargainActivityId = bargainActivityId;
        }

        public String getBargainAmount() {
            return bargainAmount;
        }

        public void setBargainAmount(String bargainAmount) {
            this.bargainAmount = bargainAmount;
        }

        public int getBargainNum() {
            return bargainNum;
        }

        public void setBargainNum(int bargainNum) {
            this.bargainNum = bargainNum;
        }

        public String getBargainPercent() {
            return bargainPercent;
        }

        public void setBargainPercent(String bargainPercent) {
            this.bargainPercent = bargainPercent;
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

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public int getDrawNum() {
            return drawNum;
        }

        public void setDrawNum(int drawNum) {
            this.drawNum = drawNum;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public int getGrantStatus() {
            return grantStatus;
        }

        public void setGrantStatus(int grantStatus) {
            this.grantStatus = grantStatus;
        }

        public Object getGrantTime() {
            return grantTime;
        }

        public void setGrantTime(Object grantTime) {
            this.grantTime = grantTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public String getRemainingAmount() {
            return remainingAmount;
        }

        public void setRemainingAmount(String remainingAmount) {
            this.remainingAmount = remainingAmount;
        }

        public int getRemainingRewardNum() {
            return remainingRewardNum;
        }

        public void setRemainingRewardNum(int remainingRewardNum) {
            this.remainingRewardNum = remainingRewardNum;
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

        /**
         * Reads the status field declared further down. Java lets a method use a field declared
         * after it, and the value is 0 until setStatus runs.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSurplusDrawNum() {
            return surplusDrawNum;
        }

        public void setSurplusDrawNum(int surplusDrawNum) {
            this.surplusDrawNum = surplusDrawNum;
        }

        public Object getTransferOrderNo() {
            return transferOrderNo;
        }

        public void setTransferOrderNo(Object transferOrderNo) {
            this.transferOrderNo = transferOrderNo;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public List<MemberBargainActivityRecordListBean> getMemberBargainActivityRecordList() {
            return memberBargainActivityRecordList;
        }

        public void setMemberBargainActivityRecordList(List<MemberBargainActivityRecordListBean> memberBargainActivityRecordList) {
            this.memberBargainActivityRecordList = memberBargainActivityRecordList;
        }

        private int status;
        /**
         * Static nested inside DataBean; each instance is one element of
         * memberBargainActivityRecordList. Its activityRecordId is stored as given and is never
         * checked against the owning DataBean id.
         */
        public static class MemberBargainActivityRecordListBean {

            private String id;
            private String activityRecordId;
            /**
             * Both ints default to 0, and this class gives no meaning to any value, so any mapping
             * of these codes lives in the code that reads them.
             */
            private int bargainType;
            private int type;
            /**
             * identityId and helpMemberId are held as Object, unlike the String id fields beside
             * them, so a caller must check their type before comparing them with a String id.
             */
            private Object identityId;
            private Object helpMemberId;
            private String helpNickName;
            /**
             * These five values are kept as strings, as the amounts in DataBean are. No parsing or
             * range check happens when they are set, so malformed text is stored unchanged.
             */
            private String bargainRange;
            private String rule;
            private String bargainAmount;
            private String bargainRate;
            private String amount;
            private String helpAvatar;
            private String createTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getActivityRecordId() {
                return activityRecordId;
            }

            public void setActivityRecordId(String activityRecordId) {
                this.activityRecordId = activityRecordId;
            }

            public int getBargainType() {
                return bargainType;
            }

            public void setBargainType(int bargainType) {
                this.bargainType = bargainType;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getIdentityId() {
                return identityId;
            }

            public void setIdentityId(Object identityId) {
                this.identityId = identityId;
            }

            public Object getHelpMemberId() {
                return helpMemberId;
            }

            public void setHelpMemberId(Object helpMemberId) {
                this.helpMemberId = helpMemberId;
            }

            public String getHelpNickName() {
                return helpNickName;
            }

            public void setHelpNickName(String helpNickName) {
                this.helpNickName = helpNickName;
            }

            public String getBargainRange() {
                return bargainRange;
            }

            public void setBargainRange(String bargainRange) {
                this.bargainRange = bargainRange;
            }

            public String getRule() {
                return rule;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }

            public String getBargainAmount() {
                return bargainAmount;
            }

            public void setBargainAmount(String bargainAmount) {
                this.bargainAmount = bargainAmount;
            }

            public String getBargainRate() {
                return bargainRate;
            }

            public void setBargainRate(String bargainRate) {
                this.bargainRate = bargainRate;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getHelpAvatar() {
                return helpAvatar;
            }

            public void setHelpAvatar(String helpAvatar) {
                this.helpAvatar = helpAvatar;
            }

            /**
             * This record's createTime is a separate string from DataBean's createTime. Setting
             * one never changes the other, and neither is parsed or compared here.
             */
            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

    }
}

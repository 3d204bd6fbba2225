/*
 * Holds one mall order's details as a response envelope: a result code, a message and a DataBean
 * payload. DataBean carries the order's goods, money, status, logistics, store, group-buy and
 * refund fields, and it nests a MemberAddressBean for the delivery address. No method computes or
 * validates anything: each accessor reads or writes exactly one field, so every value is whatever
 * a caller last stored. Unset fields keep Java defaults, which are null for references and 0 for
 * numeric fields. The nested classes are static, so they share no state with an enclosing
 * instance.
 */
package com.ixrovio.shop.bean;

import java.util.List;

public class MallOrderDetailsBean {

    /**
     * code is a primitive int, so a bean built without setting it reports 0. Nothing here checks
     * code before data is read, so deciding what a given code means is left to the caller.
     */
    private int code;
    /**
     * msg is typed Object rather than String, so it can hold any value stored in it. Check its
     * runtime type before casting, because casting a non-String value to String throws
     * ClassCastException.
     */
    private Object msg;
    /**
     * Stays null until setData is called, so getData() callers must null-check before reading
     * order fields.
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
     * Being static, a DataBean can be created and used without an enclosing MallOrderDetailsBean
     * and holds no reference to one. It carries every per-order field, and its accessors only read
     * or write the matching field.
     */
    public static class DataBean {

        private String id;
        private String orderNo;
        /**
         * refundOrderNo is typed Object, as are brandName, deliveryTime, secondLevel, threeLevel,
         * sellerRemarks and transactionId. Their runtime type is not fixed by this class, so check
         * it before casting.
         */
        private Object refundOrderNo;//退款流水号
        private String masterId;//ub或租赁等订单id
        private String categoryId;
        /**
         * createTime, payTime, refundTime, expireTime and takeDeliveryTime are kept as String with
         * no parsing here. lastPayTime and spellExpireTime are long, and deliveryTime is Object,
         * so comparing times across these fields first needs a conversion to one common type.
         */
        private String createTime;
        private int payType;
        private String goodsId;
        private String goodsName;
        private String goodsImg;
        /**
         * Money fields use three types. goodsPrice, amount, payAmount, giftAmount,
         * refundableAmount and rechargeAmount are String; goodsAmount, refundAmount,
         * platformDiscountAmount and storeDiscountAmount are int; freightAmount,
         * refundRechargeAmount and refundGiftAmount are double. Adding payAmount "12.50" to
         * freightAmount 3.0 therefore needs Double.parseDouble first, giving 15.5, and none of the
         * int fields can hold a fractional part.
         */
        private String goodsPrice;
        private int goodsNum;
        /**
         * Nothing in this class derives goodsAmount or amount from goodsNum and goodsPrice; each
         * is stored exactly as given. With goodsNum 2 and goodsPrice "10", the bean still holds
         * whatever goodsAmount was set, so keeping these consistent is up to whoever fills the
         * bean.
         */
        private int goodsAmount;
        private String skuId;//商品规格id
        private String amount;
        private String payAmount;
        private String payTime;
        private String refundTime;
        private String expireTime;
        private Object brandName;
        private Object deliveryTime;
        private String takeDeliveryTime;
        /**
         * The ub counters ubCount, awardUb and returnUb, and the refund counterparts refundAwardUb
         * and refundReturnUb, are plain ints with no link between them. Setting one never updates
         * another.
         */
        private int ubCount;
        private String giftAmount;
        private int awardUb;
        private int returnUb;
        /**
         * crowdFundingOrderStatus and crowdFundingOrderStatusLabel are set independently. Changing
         * the number through its setter leaves the label string unchanged.
         */
        private int crowdFundingOrderStatus;
        private String unAvailable;
        /**
         * Because this is a primitive int, a bean whose afterSalesStatus was never set reads 0,
         * the first listed value. The setter accepts any int, including values outside 0 to 7.
         */
        private int afterSalesStatus;//售后订单状态 0:正常订单 1:申请退货 2:待卖家收货 3:待物流收货 4:卖家收货 5:物流发货 6.售后完成 7.拒绝退货
        /**
         * When unset this reads 0, which is outside the listed 1 to 8. setOrderStatus stores any
         * int with no range check, so a value such as 9 passes through unchanged.
         */
        private int orderStatus;//商城订单状态 1:待支付 2:待发货(购物券支付会直接走到这个状态) 3:待收货 4:待评价 5.订单完成 6.退款成功 7:退款驳回 8:订单关闭(超最后支付时长取消)
        /**
         * The default 0 matches the first listed state, and setRefundStatus stores any int without
         * checking it.
         */
        private int refundStatus;//商城退款状态 0:未退款 1.退款成功(到账真实账户) 2退款售后
        /**
         * The default 0 equals the first listed state, so an unset bean cannot be told apart from
         * one explicitly set to 0.
         */
        private int payStatus;//付款状态 0:未付款 1.已付款 2.为余额支付(需再查redis)
        private String nickName;
        private Object secondLevel;
        private Object threeLevel;
        private String logisticsCompany;
        private int deliveryType;
        private String logisticsNo;
        private String storeId;
        private String storeName;
        private String storeLogo;
        private int storeType;
        /**
         * isSpell is an int, not a boolean, so values other than 0 and 1 are stored as given. The
         * related spellId and spellTime are String, while spellExpireTime is long.
         */
        private int isSpell;
        private String spellId;
        private String buyerRemarks;
        private Object sellerRemarks;
        private String goodsInfo;
        private String takeDeliveryInfo;
        private String refundableAmount;
        private int refundAmount;
        private double refundRechargeAmount;
        private double refundGiftAmount;
        private int refundAwardUb;
        private int refundReturnUb;
        private String reasonValue;
        private String reasonDate;
        private List<String> skuValue;
        private double freightAmount;
        private String personMobile;
        private String memberId;
        /**
         * Null until setMemberAddress is called. The address's own memberId is a separate field
         * from DataBean.memberId, and nothing here keeps the two equal.
         */
        private MemberAddressBean memberAddress;
        /**
         * Unlike the String time fields, lastPayTime and spellExpireTime are long, so they read 0
         * when unset. No unit is fixed by this class.
         */
        private long lastPayTime;
        private long spellExpireTime;
        private int platformDiscountAmount;//平台优惠金额
        private int storeDiscountAmount;//店铺优惠金额
        private int orderType;
        private String lateTimeDelivery;
        private int goodsType;
        private String virtualAccount;
        private String prizeDrawCode;//抽奖码
        private Object transactionId;//退款交易号流水
        private String crowdFundingOrderStatusLabel;

        public int getUbCount() {
            return ubCount;
        }

        public void setUbCount(int ubCount) {
            this.ubCount = ubCount;
        }

        public String getCrowdFundingOrderStatusLabel() {
            return crowdFundingOrderStatusLabel;
        }

        public void setCrowdFundingOrderStatusLabel(String crowdFundingOrderStatusLabel) {
            this.crowdFundingOrderStatusLabel = crowdFundingOrderStatusLabel;
        }

        public int getCrowdFundingOrderStatus() {
            return crowdFundingOrderStatus;
        }

        public void setCrowdFundingOrderStatus(int crowdFundingOrderStatus) {
            this.crowdFundingOrderStatus = crowdFundingOrderStatus;
        }

        public String getPrizeDrawCode() {
            return prizeDrawCode;
        }

        public void setPrizeDrawCode(String prizeDrawCode) {
            this.prizeDrawCode = prizeDrawCode;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getUnAvailable() {
            return unAvailable;
        }

        public void setUnAvailable(String unAvailable) {
            this.unAvailable = unAvailable;
        }

        public String getReasonDate() {
            return reasonDate;
        }

        public void setReasonDate(String reasonDate) {
            this.reasonDate = reasonDate;
        }

        /**
         * Declared among the accessors rather than with the other fields, as are spellTime and
         * rechargeAmount. Java instance fields with no initializer start at their default wherever
         * they appear, so logisticsType reads 0 and the two String fields read null until set.
         */
        private int logisticsType;

        public int getLogisticsType() {
            return logisticsType;
        }

        public void setLogisticsType(int logisticsType) {
            this.logisticsType = logisticsType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public void setLogisticsNo(String logisticsNo) {
            this.logisticsNo = logisticsNo;
        }

        public String getMasterId() {
            return masterId;
        }

        public void setMasterId(String masterId) {
            this.masterId = masterId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public int getGoodsAmount() {
            return goodsAmount;
        }

        public void setGoodsAmount(int goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        public double getFreightAmount() {
            return freightAmount;
        }

        public void setFreightAmount(double freightAmount) {
            this.freightAmount = freightAmount;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public int getPlatformDiscountAmount() {
            return platformDiscountAmount;
        }

        public void setPlatformDiscountAmount(int platformDiscountAmount) {
            this.platformDiscountAmount = platformDiscountAmount;
        }

        public int getStoreDiscountAmount() {
            return storeDiscountAmount;
        }

        public void setStoreDiscountAmount(int storeDiscountAmount) {
            this.storeDiscountAmount = storeDiscountAmount;
        }

        public Object getSellerRemarks() {
            return sellerRemarks;
        }

        public void setSellerRemarks(Object sellerRemarks) {
            this.sellerRemarks = sellerRemarks;
        }

        public String getBuyerRemarks() {
            return buyerRemarks;
        }

        public void setBuyerRemarks(String buyerRemarks) {
            this.buyerRemarks = buyerRemarks;
        }

        public String getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(String goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public String getTakeDeliveryInfo() {
            return takeDeliveryInfo;
        }

        public void setTakeDeliveryInfo(String takeDeliveryInfo) {
            this.takeDeliveryInfo = takeDeliveryInfo;
        }

        public int getAfterSalesStatus() {
            return afterSalesStatus;
        }

        public void setAfterSalesStatus(int afterSalesStatus) {
            this.afterSalesStatus = afterSalesStatus;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        private String spellTime;

        public String getSpellTime() {
            return spellTime;
        }

        public void setSpellTime(String spellTime) {
            this.spellTime = spellTime;
        }

        public Object getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(Object deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getTakeDeliveryTime() {
            return takeDeliveryTime;
        }

        public void setTakeDeliveryTime(String takeDeliveryTime) {
            this.takeDeliveryTime = takeDeliveryTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public Object getRefundOrderNo() {
            return refundOrderNo;
        }

        public void setRefundOrderNo(Object refundOrderNo) {
            this.refundOrderNo = refundOrderNo;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        /**
         * rechargeAmount is a String here but an int in PayOrderBean.DataBean, and giftAmount is a
         * String here but a double there. Copying values between the two beans therefore needs a
         * parse or format step, and an int target drops any fraction.
         */
        private String rechargeAmount;

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(String rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public String getGiftAmount() {
            return giftAmount;
        }

        public void setGiftAmount(String giftAmount) {
            this.giftAmount = giftAmount;
        }

        public int getAwardUb() {
            return awardUb;
        }

        public void setAwardUb(int awardUb) {
            this.awardUb = awardUb;
        }

        public int getReturnUb() {
            return returnUb;
        }

        public void setReturnUb(int returnUb) {
            this.returnUb = returnUb;
        }

        /**
         * The refund split fields refundRechargeAmount and refundGiftAmount are double, while the
         * paid-side rechargeAmount and giftAmount are String. Comparing a refund with what was
         * paid means parsing the String first. Note that double arithmetic is not exact for
         * decimal sums: 0.1 + 0.2 gives 0.30000000000000004.
         */
        public double getRefundRechargeAmount() {
            return refundRechargeAmount;
        }

        public void setRefundRechargeAmount(double refundRechargeAmount) {
            this.refundRechargeAmount = refundRechargeAmount;
        }

        public double getRefundGiftAmount() {
            return refundGiftAmount;
        }

        public void setRefundGiftAmount(double refundGiftAmount) {
            this.refundGiftAmount = refundGiftAmount;
        }

        public int getRefundAwardUb() {
            return refundAwardUb;
        }

        public void setRefundAwardUb(int refundAwardUb) {
            this.refundAwardUb = refundAwardUb;
        }

        public int getRefundReturnUb() {
            return refundReturnUb;
        }

        public void setRefundReturnUb(int refundReturnUb) {
            this.refundReturnUb = refundReturnUb;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getRefundableAmount() {
            return refundableAmount;
        }

        public void setRefundableAmount(String refundableAmount) {
            this.refundableAmount = refundableAmount;
        }

        /**
         * refundAmount is an int, so it cannot carry a fraction, while refundableAmount is a
         * String that can hold decimals. With refundableAmount "9.90", no value of refundAmount
         * can equal it exactly.
         */
        public int getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(int refundAmount) {
            this.refundAmount = refundAmount;
        }

        public Object getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(Object transactionId) {
            this.transactionId = transactionId;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getLateTimeDelivery() {
            return lateTimeDelivery;
        }

        public void setLateTimeDelivery(String lateTimeDelivery) {
            this.lateTimeDelivery = lateTimeDelivery;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public int getIsSpell() {
            return isSpell;
        }

        public void setIsSpell(int isSpell) {
            this.isSpell = isSpell;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public String getPersonMobile() {
            return personMobile;
        }

        public void setPersonMobile(String personMobile) {
            this.personMobile = personMobile;
        }

        public Object getSecondLevel() {
            return secondLevel;
        }

        public void setSecondLevel(Object secondLevel) {
            this.secondLevel = secondLevel;
        }

        public Object getThreeLevel() {
            return threeLevel;
        }

        public void setThreeLevel(Object threeLevel) {
            this.threeLevel = threeLevel;
        }

        public String getVirtualAccount() {
            return virtualAccount;
        }

        public void setVirtualAccount(String virtualAccount) {
            this.virtualAccount = virtualAccount;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSpellId() {
            return spellId;
        }

        public void setSpellId(String spellId) {
            this.spellId = spellId;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }

        public String getReasonValue() {
            return reasonValue;
        }

        public void setReasonValue(String reasonValue) {
            this.reasonValue = reasonValue;
        }

        public MemberAddressBean getMemberAddress() {
            return memberAddress;
        }

        public void setMemberAddress(MemberAddressBean memberAddress) {
            this.memberAddress = memberAddress;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        public int getStoreType() {
            return storeType;
        }

        public void setStoreType(int storeType) {
            this.storeType = storeType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public Object getBrandName() {
            return brandName;
        }

        public void setBrandName(Object brandName) {
            this.brandName = brandName;
        }

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public void setLogisticsCompany(String logisticsCompany) {
            this.logisticsCompany = logisticsCompany;
        }

        public long getLastPayTime() {
            return lastPayTime;
        }

        public void setLastPayTime(long lastPayTime) {
            this.lastPayTime = lastPayTime;
        }

        public long getSpellExpireTime() {
            return spellExpireTime;
        }

        public void setSpellExpireTime(long spellExpireTime) {
            this.spellExpireTime = spellExpireTime;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean. It is null until setSkuValue is called.
         */
        public List<String> getSkuValue() {
            return skuValue;
        }

        public void setSkuValue(List<String> skuValue) {
            this.skuValue = skuValue;
        }

        /**
         * Static nested address record that holds no reference back to the DataBean storing it.
         * The same instance can be set on several orders, and a change made through one is seen by
         * all of them.
         */
        public static class MemberAddressBean {

            private String id;
            /**
             * orderId and isSupport are Object, unlike id and memberId, which are String. Check
             * their runtime type before casting.
             */
            private Object orderId;
            private String memberId;
            /**
             * isDefault and delFlag are ints, not booleans. When unset they read 0, and their
             * setters store any int unchanged.
             */
            private int isDefault;
            private String name;
            private String mobile;
            /**
             * The address is kept in separate strings. No method joins regionAddress and
             * detailsAddress, so a full address line has to be built by the caller.
             */
            private String regionAddress;
            private String regionCode;
            private String detailsAddress;
            private String createBy;
            private String createTime;
            private String updateBy;
            private String updateTime;
            private int delFlag;
            private Object isSupport;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public int getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public Object getOrderId() {
                return orderId;
            }

            public void setOrderId(Object orderId) {
                this.orderId = orderId;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getRegionAddress() {
                return regionAddress;
            }

            public void setRegionAddress(String regionAddress) {
                this.regionAddress = regionAddress;
            }

            public String getRegionCode() {
                return regionCode;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public String getDetailsAddress() {
                return detailsAddress;
            }

            public void setDetailsAddress(String detailsAddress) {
                this.detailsAddress = detailsAddress;
            }

            public Object getIsSupport() {
                return isSupport;
            }

            public void setIsSupport(Object isSupport) {
                this.isSupport = isSupport;
            }
        }
    }
}

/*
 * Holds a charging order's values: types, amount, balance, soc, power, status, user id and two
 * time counts. It is a mutable holder with one getter and setter per field and no checks.
 */
package com.ixrovio.shop.bean;

public class InTheChargingSocketBean {

    /**
     * The int and double fields default to 0 and 0.0 when never set. Reading 0 therefore cannot
     * tell an explicit zero from a missing value.
     */
    private int orderType;
    private int msgType;
    /**
     * Money values are held as double, so decimals are binary approximations. For example, 0.1 +
     * 0.2 evaluates to 0.30000000000000004, and displaying them needs rounding.
     */
    private double orderAmount;
    private double memberBalance;
    private double soc;
    private double chargingPower;
    private int orderStatus;
    private int businessType;
    private String userId;
    /**
     * chargeTime and remainChargeTime are independent ints. No code here derives one from the
     * other or checks that the remaining time stays at or below the charge time.
     */
    private int chargeTime;
    private int remainChargeTime;

    public int getRemainChargeTime() {
        return remainChargeTime;
    }

    public void setRemainChargeTime(int remainChargeTime) {
        this.remainChargeTime = remainChargeTime;
    }

    public int getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(int chargeTime) {
        this.chargeTime = chargeTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public double getMemberBalance() {
        return memberBalance;
    }

    public void setMemberBalance(double memberBalance) {
        this.memberBalance = memberBalance;
    }

    public double getSoc() {
        return soc;
    }

    public void setSoc(double soc) {
        this.soc = soc;
    }

    public double getChargingPower() {
        return chargingPower;
    }

    public void setChargingPower(double chargingPower) {
        this.chargingPower = chargingPower;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

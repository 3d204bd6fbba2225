/*
 * Stores a car's commercial insurance entry: whether one is held, its policy number, insurer, end
 * date, document link and two amounts. It only keeps what its setters receive and checks nothing.
 */
package com.ixrovio.shop.bean;

/**
 * Commercial insurance of a car, filled by the add-car form and sent as JSON under "businessInfo".
 */
public class BusinessInfo {

    /**
     * A primitive boolean, so an entry that was never set reads as false; the other fields may
     * still hold values either way.
     */
    private boolean possess;
    private String businessNo;
    private String businessCompanyName;
    private String businessEndDate;
    private String businessUrl;
    /**
     * money and payMoney are two separate String amounts; the bean neither parses them nor relates
     * one to the other.
     */
    private String money;
    private String payMoney;

    public boolean isPossess() {
        return possess;
    }

    public void setPossess(boolean possess) {
        this.possess = possess;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getBusinessCompanyName() {
        return businessCompanyName;
    }

    public void setBusinessCompanyName(String businessCompanyName) {
        this.businessCompanyName = businessCompanyName;
    }

    public String getBusinessEndDate() {
        return businessEndDate;
    }

    public void setBusinessEndDate(String businessEndDate) {
        this.businessEndDate = businessEndDate;
    }

    public String getBusinessUrl() {
        return businessUrl;
    }

    public void setBusinessUrl(String businessUrl) {
        this.businessUrl = businessUrl;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }
}

/*
 * Stores one car's compulsory insurance details as plain fields with no checks. Any string,
 * including null or empty, is kept as given.
 */
package com.ixrovio.shop.bean;

/**
 * Compulsory insurance of a car, filled by the add-car form and sent as JSON under "compulsoryInfo".
 */
public class CompulsoryInfo {

    /**
     * False until set. The other fields do not depend on it here, so a false flag can sit beside
     * filled-in policy fields.
     */
    private boolean possess;
    private String compulsoryNo;
    private String compulsoryCompanyName;
    /**
     * Stored as a string rather than a date type. No format is enforced, so whatever text the form
     * supplies is passed on unchanged.
     */
    private String compulsoryEndDate;
    private String compulsoryUrl;
    /**
     * Both amounts are strings, so no rounding happens here and any conversion to numbers is left
     * to the reader.
     */
    private String money;
    private String payMoney;

    public boolean isPossess() {
        return possess;
    }

    public void setPossess(boolean possess) {
        this.possess = possess;
    }

    public String getCompulsoryNo() {
        return compulsoryNo;
    }

    public void setCompulsoryNo(String compulsoryNo) {
        this.compulsoryNo = compulsoryNo;
    }

    public String getCompulsoryCompanyName() {
        return compulsoryCompanyName;
    }

    public void setCompulsoryCompanyName(String compulsoryCompanyName) {
        this.compulsoryCompanyName = compulsoryCompanyName;
    }

    public String getCompulsoryEndDate() {
        return compulsoryEndDate;
    }

    public void setCompulsoryEndDate(String compulsoryEndDate) {
        this.compulsoryEndDate = compulsoryEndDate;
    }

    public String getCompulsoryUrl() {
        return compulsoryUrl;
    }

    public void setCompulsoryUrl(String compulsoryUrl) {
        this.compulsoryUrl = compulsoryUrl;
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

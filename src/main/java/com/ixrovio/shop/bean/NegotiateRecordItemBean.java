/*
 * Holds the fields of one negotiation step once its flowDetails JSON text has been parsed, through
 * plain getters and setters with no checks. The int codes default to 0 when unset, which is
 * neither documented value, so an absent code reads as not 1.
 */
package com.ixrovio.shop.bean;

/**
 * Details of one negotiation step, parsed from NegotiateRecordBean.DataBean.flowDetails. Image
 * fields are comma-separated URLs.
 */
public class NegotiateRecordItemBean {

    /**
     * 1 = refund only.
     */
    private int afterSaleType;
    /**
     * The reason comes as display text rather than as a code.
     */
    private String reasonValue;
    /**
     * 1 = not received.
     */
    private int receiveStatus;
    /**
     * A double, so the amount is a binary approximation and needs explicit rounding, for example
     * to two decimals, before it is shown as money.
     */
    private double refundAmount;
    private String buyerRemark;
    private String refuseRemark;
    /**
     * Image fields are single strings of comma-separated URLs; in Java "".split(",") returns one
     * empty element, not none, so an empty value has to be checked before splitting.
     */
    private String refuseImgUrl;
    private String refuseRefundImgUrl;
    /**
     * logisticsCompany and returnLogisticsNo are both free text, stored without any format check.
     */
    private String logisticsCompany;
    private String returnLogisticsNo;

    public int getAfterSaleType() {
        return afterSaleType;
    }

    public void setAfterSaleType(int afterSaleType) {
        this.afterSaleType = afterSaleType;
    }

    public String getReasonValue() {
        return reasonValue;
    }

    public void setReasonValue(String reasonValue) {
        this.reasonValue = reasonValue;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getBuyerRemark() {
        return buyerRemark;
    }

    public void setBuyerRemark(String buyerRemark) {
        this.buyerRemark = buyerRemark;
    }

    public String getRefuseRemark() {
        return refuseRemark;
    }

    public void setRefuseRemark(String refuseRemark) {
        this.refuseRemark = refuseRemark;
    }

    public String getRefuseImgUrl() {
        return refuseImgUrl;
    }

    public void setRefuseImgUrl(String refuseImgUrl) {
        this.refuseImgUrl = refuseImgUrl;
    }

    public String getRefuseRefundImgUrl() {
        return refuseRefundImgUrl;
    }

    public void setRefuseRefundImgUrl(String refuseRefundImgUrl) {
        this.refuseRefundImgUrl = refuseRefundImgUrl;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getReturnLogisticsNo() {
        return returnLogisticsNo;
    }

    public void setReturnLogisticsNo(String returnLogisticsNo) {
        this.returnLogisticsNo = returnLogisticsNo;
    }
}

/*
 * Holds one transport certificate record: certificate number, start and end dates, issuing
 * authority, service type, registration date and image URL, all as Strings, plus a possess flag.
 * Dates stay as text, so comparing them or checking expiry needs parsing by the caller.
 */
package com.ixrovio.shop.bean;

/**
 * Lower-case class name; references must match it exactly.
 */
public class transportInfo {
    //运输证号
    private String transportNumber;
    //到期时间
    private String transportEndDate;
    //开始时间
    private String transportStartDate;
    //发证单位
    private String issueAuthority;
    //备案业务服务种类
    private String businessServerType;
    //登记时间
    private String registerDate;
    //运输证图片
    private String url;
    //是否拥有
    private boolean possess;

    /**
     * The getter for a primitive boolean uses the is prefix. It reads false until setPossess(true)
     * is called, so an unset record counts as not possessed.
     */
    public boolean isPossess() {
        return possess;
    }

    public void setPossess(boolean possess) {
        this.possess = possess;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTransportNumber() {
        return transportNumber;
    }

    public void setTransportNumber(String transportNumber) {
        this.transportNumber = transportNumber;
    }

    /**
     * Returned exactly as stored; nothing checks that it falls after transportStartDate or that it
     * is a valid date at all.
     */
    public String getTransportEndDate() {
        return transportEndDate;
    }

    public void setTransportEndDate(String transportEndDate) {
        this.transportEndDate = transportEndDate;
    }

    public String getTransportStartDate() {
        return transportStartDate;
    }

    public void setTransportStartDate(String transportStartDate) {
        this.transportStartDate = transportStartDate;
    }

    public String getIssueAuthority() {
        return issueAuthority;
    }

    public void setIssueAuthority(String issueAuthority) {
        this.issueAuthority = issueAuthority;
    }

    public String getBusinessServerType() {
        return businessServerType;
    }

    public void setBusinessServerType(String businessServerType) {
        this.businessServerType = businessServerType;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }
}

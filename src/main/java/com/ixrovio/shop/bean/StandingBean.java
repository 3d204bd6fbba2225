/*
 * Holds one response listing the identities a member can verify: a result code, a message and a
 * list of identity entries. Most entry fields come from the server, while shopClick is held only
 * by the app. Because each entry is Serializable, shopClick is carried with the entry when it is
 * passed between screens.
 */
package com.ixrovio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the identities a member can verify.
 */
public class StandingBean {

    /**
     * Result code of the response; reads 0 until set.
     */
    private int code;
    private String msg;
    /**
     * Null until set, so a caller should check it before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One identity. Serializable because it is passed to the identity screens. status 2 = verified,
     * 3 = failed. shopClick is set by the app.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field of this entry is a String, int or boolean, so the entry serializes without
         * needing any other class to be Serializable. With no serialVersionUID declared, Java
         * derives one from the class shape, so adding, removing or retyping a field changes it.
         */
        private String identityId;
        private String identityName;
        private String identityLogo;
        private String identityDesc;
        /**
         * Codes other than 2 and 3 pass through unchanged, and an unset value reads 0, which is
         * neither.
         */
        private int status;
        private String reason;
        private int count;
        /**
         * Score and bean number are Strings, so numeric use needs parsing first.
         */
        private String baseScore;
        private String ubNumber;
        private String fleetName;
        /**
         * The four int codes from here on are stored without checks, and each reads 0 when unset.
         */
        private int verificationType;
        private int apiType;
        private int guideType;
        private int manualCheck;
        /**
         * A link string stored as given; nothing here checks its form.
         */
        private String h5Url;
        private String dataProtocol;
        /**
         * Not filled from the server data, so a new entry starts false. The field is not
         * transient, so its value travels with the entry when it is serialized.
         */
        private boolean shopClick;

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

        public String getIdentityLogo() {
            return identityLogo;
        }

        public void setIdentityLogo(String identityLogo) {
            this.identityLogo = identityLogo;
        }

        public String getIdentityDesc() {
            return identityDesc;
        }

        public void setIdentityDesc(String identityDesc) {
            this.identityDesc = identityDesc;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getBaseScore() {
            return baseScore;
        }

        public void setBaseScore(String baseScore) {
            this.baseScore = baseScore;
        }

        public String getUbNumber() {
            return ubNumber;
        }

        public void setUbNumber(String ubNumber) {
            this.ubNumber = ubNumber;
        }

        public String getFleetName() {
            return fleetName;
        }

        public void setFleetName(String fleetName) {
            this.fleetName = fleetName;
        }

        public int getVerificationType() {
            return verificationType;
        }

        public void setVerificationType(int verificationType) {
            this.verificationType = verificationType;
        }

        public int getApiType() {
            return apiType;
        }

        public void setApiType(int apiType) {
            this.apiType = apiType;
        }

        public int getGuideType() {
            return guideType;
        }

        public void setGuideType(int guideType) {
            this.guideType = guideType;
        }

        public int getManualCheck() {
            return manualCheck;
        }

        public void setManualCheck(int manualCheck) {
            this.manualCheck = manualCheck;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getDataProtocol() {
            return dataProtocol;
        }

        public void setDataProtocol(String dataProtocol) {
            this.dataProtocol = dataProtocol;
        }

        public boolean isShopClick() {
            return shopClick;
        }

        public void setShopClick(boolean shopClick) {
            this.shopClick = shopClick;
        }
    }
}

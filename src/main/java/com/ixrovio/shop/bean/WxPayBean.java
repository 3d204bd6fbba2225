/*
 * Holds one response of a WeChat payment order: a result code, a message and a data object with
 * the order number and the parameters for a WeChat payment request. The parameters are Strings in
 * a nested object and are copied unchanged into the request. In WeChat Pay the sign covers the
 * other values, so changing any of them makes verification fail.
 */
package com.ixrovio.shop.bean;

/**
 * Response of a WeChat payment order: the order number and the parameters for the WeChat request.
 */
public class WxPayBean {

    private int code;
    private String msg;
    /**
     * Null until set.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A WeChat payment order.
     */
    public static class DataBean {

        /**
         * The order number tied to this payment, kept as a String.
         */
        private String orderNo;
        /**
         * Null until set, so check it before building the request.
         */
        private WechatParamBean wechatParam;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public WechatParamBean getWechatParam() {
            return wechatParam;
        }

        public void setWechatParam(WechatParamBean wechatParam) {
            this.wechatParam = wechatParam;
        }

        /**
         * Parameters of a WeChat PayReq.
         */
        public static class WechatParamBean {

            private String appId;
            private String partnerId;
            private String prepayId;
            /**
             * Named packageValue because package is a Java keyword, and it fills the packageValue
             * field of the payment request.
             */
            private String packageValue;
            /**
             * A random string that forms part of the signed values.
             */
            private String nonceStr;
            /**
             * A String, passed on as given without parsing.
             */
            private String timeStamp;
            /**
             * Must match the other six values exactly as received.
             */
            private String sign;

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public void setPartnerId(String partnerId) {
                this.partnerId = partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public void setPrepayId(String prepayId) {
                this.prepayId = prepayId;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public void setPackageValue(String packageValue) {
                this.packageValue = packageValue;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public void setNonceStr(String nonceStr) {
                this.nonceStr = nonceStr;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}

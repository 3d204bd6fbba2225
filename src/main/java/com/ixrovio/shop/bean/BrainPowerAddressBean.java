/*
 * Holds the result of splitting a pasted address into contact name, mobile, province, city, county
 * and street detail, inside a code, message and data envelope. The bean stores each part as given
 * and does no validation or joining.
 */
package com.ixrovio.shop.bean;

/**
 * Response of the address recognition: the parts read from a pasted address text.
 */
public class BrainPowerAddressBean {

    private int code;
    private String msg;
    /**
     * Null until set; code and msg stay 0 and null when the response lacks them.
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
     * The recognized contact and address parts; any of them may be empty.
     */
    public static class DataBean {

        private String name;
        /**
         * Stored as plain text; the bean does not check its length or its digits.
         */
        private String mobile;
        private String province;
        private String city;
        private String county;
        /**
         * Kept apart from province, city and county; this bean never joins the four into one line.
         */
        private String address;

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

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}

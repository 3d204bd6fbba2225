package com.ixrovio.shop.bean;

/**
 * Response of the member's last exam choice: whether the bank is city-wide, the city and the exam
 * type.
 */
public class LaseExamBean {

    private int code;
    private String msg;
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
     * Last chosen exam settings. allCity above 0 means a choice exists; 1 opens the second page.
     */
    public static class DataBean {

        /**
         * Left 0 when omitted, which reads as no saved choice.
         */
        private int allCity;
        /**
         * city code
         */
        private String city;
        /**
         * Display name for the city code above.
         */
        private String cityName;
        /**
         * Exam type as an int; 0 when omitted.
         */
        private int type;

        public int getAllCity() {
            return allCity;
        }

        public void setAllCity(int allCity) {
            this.allCity = allCity;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

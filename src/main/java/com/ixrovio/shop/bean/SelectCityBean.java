/*
 * Holds a code, a message and two levels of lists. The outer list has one entry per letter group,
 * and each group holds its cities as name and code pairs. Reaching a city takes two getData calls,
 * for example getData().get(0).getData().get(1) for the second city of the first group.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the city list, grouped by index letter.
 */
public class SelectCityBean {

    private int code;
    private String msg;
    /**
     * Each element wraps a further list. Either level is null until set, since no field is given a
     * starting value.
     */
    private List<DataBeanX> data;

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

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * The cities under one letter.
     */
    public static class DataBeanX {

        /**
         * This is null until set. An empty list means the letter group has no cities.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One city.
         */
        public static class DataBean {

            private String cityName;
            private String cityCode;

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }
        }
    }
}

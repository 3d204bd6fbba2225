/*
 * Lists the cities that goods ship from in a code, msg and list envelope, and each entry also
 * carries three booleans for how the filter shows it. The display flags live on the same objects
 * as the city data, so a list that is reused keeps whatever ticks were set on it.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the cities that goods ship from.
 */
public class GoodsCityBean {

    private int code;
    private String msg;
    /**
     * Null when absent rather than empty, so iterating it needs a null check.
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
     * One city of the mall filter, with its ticked and "more" display state.
     */
    public static class DataBean {

        /**
         * A string code kept beside the display name, with no check that the two match.
         */
        private String cityCode;
        private String cityName;
        /**
         * checkBox, more and moreVisibility all start false until set; changing one changes this
         * entry for any code that holds the same object.
         */
        private boolean checkBox;
        private boolean more;
        private boolean moreVisibility;

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public boolean isCheckBox() {
            return checkBox;
        }

        public void setCheckBox(boolean checkBox) {
            this.checkBox = checkBox;
        }

        public boolean isMore() {
            return more;
        }

        public void setMore(boolean more) {
            this.more = more;
        }

        public boolean isMoreVisibility() {
            return moreVisibility;
        }

        public void setMoreVisibility(boolean moreVisibility) {
            this.moreVisibility = moreVisibility;
        }
    }
}

/*
 * Holds the brand-filter response: code and message, then a list of DataBean brands, each with an
 * id, a name and two boolean flags stored next to them.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the brands offered by the goods filter.
 */
public class SearchBrandBean {

    private int code;
    private String msg;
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
     * One brand. checkBox is the user's choice; more marks the app's own "more" entry.
     */
    public static class DataBean {

        private String id;
        private String name;
        /**
         * Starts false unless set, since boolean defaults to false, so a fresh brand is unchecked
         * until setCheckBox(true) is called.
         */
        private boolean checkBox;
        /**
         * Also false by default; an entry meant as the more entry needs setMore(true), and its id
         * and name stay null unless set.
         */
        private boolean more;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
    }
}

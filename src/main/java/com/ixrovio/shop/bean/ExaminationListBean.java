/*
 * Lists the exam types in a code, msg and data envelope, where each entry keeps two int codes, a
 * name, a description and a logo string, without any checks.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the exam (question bank) types.
 */
public class ExaminationListBean {

    private int code;
    private String msg;
    /**
     * Null when absent rather than an empty list, so iterating it needs a null check first.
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
     * One exam type: its number, part, name, description and logo.
     */
    public static class DataBean {

        /**
         * type and part are ints that read 0 when not set, so an entry with both at 0 may be one
         * where neither was sent.
         */
        private int type;
        private int part;
        private String name;
        private String describe;
        /**
         * A string stored as given; nothing here loads it or checks its form.
         */
        private String logo;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPart() {
            return part;
        }

        public void setPart(int part) {
            this.part = part;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}

/*
 * Carries one server response as a plain bean: a numeric code, a message text and a nested
 * DataBean whose only field holds the rules text. Each field is set and read through its own
 * getter and setter, with no checks or conversion.
 */
package com.ixrovio.shop.bean;

/**
 * Response of the bean rules.
 */
public class YouDouRuleBean {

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
     * The rules as HTML.
     */
    public static class DataBean {

        private String ruleDetails;

        public String getRuleDetails() {
            return ruleDetails;
        }

        public void setRuleDetails(String ruleDetails) {
            this.ruleDetails = ruleDetails;
        }
    }
}

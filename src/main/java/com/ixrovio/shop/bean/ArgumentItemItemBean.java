package com.ixrovio.shop.bean;

/**
 * The shown text of one parameter value: desc when present, else value.
 */
public class ArgumentItemItemBean {

    /**
     * Preferred over value when present. Either field may be null.
     */
    private String desc;
    private String value;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

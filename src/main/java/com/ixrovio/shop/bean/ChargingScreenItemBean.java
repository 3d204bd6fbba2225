/*
 * Holds a result code, a message and a list of dictionary entries. Each entry keeps its dictionary
 * name, display text and value with a tick flag that is flipped through setCheckbox.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of a dictionary list (filters, reasons, colours, spec names...).
 */
public class ChargingScreenItemBean {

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

    /**
     * Returns the stored list, not a copy, so ticking an entry changes it here; it is null until
     * setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One dictionary entry: its text and value, and whether it is ticked.
     */
    public static class DataBean {

        private String dictName;
        private String itemText;
        /**
         * itemValue is kept as text apart from itemText, so the shown text and the stored value
         * can differ.
         */
        private String itemValue;
        /**
         * Starts false, so every entry is unticked until setCheckbox(true) is called for it.
         */
        private boolean checkbox;

        public String getDictName() {
            return dictName;
        }

        public void setDictName(String dictName) {
            this.dictName = dictName;
        }

        public String getItemText() {
            return itemText;
        }

        public void setItemText(String itemText) {
            this.itemText = itemText;
        }

        public String getItemValue() {
            return itemValue;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }

        public boolean isCheckbox() {
            return checkbox;
        }

        public void setCheckbox(boolean checkbox) {
            this.checkbox = checkbox;
        }
    }
}

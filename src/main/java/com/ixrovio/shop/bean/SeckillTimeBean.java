/*
 * Holds a code, a message and a list of time slots. Each slot has its start text, a millisecond
 * countdown and a chosen flag. The list is stored and handed back as the same instance, so a
 * change made through getData, such as flipping one slot's checkBox, shows in this response.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the flash-sale time slots.
 */
public class SeckillTimeBean {

    private int code;
    private String msg;
    /**
     * This is null until setData is called. No copy is made, so edits through getData change this
     * object.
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
     * One time slot: its start ("HH:mm:ss") and the milliseconds until it starts. checkBox marks
     * the chosen slot.
     */
    public static class DataBean {

        private String startTime;
        /**
         * The field is a long because a millisecond count passes the int limit of 2,147,483,647
         * after about 24.8 days.
         */
        private long remainingTime;
        /**
         * The flag starts false. Nothing in this bean keeps it to one slot, so marking one slot
         * leaves any other marked slot as it was.
         */
        private boolean checkBox;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public long getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(long remainingTime) {
            this.remainingTime = remainingTime;
        }

        public boolean isCheckBox() {
            return checkBox;
        }

        public void setCheckBox(boolean checkBox) {
            this.checkBox = checkBox;
        }
    }
}

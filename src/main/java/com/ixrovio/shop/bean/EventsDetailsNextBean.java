package com.ixrovio.shop.bean;

/**
 * Response of the check whether the member may join an activity.
 */
public class EventsDetailsNextBean {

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
     * flag is true when the member may join.
     */
    public static class DataBean {

        /**
         * A missing flag reads as false, so an answer without it means the member may not join. A
         * missing data object leaves data null instead, which must be checked first.
         */
        private boolean flag;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}

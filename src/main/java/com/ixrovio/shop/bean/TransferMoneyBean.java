/*
 * Holds a transfer result: a numeric code, a String message and a DataBean of bill fields. Most
 * DataBean fields use underscore names such as out_bill_no and transfer_bill_no, and their
 * accessors copy those names. Values pass through unchanged; nothing here parses create_time or
 * checks state against a fixed set.
 */
package com.ixrovio.shop.bean;

public class TransferMoneyBean {

    /**
     * Defaults to 0 when never set, so an unset code cannot be told apart from a real 0.
     */
    private int code;
    private DataBean data;
    private String msg;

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
     * Every field except fail_reason is a String and starts null. fail_reason is Object, so it may
     * hold a non-text value and needs a type check before it is shown.
     */
    public static class DataBean {

        private String create_time;
        private Object fail_reason;
        private String mchId;
        private String out_bill_no;
        private String package_info;
        private String state;
        private String transfer_bill_no;

        /**
         * mchId is camel case, unlike its neighbours, so its accessors are getMchId and setMchId
         * rather than an underscore form.
         */
        public String getMchId() {
            return mchId;
        }

        public void setMchId(String mchId) {
            this.mchId = mchId;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public Object getFail_reason() {
            return fail_reason;
        }

        public void setFail_reason(Object fail_reason) {
            this.fail_reason = fail_reason;
        }

        public String getOut_bill_no() {
            return out_bill_no;
        }

        public void setOut_bill_no(String out_bill_no) {
            this.out_bill_no = out_bill_no;
        }

        public String getPackage_info() {
            return package_info;
        }

        public void setPackage_info(String package_info) {
            this.package_info = package_info;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTransfer_bill_no() {
            return transfer_bill_no;
        }

        public void setTransfer_bill_no(String transfer_bill_no) {
            this.transfer_bill_no = transfer_bill_no;
        }
    }
}

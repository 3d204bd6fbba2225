package com.ixrovio.shop.bean;

/**
 * Response of the account cancellation check. msg is shown to the user; data says what still blocks
 * it.
 */
public class SignOutBean {

    private int code;
    private String msg;
    /**
     * DataBeanX wraps the inner DataBean, so the order id sits two levels down, as
     * getData().getData().getOrderId().
     */
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * What blocks the cancellation. type 1 and 2 point at an open order, 3 and 4 at other steps.
     */
    public static class DataBeanX {

        /**
         * Types 1 and 2 come with an open order in data; nothing here says data is filled for 3
         * and 4. An unset value reads 0, which matches none.
         */
        private int type;
        private DataBean data;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * The open order.
         */
        public static class DataBean {

            /**
             * The order that blocks the cancellation for type 1 or 2.
             */
            private String orderId;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }
        }
    }
}

/*
 * Carries the identity list returned when an order check fails, nested as reply, a value holder
 * and the list itself. The identity entries match those of the bargain check, but here they sit
 * under value rather than data. Code that handles both replies must read the two shapes apart. All
 * classes only store what the setters give them.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of an order check that failed for identity reasons.
 */
public class CheckMallBean {

    private int code;
    private String msg;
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
     * The identities that the goods require.
     */
    public static class DataBeanX {

        /**
         * Null until setValue runs, which is a different state from an empty list. Callers that
         * iterate it must check for null first.
         */
        private List<DataBean> value;

        public List<DataBean> getValue() {
            return value;
        }

        public void setValue(List<DataBean> value) {
            this.value = value;
        }

        /**
         * One required identity: its city and whether it is under review (isCheck 2).
         */
        public static class DataBean {

            private String identityId;
            private String identityName;
            private String city;
            /**
             * Starts at 0 when the value is never set.
             */
            private int isCheck;

            public String getIdentityId() {
                return identityId;
            }

            public void setIdentityId(String identityId) {
                this.identityId = identityId;
            }

            public String getIdentityName() {
                return identityName;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getIsCheck() {
                return isCheck;
            }

            public void setIsCheck(int isCheck) {
                this.isCheck = isCheck;
            }
        }
    }
}

/*
 * Holds one response of the member's account: a result code, a message and a data object grouping
 * the balance, the bean count and a money value. The balance amounts are doubles, while the bean
 * count and money are Strings. Callers therefore handle two kinds of value when showing or
 * comparing them.
 */
package com.ixrovio.shop.bean;

/**
 * Response of the member's account: balance, beans and their money value.
 */
public class UserAccountBean {

    private int code;
    private String msg;
    /**
     * Null until set.
     */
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
     * The member's account.
     */
    public static class DataBean {

        /**
         * Nested objects are null until set, so reading a balance takes a null check on data and
         * on this object.
         */
        private MemberBalanceBean memberBalance;
        private MemberUbBean memberUb;
        /**
         * A String, unlike the double balances, so it must be parsed before any arithmetic.
         */
        private String money;

        public MemberBalanceBean getMemberBalance() {
            return memberBalance;
        }

        public void setMemberBalance(MemberBalanceBean memberBalance) {
            this.memberBalance = memberBalance;
        }

        public MemberUbBean getMemberUb() {
            return memberUb;
        }

        public void setMemberUb(MemberUbBean memberUb) {
            this.memberUb = memberUb;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Balance in yuan and its gift part.
         */
        public static class MemberBalanceBean {

            /**
             * A double in yuan. Binary floating point cannot hold values such as 0.1 exactly, so
             * 0.1 + 0.2 gives 0.30000000000000004 and needs rounding before display.
             */
            private double totalBalance;
            /**
             * Nothing here checks that the gift part stays at or below totalBalance.
             */
            private double giftBalance;

            public double getTotalBalance() {
                return totalBalance;
            }

            public void setTotalBalance(double totalBalance) {
                this.totalBalance = totalBalance;
            }

            public double getGiftBalance() {
                return giftBalance;
            }

            public void setGiftBalance(double giftBalance) {
                this.giftBalance = giftBalance;
            }
        }

        /**
         * The member's beans.
         */
        public static class MemberUbBean {

            /**
             * A String, so it must be parsed before comparing it with the double amounts.
             */
            private String totalUb;

            public String getTotalUb() {
                return totalUb;
            }

            public void setTotalUb(String totalUb) {
                this.totalUb = totalUb;
            }
        }
    }
}

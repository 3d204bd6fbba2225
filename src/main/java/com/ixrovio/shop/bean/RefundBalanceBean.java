/*
 * Holds the refundable-balance response: code, message and a DataBean with three balance figures,
 * all stored and returned unchanged.
 */
package com.ixrovio.shop.bean;

/**
 * Response of the refundable balance.
 */
public class RefundBalanceBean {

    private int code;
    private String msg;
    /**
     * Null when unset, so callers reach the balances only after checking data.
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
     * Balance in yuan: total, recharged (refundable) and gift part.
     */
    public static class DataBean {

        /**
         * Nothing here keeps totalBalance equal to rechargeBalance plus giftBalance; each value is
         * set on its own, and as doubles, sums of amounts can carry rounding error, for example
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double totalBalance;
        private double rechargeBalance;
        private double giftBalance;

        public double getTotalBalance() {
            return totalBalance;
        }

        public void setTotalBalance(double totalBalance) {
            this.totalBalance = totalBalance;
        }

        public double getRechargeBalance() {
            return rechargeBalance;
        }

        public void setRechargeBalance(double rechargeBalance) {
            this.rechargeBalance = rechargeBalance;
        }

        public double getGiftBalance() {
            return giftBalance;
        }

        public void setGiftBalance(double giftBalance) {
            this.giftBalance = giftBalance;
        }
    }
}

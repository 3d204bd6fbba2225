/*
 * Maps the in-charging query in three levels: code and msg, a DataBean with two parts, and the
 * parts themselves, one OrderDetailsBean for the running order and one MemberBalanceBean for the
 * funds. The two parts are set separately, so either may be null while the other is present.
 * Inside the order, identifiers and display text are Strings, while power and the bean amount are
 * doubles that read 0.0 when unset. Nothing here computes or checks a value.
 */
package com.ixrovio.shop.bean;

/**
 * Response of the in-charging order query: the running order and the member's balance.
 */
public class InTHeChargingBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs, which leaves both orderDetails and memberBalance out of reach;
     * check it first.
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
     * The running charging order and the balance it can draw on.
     */
    public static class DataBean {

        /**
         * A single order, not a list, so this shape carries at most one running order per
         * response.
         */
        private OrderDetailsBean orderDetails;
        private MemberBalanceBean memberBalance;

        public OrderDetailsBean getOrderDetails() {
            return orderDetails;
        }

        public void setOrderDetails(OrderDetailsBean orderDetails) {
            this.orderDetails = orderDetails;
        }

        public MemberBalanceBean getMemberBalance() {
            return memberBalance;
        }

        public void setMemberBalance(MemberBalanceBean memberBalance) {
            this.memberBalance = memberBalance;
        }

        /**
         * One charging order in progress. Power, balance and bean amounts are numbers because they
         * are added and formatted.
         */
        public static class OrderDetailsBean {

            /**
             * Key of the running order, kept as a String with no format assumed here.
             */
            private String orderNo;
            /**
             * 1 = starting, 4 = charging, 6 = finished; other values as the server sends.
             */
            private int orderStatus;
            private String plateNum;
            private String vehicleModel;
            /**
             * A String, unlike chargingPower, so any arithmetic on it needs parsing first, and
             * text that is not a number fails at that step.
             */
            private String soc;
            private String stationName;
            private String deviceName;
            private String interfaceCode;
            /**
             * Reads 0.0 when unset, so a zero power cannot be told apart from a missing value.
             */
            private double chargingPower;
            /**
             * Both late fields are Strings and are kept as sent; adding them to numeric amounts
             * needs a parse step that fails on non-numeric text.
             */
            private String lateDuration;
            private String latePrice;
            /**
             * A double, so it adds to other amounts directly; unset reads 0.0.
             */
            private double ubAmount;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getPlateNum() {
                return plateNum;
            }

            public void setPlateNum(String plateNum) {
                this.plateNum = plateNum;
            }

            public String getVehicleModel() {
                return vehicleModel;
            }

            public void setVehicleModel(String vehicleModel) {
                this.vehicleModel = vehicleModel;
            }

            public String getSoc() {
                return soc;
            }

            public void setSoc(String soc) {
                this.soc = soc;
            }

            public String getStationName() {
                return stationName;
            }

            public void setStationName(String stationName) {
                this.stationName = stationName;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getInterfaceCode() {
                return interfaceCode;
            }

            public void setInterfaceCode(String interfaceCode) {
                this.interfaceCode = interfaceCode;
            }

            public double getChargingPower() {
                return chargingPower;
            }

            public void setChargingPower(double chargingPower) {
                this.chargingPower = chargingPower;
            }

            public String getLateDuration() {
                return lateDuration;
            }

            public void setLateDuration(String lateDuration) {
                this.lateDuration = lateDuration;
            }

            public String getLatePrice() {
                return latePrice;
            }

            public void setLatePrice(String latePrice) {
                this.latePrice = latePrice;
            }

            public double getUbAmount() {
                return ubAmount;
            }

            public void setUbAmount(double ubAmount) {
                this.ubAmount = ubAmount;
            }
        }

        /**
         * The member's balance in yuan.
         */
        public static class MemberBalanceBean {

            /**
             * Reads 0.0 when unset, so an empty balance and a missing one look the same.
             */
            private double totalBalance;

            public double getTotalBalance() {
                return totalBalance;
            }

            public void setTotalBalance(double totalBalance) {
                this.totalBalance = totalBalance;
            }
        }
    }
}

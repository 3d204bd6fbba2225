/*
 * Holds one charging order's detail reply: a code and message around a DataBean with order,
 * device, car, time and money fields, plus a list of price periods. DataBean carries order-wide
 * totals while each ChargingOrderPriceListBean carries one period's energy and prices; nothing in
 * these classes sums the periods or checks them against the totals. Every getter returns exactly
 * what its setter stored.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of one charging order's details.
 */
public class MyChargingOrderDetailsBean {

    private int code;
    private String msg;
    /**
     * data is null until set, so callers check it before reading any detail.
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
     * Charging order details. Money and energy are numbers because they are formatted and compared;
     * times are text.
     */
    public static class DataBean {

        /**
         * id and orderNo are two separate text keys; nothing here derives one from the other.
         */
        private String id;
        private String orderNo;
        /**
         * orderStatus, payStatus and deviceType are independent ints with no range check; each
         * reads 0 when never set.
         */
        private int orderStatus;
        private int payStatus;
        private String stationName;
        private String deviceId;
        private String deviceName;
        private int deviceType;
        /**
         * interfaceCode, plateNum and vehicleModel are text used as given, null when never set.
         */
        private String interfaceCode;
        private String plateNum;
        private String vehicleModel;
        /**
         * chargingStartTime, chargingEndTime and chargingTime are all text; chargingTime is
         * stored, not computed from the two ends, so the three may disagree and any arithmetic on
         * them needs parsing first.
         */
        private String chargingStartTime;
        private String chargingEndTime;
        private String chargingTime;
        /**
         * chargingPower here is the order-wide figure; each price period holds its own
         * chargingPower, and the sum of those is not checked against this one.
         */
        private double chargingPower;
        private double orderAmount;
        /**
         * The price list is null, not empty, when never set, and the getter returns that same list
         * object, so a binder iterating it checks for null first.
         */
        private List<ChargingOrderPriceListBean> chargingOrderPriceList;
        /**
         * JSON text holding the delay "price" per minute.
         */
        private String delayPriceDetails;
        /**
         * delayPrice is a ready number while delayPriceDetails above is JSON text that must be
         * parsed to read the per-minute price; the two are stored apart and may differ.
         */
        private double delayPrice;
        /**
         * delayTime is text, so it cannot be multiplied by delayPrice without parsing.
         */
        private String delayTime;
        /**
         * rechargeAmount, giftAmount, actualAmount and payAmount are separate doubles, each 0.0
         * when never set; nothing here derives payAmount from the others.
         */
        private double rechargeAmount;
        private double giftAmount;
        /**
         * ubCount is text, unlike the money fields, so it cannot take part in their arithmetic
         * without parsing.
         */
        private String ubCount;
        private double actualAmount;
        private double payAmount;
        /**
         * cardPrice is a double and cardId text; a null cardId with cardPrice 0.0 is what an order
         * with neither field set looks like.
         */
        private double cardPrice;
        private String cardId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getInterfaceCode() {
            return interfaceCode;
        }

        public void setInterfaceCode(String interfaceCode) {
            this.interfaceCode = interfaceCode;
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

        public String getChargingStartTime() {
            return chargingStartTime;
        }

        public void setChargingStartTime(String chargingStartTime) {
            this.chargingStartTime = chargingStartTime;
        }

        public String getChargingEndTime() {
            return chargingEndTime;
        }

        public void setChargingEndTime(String chargingEndTime) {
            this.chargingEndTime = chargingEndTime;
        }

        public String getChargingTime() {
            return chargingTime;
        }

        public void setChargingTime(String chargingTime) {
            this.chargingTime = chargingTime;
        }

        public double getChargingPower() {
            return chargingPower;
        }

        public void setChargingPower(double chargingPower) {
            this.chargingPower = chargingPower;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public List<ChargingOrderPriceListBean> getChargingOrderPriceList() {
            return chargingOrderPriceList;
        }

        public void setChargingOrderPriceList(List<ChargingOrderPriceListBean> chargingOrderPriceList) {
            this.chargingOrderPriceList = chargingOrderPriceList;
        }

        public String getDelayPriceDetails() {
            return delayPriceDetails;
        }

        public void setDelayPriceDetails(String delayPriceDetails) {
            this.delayPriceDetails = delayPriceDetails;
        }

        public double getDelayPrice() {
            return delayPrice;
        }

        public void setDelayPrice(double delayPrice) {
            this.delayPrice = delayPrice;
        }

        public String getDelayTime() {
            return delayTime;
        }

        public void setDelayTime(String delayTime) {
            this.delayTime = delayTime;
        }

        public double getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(double rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public double getGiftAmount() {
            return giftAmount;
        }

        public void setGiftAmount(double giftAmount) {
            this.giftAmount = giftAmount;
        }

        public String getUbCount() {
            return ubCount;
        }

        public void setUbCount(String ubCount) {
            this.ubCount = ubCount;
        }

        public double getActualAmount() {
            return actualAmount;
        }

        public void setActualAmount(double actualAmount) {
            this.actualAmount = actualAmount;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public double getCardPrice() {
            return cardPrice;
        }

        public void setCardPrice(double cardPrice) {
            this.cardPrice = cardPrice;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        /**
         * One price period of the order, bound by ChargingOrderDetailsAdapter.
         */
        public static class ChargingOrderPriceListBean {

            /**
             * timeType is plain text with no fixed set of values enforced here.
             */
            private String timeType;
            /**
             * This chargingPower belongs to one period only and reads 0.0 when never set.
             */
            private double chargingPower;
            /**
             * totalBasePrice and totalServerPrice are separate doubles; no combined price is
             * stored, so any per-period total is added by the caller.
             */
            private double totalBasePrice;
            private double totalServerPrice;

            public String getTimeType() {
                return timeType;
            }

            public void setTimeType(String timeType) {
                this.timeType = timeType;
            }

            public double getChargingPower() {
                return chargingPower;
            }

            public void setChargingPower(double chargingPower) {
                this.chargingPower = chargingPower;
            }

            public double getTotalBasePrice() {
                return totalBasePrice;
            }

            public void setTotalBasePrice(double totalBasePrice) {
                this.totalBasePrice = totalBasePrice;
            }

            public double getTotalServerPrice() {
                return totalServerPrice;
            }

            public void setTotalServerPrice(double totalServerPrice) {
                this.totalServerPrice = totalServerPrice;
            }
        }
    }
}

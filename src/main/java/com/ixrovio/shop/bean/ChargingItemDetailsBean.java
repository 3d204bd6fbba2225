/*
 * Wraps a result code and message around one terminal's data: its station id, the member's total
 * balance and a second price value, the terminal itself, its prices and the member's cars. Unlike
 * the station details, none of these types implement Serializable, and the member price types here
 * are separate classes from the station ones even though they share the same fields. Getters
 * return what was stored, lists included, without copying or checks, and setters store what they
 * are given.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of one charging terminal's details.
 */
public class ChargingItemDetailsBean {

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

    /**
     * Null until setData runs, so reads of the terminal need a null check first.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One terminal with its prices, the member's balances and cars.
     */
    public static class DataBean {

        private String stationId;
        /**
         * The balance and ubPrice are doubles while the prices in priceResult are text, so
         * comparing a balance with a price needs the text parsed first.
         */
        private double totalBalance;
        private double ubPrice;
        /**
         * Both nested objects are null when unset; code reading getStationDevice().getStatus() or
         * getPriceResult().getBasePrice() has to check each level.
         */
        private StationDeviceBean stationDevice;
        private PriceResultBean priceResult;
        /**
         * Returned as stored; it is null when unset, not an empty list.
         */
        private List<VehicleListBean> vehicleList;

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        /**
         * Returns the stored balance; it is 0.0 when unset, which reads the same as a real zero
         * balance.
         */
        public double getTotalBalance() {
            return totalBalance;
        }

        public void setTotalBalance(double totalBalance) {
            this.totalBalance = totalBalance;
        }

        public double getUbPrice() {
            return ubPrice;
        }

        public void setUbPrice(double ubPrice) {
            this.ubPrice = ubPrice;
        }

        public StationDeviceBean getStationDevice() {
            return stationDevice;
        }

        public void setStationDevice(StationDeviceBean stationDevice) {
            this.stationDevice = stationDevice;
        }

        public PriceResultBean getPriceResult() {
            return priceResult;
        }

        public void setPriceResult(PriceResultBean priceResult) {
            this.priceResult = priceResult;
        }

        public List<VehicleListBean> getVehicleList() {
            return vehicleList;
        }

        /**
         * Stores the list passed in, not a copy, so later changes to that list show here.
         */
        public void setVehicleList(List<VehicleListBean> vehicleList) {
            this.vehicleList = vehicleList;
        }

        /**
         * The terminal: status 1 offline, 2 free, 3 charging, 4 occupied, 5 fault; deviceType 1 DC, 2 AC, 3 both.
         */
        public static class StationDeviceBean {

            private String deviceName;
            /**
             * Status and deviceType are raw ints with a 0 default, which is outside the codes
             * listed for this class.
             */
            private int status;
            private int deviceType;
            private String interfaceCode;
            /**
             * Power and voltage values are text; nothing here parses them or checks that the
             * minimum voltage lies below the maximum.
             */
            private String ratedPower;
            private String deviceTotalPower;
            private String ratedMinVoltage;
            private String ratedMaxVoltage;

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            /**
             * Returns the raw status with no mapping to text.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

            public String getRatedPower() {
                return ratedPower;
            }

            public void setRatedPower(String ratedPower) {
                this.ratedPower = ratedPower;
            }

            public String getDeviceTotalPower() {
                return deviceTotalPower;
            }

            public void setDeviceTotalPower(String deviceTotalPower) {
                this.deviceTotalPower = deviceTotalPower;
            }

            public String getRatedMinVoltage() {
                return ratedMinVoltage;
            }

            public void setRatedMinVoltage(String ratedMinVoltage) {
                this.ratedMinVoltage = ratedMinVoltage;
            }

            public String getRatedMaxVoltage() {
                return ratedMaxVoltage;
            }

            public void setRatedMaxVoltage(String ratedMaxVoltage) {
                this.ratedMaxVoltage = ratedMaxVoltage;
            }
        }

        /**
         * The base price and the member prices.
         */
        public static class PriceResultBean {

            /**
             * The base price is text with no parsing here; the two member price objects are null
             * when unset.
             */
            private String basePrice;
            private CurrentMemberMapBean currentMemberMap;
            private MinMemberMapBean minMemberMap;

            public String getBasePrice() {
                return basePrice;
            }

            public void setBasePrice(String basePrice) {
                this.basePrice = basePrice;
            }

            public CurrentMemberMapBean getCurrentMemberMap() {
                return currentMemberMap;
            }

            public void setCurrentMemberMap(CurrentMemberMapBean currentMemberMap) {
                this.currentMemberMap = currentMemberMap;
            }

            public MinMemberMapBean getMinMemberMap() {
                return minMemberMap;
            }

            public void setMinMemberMap(MinMemberMapBean minMemberMap) {
                this.minMemberMap = minMemberMap;
            }

            /**
             * The price for the member's current level.
             */
            public static class CurrentMemberMapBean {

                /**
                 * Name and price are text; this class is separate from the station details'
                 * current-level price, so values must be copied field by field between the two.
                 */
                private String name;
                private String price;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }

            /**
             * The lowest member price.
             */
            public static class MinMemberMapBean {

                /**
                 * Same two text fields as the current-level price, in a separate class of its own.
                 */
                private String name;
                private String price;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }

        /**
         * One car of the member; isDefault above 1 marks the chosen one.
         */
        public static class VehicleListBean {

            /**
             * Plate number and model are text passed through unchanged.
             */
            private String plateNum;
            private String vehicleModel;
            /**
             * Stored and returned as the raw int with no rule applied here; an unset value is 0.
             */
            private int isDefault;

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

            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}

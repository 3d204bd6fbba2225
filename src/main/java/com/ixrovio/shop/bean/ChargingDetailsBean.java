/*
 * Wraps a result code and message around one station's data: its name, address, coordinates,
 * parking notes, phone, opening time, status, counts of free and total terminals, prices, two
 * image lists and its terminal list. The data object and every nested type implement Serializable,
 * but the outer response does not, so only getData() can be serialized on its own. Getters return
 * stored values and lists as they are, with no copying or checks, and unset fields are null, 0 or
 * 0.0.
 */
package com.ixrovio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of one charging station's details.
 */
public class ChargingDetailsBean {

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
     * Null until setData runs, so any read of the station needs a null check first.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One station: place, parking, images, free and total terminals, prices and its terminals.
     */
    public static class DataBean implements Serializable {

        private String stationName;
        private String mapAddress;
        /**
         * Coordinates are doubles with a 0.0 default, so a station given no position reads as 0,
         * 0.
         */
        private double latitude;
        private double longitude;
        /**
         * Parking type, remark, phone and opening time are stored as free text; nothing here
         * parses or checks their format.
         */
        private String parkingType;
        private String parkingRemark;
        private String phone;
        private String openTime;
        /**
         * An int with no meaning defined in this class, unlike the terminal status below; it
         * defaults to 0 when unset.
         */
        private int status;
        /**
         * The three terminal counts are separate ints stored as given; nothing here keeps the free
         * counts within the total, and each is 0 when unset.
         */
        private int dcFreeDeviceNum;
        private int acFreeDeviceNum;
        private int totalDeviceNum;
        /**
         * The base price is text, not a number, so a caller that compares or adds prices must
         * parse it first and handle text that is not numeric.
         */
        private String basePrice;
        /**
         * Both member price objects are null when unset, so reading getPrice() from either needs a
         * null check.
         */
        private CurrentMemberMapBean currentMemberMap;
        private MinMemberMapBean minMemberMap;
        /**
         * A List field serializes only when its runtime list class does, so a DataBean serializes
         * only if the lists put into it are serializable too.
         */
        private List<StationImgListBean> stationImgList;
        private List<DeviceImgListBean> deviceImgList;
        /**
         * Returned as stored and null when unset, not an empty list; each entry carries its own
         * status code.
         */
        private List<DeviceListBean> deviceList;

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getMapAddress() {
            return mapAddress;
        }

        public void setMapAddress(String mapAddress) {
            this.mapAddress = mapAddress;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getParkingType() {
            return parkingType;
        }

        public void setParkingType(String parkingType) {
            this.parkingType = parkingType;
        }

        public String getParkingRemark() {
            return parkingRemark;
        }

        public void setParkingRemark(String parkingRemark) {
            this.parkingRemark = parkingRemark;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getDcFreeDeviceNum() {
            return dcFreeDeviceNum;
        }

        public void setDcFreeDeviceNum(int dcFreeDeviceNum) {
            this.dcFreeDeviceNum = dcFreeDeviceNum;
        }

        public int getAcFreeDeviceNum() {
            return acFreeDeviceNum;
        }

        public void setAcFreeDeviceNum(int acFreeDeviceNum) {
            this.acFreeDeviceNum = acFreeDeviceNum;
        }

        public int getTotalDeviceNum() {
            return totalDeviceNum;
        }

        public void setTotalDeviceNum(int totalDeviceNum) {
            this.totalDeviceNum = totalDeviceNum;
        }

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

        public List<StationImgListBean> getStationImgList() {
            return stationImgList;
        }

        public void setStationImgList(List<StationImgListBean> stationImgList) {
            this.stationImgList = stationImgList;
        }

        public List<DeviceImgListBean> getDeviceImgList() {
            return deviceImgList;
        }

        public void setDeviceImgList(List<DeviceImgListBean> deviceImgList) {
            this.deviceImgList = deviceImgList;
        }

        public List<DeviceListBean> getDeviceList() {
            return deviceList;
        }

        public void setDeviceList(List<DeviceListBean> deviceList) {
            this.deviceList = deviceList;
        }

        /**
         * The price for the member's current level.
         */
        public static class CurrentMemberMapBean implements Serializable {

            /**
             * Name and price are both text; this type has the same shape as MinMemberMapBean but
             * is a separate class, so one cannot be assigned where the other is expected.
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
        public static class MinMemberMapBean implements Serializable {

            /**
             * Same two text fields as the current-level price, in a class of its own, both null
             * until set.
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
         * One photo of the station.
         */
        public static class StationImgListBean implements Serializable {

            /**
             * The URL is kept as text and not checked; it is null when unset.
             */
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }

        /**
         * One photo of the station's devices.
         */
        public static class DeviceImgListBean implements Serializable {

            /**
             * Same single-URL shape as the station photo, kept as a separate type.
             */
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }

        /**
         * One charging terminal of the station.
         */
        public static class DeviceListBean implements Serializable {

            /**
             * The id, interface code and name are text passed through unchanged.
             */
            private String id;
            private String interfaceCode;
            private String deviceName;
            /**
             * 1 offline, 2 free, 3 charging, 4 occupied, 5 fault.
             */
            private int status;

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            /**
             * Returns the raw int without mapping it to a name; an unset status is 0, which is
             * outside the listed codes.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInterfaceCode() {
                return interfaceCode;
            }

            public void setInterfaceCode(String interfaceCode) {
                this.interfaceCode = interfaceCode;
            }
        }
    }
}

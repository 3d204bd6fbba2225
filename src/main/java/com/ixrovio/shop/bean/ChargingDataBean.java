/*
 * Wraps a result code and message around one data object whose only content is a list of station
 * records, each with an id, name, address and coordinates. Callers reach a station through
 * getData().getRecords(), and both levels are null until set, so each needs a check before use.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * One page of charging stations.
 */
public class ChargingDataBean {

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
     * A page of stations.
     */
    public static class DataBean {

        private List<RecordsBean> records;

        /**
         * Returns the stored list, not a copy, so edits made through it change this page.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One charging station with its map position.
         */
        public static class RecordsBean {

            /**
             * The id is kept as a String and is not checked or parsed here.
             */
            private String id;
            private String stationName;
            private String mapAddress;
            /**
             * Latitude and longitude are doubles that default to 0.0, so a record whose position
             * was never set reads as 0, 0 instead of failing.
             */
            private double latitude;
            private double longitude;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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
        }
    }
}

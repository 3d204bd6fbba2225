/*
 * Holds the cars reply: a code, a message and a list of DataBean, one per car, each storing ids,
 * display names and two int flags without checks.
 */
package com.ixrovio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the member's cars.
 */
public class MyCarBean {

    private int code;
    private String msg;
    /**
     * data is the list as set, null when never set, and getData returns the same list object, not
     * a copy. The outer class is not Serializable, so only single DataBean items, not this whole
     * reply, can be written through Java serialization.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One car. Serializable because it is passed to the edit and charging screens.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field is a String or an int, both serializable, so writing a DataBean needs
         * nothing more; a new field of a non-serializable type would make writing fail with
         * NotSerializableException.
         */
        private String id;
        private String plateNum;
        /**
         * brandId, serialId and modelId are ids kept beside the names vehicleBrand, vehicleSerial
         * and vehicleModel; nothing here keeps an id and its name in step.
         */
        private String brandId;
        private String serialId;
        private String modelId;
        private String vehicleBrand;
        private String vehicleSerial;
        private String vehicleModel;
        private String brandLogo;
        /**
         * above 1 marks the default car.
         */
        private int isDefault;
        /**
         * 1, 3 and 4 are review states shown on the card.
         */
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlateNum() {
            return plateNum;
        }

        public void setPlateNum(String plateNum) {
            this.plateNum = plateNum;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getSerialId() {
            return serialId;
        }

        public void setSerialId(String serialId) {
            this.serialId = serialId;
        }

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public String getVehicleBrand() {
            return vehicleBrand;
        }

        public void setVehicleBrand(String vehicleBrand) {
            this.vehicleBrand = vehicleBrand;
        }

        public String getVehicleSerial() {
            return vehicleSerial;
        }

        public void setVehicleSerial(String vehicleSerial) {
            this.vehicleSerial = vehicleSerial;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        /**
         * A car whose isDefault was never set reads 0, which is not above 1, so it counts as not
         * default.
         */
        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        /**
         * status reads 0 when never set, which is none of 1, 3 or 4.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}

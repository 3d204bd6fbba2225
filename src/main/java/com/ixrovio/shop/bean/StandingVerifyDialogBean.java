/*
 * Holds one response of an identity lookup: a result code, a message and one driver record with
 * name, mobile, ID card and car licence. The card and licence are separate nested objects. Reading
 * the ID number or the plate therefore takes two steps past data, and at each step the value can
 * be null.
 */
package com.ixrovio.shop.bean;

/**
 * Response of an identity lookup: the driver found for the member.
 */
public class StandingVerifyDialogBean {

    private int code;
    private String msg;
    /**
     * Null until set; check it before reading the driver.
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
     * The driver found.
     */
    public static class DataBean {

        private String name;
        private String mobile;
        /**
         * Wraps the single idCard string. A call such as getData().getIdCardInfo().getIdCard()
         * must check both data and this object for null.
         */
        private IdCardInfoBean idCardInfo;
        /**
         * Wraps the single plate string and has the same two-level null check as idCardInfo.
         */
        private VehicleLicenseInfoBean vehicleLicenseInfo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public IdCardInfoBean getIdCardInfo() {
            return idCardInfo;
        }

        public void setIdCardInfo(IdCardInfoBean idCardInfo) {
            this.idCardInfo = idCardInfo;
        }

        public VehicleLicenseInfoBean getVehicleLicenseInfo() {
            return vehicleLicenseInfo;
        }

        public void setVehicleLicenseInfo(VehicleLicenseInfoBean vehicleLicenseInfo) {
            this.vehicleLicenseInfo = vehicleLicenseInfo;
        }

        /**
         * The driver's ID card.
         */
        public static class IdCardInfoBean {

            private String idCard;

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }
        }

        /**
         * The driver's car licence.
         */
        public static class VehicleLicenseInfoBean {

            /**
             * Plate number kept as a plain String; nothing here checks its format.
             */
            private String plateNum;

            public String getPlateNum() {
                return plateNum;
            }

            public void setPlateNum(String plateNum) {
                this.plateNum = plateNum;
            }
        }
    }
}

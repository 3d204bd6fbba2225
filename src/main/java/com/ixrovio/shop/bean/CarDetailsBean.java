/*
 * Represents one car's details as a list of modules, each tagged by a key string and carrying a
 * review remark and one data object. That data object is flat: it declares every field any module
 * may need, from licence and plate details through transport permits to compulsory and commercial
 * insurance, so a given module leaves most of them null. Finding one module means scanning the
 * list and comparing moduleKey, since the list is not keyed. All values, dates and amounts
 * included, are Strings, and no accessor converts or checks them.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of one car's details, split into modules (licence, transport, insurances).
 */
public class CarDetailsBean {

    private int code;
    private String msg;
    /**
     * A list rather than a map, so there is no lookup by key; order and duplicates are whatever
     * the setter was given.
     */
    private List<DataBeanX> data;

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

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * One module: its key (vehicleLicenseInfo, transportInfo, compulsoryInfo, businessInfo), its data and the review remark.
     */
    public static class DataBeanX {

        /**
         * Plain text with no enum behind it, so nothing here rejects an unknown key.
         */
        private String moduleKey;
        /**
         * One remark per module, stored beside data rather than inside it, so it can be set while
         * data is null.
         */
        private String remark;
        /**
         * Null until set; since every module shares this one type, the type alone does not show
         * which fields a module fills.
         */
        private DataBean data;

        public String getModuleKey() {
            return moduleKey;
        }

        public void setModuleKey(String moduleKey) {
            this.moduleKey = moduleKey;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * The fields of a module; each module fills only its own part.
         */
        public static class DataBean {

            /**
             * The car's id; like every field below it, it is a String and stays null when the
             * module does not fill it.
             */
            private String id;
            /**
             * Plate number as text, with no format check.
             */
            private String plateNum;
            private String vehicleSeries;
            private String vehicleModel;
            /**
             * The front and back licence images sit in two separate fields; setting one leaves the
             * other as it was.
             */
            private String vehicleLicenseFrontUrl;
            private String vehicleLicenseBackUrl;
            /**
             * A third image field, separate from the two licence sides and from url further down.
             */
            private String vehicleUrl;
            private String engineNumber;
            private String vehicleColor;
            /**
             * VIN as free text; the bean checks neither its length nor its characters.
             */
            private String vinCode;
            /**
             * Kept as text, so a value such as "5" must be parsed before any arithmetic.
             */
            private String loadNum;
            /**
             * useNature, vehicleEnergyType and vehicleType are free text rather than enums, so
             * unknown values pass through.
             */
            private String useNature;
            private String vehicleEnergyType;
            private String vehicleType;
            private String vehicleLicenseAuthority;
            /**
             * Every date field, this one included, is a String with no format applied, so
             * comparing two dates needs both parsed the same way.
             */
            private String vehicleLicenseStartDate;
            /**
             * A separate field from registerDate further down; the two are stored and set
             * independently.
             */
            private String vehicleRegisterDate;
            /**
             * vehicleOwnerType and vehicleOwner are set independently, and neither is checked
             * against the other.
             */
            private String vehicleOwnerType;
            private String vehicleOwner;
            /**
             * A link field with no module prefix, unlike vehicleUrl, compulsoryUrl and
             * businessUrl, so its meaning comes from the module that fills it.
             */
            private String url;
            /**
             * transportNumber, transportStartDate and transportEndDate are held as plain text, and
             * the bean does not check that the end date follows the start.
             */
            private String transportNumber;
            private String transportStartDate;
            private String transportEndDate;
            /**
             * Held as text, not as a numeric type code.
             */
            private String businessServerType;
            private String registerDate;
            /**
             * The compulsory insurance group holds a number, an insurer, an end date and a
             * document link, each as text and each null when another module is being read.
             */
            private String compulsoryNo;
            private String compulsoryCompanyName;
            private String compulsoryEndDate;
            private String compulsoryUrl;
            /**
             * The commercial insurance group uses the same names as the String fields of
             * BusinessInfo, money and payMoney included, but has no counterpart of its boolean
             * possess flag.
             */
            private String businessNo;
            private String businessCompanyName;
            /**
             * An end date as text, like compulsoryEndDate; comparing it with today needs parsing
             * first.
             */
            private String businessEndDate;
            private String businessUrl;
            /**
             * money and payMoney are two separate String amounts, and neither is derived from the
             * other here.
             */
            private String money;
            private String payMoney;

            public String getId() {
                return id;
            }

            /**
             * Setters store exactly what they are given, so a null or empty string replaces any
             * earlier value.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getPlateNum() {
                return plateNum;
            }

            public void setPlateNum(String plateNum) {
                this.plateNum = plateNum;
            }

            public String getVehicleSeries() {
                return vehicleSeries;
            }

            public void setVehicleSeries(String vehicleSeries) {
                this.vehicleSeries = vehicleSeries;
            }

            public String getVehicleModel() {
                return vehicleModel;
            }

            public void setVehicleModel(String vehicleModel) {
                this.vehicleModel = vehicleModel;
            }

            public String getVehicleLicenseFrontUrl() {
                return vehicleLicenseFrontUrl;
            }

            public void setVehicleLicenseFrontUrl(String vehicleLicenseFrontUrl) {
                this.vehicleLicenseFrontUrl = vehicleLicenseFrontUrl;
            }

            public String getVehicleLicenseBackUrl() {
                return vehicleLicenseBackUrl;
            }

            public void setVehicleLicenseBackUrl(String vehicleLicenseBackUrl) {
                this.vehicleLicenseBackUrl = vehicleLicenseBackUrl;
            }

            public String getVehicleUrl() {
                return vehicleUrl;
            }

            public void setVehicleUrl(String vehicleUrl) {
                this.vehicleUrl = vehicleUrl;
            }

            public String getEngineNumber() {
                return engineNumber;
            }

            public void setEngineNumber(String engineNumber) {
                this.engineNumber = engineNumber;
            }

            public String getVehicleColor() {
                return vehicleColor;
            }

            public void setVehicleColor(String vehicleColor) {
                this.vehicleColor = vehicleColor;
            }

            public String getVinCode() {
                return vinCode;
            }

            public void setVinCode(String vinCode) {
                this.vinCode = vinCode;
            }

            public String getLoadNum() {
                return loadNum;
            }

            public void setLoadNum(String loadNum) {
                this.loadNum = loadNum;
            }

            public String getUseNature() {
                return useNature;
            }

            public void setUseNature(String useNature) {
                this.useNature = useNature;
            }

            public String getVehicleEnergyType() {
                return vehicleEnergyType;
            }

            public void setVehicleEnergyType(String vehicleEnergyType) {
                this.vehicleEnergyType = vehicleEnergyType;
            }

            public String getVehicleType() {
                return vehicleType;
            }

            public void setVehicleType(String vehicleType) {
                this.vehicleType = vehicleType;
            }

            public String getVehicleLicenseAuthority() {
                return vehicleLicenseAuthority;
            }

            public void setVehicleLicenseAuthority(String vehicleLicenseAuthority) {
                this.vehicleLicenseAuthority = vehicleLicenseAuthority;
            }

            public String getVehicleLicenseStartDate() {
                return vehicleLicenseStartDate;
            }

            public void setVehicleLicenseStartDate(String vehicleLicenseStartDate) {
                this.vehicleLicenseStartDate = vehicleLicenseStartDate;
            }

            public String getVehicleRegisterDate() {
                return vehicleRegisterDate;
            }

            public void setVehicleRegisterDate(String vehicleRegisterDate) {
                this.vehicleRegisterDate = vehicleRegisterDate;
            }

            public String getVehicleOwnerType() {
                return vehicleOwnerType;
            }

            public void setVehicleOwnerType(String vehicleOwnerType) {
                this.vehicleOwnerType = vehicleOwnerType;
            }

            public String getVehicleOwner() {
                return vehicleOwner;
            }

            public void setVehicleOwner(String vehicleOwner) {
                this.vehicleOwner = vehicleOwner;
            }

            public String getUrl() {
                // Getter for the unprefixed link; for a module that does not fill it, this returns
                // null.
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTransportNumber() {
                return transportNumber;
            }

            public void setTransportNumber(String transportNumber) {
                this.transportNumber = transportNumber;
            }

            public String getTransportStartDate() {
                return transportStartDate;
            }

            public void setTransportStartDate(String transportStartDate) {
                this.transportStartDate = transportStartDate;
            }

            public String getTransportEndDate() {
                return transportEndDate;
            }

            public void setTransportEndDate(String transportEndDate) {
                this.transportEndDate = transportEndDate;
            }

            public String getBusinessServerType() {
                return businessServerType;
            }

            public void setBusinessServerType(String businessServerType) {
                this.businessServerType = businessServerType;
            }

            public String getRegisterDate() {
                return registerDate;
            }

            public void setRegisterDate(String registerDate) {
                this.registerDate = registerDate;
            }

            public String getCompulsoryNo() {
                return compulsoryNo;
            }

            public void setCompulsoryNo(String compulsoryNo) {
                this.compulsoryNo = compulsoryNo;
            }

            public String getCompulsoryCompanyName() {
                return compulsoryCompanyName;
            }

            public void setCompulsoryCompanyName(String compulsoryCompanyName) {
                this.compulsoryCompanyName = compulsoryCompanyName;
            }

            public String getCompulsoryEndDate() {
                return compulsoryEndDate;
            }

            public void setCompulsoryEndDate(String compulsoryEndDate) {
                this.compulsoryEndDate = compulsoryEndDate;
            }

            public String getCompulsoryUrl() {
                return compulsoryUrl;
            }

            public void setCompulsoryUrl(String compulsoryUrl) {
                this.compulsoryUrl = compulsoryUrl;
            }

            public String getBusinessNo() {
                return businessNo;
            }

            public void setBusinessNo(String businessNo) {
                this.businessNo = businessNo;
            }

            public String getBusinessCompanyName() {
                return businessCompanyName;
            }

            public void setBusinessCompanyName(String businessCompanyName) {
                this.businessCompanyName = businessCompanyName;
            }

            public String getBusinessEndDate() {
                return businessEndDate;
            }

            public void setBusinessEndDate(String businessEndDate) {
                this.businessEndDate = businessEndDate;
            }

            public String getBusinessUrl() {
                return businessUrl;
            }

            public void setBusinessUrl(String businessUrl) {
                this.businessUrl = businessUrl;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getPayMoney() {
                // Returns the stored text unchanged; it is not computed from money.
                return payMoney;
            }

            public void setPayMoney(String payMoney) {
                this.payMoney = payMoney;
            }
        }
    }
}

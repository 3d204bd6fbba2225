/*
 * Holds the response for one rental car model: code and message, then a DataBean describing the
 * model with its prices and specs, and a list of PlanListBeanX groups, each naming a company with
 * its highlights and its own list of PlanListBean plans. Data flows down three levels, from model
 * to company to plan, and the list at each level may be null when absent. Nothing here filters,
 * sorts or checks plans against the model.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of one rental car model with the plans of each company.
 */
public class RentCarDetailsBean {

    private int code;
    private String msg;
    /**
     * Null when unset, so the whole model, plans included, is absent in that case.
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
     * A rental car model. imgUrl holds comma-separated URLs; powerType indexes the energy type
     * names.
     */
    public static class DataBean {

        /**
         * The model is keyed by modelId, while each company group carries its own id and each plan
         * its storeId; nothing here links these keys.
         */
        private String modelId;
        private int type;
        private String imgUrl;
        private String brandName;
        private String serialName;
        private String modelName;
        private String askNumber;
        /**
         * referPrice and minPrice are separate doubles; nothing here checks that minPrice is below
         * referPrice or that it equals the lowest plan rent, and rentMoney is text, so comparing
         * them needs parsing first.
         */
        private double referPrice;
        private double minPrice;
        /**
         * Same index rule as on the list card: it must lie within the energy type names, and an
         * absent value reads 0, selecting the first name.
         */
        private int powerType;
        private String fuel;
        private String endurance;
        private String chargingTime;
        private String gearBox;
        /**
         * Holds PlanListBeanX entries, one per company, while each of those holds its own planList
         * of PlanListBean; the two fields share a name but not a type.
         */
        private List<PlanListBeanX> planList;

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getSerialName() {
            return serialName;
        }

        public void setSerialName(String serialName) {
            this.serialName = serialName;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getAskNumber() {
            return askNumber;
        }

        public void setAskNumber(String askNumber) {
            this.askNumber = askNumber;
        }

        public double getReferPrice() {
            return referPrice;
        }

        public void setReferPrice(double referPrice) {
            this.referPrice = referPrice;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public int getPowerType() {
            return powerType;
        }

        public void setPowerType(int powerType) {
            this.powerType = powerType;
        }

        public String getFuel() {
            return fuel;
        }

        public void setFuel(String fuel) {
            this.fuel = fuel;
        }

        public String getEndurance() {
            return endurance;
        }

        public void setEndurance(String endurance) {
            this.endurance = endurance;
        }

        public String getChargingTime() {
            return chargingTime;
        }

        public void setChargingTime(String chargingTime) {
            this.chargingTime = chargingTime;
        }

        public String getGearBox() {
            return gearBox;
        }

        public void setGearBox(String gearBox) {
            this.gearBox = gearBox;
        }

        public List<PlanListBeanX> getPlanList() {
            return planList;
        }

        public void setPlanList(List<PlanListBeanX> planList) {
            this.planList = planList;
        }

        /**
         * The plans of one company, with its highlights.
         */
        public static class PlanListBeanX {

            private String id;
            private String name;
            /**
             * lightList holds the highlight texts as plain strings in the order given; it is null
             * when absent and may be empty.
             */
            private List<String> lightList;
            /**
             * The plans of this company only; a model with two companies of three plans each is
             * read as two outer entries with three inner ones each.
             */
            private List<PlanListBean> planList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getLightList() {
                return lightList;
            }

            public void setLightList(List<String> lightList) {
                this.lightList = lightList;
            }

            public List<PlanListBean> getPlanList() {
                return planList;
            }

            public void setPlanList(List<PlanListBean> planList) {
                this.planList = planList;
            }

            /**
             * One rental plan. Age and tenancy are dictionary values; money is text formatted for
             * display.
             */
            public static class PlanListBean {

                private String storeId;
                /**
                 * vehicleAge and tenancy are kept as text, so a dictionary lookup receives them
                 * exactly as set, null included.
                 */
                private String vehicleAge;
                private String tenancy;
                /**
                 * depositMoney and rentMoney cannot be summed or compared as they stand; each must
                 * be parsed first, and a null or non-numeric text must be handled by the caller.
                 */
                private String depositMoney;
                private String rentMoney;
                /**
                 * remark is free text with no length or content check here.
                 */
                private String remark;

                public String getStoreId() {
                    return storeId;
                }

                public void setStoreId(String storeId) {
                    this.storeId = storeId;
                }

                public String getVehicleAge() {
                    return vehicleAge;
                }

                public void setVehicleAge(String vehicleAge) {
                    this.vehicleAge = vehicleAge;
                }

                public String getTenancy() {
                    return tenancy;
                }

                public void setTenancy(String tenancy) {
                    this.tenancy = tenancy;
                }

                public String getDepositMoney() {
                    return depositMoney;
                }

                public void setDepositMoney(String depositMoney) {
                    this.depositMoney = depositMoney;
                }

                public String getRentMoney() {
                    return rentMoney;
                }

                public void setRentMoney(String rentMoney) {
                    this.rentMoney = rentMoney;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }
        }
    }
}

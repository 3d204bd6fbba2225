/*
 * Carries one brand, series and model choice as seven plain String fields, each read and written
 * through its own getter and setter with no checks. Every field starts null, and nothing ties an
 * id to its name, so a caller must set an id and its name together to keep them matching.
 */
package com.ixrovio.shop.bean;

import java.io.Serializable;

/**
 * The brand, series and model picked in CarTypeSelectActivity, returned to AddCarActivity.
 */
public class CarSelectResultBean implements Serializable {

    /**
     * Every field is a String, which is itself serializable, so the whole object can be serialized
     * with no further types.
     */
    private String brandId;
    private String brandName;
    private String brandLogo;
    private String carSeriesId;
    private String carSeriesName;
    private String carTypeId;
    private String carTypeName;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(String carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }
}

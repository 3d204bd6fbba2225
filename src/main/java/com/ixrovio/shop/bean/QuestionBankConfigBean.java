/*
 * Persists the chosen question bank settings through LitePal. Extending LitePalSupport gives the
 * class save and delete calls, and each instance field maps to a table column. The setters only
 * change the object in memory; the values reach the database when save is called on it. The
 * accessors do no checks.
 */
package com.ixrovio.shop.bean;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal row holding the chosen question bank: exam type and name, city, part, home page position,
 * bank version and first-run flags. One row is kept.
 */
public class QuestionBankConfigBean extends LitePalSupport {

    /**
     * Field names become column names, so renaming a field changes the stored schema.
     */
    private int type;
    private String name;
    private int part;
    private String describe;
    private String cityCode;
    private String cityName;
    private int viewPagePosition;
    /**
     * An int that starts at 0 in a new object, so any comparison against a bank version treats a
     * fresh row as older than any positive version.
     */
    private int updateVersion;
    /**
     * Booleans start false in a new object, so first and clickPlace read false until they are set.
     */
    private boolean first;
    private boolean clickPlace;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getViewPagePosition() {
        return viewPagePosition;
    }

    public void setViewPagePosition(int viewPagePosition) {
        this.viewPagePosition = viewPagePosition;
    }

    public int getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(int updateVersion) {
        this.updateVersion = updateVersion;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isClickPlace() {
        return clickPlace;
    }

    public void setClickPlace(boolean clickPlace) {
        this.clickPlace = clickPlace;
    }
}

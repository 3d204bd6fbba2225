package com.ixrovio.shop.bean;

/**
 * One "title: value" fact of a rental car, built by the app.
 */
public class CarInfoItem {

    private String title;
    private String value;

    /**
     * Both values are kept exactly as given; neither is checked for null.
     */
    public CarInfoItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}

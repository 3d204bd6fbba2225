package com.ixrovio.shop.bean;

/**
 * One option of the rental car sort and filter menu and whether it is ticked.
 */
public class CarSynthesisBean {

    private String name;
    private boolean checkBox;

    /**
     * The name is fixed once built. Only the ticked state changes, through setCheckBox.
     */
    public CarSynthesisBean(String name, boolean checkBox) {
        this.name = name;
        this.checkBox = checkBox;
    }

    public String getName() {
        return name;
    }

    public boolean isCheckBox() {
        return checkBox;
    }

    public void setCheckBox(boolean checkBox) {
        this.checkBox = checkBox;
    }
}

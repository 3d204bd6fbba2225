package com.ixrovio.shop.bean;

/**
 * One step of the after-sale details header: its name and whether it is the current step.
 */
public class AfterSaleTopBean {

    private String name;
    /**
     * Marks the current step. It defaults to false, so a step is highlighted only when this is
     * set.
     */
    private boolean checkBox;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheckBox() {
        return checkBox;
    }

    public void setCheckBox(boolean checkBox) {
        this.checkBox = checkBox;
    }
}

package com.ixrovio.shop.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the charging station filter, built by the app, with its options.
 */
public class ChargingSelectBean {

    private String name;
    private ArrayList<ChargingSelectItemBean> chargingSelectItemBean;

    /**
     * The options list stays null until setChargingSelectItemBean is called.
     */
    public ChargingSelectBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so changes made through it do alter this group's options.
     */
    public ArrayList<ChargingSelectItemBean> getChargingSelectItemBean() {
        return chargingSelectItemBean;
    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * show here. A null list stays null.
     */
    public void setChargingSelectItemBean(List<ChargingSelectItemBean> chargingSelectItemBean) {
        this.chargingSelectItemBean = chargingSelectItemBean == null ? null : new ArrayList<>(chargingSelectItemBean);
    }

    /**
     * One option of a filter group: its label, whether it is ticked and its query value.
     */
    public static class ChargingSelectItemBean {

        private String name;
        private boolean checkbox;
        private String value;

        public ChargingSelectItemBean(String name, boolean checkbox, String value) {
            this.name = name;
            this.checkbox = checkbox;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public boolean isCheckbox() {
            return checkbox;
        }

        public void setCheckbox(boolean checkbox) {
            this.checkbox = checkbox;
        }

        public String getValue() {
            return value;
        }
    }
}

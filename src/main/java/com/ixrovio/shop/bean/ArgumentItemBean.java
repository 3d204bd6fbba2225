package com.ixrovio.shop.bean;

import java.util.List;

/**
 * One group of car model parameters: the group name and its items.
 */
public class ArgumentItemBean {

    private String name;
    /**
     * Stays null unless it is set, so check it before iterating. A null list is treated the same
     * as a group with no parameters.
     */
    private List<itemsBean> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<itemsBean> getItems() {
        return items;
    }

    public void setItems(List<itemsBean> items) {
        this.items = items;
    }

    /**
     * One parameter of a group: its name and its values.
     */
    public static class itemsBean {

        private String name;
        private List<ParamValuesBean> paramValues;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ParamValuesBean> getParamValues() {
            return paramValues;
        }

        public void setParamValues(List<ParamValuesBean> paramValues) {
            this.paramValues = paramValues;
        }

        /**
         * One value of a parameter; each subList entry is a JSON text read as ArgumentItemItemBean.
         */
        public static class ParamValuesBean {

            /**
             * Strings rather than objects, so each entry takes its own parse into
             * ArgumentItemItemBean before its text can be shown.
             */
            private List<String> subList;

            public List<String> getSubList() {
                return subList;
            }

            public void setSubList(List<String> subList) {
                this.subList = subList;
            }
        }
    }
}

/*
 * Carries a three-level place tree, with provinces holding cities and cities holding districts,
 * inside a code, msg and list envelope. Each level returns its name from getPickerViewText, so a
 * picker can show any level the same way, and a reader moves down through getChildren. Cities and
 * districts can also be built from a name alone, which leaves their id, and a city's children,
 * null.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the province, city and district tree.
 */
public class GetAddressBean {

    private int code;
    private String msg;
    /**
     * The top of the tree; null when absent.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One province with its cities; the picker shows its name.
     */
    public static class DataBean {

        private String id;
        private String name;
        /**
         * Null when no cities were sent for a province, so a picker that builds its second column
         * must check before reading.
         */
        private List<ChildrenBeanX> children;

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

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        /**
         * Returns name unchanged, so a null name gives null picker text.
         */
        public String getPickerViewText() {
            return name;
        }

        /**
         * One city with its districts; the picker shows its name.
         */
        public static class ChildrenBeanX {

            private String id;
            private String name;
            private List<ChildrenBean> children;

            /**
             * Declaring the name constructor removes Java's implicit no-argument constructor, so
             * this empty one keeps new ChildrenBeanX() available.
             */
            public ChildrenBeanX() {
            }

            /**
             * Sets only name; for example, new ChildrenBeanX("A") has a null id and null children,
             * so code that reads them must check.
             */
            public ChildrenBeanX(String name) {
                this.name = name;
            }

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

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Returns name as is, the same as the province level.
             */
            public String getPickerViewText() {
                return name;
            }

            /**
             * One district; the picker shows its name.
             */
            public static class ChildrenBean {

                private String id;
                private String name;

                /**
                 * Kept for the same reason as the city's empty constructor: the name constructor
                 * would otherwise remove the no-argument one.
                 */
                public ChildrenBean() {
                }

                /**
                 * Sets only name, so id stays null.
                 */
                public ChildrenBean(String name) {
                    this.name = name;
                }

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

                public String getPickerViewText() {
                    return name;
                }
            }
        }
    }
}

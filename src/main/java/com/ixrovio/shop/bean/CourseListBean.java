/*
 * Returns one page of courses with the total count across all pages. total and the size of records
 * differ whenever there is more than one page. For example, total 45 with a page of 10 gives 10
 * records, and the page count needs ceiling division: (45 + 9) / 10 = 5.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * One page of video courses.
 */
public class CourseListBean {

    private int code;
    private String msg;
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
     * A page of courses and the total number of courses.
     */
    public static class DataBean {

        /**
         * Is 0 when unset, which a reader cannot tell apart from an empty result set.
         */
        private int total;
        /**
         * Returned as stored, not copied, so changes made through the returned list show in the
         * bean. It is null until set.
         */
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One course in a list; isFree 1 is free.
         */
        public static class RecordsBean {

            private String id;
            private String courseName;
            private String courseUrl;
            /**
             * This field is named type here but typeId in the course details bean, so mapping one
             * to the other needs care.
             */
            private int type;
            private int isFree;
            /**
             * A double, as in the details bean. Nothing here ties it to isFree.
             */
            private double amount;
            private int browseNum;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getCourseUrl() {
                return courseUrl;
            }

            public void setCourseUrl(String courseUrl) {
                this.courseUrl = courseUrl;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getIsFree() {
                return isFree;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getBrowseNum() {
                return browseNum;
            }

            public void setBrowseNum(int browseNum) {
                this.browseNum = browseNum;
            }
        }
    }
}

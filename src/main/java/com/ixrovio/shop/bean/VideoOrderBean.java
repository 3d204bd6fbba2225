/*
 * Holds one response with a page of video course orders: a result code, a message and a data
 * object with the overall total and the records of the current page. Each record carries its type,
 * amount, status, expiry and the course bought, which is a nested object with id, name and link.
 * Because total counts every page, a caller can compare the records loaded so far with it. For
 * example, a total of 25 with pages of 10 takes three pages.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of a page of video course orders.
 */
public class VideoOrderBean {

    private int code;
    private String msg;
    /**
     * Null until set.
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
     * One page of orders and the total count over all pages.
     */
    public static class DataBean {

        private int total;
        /**
         * Null until set, and it holds only the current page, so its size can be below total.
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
         * One course order. type is the exam type of the course.
         */
        public static class RecordsBean {

            /**
             * An int code stored as given; unset reads 0.
             */
            private int type;
            /**
             * A double, so values such as 0.1 are not held exactly and need rounding before
             * display.
             */
            private double amount;
            /**
             * An int code passed through unchanged; this class defines no values for it.
             */
            private int orderStatus;
            /**
             * Kept as a String and not parsed here, so any comparison with the current time needs
             * parsing first.
             */
            private String expirationDate;
            /**
             * Null until set, so check it before reading course fields.
             */
            private CourseBean course;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getExpirationDate() {
                return expirationDate;
            }

            public void setExpirationDate(String expirationDate) {
                this.expirationDate = expirationDate;
            }

            public CourseBean getCourse() {
                return course;
            }

            public void setCourse(CourseBean course) {
                this.course = course;
            }

            /**
             * The course bought.
             */
            public static class CourseBean {

                private String id;
                private String courseName;
                /**
                 * A link string stored as given, with no format check.
                 */
                private String courseUrl;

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
            }
        }
    }
}

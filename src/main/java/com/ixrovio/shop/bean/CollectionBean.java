/*
 * Wraps a list of question-bank calls in the usual code, message and data layers. Only the
 * innermost record type implements Serializable. A single record can therefore be serialized on
 * its own, while Java serialization of the outer reply or its data holder would fail with
 * NotSerializableException.
 */
package com.ixrovio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the question bank collection calls.
 */
public class CollectionBean {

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
     * The list of calls.
     */
    public static class DataBean {

        /**
         * Holds the reference given to setRecords, with no copy made. It is null until set.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One call for questions: title, city, type, contact email and HTML description.
         */
        public static class RecordsBean implements Serializable {

            private String title;
            private String cityName;
            /**
             * Starts at 0 when never set, and this class gives the numbers no meaning.
             */
            private int type;
            private String email;
            /**
             * Kept as the raw HTML string. Nothing here escapes or parses it, so the view that
             * shows it decides how markup is rendered.
             */
            private String description;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}

package com.ixrovio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the learning materials list of an exam.
 */
public class LearningMaterialsBean {

    private int code;
    private String msg;
    /**
     * Only the items are Serializable; this wrapper is not, so pass items to another screen, not
     * the whole response.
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
     * One learning material: its title and HTML content. Serializable because it is passed to the
     * details screen.
     */
    public static class DataBean implements Serializable {

        private String name;
        /**
         * Holds markup, so display it as HTML rather than as plain text.
         */
        private String content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

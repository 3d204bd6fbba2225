/*
 * Holds a result code, a message and a list of question groups, each an ErrorBookCollectionBean.
 * The getters return stored values as they are, so the list is null until setData runs and is
 * never copied.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the question groups by chapter or by special topic.
 */
public class ChapterOrSpecialBean {

    private int code;
    private String msg;
    private List<ErrorBookCollectionBean> data;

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

    public List<ErrorBookCollectionBean> getData() {
        return data;
    }

    public void setData(List<ErrorBookCollectionBean> data) {
        this.data = data;
    }
}

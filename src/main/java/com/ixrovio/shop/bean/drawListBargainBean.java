package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the help records to play back; each is a bargain draw result.
 */
public class drawListBargainBean {

    private int code;
    private String msg;
    /**
     * Uses drawBargainBean's item type, so a change to that type changes these records too.
     */
    private List<drawBargainBean.DataBean> data;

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

    public List<drawBargainBean.DataBean> getData() {
        return data;
    }

    public void setData(List<drawBargainBean.DataBean> data) {
        this.data = data;
    }
}

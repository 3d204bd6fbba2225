package com.ixrovio.shop.bean;

/**
 * Response of the best charging card the member can use at a station.
 */
public class MenberOptimalCardBean {

    private int code;
    private String msg;
    /**
     * Same type as one record of the card list, so any change to
     * PowerCardBean.DataBean.RecordsBean changes this response too. Null when no card was sent.
     */
    private PowerCardBean.DataBean.RecordsBean data;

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

    public PowerCardBean.DataBean.RecordsBean getData() {
        return data;
    }

    public void setData(PowerCardBean.DataBean.RecordsBean data) {
        this.data = data;
    }
}

package com.ixrovio.shop.bean;

/**
 * One step of a delivery or refund trace: when it happened and what happened. Built by the app for
 * refund traces and parsed from the logistics JSON.
 */
public class LogisticsBean {

    private String time;
    private String context;

    /**
     * Java drops the default constructor once another one is declared, so this one is kept for
     * parsing.
     */
    public LogisticsBean() {
    }

    public LogisticsBean(String time, String context) {
        this.time = time;
        this.context = context;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}

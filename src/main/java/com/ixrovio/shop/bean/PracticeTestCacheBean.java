package com.ixrovio.shop.bean;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal row holding the progress of an unfinished mock exam: page, time left (text) and question
 * count.
 */
public class PracticeTestCacheBean extends LitePalSupport {

    /**
     * LitePal maps each field to a column. Renaming a field or changing its type changes the table
     * and needs the LitePal database version raised.
     */
    private int position;
    /**
     * Text, unlike the int remainTime of PracticeTestBean, so it has to be parsed before use.
     */
    private String time;
    private int total;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

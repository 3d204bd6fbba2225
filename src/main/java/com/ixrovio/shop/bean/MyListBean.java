/*
 * Holds one list row's display data: an icon, an optional second icon in unIcon, a name, a hint, a
 * count and a checkbox switch. Five constructors each set a different subset of these, and plain
 * accessors cover the rest.
 */
package com.ixrovio.shop.bean;

import android.graphics.drawable.Drawable;

public class MyListBean {

    /**
     * Fields a constructor does not assign keep their defaults: unIcon and hint are null, count is
     * 0 and isCheckBox is false.
     */
    public MyListBean(Drawable icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public MyListBean(Drawable icon, String name, boolean isCheckBox) {
        this.icon = icon;
        this.name = name;
        this.isCheckBox = isCheckBox;
    }

    public MyListBean(Drawable icon, String name, String hint) {
        this.icon = icon;
        this.name = name;
        this.hint = hint;
    }

    public MyListBean(Drawable icon, String name, boolean isCheckBox, Drawable unIcon) {
        this.icon = icon;
        this.name = name;
        this.isCheckBox = isCheckBox;
        this.unIcon = unIcon;
    }

    /**
     * This is the only constructor that takes no name, so name stays null and getName() callers
     * must handle that.
     */
    public MyListBean(Drawable icon, Drawable unIcon, boolean isCheckBox) {
        this.icon = icon;
        this.isCheckBox = isCheckBox;
        this.unIcon = unIcon;
    }

    private Drawable icon;
    private String name;
    private Drawable unIcon;
    private String hint;
    /**
     * Set only through setCount, since no constructor takes it, so it starts at 0.
     */
    private int count;
    private boolean isCheckBox;

    public Drawable getUnIcon() {
        return unIcon;
    }

    public void setUnIcon(Drawable unIcon) {
        this.unIcon = unIcon;
    }

    public boolean isCheckBox() {
        return isCheckBox;
    }

    public void setCheckBox(boolean checkBox) {
        isCheckBox = checkBox;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.ixrovio.shop.utils;

import android.graphics.Bitmap;

/**
 * One card side to photograph for recognition: its picture, title and hint, and whether it has
 * been recognised.
 */
public class Item {
    private Bitmap iconBitmap;
    private final String title;
    private final String hint;
    /**
     * False until setPlusComplete(true) is called; every new item starts unrecognised.
     */
    private boolean plusComplete;

    public Item(Bitmap iconBitmap, String title, String hint) {
        this.iconBitmap = iconBitmap;
        // title and hint are fixed here; only the picture and the flag change later.
        this.title = title;
        this.hint = hint;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public void setPlusComplete(boolean plusComplete) {
        this.plusComplete = plusComplete;
    }
}

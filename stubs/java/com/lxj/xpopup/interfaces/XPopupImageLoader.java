/*
 * Replacement for XPopup (com.lxj.xpopup, not served): own code written from the project's
 * callers only.
 */
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

/**
 * Loads one image of an image viewer (a URL, file, uri or resource) into its page.
 */
public interface XPopupImageLoader {
    void loadImage(int position, Object url, ImageView imageView);
}

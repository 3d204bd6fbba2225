/*
 * Screen contract that BaseObserver uses to hide loading and report errors.
 */
package com.ixrovio.shop.base;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void onError(String error);
}

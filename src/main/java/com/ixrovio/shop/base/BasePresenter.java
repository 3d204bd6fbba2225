package com.ixrovio.shop.base;

/**
 * Base of a screen's presenter: holds the screen while it is alive. The base screens call
 * detachView() when they are destroyed, so later callbacks find no view.
 */
public class BasePresenter<V extends BaseView> {
    /**
     * Null once detachView() has run, so callbacks must check it before use.
     */
    protected V baseView;

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    public void detachView() {
        baseView = null;
    }
}

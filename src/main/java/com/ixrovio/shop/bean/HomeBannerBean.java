/*
 * Models a banner response: a status code and message around a DataBean that carries a list of
 * carousel entries and at most one popup. Each carousel entry and the popup pair an image URL with
 * an appPath, and the popup adds an id. Nothing here decides what appPath opens or when the popup
 * shows, and every member is a plain field that may be null.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of a page's banners and its popup.
 */
public class HomeBannerBean {

    private int code;
    private String msg;
    /**
     * getData returns null until setData runs, so check it before reaching carouselList or popup.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The carousel images and the optional popup.
     */
    public static class DataBean {

        private List<CarouselListBean> carouselList;
        /**
         * A single object, not a list, so one response carries at most one popup; null means none
         * was set.
         */
        private PopupBean popup;

        public List<CarouselListBean> getCarouselList() {
            return carouselList;
        }

        public void setCarouselList(List<CarouselListBean> carouselList) {
            this.carouselList = carouselList;
        }

        public PopupBean getPopup() {
            return popup;
        }

        public void setPopup(PopupBean popup) {
            this.popup = popup;
        }

        /**
         * One carousel image and the page it opens.
         */
        public static class CarouselListBean {

            private String photoUrl;
            /**
             * Stored as a plain string; this class neither parses nor validates the path.
             */
            private String appPath;

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getAppPath() {
                return appPath;
            }

            public void setAppPath(String appPath) {
                this.appPath = appPath;
            }
        }

        /**
         * The popup image and the page it opens.
         */
        public static class PopupBean {

            /**
             * Only the popup has an id, so it alone can be told apart from another popup; carousel
             * entries have none.
             */
            private String id;
            private String photoUrl;
            private String appPath;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getAppPath() {
                return appPath;
            }

            public void setAppPath(String appPath) {
                this.appPath = appPath;
            }
        }
    }
}

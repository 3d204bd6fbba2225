/*
 * Maps the home grid response, whose data is a flat list of entries rather than one object, each
 * entry holding a name, icon URL, label key, target path and fallback toast text, with no logic of
 * its own.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the home entry grid.
 */
public class HomeTopListBean {

    private int code;
    private String msg;
    /**
     * A List directly, unlike the beans whose data is one object; null until setData runs.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry: icon, name, tag (labelKey 1 or higher), the page it opens and the toast when it cannot open.
     */
    public static class DataBean {

        private String name;
        private String photoUrl;
        /**
         * An int, so an unset key reads 0, which lies below the 1-or-higher range that marks a
         * tag.
         */
        private int labelKey;
        private String appPath;
        private String toastInfo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getLabelKey() {
            return labelKey;
        }

        public void setLabelKey(int labelKey) {
            this.labelKey = labelKey;
        }

        public String getAppPath() {
            return appPath;
        }

        public void setAppPath(String appPath) {
            this.appPath = appPath;
        }

        public String getToastInfo() {
            return toastInfo;
        }

        public void setToastInfo(String toastInfo) {
            this.toastInfo = toastInfo;
        }
    }
}

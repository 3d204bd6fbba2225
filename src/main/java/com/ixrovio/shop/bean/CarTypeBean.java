/*
 * Holds a result code, a message and a list of groups, each group carrying its own list of brands.
 * Each brand extends the index library's pinyin base bean and hands it its name as the text to
 * index, so brands can be placed in an index bar.
 */
package com.ixrovio.shop.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import java.util.List;

/**
 * Response of the car brands, grouped.
 */
public class CarTypeBean {

    private int code;
    private String msg;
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

    /**
     * Returns the stored list itself, not a copy; it is null until setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group of brands.
     */
    public static class DataBean {

        private List<BrandListBean> brandList;

        /**
         * Returns the group's list as stored; a group with no brands set gives null rather than an
         * empty list.
         */
        public List<BrandListBean> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<BrandListBean> brandList) {
            this.brandList = brandList;
        }

        /**
         * One car brand; the index bar sorts and indexes it by its name.
         */
        public static class BrandListBean extends BaseIndexPinyinBean {

            private String id;
            private String brandName;
            private String logo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            @Override
            public String getTarget() {
                // Reads brandName on every call, so it follows any later setBrandName; with no
                // name set the target is null.
                return brandName;
            }
        }
    }
}

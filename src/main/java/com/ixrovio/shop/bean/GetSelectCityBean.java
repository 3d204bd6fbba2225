package com.ixrovio.shop.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * One city of the city picker, built by the app; the index bar sorts and indexes it by its name.
 */
public class GetSelectCityBean extends BaseIndexPinyinBean {

    /**
     * city and code are set once in the constructor and have no setters, so the index key returned
     * by getTarget cannot change after sorting.
     */
    private String city;
    private String code;

    public GetSelectCityBean(String city, String code) {
        this.city = city;
        this.code = code;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getTarget() {
        return city;
    }
}

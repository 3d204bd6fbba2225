/*
 * Wraps a list of HomeTopListBean.DataBean items. The one-argument constructor stores the given
 * list, while the no-argument constructor leaves it null.
 */
package com.ixrovio.shop.bean;

import java.util.List;

public class HomeNewTopListBean {
    private List<HomeTopListBean.DataBean> list;

    public HomeNewTopListBean(List<HomeTopListBean.DataBean> list) {
        this.list = list;
    }

    public HomeNewTopListBean() {
    }

    public List<HomeTopListBean.DataBean> getList() {
        return list;
    }

    public void setList(List<HomeTopListBean.DataBean> list) {
        this.list = list;
    }
}

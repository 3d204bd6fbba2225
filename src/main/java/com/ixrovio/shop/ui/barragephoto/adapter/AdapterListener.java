/*
 * Callback for barrage item clicks, receiving the holder and its bean.
 */
package com.ixrovio.shop.ui.barragephoto.adapter;

public interface AdapterListener<T> {
    // 当条目点击的时候触发
    void onItemClick(BarrageAdapter.BarrageViewHolder<T> holder, T beanDetailBean);
}

/*
 * Binds one delivery address per row: name and mobile on one line, region and detail address on
 * two lines, and a checkbox marking the default address. The row also decides whether the
 * unsupported hint and the use button show. The isShowUse flag is fixed at construction and only
 * decides whether the use button may appear for supported addresses.
 */
package com.ixrovio.shop.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.ShopAddressListBean;

public class DeliveryAddressAdapter extends BaseQuickAdapter<ShopAddressListBean.DataBean, BaseViewHolder> {

    private final boolean isShowUse;

    //isShowUse 是否显示选择使用
    public DeliveryAddressAdapter(int layoutResId, boolean isShowUse) {
        super(layoutResId);
        this.isShowUse = isShowUse;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopAddressListBean.DataBean bean) {
        holder.setText(R.id.tv_name, bean.getName() + "   " + bean.getMobile());
        holder.setText(R.id.tv_address, bean.getRegionAddress() + "\n" + bean.getDetailsAddress());
        CheckBox cb = (CheckBox) holder.findView(R.id.checkbox);
        // Only the value 2 checks the box and gets the orange set-default text. Every other value
        // gets the plain text in black.
        cb.setChecked(bean.getIsDefault() == 2);  // 2   是默认地址
        if (bean.getIsDefault() == 2) {
            cb.setText("  已设默认");
            cb.setTextColor(getContext().getResources().getColor(R.color.text_orange));
        }else {
            cb.setText("  默认");
            cb.setTextColor(getContext().getResources().getColor(R.color.text_black));
        }
        // When isSupport is 1, tv_isSupport hides and tv_use shows only if isShowUse is true. Any
        // other value shows tv_isSupport and hides tv_use regardless of isShowUse.
        if (bean.getIsSupport() == 1) {
            holder.setGone(R.id.tv_isSupport, true);
            if(isShowUse){
                holder.setGone(R.id.tv_use, false);
            }else {
                holder.setGone(R.id.tv_use,true);
            }
        } else {
            holder.setGone(R.id.tv_isSupport, false);
            holder.setGone(R.id.tv_use,true);
        }
    }
}

/*
 * Binds city filter options to checkboxes, each showing the city name with the checked state read
 * from its bean, so a reused row always shows its own record's selection.
 */
package com.ixrovio.shop.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.GoodsCityBean;

public class MallScreenDialogAdapter2 extends BaseQuickAdapter<GoodsCityBean.DataBean, BaseViewHolder> {

    public MallScreenDialogAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsCityBean.DataBean item) {
        final CheckBox checkBox = helper.findView(R.id.checkbox);
        checkBox.setText(item.getCityName());
        checkBox.setChecked(item.isCheckBox());
        // The click writes the checkbox's new state back into the bean, so the selection survives
        // rebinding and can be read from the data list.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setCheckBox(checkBox.isChecked());

            }
        });

        // Rows flagged isMore hide the checkbox and show ll_layout; all others do the reverse.
        if (item.isMore()) {
            checkBox.setVisibility(View.GONE);
            helper.setGone(R.id.ll_layout, false);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            helper.setGone(R.id.ll_layout, true);
        }

    }


}

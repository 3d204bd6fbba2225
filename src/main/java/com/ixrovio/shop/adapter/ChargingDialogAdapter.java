package com.ixrovio.shop.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.ChargingSelectBean;

/**
 * Filter groups of ChargingScreenDialog: the group name over a grid of options. Each option is
 * toggled on its own (several per group may be picked) and the state is kept in the bean, which
 * the dialog hands back to the charging tab.
 */
public class ChargingDialogAdapter extends BaseQuickAdapter<ChargingSelectBean, BaseViewHolder> {

    public ChargingDialogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChargingSelectBean item) {
        holder.setText(R.id.tv_name, item.getName());
        RecyclerView rcList = holder.findView(R.id.rc_list);
        // A new three-column grid and a new inner adapter are made on every bind, so a recycled
        // row never shows another group's options. The checked state survives only because it
        // lives in the bean.
        rcList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ItemAdapter itemAdapter = new ItemAdapter(R.layout.adapter_charging_dialog_item);
        rcList.setAdapter(itemAdapter);
        itemAdapter.setNewInstance(item.getChargingSelectItemBean());
    }

    /**
     * One option of a group, shown as a checkbox.
     */
    private static class ItemAdapter extends BaseQuickAdapter<ChargingSelectBean.ChargingSelectItemBean, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final ChargingSelectBean.ChargingSelectItemBean item) {
            final CheckBox checkBox = holder.findView(R.id.checkbox);
            checkBox.setText(item.getName());
            // Restored from the bean on every bind, since the checkbox view is reused for other
            // options.
            checkBox.setChecked(item.isCheckbox());
            // This is a click listener, not a checked-change listener, so the setChecked call
            // above never writes back into the bean. Only a user tap does.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Written back at once, since the bean is what the dialog returns.
                    item.setCheckbox(checkBox.isChecked());
                }
            });
        }
    }
}

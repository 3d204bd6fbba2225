package com.ixrovio.shop.adapter;

import android.location.Location;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.ChargingDataBean;

import java.util.Locale;

/**
 * Station rows of the charging tab: name, address and the distance from the last fix; the
 * distance label is a child click that opens the map navigation.
 */
public class ChargingAdapter extends BaseQuickAdapter<ChargingDataBean.DataBean.RecordsBean, BaseViewHolder> {

    public ChargingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChargingDataBean.DataBean.RecordsBean item) {
        holder.setText(R.id.tv_stationName, item.getStationName());
        holder.setText(R.id.tv_mapAddress, item.getMapAddress());
        // Without a fix there is nothing to measure from, so the label only offers navigation.
        if (Constants.mLocation != null) {
            float[] results = new float[1];
            Location.distanceBetween(Constants.mLocation.getLatitude(), Constants.mLocation.getLongitude(),
                    item.getLatitude(), item.getLongitude(), results);
            // distanceBetween gives metres in results[0]. Dividing by 1000 gives kilometres with
            // one decimal, so 1234.5 m shows as "1.2km". Locale.CHINA keeps the decimal point a
            // dot.
            holder.setText(R.id.tv_distance, String.format(Locale.CHINA, "%.1fkm", results[0] / 1000f));
        } else {
            holder.setText(R.id.tv_distance, "导航");
        }
    }
}

/*
 * Feeds a banner where each page holds a five-column grid of entries taken from that page's
 * HomeNewTopListBean. Every bind builds a fresh GridLayoutManager and HomeBannerItemAdapter for
 * the page's inner RecyclerView. Tapping an entry opens its app path through
 * Constants.startPathActivity, passing along its toast info.
 */
package com.ixrovio.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.HomeNewTopListBean;
import com.ixrovio.shop.bean.HomeTopListBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<HomeNewTopListBean, HomeBannerAdapter.HomeBannerHolder> {
    /**
     * Serves as the grid's context and as the activity that starts a tapped entry's page.
     */
    private Activity mContext;

    public HomeBannerAdapter(List<HomeNewTopListBean> mDatas, Activity activity) {
        super(mDatas);
        this.mContext = activity;

    }

    @Override
    public HomeBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new HomeBannerHolder(BannerUtils.getView(parent, R.layout.adapter_home_banner));
    }


    class HomeBannerHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRcList;

        public HomeBannerHolder(@NonNull View itemView) {
            super(itemView);
            mRcList = itemView.findViewById(R.id.rc_list);
        }
    }

    @Override
    public void onBindView(HomeBannerHolder holder, HomeNewTopListBean data, int position, int size) {

        // Made again on each bind, replacing whatever a recycled page held, so each page shows
        // only its own list.
        holder.mRcList.setLayoutManager(new GridLayoutManager(mContext, 5));
        HomeBannerItemAdapter homeBannerItemAdapter = new HomeBannerItemAdapter(R.layout.adapter_home_banner_item);
        holder.mRcList.setAdapter(homeBannerItemAdapter);
        homeBannerItemAdapter.setList(data.getList());
        homeBannerItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Here position is the tapped entry's index in the inner grid, not the banner page
                // index.
                Constants.startPathActivity(mContext, homeBannerItemAdapter.getItem(position).getAppPath(), homeBannerItemAdapter.getItem(position).getToastInfo());
            }
        });
    }

}

/*
 * Binds reward records, showing the reward amount and a row of up to eight small overlapping round
 * logos built in code inside a FrameLayout. The logo views are cleared and made again on every
 * bind, one per identity, each loaded through GlideLoader.
 */
package com.ixrovio.shop.adapter;

import android.graphics.Color;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.EventsBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HelpGetMoneyAdapter extends BaseQuickAdapter<EventsBean.DataBean.RecordsBean, BaseViewHolder> {
    public HelpGetMoneyAdapter(int i) {
        super(i);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EventsBean.DataBean.RecordsBean baseBean) {
        baseViewHolder.setText(R.id.tv_rewardMoney, MyBigDecimal.BigDecimal(baseBean.getRewardMoney()));
        List<EventsBean.DataBean.RecordsBean.IdentityListBean> list = baseBean.getIdentityList();
        FrameLayout frameLayout = baseViewHolder.findView(R.id.ll_layout);
        frameLayout.removeAllViews();
        if (list != null && list.size() > 0) {
            // The first logo starts about (n-1)*12 dp from the left and each next one 8 dp further
            // left, so later logos sit over earlier ones: with 3 logos the margins are 24, 16 and
            // 8 dp. n is the full list size even above eight, so with 10 logos the first starts at
            // 108 dp.
            int margin = Utils.dip2px((list.size() - 1) * 12);
            for (int i = 0; i < list.size(); i++) {
                // Stops after eight logos however long the list is.
                if (i == 8) {
                    break;
                }
                CircleImageView circleImageView = new CircleImageView(getContext());
                circleImageView.setBorderColor(Color.parseColor("#cccccc"));
                circleImageView.setBorderWidth(Utils.dip2px(0.5f));

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Utils.dip2px(13.0f), Utils.dip2px(13.0f));
                layoutParams.setMargins(margin, 13, 0, 0);
                GlideLoader.load(list.get(i).getLogo(), circleImageView);
                // Old views were removed above, so a recycled holder only shows this record's logos.
                frameLayout.addView(circleImageView, layoutParams);
                margin = margin - Utils.dip2px(8.0f);
            }
        }
    }
}

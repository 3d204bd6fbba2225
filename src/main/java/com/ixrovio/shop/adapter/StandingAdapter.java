/*
 * Binds an identity card: name, round logo, description and a summary line, then sets the status
 * label, toggle and highlight icon from the identity's status. Each bind first hides the status,
 * toggle and reason views and shows the highlight icon, so a recycled row keeps nothing from its
 * previous item.
 */
package com.ixrovio.shop.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.StandingBean;
import com.ixrovio.shop.utils.GlideLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class StandingAdapter extends BaseQuickAdapter<StandingBean.DataBean, BaseViewHolder> {


    public StandingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StandingBean.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_identityName, dataBean.getIdentityName());
        CircleImageView mImageView = baseViewHolder.findView(R.id.img_identityLogo);
        GlideLoader.load(dataBean.getIdentityLogo(), mImageView);
        baseViewHolder.setText(R.id.tv_identityDesc, dataBean.getIdentityDesc());
        baseViewHolder.setGone(R.id.tv_status, true);
        baseViewHolder.setGone(R.id.tv_toggle, true);
        baseViewHolder.setGone(R.id.tv_look_reason, true);
        baseViewHolder.setGone(R.id.img_lighten, false);
        String count = "";
        // Counts above 10000 are shown in units of ten thousand with a w suffix via double
        // division: 25000 becomes 2.5w, 12345 becomes 1.2345w, and exactly 10000 stays 10000.
        if (dataBean.getCount() > 10000) {
            double v = dataBean.getCount();
            count = v / 10000 + "w";
        } else {
            count = "" + dataBean.getCount();
        }

        // Status 2 shows the fleet name, or an empty line when there is none; other statuses show
        // the score, bean and registration summary.
        if (dataBean.getStatus() != 2) {
            baseViewHolder.setText(R.id.tv_content, "+" + dataBean.getBaseScore() + "车享值/月  " + dataBean.getUbNumber() + "优豆   " + count + "人已注册");
        } else {
            if (!TextUtils.isEmpty(dataBean.getFleetName())) {
                baseViewHolder.setText(R.id.tv_content, dataBean.getFleetName());
            } else {
                baseViewHolder.setText(R.id.tv_content, "");
            }
        }

        //状态(1核验中2生效中3失败)
        switch (dataBean.getStatus()) {
            // Statuses other than 1, 2 and 3 match no case and keep the defaults set above.
            case 1:
                baseViewHolder.setText(R.id.tv_status, " 核验中...");
                baseViewHolder.setGone(R.id.img_lighten, true);
                baseViewHolder.setGone(R.id.tv_status, false);
                break;
            case 2:
                baseViewHolder.setGone(R.id.img_lighten, true);
                // The toggle appears for every active identity except the one with this fixed id;
                // getIdentityId() must not be null here.
                if (!dataBean.getIdentityId().equals("1749245416753246209")) {
                    baseViewHolder.setGone(R.id.tv_toggle, false);
                }
                break;
            case 3:
                baseViewHolder.setText(R.id.tv_status, " 核验失败(查看原因)");
                baseViewHolder.setGone(R.id.tv_status, false);
                baseViewHolder.setGone(R.id.img_lighten, false);
                break;
        }
    }
}

/*
 * Binds flash-sale goods rows: an image, a store-type tag, the goods name indented past that tag,
 * return-policy and delivery labels, the order count, a claimed-percentage progress bar with a
 * status label, the price and a quantity limit. One adapter-wide mode flag chooses which two of
 * four layout blocks every row shows. setSeckill changes that flag and rebinds all rows. The
 * goods-name indent is applied after layout, once the tag has a measured width.
 */
package com.ixrovio.shop.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.SeckillListBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

public class SeckillContentAdapter extends BaseQuickAdapter<SeckillListBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * Defaults to true, so rows show blocks 1 and 3 until setSeckill(false) switches every row to
     * blocks 2 and 4.
     */
    private boolean mIsSeckill = true;

    public SeckillContentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillListBean.DataBean.RecordsBean s) {
        LinearLayout llLayout1 = helper.findView(R.id.ll_layout1);
        LinearLayout llLayout2 = helper.findView(R.id.ll_layout2);
        LinearLayout llLayout3 = helper.findView(R.id.ll_layout3);
        LinearLayout llLayout4 = helper.findView(R.id.ll_layout4);
        if (mIsSeckill) {
            llLayout1.setVisibility(View.VISIBLE);
            llLayout2.setVisibility(View.GONE);
            llLayout3.setVisibility(View.VISIBLE);
            llLayout4.setVisibility(View.GONE);
        } else {
            llLayout1.setVisibility(View.GONE);
            llLayout2.setVisibility(View.VISIBLE);
            llLayout3.setVisibility(View.GONE);
            llLayout4.setVisibility(View.VISIBLE);
        }

        ImageView carouselImg = helper.findView(R.id.carouselUrlList);
        GlideLoader.load(s.getCarouselUrlList(), carouselImg);
        TextView mTvGoodsName = helper.findView(R.id.tv_goodsName);
        TextView mTvBrandName = helper.findView(R.id.tv_brandName);
        // Store types 1 and 2 each get a visible tag with its own text and background; any other
        // value hides the tag.
        if (s.getStoreType() == 1) {
            helper.setGone(R.id.tv_brandName, false);
            helper.setText(R.id.tv_brandName, "平台自营");
            helper.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_solid_3));
        } else if (s.getStoreType() == 2) {
            helper.setGone(R.id.tv_brandName, false);
            helper.setText(R.id.tv_brandName, "品牌直营");
            helper.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_blue_solid_3));
        } else {
            helper.setGone(R.id.tv_brandName, true);
        }
        // The tag's width is known only after layout, so the indent is computed in a posted
        // runnable; the extra gap is 5 dp when the store type has a tag and 0 otherwise.
        mTvBrandName.post(new Runnable() {
            @Override
            public void run() {
                int i = Utils.dip2px(0);
                if (s.getStoreType() == 1 || s.getStoreType() == 2) {
                    i = Utils.dip2px(5);
                }
                SpannableString ss = new SpannableString(s.getGoodsName());
                // LeadingMarginSpan.Standard with a second argument of 0 indents only the first
                // line, so the name starts beside the tag and wrapped lines return to the left
                // edge. Example: a 60 px tag plus the 5 dp gap gives a first-line indent of 60 px
                // plus that gap in pixels.
                ss.setSpan(new LeadingMarginSpan.Standard(mTvBrandName.getWidth() + i, 0), 0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTvGoodsName.setText(ss);
            }
        });
        TextView tvReturnPolicy = helper.findView(R.id.tv_returnPolicy);
        // Only policy 1 shows the supported text with a leading icon and its own color; any other
        // value shows the unsupported text with the icon cleared and gray text.
        if (s.getReturnPolicy() == 1) {
            helper.setText(R.id.tv_returnPolicy, " 7天无理由");
            tvReturnPolicy.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.icon_dangtianfahuo), null, null, null);
            tvReturnPolicy.setTextColor(getContext().getResources().getColor(R.color.text_ff2ccb6e));
        } else {
            helper.setText(R.id.tv_returnPolicy, " 不支持7天无理由");
            tvReturnPolicy.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvReturnPolicy.setTextColor(getContext().getResources().getColor(R.color.text_gray));
        }
        // The delivery-time label is visible only for delivery type 1 and hidden for every other
        // value.
        if (s.getDeliveryTimeType() == 1) {
            helper.setGone(R.id.tv_deliveryTimeType, false);
        } else {
            helper.setGone(R.id.tv_deliveryTimeType, true);
        }
        helper.setText(R.id.tv_buyCount, s.getBuyCount() + "人下单");
        ProgressBar proBar = helper.findView(R.id.progress);
        // The bar gets the rounded value, while the label below prints the raw percentage; for
        // example, 45.6 sets progress to 46.
        proBar.setProgress((int) Math.round(s.getPercentageClaimed()));
        // Bands: 20 to 80 inclusive shows the claimed percentage, above 80 shows a selling-out
        // label, and below 20 a hot-start label. Example: 85 gives selling-out, 20 gives the
        // claimed 20% text, and 19.9 gives hot-start.
        if (s.getPercentageClaimed() >= 20 && s.getPercentageClaimed() <= 80) {
            helper.setText(R.id.tv_percentageClaimed, "已抢" + s.getPercentageClaimed() + "%");
        } else if (s.getPercentageClaimed() > 80) {
            helper.setText(R.id.tv_percentageClaimed, "即将售罄");
        } else {
            helper.setText(R.id.tv_percentageClaimed, "火爆开抢");
        }

        // The same formatted price fills both price views.
        helper.setText(R.id.tv_price2, MyBigDecimal.BigDecimal(s.getPrice()));
        helper.setText(R.id.tv_price, MyBigDecimal.BigDecimal(s.getPrice()));
        helper.setText(R.id.tv_quantity, "限量" + s.getQuantity() + "件");
    }

    /**
     * Every bind reads the mode flag, so changing it triggers a full refresh to update rows
     * already on screen.
     */
    public void setSeckill(boolean isSeckill) {
        mIsSeckill = isSeckill;
        notifyDataSetChanged();
    }
}

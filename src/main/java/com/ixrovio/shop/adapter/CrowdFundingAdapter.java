/*
 * Binds one crowdfunding goods record per row: cover image, store badge, goods name, funding
 * progress, backer count, amount raised, struck-through reference price, current price and a
 * start-state block. Every value comes from the bound bean. The only deferred work is the name
 * indent, which is posted to the name view so that it runs after layout has given the badge a
 * width. Whether the record has started decides between a support button with ll_layout shown and
 * a reminder button with a start-time text.
 */
package com.ixrovio.shop.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.DateUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MallBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

public class CrowdFundingAdapter extends BaseQuickAdapter<MallBean.DataBean.RecordsBean, BaseViewHolder> {

    public CrowdFundingAdapter( int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder holder, final MallBean.DataBean.RecordsBean bean) {
        ImageView imageView = (ImageView) holder.findView(R.id.carouselUrlList);
        GlideLoader.load(bean.getCarouselUrlList(), imageView);

        final TextView mTvGoodsName = (TextView) holder.findView(R.id.tv_goodsName);
        final TextView mTvBrand = (TextView) holder.findView(R.id.tv_brandName);
        // Store types 1 and 2 each show the badge with their own text and red or blue drawable,
        // and any other value hides the badge.
        if (bean.getStoreType() == 1) {
            holder.setGone(R.id.tv_brandName, false);
            holder.setText(R.id.tv_brandName, "平台自营");
            holder.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_solid_3));
        } else if (bean.getStoreType() == 2) {
            holder.setGone(R.id.tv_brandName, false);
            holder.setText(R.id.tv_brandName, "品牌直营");
            holder.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_blue_solid_3));
        }else {
            holder.setGone(R.id.tv_brandName, true);
        }
    // indent the goods name by the width of the brand label once it is laid out
    mTvGoodsName.post(new Runnable() {
        @Override
        public void run() {
            SpannableString str = new SpannableString(bean.getGoodsName());
            // The first line is indented by the badge's measured width in pixels and later lines
            // are not, so the name flows beside the badge and then wraps under it. The width is
            // read inside the posted runnable because getWidth returns 0 before the view has been
            // laid out.
            str.setSpan(new LeadingMarginSpan.Standard(mTvBrand.getWidth(), 0), 0, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTvGoodsName.setText(str);
        }
    });

    ProgressBar progressBar = (ProgressBar) holder.findView(R.id.progress);
    progressBar.setMax(100);
    // The bar is fixed to a range of 0 to 100 and gets the rounded percentage. For example, 37.6
    // sets progress 38, while the text beside it shows the unrounded 37.6%.
    progressBar.setProgress((int) Math.round(bean.getPercentageClaimed()));
    holder.setText(R.id.tv_percentageClaimed, " " + bean.getPercentageClaimed() + "%");

    TextView tv_crowdFundingSupportNum = (TextView) holder.findView(R.id.tv_crowdFundingSupportNum);
    TextView tv_crowdFundingAmount = (TextView) holder.findView(R.id.tv_crowdFundingAmount);

        tv_crowdFundingSupportNum.setText(" " + bean.getCrowdFundingSupportNum() + "人支持");

        // Only amounts strictly above 10000 are divided and shown in units of ten thousand yuan,
        // so 25000 passes 2.5 to MyBigDecimal.BigDecimal. Exactly 10000 stays in plain yuan.
        if (bean.getCrowdFundingAmount() > 10000) {
            tv_crowdFundingAmount.setText(" 已筹" + MyBigDecimal.BigDecimal(bean.getCrowdFundingAmount() / 10000) + "万元");
        } else {
            tv_crowdFundingAmount.setText(" 已筹" + MyBigDecimal.BigDecimal(bean.getCrowdFundingAmount()) + "元");
        }
          TextView tv_lookPrice = (TextView) holder.findView(R.id.tv_lookPrice);
          tv_lookPrice.setText("￥" + MyBigDecimal.BigDecimal(bean.getLookPrice()));
          // setFlags replaces the whole flag set, so strike-through and anti-alias are the only
          // flags left on this view's paint after each bind.
          tv_lookPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.setText(R.id.tv_price, MyBigDecimal.BigDecimal(bean.getPrice()));



        // When computeStartData is true, the button reads as support, ll_layout shows and tv_time
        // hides. Otherwise the button reads as a reminder, ll_layout hides and tv_time shows the
        // text from computeData.
        if (DateUtils.computeStartData(bean.getCrowdFundingStartTime())) {   //大于开始时间
            holder.setText(R.id.tv_support, "立即支持");
            holder.setGone(R.id.ll_layout, false);

            holder.setGone(R.id.tv_time, true);
        } else {
            holder.setText(R.id.tv_support, "设置提醒");
            holder.setGone(R.id.ll_layout, true);

            holder.setGone(R.id.tv_time, false);
            holder.setText(R.id.tv_time, " " + DateUtils.computeData(bean.getCrowdFundingStartTime(), bean.getCrowdFundingStartTime()));
        }
    }
}

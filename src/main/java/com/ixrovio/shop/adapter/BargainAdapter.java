/*
 * Renders bargain product cards: a cover image, a store badge chosen from the store type, the
 * goods name indented to sit beside the badge, a helper count, a struck-through reference price
 * and the lowest price.
 */
package com.ixrovio.shop.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MallBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

public class BargainAdapter extends BaseQuickAdapter<MallBean.DataBean.RecordsBean, BaseViewHolder> {

    public BargainAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MallBean.DataBean.RecordsBean recordsBean) {
        ImageView imgUrl = (ImageView) baseViewHolder.findView(R.id.carouselUrlList);
        GlideLoader.load(recordsBean.getCarouselUrlList(), imgUrl);
        baseViewHolder.setText(R.id.tv_goodsName, recordsBean.getGoodsName());
        // Store types 1 and 2 show the badge with their own label and background; any other type
        // hides the badge, and the indent computed later then adds no extra margin.
        if (recordsBean.getStoreType() == 1) {
            baseViewHolder.setGone(R.id.tv_brandName, false);
            baseViewHolder.setText(R.id.tv_brandName, "平台自营");
            baseViewHolder.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_solid_3));
        } else if (recordsBean.getStoreType() == 2) {
            baseViewHolder.setGone(R.id.tv_brandName, false);
            baseViewHolder.setText(R.id.tv_brandName, "品牌直营");
            baseViewHolder.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_blue_solid_3));
        } else {
            baseViewHolder.setGone(R.id.tv_brandName, true);
        }
        TextView mTvGoodsName = (TextView) baseViewHolder.findView(R.id.tv_goodsName);
        TextView mTvBrand = (TextView) baseViewHolder.findView(R.id.tv_brandName);
        // Runs after the next layout pass, so the badge's getWidth reflects its measured size; if
        // read synchronously, it could still be 0 for a freshly bound row.
        mTvBrand.post(new Runnable() {
            @Override
            public void run() {
                int margin;
                if (recordsBean.getStoreType() == 1 || recordsBean.getStoreType() == 2) {
                    margin = Utils.dip2px(5);
                } else {
                    margin = 0;
                }
                SpannableString spannableString = new SpannableString(recordsBean.getGoodsName());
                // Indents only the first line, by the badge width plus the margin, and leaves
                // later lines at 0: a 120px badge with dip2px(5) returning 15 starts the name
                // 135px in, and wrapped lines start at the left edge.
                spannableString.setSpan(new LeadingMarginSpan.Standard(mTvBrand.getWidth() + margin, 0), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTvGoodsName.setText(spannableString);
            }
        });
        baseViewHolder.setText(R.id.tv_brandCount, "  " + recordsBean.getBrandCount() + "人+砍过");
        TextView tvLookPrice = (TextView) baseViewHolder.findView(R.id.tv_lookPrice);
        tvLookPrice.setText("￥" + MyBigDecimal.BigDecimal(recordsBean.getLookPrice()));
        // setFlags replaces the paint's flags rather than adding to them, which is why
        // anti-aliasing is set again alongside the strike-through.
        tvLookPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间加横线
        // The lowest price is written without a currency sign, unlike the reference price above.
        baseViewHolder.setText(R.id.tv_minPrice, MyBigDecimal.BigDecimal(recordsBean.getMinPrice()));
    }
}

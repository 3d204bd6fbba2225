/*
 * Binds cart entries to rows showing brand, goods name, image, selected spec values, two prices
 * and quantity. When a brand name exists it gets its own view, and the first line of the goods
 * name is indented by that view's measured width plus a 3 dp gap, so the text starts after the
 * brand label. Both prices are formatted with MyBigDecimal behind a ￥ sign, and tv_lookPrice is
 * drawn struck through.
 */
package com.ixrovio.shop.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.ShoppingCartBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.ArrayList;
import java.util.List;

public class ShopCartSelectAdapter extends BaseQuickAdapter<ShoppingCartBean.DataBean.MemberStoreCartListBean, BaseViewHolder> {
    public ShopCartSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ShoppingCartBean.DataBean.MemberStoreCartListBean s) {
        if (!TextUtils.isEmpty(s.getBrandName())) {
            baseViewHolder.setGone(R.id.tv_brandName, false);
            baseViewHolder.setText(R.id.tv_brandName, s.getBrandName());
            final View mTvBrand = baseViewHolder.findView(R.id.tv_brandName);
            final TextView mTvGoodsName = (TextView) baseViewHolder.findView(R.id.tv_goodsName);
            // post defers the span until after layout, when getWidth returns the measured brand
            // width; run earlier, the width would be 0 and the indent would be only the margin.
            mTvBrand.post(new Runnable() {
                @Override
                public void run() {
                    int margin = Utils.dip2px(3.0F);

                    SpannableString spannable = new SpannableString(s.getGoodsName());

                    // The first line is indented by brand width plus margin and later lines by 0;
                    // for example, a 120 px brand view and a 9 px margin indent the first line by
                    // 129 px.
                    LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(mTvBrand.getWidth() + margin, 0);

                    spannable.setSpan(span, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE); //根据前面设置的缩进样式

                    mTvGoodsName.setText(spannable);

                }
            });
        } else {
            // Without a brand the name is set as plain text, which replaces any span left by a
            // recycled row.
            baseViewHolder.setText(R.id.tv_goodsName, s.getGoodsName());
            baseViewHolder.setGone(R.id.tv_brandName, true);
        }
        ImageView imageView = (ImageView) baseViewHolder.findView(R.id.img_goodsImg);
        GlideLoader.load(s.getGoodsImg(), imageView);
        // With no SKU, the spec line is a single space and tv_lookPrice shows ￥0.00.
        if (s.getUseGoodsSku() != null) {
            List<ShoppingCartBean.DataBean.MemberStoreCartListBean.UseGoodsSkuBean.SimpleSpecsBean> simpleSpecs = s.getUseGoodsSku().getSimpleSpecs();
            List<String> list = new ArrayList<>();
            if (simpleSpecs != null) {
                for (int i = 0; i < simpleSpecs.size(); i++) {
                    list.add(simpleSpecs.get(i).getValue());
                }
                // Spec values are taken in list order, joined by Utils.listChangeComma2 and
                // followed by a space.
                baseViewHolder.setText(R.id.tv_sku, Utils.listChangeComma2(list) + " ");
            } else {
                baseViewHolder.setText(R.id.tv_sku, " ");
            }
            baseViewHolder.setText(R.id.tv_lookPrice, "￥" + MyBigDecimal.BigDecimal(s.getUseGoodsSku().getLookPrice()));
        } else {
            baseViewHolder.setText(R.id.tv_sku, " ");
            baseViewHolder.setText(R.id.tv_lookPrice, "￥0.00");
        }
        baseViewHolder.setText(R.id.tv_price, "￥" + MyBigDecimal.BigDecimal(s.getPrice()));
        TextView mTvLookPrice = (TextView) baseViewHolder.findView(R.id.tv_lookPrice);
        // setFlags replaces the paint's flags with exactly these two, so strikethrough and
        // anti-aliasing are on and any other flags are cleared.
        mTvLookPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
        baseViewHolder.setText(R.id.tv_num, "x" + s.getNum());
    }
}

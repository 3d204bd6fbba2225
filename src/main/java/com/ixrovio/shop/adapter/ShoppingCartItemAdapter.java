/*
 * Binds one cart item inside a store's nested list: goods name with an optional brand tag,
 * selection checkbox, image, SKU spec text, struck-through list price, sale price and quantity.
 * Items whose isEffective is 2 are shown as invalid, with only a delete icon. For the other items,
 * isCompile switches between the delete icon and the quantity controls. Clicks are not handled
 * here; ShoppingCartAdapter registers the child view ids and forwards them.
 */
package com.ixrovio.shop.adapter;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.CheckBox;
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

public class ShoppingCartItemAdapter extends BaseQuickAdapter<ShoppingCartBean.DataBean.MemberStoreCartListBean, BaseViewHolder> {

    public ShoppingCartItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShoppingCartBean.DataBean.MemberStoreCartListBean bean) {

        if (!TextUtils.isEmpty(bean.getBrandName())) {
            baseViewHolder.setGone(R.id.tv_brandName, false);
            baseViewHolder.setText(R.id.tv_brandName, bean.getBrandName());
            View mTvBrand = baseViewHolder.findView(R.id.tv_brandName);
            TextView mTvGoodsName = baseViewHolder.findView(R.id.tv_goodsName);
            // Posted so it runs after layout, when the brand tag has a measured width; read now,
            // getWidth() could still be 0.
            mTvBrand.post(new Runnable() {
                @Override
                public void run() {
                    int space = Utils.dip2px(3.0F);
                    SpannableString text = new SpannableString(bean.getGoodsName());
                    // Only the first line of the name is indented, by the tag width plus a small
                    // gap, so the tag sits before it and later lines start at the left edge; with
                    // a 40px tag and a 6px gap the first line starts at 46px.
                    text.setSpan(new LeadingMarginSpan.Standard(mTvBrand.getWidth() + space, 0), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    mTvGoodsName.setText(text);
                }
            });

        } else {
            baseViewHolder.setText(R.id.tv_goodsName, bean.getGoodsName());
            baseViewHolder.setGone(R.id.tv_brandName, true);
        }
        CheckBox mCheckBox = baseViewHolder.findView(R.id.checkbox);
        // The box is unchecked only when isUsed is 1; any other value, such as 0 or 2, shows it
        // checked.
        mCheckBox.setChecked(bean.getIsUsed() != 1);
        // An invalid item shows the invalid label and the delete icon and hides the checkbox and
        // quantity controls, whatever its edit state.
        if (bean.getIsEffective() == 2) {
            baseViewHolder.setGone(R.id.tv_lose, false);
            mCheckBox.setVisibility(View.GONE);
            baseViewHolder.setGone(R.id.img_delete, false);
            baseViewHolder.setGone(R.id.ll_num, true);
        } else {
            mCheckBox.setVisibility(View.VISIBLE);
            baseViewHolder.setGone(R.id.tv_lose, true);
            //编辑状态
            if (bean.isCompile()) {
                baseViewHolder.setGone(R.id.img_delete, false);
                baseViewHolder.setGone(R.id.ll_num, true);
            } else {
                baseViewHolder.setGone(R.id.img_delete,true);
                baseViewHolder.setGone(R.id.ll_num,false);
            }
        }

        ImageView mImgGoodsImg = baseViewHolder.findView(R.id.img_goodsImg);
        GlideLoader.load(bean.getGoodsImg(), mImgGoodsImg);

        if (bean.getUseGoodsSku() != null) {
            List<ShoppingCartBean.DataBean.MemberStoreCartListBean.UseGoodsSkuBean.SimpleSpecsBean> simpleSpecs = bean.getUseGoodsSku().getSimpleSpecs();
            List<String> list = new ArrayList<>();
            if (simpleSpecs != null) {
                for (int i = 0; i < simpleSpecs.size(); i++) {
                    list.add(simpleSpecs.get(i).getValue());
                }
                // Spec values are joined by Utils.listChangeComma2 with a trailing space; with no
                // SKU or no specs the text is a single space.
                baseViewHolder.setText(R.id.tv_sku, Utils.listChangeComma2(list) + " ");
            } else {
                baseViewHolder.setText(R.id.tv_sku, " ");
            }

            baseViewHolder.setText(R.id.tv_lookPrice, "￥" + MyBigDecimal.BigDecimal(bean.getUseGoodsSku().getLookPrice()));
        } else {
            baseViewHolder.setText(R.id.tv_sku, " ");
            baseViewHolder.setText(R.id.tv_lookPrice, "￥0.00");
        }
        baseViewHolder.setText(R.id.tv_price, "￥" + MyBigDecimal.BigDecimal(bean.getPrice()));
        TextView mTvLookPrice = baseViewHolder.findView(R.id.tv_lookPrice);
        // setFlags replaces the paint's flags, so the list price is drawn struck through and
        // anti-aliased with no other flags kept.
        mTvLookPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Concatenating with "" passes a string; an int argument would be taken as a string
        // resource id.
        baseViewHolder.setText(R.id.tv_num, bean.getNum() + "");
    }
}

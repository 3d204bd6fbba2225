/*
 * Binds one store cart line on the order confirmation screen into a list row. The row shows a
 * store-type label, the goods name indented past that label, the image, the joined spec values,
 * the quantity, the current price, a struck-through reference price, the freight and the remark.
 * Both constructor values are fixed for the adapter's lifetime, so every row in one list shares
 * the same label style and freight-row visibility. The goods name is set later, in a runnable
 * posted to the label view, so it can use the label's measured width.
 */
package com.ixrovio.shop.adapter;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.PlaceOrderBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderItemAdapter extends BaseQuickAdapter<PlaceOrderBean.DataBean.MemberCarVoListBean.MemberStoreCartListBean, BaseViewHolder> {

    /**
     * Store type set at construction: 1 and 2 each choose a label text and a red or blue
     * background, and any other value sets neither.
     */
    private final int mStoreType;
    /**
     * Logistics type set at construction: 2 passes true to setGone for the freight row, and any
     * other value passes false.
     */
    private final int mLogisticsType;

    public PlaceOrderItemAdapter(int layoutResId, int storeType, int logisticsType) {
        super(layoutResId);
        this.mStoreType = storeType;
        this.mLogisticsType = logisticsType;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceOrderBean.DataBean.MemberCarVoListBean.MemberStoreCartListBean bean) {
        if (mStoreType == 1) {
            helper.setGone(R.id.tv_brandName, true);
            helper.setText(R.id.tv_brandName, "平台自营");
            helper.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_solid_3));
        } else if (mStoreType == 2) {
            helper.setGone(R.id.tv_brandName, true);
            helper.setText(R.id.tv_brandName, "品牌直营");
            helper.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_blue_solid_3));

        } else {
            helper.setGone(R.id.tv_brandName, true);
        }

        final TextView mTvGoodsName = ((TextView) helper.findView(R.id.tv_goodsName));
        final TextView mTvBrand = ((TextView) helper.findView(R.id.tv_brandName));

        // Indent the goods name by the label width once the label has been laid out
        mTvBrand.post(new Runnable() {
            @Override
            public void run() {
                if (mStoreType == 1 || mStoreType == 2) {
                    Utils.dip2px(5.0F);
                }
                // The goods name is read from the bean when the posted runnable runs.
                // LeadingMarginSpan.Standard(width, 0) pushes only the first line right by the
                // label's pixel width at that moment, and the 0 keeps wrapped lines at the left
                // edge; for example, a 120 px label makes the first line start at 120 px.
                SpannableString str = new SpannableString(bean.getGoodsName());
                str.setSpan(new LeadingMarginSpan.Standard(mTvBrand.getWidth(), 0), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mTvGoodsName.setText(str);
            }
        });


        ImageView mGoodsImg = (ImageView) helper.findView(R.id.img_goodsImg);
        GlideLoader.load(bean.getGoodsImg(), mGoodsImg);
        // getUseGoodsSku and its spec list are dereferenced without checks, so both must be
        // non-null; an empty spec list gives an empty join.
        List<PlaceOrderBean.DataBean.MemberCarVoListBean.MemberStoreCartListBean.UseGoodsSkuBean.SimpleSpecsBean> simpleSpecs = bean.getUseGoodsSku().getSimpleSpecs();

        // Keeps only each spec's value, in list order, then joins them with Utils.listChangeComma3
        // and appends a trailing space.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < simpleSpecs.size(); i++) {
            list.add(simpleSpecs.get(i).getValue());
        }
        helper.setText(R.id.tv_sku, Utils.listChangeComma3(list) + " ");
        helper.setText(R.id.tv_new_num, "x" + bean.getNum());

        helper.setText(R.id.tv_price, "￥" + MyBigDecimal.BigDecimal(bean.getPrice()));
        helper.setText(R.id.tv_lookPrice, "￥" + MyBigDecimal.BigDecimal(bean.getUseGoodsSku().getLookPrice()));
        TextView textView = (TextView) helper.findView(R.id.tv_lookPrice);
        // setFlags replaces the paint's whole flag set, so this row's paint ends up with exactly
        // anti-aliasing and strike-through.
        textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        helper.setText(R.id.tv_num, bean.getNum() + "");
        // A freight above zero shows the formatted amount, and zero or a negative value shows the
        // free-shipping text.
        if (bean.getFreight() > 0.0) {
            helper.setText(R.id.tv_freight, "快递 ￥" + MyBigDecimal.BigDecimal(bean.getFreight()));
        } else {
            helper.setText(R.id.tv_freight, "快递 包邮");
        }

        if (mLogisticsType == 2) {
            helper.setGone(R.id.ll_freight, true);
        } else {
            helper.setGone(R.id.ll_freight, false);
        }


        // An empty or null remark writes an empty string, so a recycled row never keeps an earlier
        // item's remark; otherwise three spaces are appended to the remark.
        if (TextUtils.isEmpty(bean.getRemark())) {
            helper.setText(R.id.tv_remark, "");
        } else {
            helper.setText(R.id.tv_remark, bean.getRemark() + "   ");


        }


    }
}

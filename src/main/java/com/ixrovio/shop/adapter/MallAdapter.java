/*
 * Binds each mall goods record to a product card: a square cover image, a store-type badge, the
 * goods name, and delivery and return-policy text. It also fills in the sales count, current and
 * struck-through prices, and the store name and logo. Steps that depend on measured sizes wait for
 * layout: a global-layout listener squares the image, and a posted task indents the name by the
 * badge width. Tapping the card opens a detail screen chosen by goods type with "goodsId"; tapping
 * the store row opens store details with "storeId".
 */
package com.ixrovio.shop.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.MallBean;
import com.ixrovio.shop.ui.mall.ProductDetailsActivity;
import com.ixrovio.shop.ui.mall.bargain.BargainShopActivity;
import com.ixrovio.shop.ui.mall.crowdfunding.CrowdfundingDetailsActivity;
import com.ixrovio.shop.ui.mall.shop.ShopDetailsActivity;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

/**
 * 商城
 */
public class MallAdapter extends BaseQuickAdapter<MallBean.DataBean.RecordsBean, BaseViewHolder> {

    public MallAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MallBean.DataBean.RecordsBean bean) {

        final ImageView carouselView = (ImageView) holder.findView(R.id.carouselUrlList);
        GlideLoader.load(bean.getCarouselUrlList(), carouselView);


        // This pre-draw listener removes itself on its first run and returns true, so it never
        // blocks drawing.
        carouselView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                carouselView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        // Runs once the view has been laid out, when getWidth returns the real width. The height
        // is set equal to it, so a 320-pixel-wide image becomes 320 by 320. The cast requires the
        // image's parent to be a LinearLayout.
        carouselView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = carouselView.getWidth();//获取模块总宽度
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) carouselView.getLayoutParams();//取控件当前的布局参数
                linearParams.height = width;//设置控件的高等于宽
                carouselView.setLayoutParams(linearParams);//使设置好的布局参数应用到控件carouselView

                // The listener removes itself after the first pass, so the relayout caused by
                // setLayoutParams does not trigger it again. removeOnGlobalLayoutListener exists
                // from API 16; older releases only have the older name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    carouselView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    carouselView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

            }
        });

        final TextView mTvGoodsName = (TextView) holder.findView(R.id.tv_goodsName);
        final TextView mTvBrand = (TextView) holder.findView(R.id.tv_brandName);

        //显示标签
        if (bean.getStoreType() == 1) {
            //1平台自营，2品牌直营
            holder.setGone( R.id.tv_brandName, false);
            holder.setText(R.id.tv_brandName, "平台自营");
            holder.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_solid_3));
        } else if (bean.getStoreType() == 2) {
            holder.setGone( R.id.tv_brandName, false);
            holder.setText(R.id.tv_brandName, "品牌直营");
            holder.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_blue_solid_3));
        } else {
            holder.setText(R.id.tv_brandName, "");
            holder.setGone(R.id.tv_brandName, true);
        }
        //商品名称首行留出标签的宽度
        mTvGoodsName.post(new Runnable() {
            @Override
            public void run() {
                SpannableString spannableString = new SpannableString(bean.getGoodsName());

                int width = 0;
                if (bean.getStoreType() != 3) {
                    width = mTvBrand.getWidth();
                }
                LeadingMarginSpan span = new LeadingMarginSpan.Standard(width, 0);
                spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTvGoodsName.setText(spannableString);
            }
        });
        // Values of 5 and above show a presale message; a presaleTime of 15 gives "下单后15天内发货".
        // Lower values index Constants.deliveryTime directly, so they must fall within that array.
        if (bean.getDeliveryTimeType() >= 5) {
            holder.setText(R.id.tv_deliveryTimeType, "下单后" + bean.getPresaleTime() + "天内发货");
        } else {
            holder.setText(R.id.tv_deliveryTimeType, Constants.deliveryTime[bean.getDeliveryTimeType()]);
        }

        TextView returnPolicyView = (TextView) holder.findView(R.id.tv_returnPolicy);
        // Both branches set the text, the icon and the colour, so recycled rows never carry over
        // the other state.
        if (bean.getReturnPolicy() == 1) {
            //是否支持7天无理由退货 1支持
            holder.setText(R.id.tv_returnPolicy, " 7天无理由");
            returnPolicyView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),R.mipmap.icon_dangtianfahuo), null, null, null);
            returnPolicyView.setTextColor(getContext().getResources().getColor(R.color.text_ff2ccb6e));
        } else {
            holder.setText(R.id.tv_returnPolicy, " 不支持7天无理由");
            returnPolicyView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            returnPolicyView.setTextColor(getContext().getResources().getColor(R.color.text_gray));
        }

        String buyCount;
        // Counts above 10000 are shown in units of ten thousand: 25000 becomes 2.5, which
        // MyBigDecimal.BigDecimal1 formats before "w+" is added. Exactly 10000 takes the plain
        // branch and shows "10000".
        if (bean.getBuyCount() > 10000) {
            buyCount = MyBigDecimal.BigDecimal1(bean.getBuyCount() / 10000.0) + "w+";
        } else {
            buyCount = bean.getBuyCount() + "";
        }
        holder.setText(R.id.tv_buyCount, "已售" + buyCount + "件");

        holder.setText(R.id.tv_price, MyBigDecimal.BigDecimal(bean.getPrice()));
        TextView tv_lookPrice = (TextView) holder.findView(R.id.tv_lookPrice);
        tv_lookPrice.setText("￥" + MyBigDecimal.BigDecimal(bean.getLookPrice()));
        // setFlags replaces all existing paint flags with just strike-through and anti-aliasing.
        tv_lookPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);   //文字添加删除线

        holder.setText(R.id.tv_storeName, bean.getStoreName());
        GlideLoader.load(bean.getStoreLogo(), (ImageView) holder.findView(R.id.img_storeLogo));

        //点击查看商品详情
        holder.findView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Goods type 3 opens the crowdfunding screen and type 4 the bargain screen; any
                // other type opens the normal product details. All three pass the record id under
                // the same "goodsId" key.
                if (bean.getGoodsType()==3){//众筹
                    intent = new Intent(getContext(), CrowdfundingDetailsActivity.class);
                    intent.putExtra("goodsId", bean.getId());
                    getContext().startActivity(intent);
                }else if (bean.getGoodsType()==4){//砍价
                    intent = new Intent(getContext(), BargainShopActivity.class);
                    intent.putExtra("goodsId", bean.getId());
                    getContext().startActivity(intent);
                }else {
                    intent = new Intent(getContext(), ProductDetailsActivity.class);
                    intent.putExtra("goodsId", bean.getId());
                    getContext().startActivity(intent);
                }
            }
        });
        //店铺详情
        holder.findView(R.id.ll_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(getContext(), ShopDetailsActivity.class);
                intent.putExtra("storeId", bean.getStoreId());
                getContext().startActivity(intent);
            }
        });
    }
}

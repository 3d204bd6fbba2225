/*
 * Pops up a centred card for one product showing its first carousel image, its name and its price,
 * with a close icon and a view-details action. onCreate fills the views from the bean and makes
 * the image square once layout gives it a width. The details action opens ProductDetailsActivity
 * with the min SKU's goods id and then closes the card.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.OpenShopDetailsBean;
import com.ixrovio.shop.ui.mall.ProductDetailsActivity;
import com.ixrovio.shop.utils.GlideLoader;
import com.ixrovio.shop.utils.RoundImgView;
import com.zhouyou.http.utils.MyBigDecimal;

public class OpenShopDetailsDialog extends CenterPopupView implements View.OnClickListener {
    private RoundImgView mImgIcon;
    private TextView mTvPrice;
    private TextView mTvGoodsName;
    private TextView mTvLook;
    private ImageView mImgX;
    /**
     * Must hold data with goods info, because onCreate reads through it without null checks.
     */
    private final OpenShopDetailsBean mData;

    public OpenShopDetailsDialog(Context context, OpenShopDetailsBean data) {
        super(context);
        mData = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        // The bean must carry goods info and a min SKU, since each is used here without a check;
        // the first carousel image is loaded when the list has one.
        mGoodsInfo = mData.getData().getGoodsInfo();
        if (!mGoodsInfo.getCarouselUrlList().isEmpty()) {
            GlideLoader.load(mGoodsInfo.getCarouselUrlList().get(0), mImgIcon);
        }
        mTvGoodsName.setText(mGoodsInfo.getGoodsName());
        // Type 1 shows the min SKU's regular price and any other type shows its promotion price,
        // both formatted through MyBigDecimal.BigDecimal.
        if (mData.getData().getGoodsInfo().getType() == 1) {
            mTvPrice.setText(MyBigDecimal.BigDecimal(mGoodsInfo.getMinSku().getPrice()));
        } else {
            mTvPrice.setText(MyBigDecimal.BigDecimal(mGoodsInfo.getMinSku().getPromotionPrice()));
        }

        // The width is known only after layout, so a one-shot global layout listener copies it
        // into the height to make the image square; for example, 300 px wide gives 300 px high.
        mImgIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = mImgIcon.getWidth();
                // The cast assumes the image's parent is a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImgIcon.getLayoutParams();
                layoutParams.height = width;
                mImgIcon.setLayoutParams(layoutParams);
                // The listener removes itself after the first pass so later layouts don't resize
                // the image again; API levels below 16 only have the older
                // removeGlobalOnLayoutListener name.
                if (Build.VERSION.SDK_INT >= 16) {
                    mImgIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mImgIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_open_shop_details;
    }

    private void initFindView() {
        mImgIcon = findViewById(R.id.img_icon);
        mTvPrice = findViewById(R.id.tv_price);
        mTvGoodsName = findViewById(R.id.tv_goods_name);
        mTvLook = findViewById(R.id.tv_look);
        mImgX = findViewById(R.id.img_x);
        mTvLook.setOnClickListener(this);
        mImgX.setOnClickListener(this);
    }

    /**
     * Set in onCreate and read in onClick, which works because clicks are only delivered after
     * onCreate has finished on the UI thread.
     */
    private OpenShopDetailsBean.DataBean.GoodsInfoBean mGoodsInfo;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_x:
                dismiss();
                break;
            case R.id.tv_look:
                Intent intent = new Intent(getContext(), ProductDetailsActivity.class);
                // The goods id is taken from the min SKU, not from the goods info itself.
                intent.putExtra("goodsId", mGoodsInfo.getMinSku().getGoodsId());
                getContext().startActivity(intent);
                dismiss();
                break;
        }
    }
}

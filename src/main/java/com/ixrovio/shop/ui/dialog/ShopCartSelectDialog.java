/*
 * Drop-down popup, shadowed only in part, that lists the cart entries marked as selected. It walks
 * each cart group's store-cart list and keeps the entries whose isUsed is 2. It shows them in a
 * single-column list and puts their count in the title. Height is capped at 70% of the screen.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ShopCartSelectAdapter;
import com.ixrovio.shop.bean.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;

public class ShopCartSelectDialog extends PartShadowPopupView implements View.OnClickListener {

    private RecyclerView mRcList;
    private ImageView mImgFinish;
    private TextView mTvTitle;
    private List<ShoppingCartBean.DataBean> mData;

    public ShopCartSelectDialog(Context context, List<ShoppingCartBean.DataBean> data) {
        super(context);
        this.mData = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        ShopCartSelectAdapter mShopCartSelectAdapter = new ShopCartSelectAdapter(R.layout.adapter_select_shop);
        mRcList.setAdapter(mShopCartSelectAdapter);
        List<ShoppingCartBean.DataBean.MemberStoreCartListBean> memberStoreCart = new ArrayList<>();
        // Two-level flatten, keeping group order. For example, groups with 3 and 2 entries where
        // two entries have isUsed 2 give a list of 2 and the title count 2.
        for (int i = 0; i < mData.size(); i++) {
            List<ShoppingCartBean.DataBean.MemberStoreCartListBean> memberStoreCartList = mData.get(i).getMemberStoreCartList();
            for (int i1 = 0; i1 < memberStoreCartList.size(); i1++) {
                // Only the value 2 counts as selected; any other value is left out.
                if (memberStoreCartList.get(i1).getIsUsed() == 2) {
                    memberStoreCart.add(memberStoreCartList.get(i1));
                }
            }
        }
        mShopCartSelectAdapter.setNewInstance(memberStoreCart);
        mTvTitle.setText("已选择" + memberStoreCart.size() + "件商品");
    }

    private void initFindView() {
        mTvTitle = findViewById(R.id.tv_title);
        mImgFinish = findViewById(R.id.img_finish);
        mRcList = findViewById(R.id.rc_list);
        mImgFinish.setOnClickListener(this);
    }

    @Override
    protected int getMaxHeight() {
        // For example, a 2000-pixel-tall screen gives a maximum height of 1400 pixels.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_finish) {
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_shop_cart_select;
    }
}

/*
 * Runs the shopping cart screen: it loads the member's cart (a list of store groups, each holding
 * cart lines) from the server into a ShoppingCartAdapter, then handles selection, quantity
 * changes, SKU changes, deletion and checkout. The text of mTvManage holds the screen mode: "管理"
 * is normal (checkout) mode, and "完成" is manage (delete) mode. In normal mode each selection
 * change is posted to the server at once. In manage mode selections stay local until batchSelect
 * runs on leaving the mode. The server is treated as the source of totals: after most changes the
 * code re-reads the selected price through getCartSelectPrice, and often reloads the whole list
 * through getCartList.
 */
package com.ixrovio.shop.ui.mall;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ShoppingCartAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.GoodsSkuInfoBean;
import com.ixrovio.shop.bean.ProductDetailsInfoBean;
import com.ixrovio.shop.bean.SelectCartPriceBean;
import com.ixrovio.shop.bean.ShoppingCartBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.ShopCartSelectDialog;
import com.ixrovio.shop.ui.dialog.ShopCartSetNumDialog;
import com.ixrovio.shop.ui.dialog.ShopSpecificationDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.utils.MyBigDecimal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRcList;
    private ShoppingCartAdapter mShoppingCartAdapter;
    private LinearLayout mLlLayout;
    private TextView mTvSelect;
    private TextView mTvManage;
    private CheckBox mCheckbox;
    private LinearLayout mLlPrice;
    private TextView mTvOrderAmount;
    private TextView mTvDiscountAmount;
    private TextView mTvSubmit;
    /**
     * Number of cart lines (not units) whose isUsed is 2, recomputed by getSelectCount. It gates
     * the ll_layout popup in onClick.
     */
    private int selectCount;
    /**
     * Spec-type dictionary filled asynchronously by getDictionary and handed to
     * ShopSpecificationDialog. It stays null until that response arrives.
     */
    private List<ChargingScreenItemBean.DataBean> mGoodsSpecTypeList;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; every request here is sent directly with EasyHttp.
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "购物车";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shopping_cart;
    }


    @Override
    protected void initView() {
        // Must run first: it creates mShoppingCartAdapter, which the listener setup below and the
        // getCartList callback both use.
        initFindView();
        getCartList();

        //列表点击效果监听
        mShoppingCartAdapter.setOnItemNewClickListener(new ShoppingCartAdapter.OnItemClickListener() {
            //选中情况
            @Override
            public void onItemCheckbox(int supPosition, int position) {
                //获取点击的对象
                ShoppingCartBean.DataBean.MemberStoreCartListBean data = mShoppingCartAdapter.getData().get(supPosition).getMemberStoreCartList().get(position);
                //点击选中状态取反(1 没选中、 2 选中)
                data.setIsUsed(data.getIsUsed() == 1 ? 2 : 1);
                // In normal mode the toggled flag is sent to the server at once, and updateCart
                // flips it back if the request fails. In manage mode the change stays local until
                // batchSelect runs.
                if (mTvManage.getText().toString().trim().equals("管理")) {
                    updateCart(data, supPosition);
                    getSelectCount();//计算选中数量
                }

                //获取是否全选
                getSelectSupCheckbox(supPosition);
            }

            @Override
            public void onItemDelete(int supPosition, int position) {
                ShoppingCartBean.DataBean.MemberStoreCartListBean dataBean = mShoppingCartAdapter.getData().get(supPosition).getMemberStoreCartList().get(position);
                // Deletes this one line by id in either mode. Unlike batch delete, it does not
                // look at isUsed.
                deleteCart(dataBean.getId());//删除单个
            }

            @Override
            public void onItemSkuClick(int supPosition, int position) {
                ShoppingCartBean.DataBean.MemberStoreCartListBean data = mShoppingCartAdapter.getItem(supPosition).getMemberStoreCartList().get(position);
                // Opens the spec dialog for this line, passing its current SKU id and the simple
                // specs of its used SKU (null when it has no used SKU) so getGoodsInfo can preset
                // them.
                if (data != null) {
                    //接口获取数据
                    getGoodsInfo(data.getGoodsId(), data.getId(), data.getGoodsSkuId(), data.getUseGoodsSku() == null ? null : data.getUseGoodsSku().getSimpleSpecs());
                }
            }

            @Override
            public void onItemNum(int supPosition, int position, boolean isAdd) {
                ShoppingCartBean.DataBean.MemberStoreCartListBean dataBean = mShoppingCartAdapter.getData().get(supPosition).getMemberStoreCartList().get(position);
                // Plus/minus buttons go to the three-argument overload, which computes the new
                // amount itself.
                updateNumCart(dataBean, isAdd, supPosition);

            }

            @Override
            public void onSetItemNum(int supPosition, int position) {
                // The manual-entry dialog returns the typed amount as a string and is validated
                // here before any request.
                new XPopup.Builder(mActivity).moveUpToKeyboard(false).enableDrag(true)
                        .isDestroyOnDismiss(true).asCustom(new ShopCartSetNumDialog(mActivity, new ShopCartSetNumDialog.onClickListener() {
                    @Override
                    public void onItemClickListener(String num) {
                        ShoppingCartBean.DataBean.MemberStoreCartListBean dataBean = mShoppingCartAdapter.getData().get(supPosition).getMemberStoreCartList().get(position);
                        if (!TextUtils.isEmpty(num)) {
                            // Rejects zero. An empty string skips the whole block, so nothing is
                            // sent.
                            if (Integer.valueOf(num) == 0) {
                                ToastUtils.showToast("最小数量为1");
                                return;
                            }

                            // Compares with the stock quantity of the used SKU. With a stock of
                            // 10, entering 10 is rejected and 9 is accepted.
                            if(Integer.valueOf(num) >= dataBean.getUseGoodsSku().getQuantity()){
                                ToastUtils.showToast("库存不足");
                                return;
                            }

                            // The new amount is set before the request, because
                            // updateNumCart(dataBean, supPosition) reads it from the bean. The old
                            // amount is put back right away and the new one is kept on success.
                            int oldNum = dataBean.getNum();
                            dataBean.setNum(Integer.valueOf(num));
                            updateNumCart(dataBean, supPosition);
                            dataBean.setNum(oldNum);

                        }
                    }
                })).show();
            }
        });
        // Only the store-level checkbox is registered as a clickable child, so the child listener
        // below fires only for it.
        mShoppingCartAdapter.addChildClickViewIds(R.id.checkbox);
        mShoppingCartAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.checkbox) {

                    //全部选中或取消
                    boolean checkBox = mShoppingCartAdapter.getItem(position).isCheckBox();
                    //将状态取反
                    mShoppingCartAdapter.getItem(position).setCheckBox(!checkBox);
                    // Every line in the group takes the new group state: isUsed becomes 2 when the
                    // group became checked and 1 otherwise. Lines are not filtered on isEffective
                    // here. batchSelect filters them when syncing.
                    List<ShoppingCartBean.DataBean.MemberStoreCartListBean> memberStoreCartList = mShoppingCartAdapter.getItem(position).getMemberStoreCartList();
                    for (int j = 0; j < memberStoreCartList.size(); j++) {
                        ShoppingCartBean.DataBean.MemberStoreCartListBean bean = memberStoreCartList.get(j);
                        //判断选中和未选中状态
                        bean.setIsUsed(!checkBox ? 2 : 1);
                    }
                    //刷新局部的数据
                    mShoppingCartAdapter.notifyItemChanged(position);
                }

                // In normal mode the whole cart's selection is pushed with batchSelect, which then
                // reloads the list and price.
                if (mTvManage.getText().toString().trim().equals("管理")) {
                    batchSelect();
                    getSelectCount();//计算选中数量
                }

            }
        });

        //获取价格
        getCartSelectPrice();


    }

    /**
     * 判断全选状态
     *
     * @param supPosition
     */
    private void getSelectSupCheckbox(int supPosition) {
        // The group counts as all-checked unless some line has isUsed 1, so a group with no lines
        // comes out checked.
        boolean checkAll = true;
        List<ShoppingCartBean.DataBean.MemberStoreCartListBean> memberStoreCartList = mShoppingCartAdapter.getItem(supPosition).getMemberStoreCartList();
        for (int i = 0; i < memberStoreCartList.size(); i++) {
            if (memberStoreCartList.get(i).getIsUsed() == 1) {
                checkAll = false;
            }
        }
        mShoppingCartAdapter.getItem(supPosition).setCheckBox(checkAll);
        mShoppingCartAdapter.notifyItemChanged(supPosition);
    }

    /**
     * 修改数量(直接输入)
     *
     * @param dataBean
     */
    private void updateNumCart(ShoppingCartBean.DataBean.MemberStoreCartListBean dataBean, int supPosition) {
        // The amount has been set on the bean by the caller only for this read. Setting it again
        // on success keeps it once the server accepts.
        int finalNum = dataBean.getNum();
        // The request body carries id, num, isUsed and storeId as a JSON string, the same shape
        // updateCart and the other overload use.
        showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", dataBean.getId());
        jsonObject.put("num", finalNum);
        jsonObject.put("isUsed", dataBean.getIsUsed());
        jsonObject.put("storeId", dataBean.getStoreId());
        EasyHttp.post(HttpUrl.updateCart).upString(jsonObject.toJSONString(), "application/json; charset=utf-8").timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String message) {
                hideLoading();
                ToastUtils.showToast(message);
            }

            @Override
            public void success(String response) {
                // Writes the value read at entry back onto the bean, so it ends up with the amount
                // the server accepted.
                dataBean.setNum(finalNum);
                mShoppingCartAdapter.notifyItemChanged(supPosition);
                getCartSelectPrice();
                hideLoading();
            }
        });
    }

    /**
     * 修改数量
     *
     * @param dataBean
     */
    private void updateNumCart(ShoppingCartBean.DataBean.MemberStoreCartListBean dataBean, boolean isAdd, int supPosition) {
        // Plus and minus change the amount by one. For example, num 3 with isAdd false sends 2,
        // and the bean keeps 3 until the request succeeds.
        int num = dataBean.getNum();
        if (isAdd) {
            num = num + 1;
        } else {
            // One is the floor for decrementing. No upper limit is checked on this path.
            if (num == 1) {
                ToastUtils.showToast("已最小数量");
                return;
            } else {
                num = num - 1;
            }
        }

        showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", dataBean.getId());
        jsonObject.put("num", num);
        jsonObject.put("isUsed", dataBean.getIsUsed());
        jsonObject.put("storeId", dataBean.getStoreId());
        // Captured in a final local so the callback can apply the exact value that was sent.
        int finalNum = num;
        EasyHttp.post(HttpUrl.updateCart).upString(jsonObject.toJSONString(), "application/json; charset=utf-8").timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String message) {
                hideLoading();
                ToastUtils.showToast(message);
            }

            @Override
            public void success(String response) {
                // The local amount changes only after the server accepts, so a failed request
                // leaves the shown amount untouched.
                dataBean.setNum(finalNum);
                mShoppingCartAdapter.notifyItemChanged(supPosition);
                getCartSelectPrice();
                hideLoading();
            }
        });
    }

    /**
     * 计算选中数量
     */
    private void getSelectCount() {
        // With an empty adapter list, neither selectCount nor the label is reset, so both keep
        // their previous values.
        if (mShoppingCartAdapter.getData().size() > 0) {
            selectCount = 0;
            for (int i = 0; i < mShoppingCartAdapter.getData().size(); i++) {
                for (int j = 0; j < mShoppingCartAdapter.getData().get(i).getMemberStoreCartList().size(); j++) {
                    // Counts cart lines, not quantities. Two selected lines with num 3 and num 1
                    // show "已选2件".
                    if (mShoppingCartAdapter.getData().get(i).getMemberStoreCartList().get(j).getIsUsed() == 2) {
                        selectCount++;
                    }
                }
            }
            mTvSelect.setText("已选" + selectCount + "件   ");
        }
    }

    /**
     * 修改购物车
     *
     * @param dataBean
     */
    private void updateCart(ShoppingCartBean.DataBean.MemberStoreCartListBean dataBean, int supPosition) {
        // Sends the line's current num and isUsed. The caller has already flipped isUsed before
        // calling.
        showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", dataBean.getId());
        jsonObject.put("num", dataBean.getNum());
        jsonObject.put("isUsed", dataBean.getIsUsed());
        jsonObject.put("storeId", dataBean.getStoreId());
        EasyHttp.post(HttpUrl.updateCart).upString(jsonObject.toJSONString(), "application/json; charset=utf-8").timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String message) {
                hideLoading();
                ToastUtils.showToast(message);
                // Undoes the flip made in onItemCheckbox, so the checkbox matches the server
                // again.
                dataBean.setIsUsed(dataBean.getIsUsed() == 1 ? 2 : 1);
                mShoppingCartAdapter.notifyItemChanged(supPosition);
            }

            @Override
            public void success(String response) {
                getCartSelectPrice();
                hideLoading();
            }
        });
    }

    /**
     * 修改规格 更新购物车
     */
    private void updateSkuCart(GoodsSkuInfoBean goodsSkuInfoBean, String cartId, String oldGoodsSkuId) {
        showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", cartId);
        jsonObject.put("num", goodsSkuInfoBean.getNum());
        // The SKU id is added only when the dialog picked a different one. The amount and storeId
        // are always sent, and isUsed is not sent on this path.
        if (!oldGoodsSkuId.equals(goodsSkuInfoBean.getGoodsSkuId())) {//判断skuId是否修改 没修改不传
            jsonObject.put("goodsSkuId", goodsSkuInfoBean.getGoodsSkuId());
        }

        jsonObject.put("storeId", goodsSkuInfoBean.getStoreId());

        EasyHttp.post(HttpUrl.updateCart).upString(jsonObject.toJSONString(), "application/json; charset=utf-8").timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String message) {
                hideLoading();
                ToastUtils.showToast(message);
            }

            @Override
            public void success(String response) {
                // The whole list is reloaded because a SKU change alters the line's spec and price
                // data.
                getCartList();
                getCartSelectPrice();
                hideLoading();
            }
        });
    }

    /**
     * 查询选中价格
     */
    private void getCartSelectPrice() {

        // Price is never summed on the client: the server returns the amount for the currently
        // selected lines. Both callbacks also hide any loading indicator still showing from a
        // caller.
        EasyHttp.get(HttpUrl.getCartSelectPrice).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void success(String response) {
                hideLoading();
                SelectCartPriceBean priceBean = JSONObject.parseObject(response, SelectCartPriceBean.class);
                if (priceBean != null && priceBean.getData() != null) {
                    // Only the order amount is shown. It is formatted through MyBigDecimal before
                    // display.
                    mTvOrderAmount.setText(MyBigDecimal.BigDecimal(priceBean.getData().getOrderAmount()));
                }
            }

            @Override
            public void error(String message) {
                hideLoading();
            }
        });
    }

    /**
     * 获取购物车列表
     */
    private void getCartList() {
        showLoading();
        // With no logged-in user info, memberId is sent as an empty string.
        String memberId = Constants.mUserInfo != null ? Constants.mUserInfo.getUserId() : "";
        EasyHttp.get(HttpUrl.getCartList).params("memberId", memberId).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void success(String response) {
                hideLoading();
                ShoppingCartBean shoppingCartBean = JSONObject.parseObject(response, ShoppingCartBean.class);
                List<ShoppingCartBean.DataBean> data = shoppingCartBean.getData();
                // A non-empty result always returns the screen to normal mode: the toggle reads
                // "管理", the select-all box is hidden and the submit button reads "结算".
                if (data != null && data.size() > 0) {
                    mLlLayout.setVisibility(View.VISIBLE);
                    mTvManage.setVisibility(View.VISIBLE);
                    mTvManage.setText("管理");
                    mTvSelect.setVisibility(View.VISIBLE);
                    mCheckbox.setVisibility(View.GONE);
                    mLlPrice.setVisibility(View.VISIBLE);
                    mTvSubmit.setText("结算");

                    //判断是否全选
                    for (int i = 0; i < data.size(); i++) {
                        // Rebuilds each store's header checkbox from its lines, using the same
                        // rule as getSelectSupCheckbox.
                        boolean checkAll = true;
                        List<ShoppingCartBean.DataBean.MemberStoreCartListBean> memberStoreCartList = data.get(i).getMemberStoreCartList();
                        for (int j = 0; j < memberStoreCartList.size(); j++) {
                            if (memberStoreCartList.get(j).getIsUsed() == 1) {
                                checkAll = false;
                            }
                        }
                        data.get(i).setCheckBox(checkAll);
                    }


                    // Replaces the adapter's list with the fresh beans, so any local manage-mode
                    // flags set on the old beans are dropped.
                    mShoppingCartAdapter.setNewInstance(data);
                } else {
                    // With an empty cart, the adapter list is cleared so the empty view shows.
                    mShoppingCartAdapter.setNewInstance(data);
                    // The bottom bar and the manage toggle are hidden while the cart is empty.
                    mTvManage.setVisibility(View.GONE);
                    mLlLayout.setVisibility(View.GONE);
                }


                // Runs after the adapter list is replaced, so the count reflects the server state.
                getSelectCount();//计算选中数量
            }

            @Override
            public void error(String message) {
                hideLoading();
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initFindView() {
        mTvManage = findViewById(R.id.tv_manage);
        mRcList = findViewById(R.id.rc_list);

        mTvOrderAmount = findViewById(R.id.tv_orderAmount);
        mTvDiscountAmount = findViewById(R.id.tv_discountAmount);
        mTvSubmit = findViewById(R.id.tv_submit);

        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is attached before any data arrives, and the empty view is set on it below.
        mShoppingCartAdapter = new ShoppingCartAdapter(R.layout.adapter_shopping_cart);
        mRcList.setAdapter(mShoppingCartAdapter);
        //防止插入更新闪烁
        mRcList.setItemAnimator(null);

        // The empty-state view's button posts 1 on the "set_currentItem" LiveDataBus channel and
        // then closes this screen.
        View view = View.inflate(mActivity, R.layout.adapter_shopping_cart_empty, null);
        mShoppingCartAdapter.setEmptyView(view);
        view.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveDataBus.get().with("set_currentItem").postValue(1);
                finish();
            }
        });

        mLlLayout = findViewById(R.id.ll_layout);
        mTvSelect = findViewById(R.id.tv_select);
        mCheckbox = findViewById(R.id.checkbox);
        mLlPrice = findViewById(R.id.ll_price);

        // The bottom-bar controls and the manage toggle share this activity's onClick.
        mCheckbox.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mTvManage.setOnClickListener(this);
        mLlLayout.setOnClickListener(this);

        // Starts the spec dictionary request early so the list is usually ready before a spec
        // dialog opens.
        getDictionary();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_manage:
                // Switching the mode label also flips every line's compile flag through
                // managerList. Leaving manage mode syncs selections with batchSelect.
                if (mTvManage.getText().toString().trim().equals("管理")) {
                    mTvManage.setText("完成");
                    managerList(true);//管理状态
                } else {
                    mTvManage.setText("管理");
                    managerList(false);//完成状态
                }
                break;
            case R.id.tv_submit:
                // The submit button's label decides its action: "删除" (set in manage mode)
                // batch-deletes the selected lines, and anything else checks out.
                if (mTvSubmit.getText().toString().trim().equals("删除")) {
                    //删除
                    deleteCart(null);
                } else {
                    //下单
                    submitOrder();
                }

                break;
            case R.id.checkbox:
                // Trimming lets the label " 全选" with its leading space still match. Select-all
                // sets isUsed to 2 on effective lines, and deselect sets 1.
                if (mCheckbox.getText().toString().trim().equals("全选")) {
                    //全选
                    selectAllData(2);
                    mCheckbox.setText(" 已全选");
                } else {
                    selectAllData(1);
                    mCheckbox.setText(" 全选");
                }


                break;
            case R.id.ll_layout:
                // With at least one selected line, a popup listing the cart data opens above the
                // bottom bar.
                if (selectCount > 0) {
                    new XPopup.Builder(mActivity).isDestroyOnDismiss(true).hasShadowBg(false).enableDrag(true).atView(mLlLayout).popupPosition(PopupPosition.Top)
                            .asCustom(new ShopCartSelectDialog(mActivity, mShoppingCartAdapter.getData()))
                            .show();
                }

                break;
        }
    }

    /**
     * 全选
     */
    private void selectAllData(int selectStatus) {
        for (int i = 0; i < mShoppingCartAdapter.getData().size(); i++) {
            List<ShoppingCartBean.DataBean.MemberStoreCartListBean> memberStoreCartList = mShoppingCartAdapter.getData().get(i).getMemberStoreCartList();
            for (int j = 0; j < memberStoreCartList.size(); j++) {
                //判断是否有效
                if (memberStoreCartList.get(j).getIsEffective() == 1) {
                    memberStoreCartList.get(j).setIsUsed(selectStatus);
                } else {
                    memberStoreCartList.get(j).setIsUsed(1);
                }

            }
        }
        // Changes are local only. Select-all is available only in manage mode, so they reach the
        // server when batchSelect runs on leaving it.
        mShoppingCartAdapter.notifyDataSetChanged();
    }

    /**
     * 提交订单去
     */
    private void submitOrder() {
        List<GoodsSkuInfoBean> goodsSkuInfoBeans = new ArrayList<>();
        for (int i = 0; i < mShoppingCartAdapter.getData().size(); i++) {
            List<ShoppingCartBean.DataBean.MemberStoreCartListBean> memberStoreCartList = mShoppingCartAdapter.getData().get(i).getMemberStoreCartList();
            for (int j = 0; j < memberStoreCartList.size(); j++) {
                // Each selected line becomes one GoodsSkuInfoBean holding storeId, goodsId,
                // goodsSkuId and num, in adapter order.
                if (memberStoreCartList.get(j).getIsUsed() == 2) {
                    goodsSkuInfoBeans.add(new GoodsSkuInfoBean(
                            memberStoreCartList.get(j).getStoreId(),
                            memberStoreCartList.get(j).getGoodsId(),
                            memberStoreCartList.get(j).getGoodsSkuId(),
                            memberStoreCartList.get(j).getNum()));
                }
            }
        }

        // Checkout is blocked when nothing is selected, and no request is sent.
        if (goodsSkuInfoBeans.size() == 0) {
            ToastUtils.showToast("至少选中一个商品进行结算");
            return;
        }

        Bundle bundle = new Bundle();
        // The list is passed under "data", with source 1 and isSpell 1, to PlaceOrderActivity.
        bundle.putSerializable("data", (Serializable) goodsSkuInfoBeans);
        bundle.putInt("source", 1);
        bundle.putInt("isSpell", 1);
        goActivity(PlaceOrderActivity.class, bundle);

    }

    /**
     * @param ids /删除购物车/
     */
    private void deleteCart(String ids) {

        List<String> dataList = new ArrayList<>();
        // A null or empty id means batch mode: every line with isUsed 2 across all stores is
        // collected.
        if (TextUtils.isEmpty(ids)) {
            //批量删除
            for (int i = 0; i < mShoppingCartAdapter.getData().size(); i++) {
                List<ShoppingCartBean.DataBean.MemberStoreCartListBean> memberStoreCartList = mShoppingCartAdapter.getData().get(i).getMemberStoreCartList();
                for (int j = 0; j < memberStoreCartList.size(); j++) {
                    ShoppingCartBean.DataBean.MemberStoreCartListBean memberStoreCartListBean = memberStoreCartList.get(j);
                    if (memberStoreCartListBean.getIsUsed() == 2) {
                        dataList.add(memberStoreCartListBean.getId());
                    }
                }
            }

        } else {
            //单个删除
            dataList.add(ids);
        }

        // With nothing to delete, the method stops here and never shows loading.
        if (dataList.size() == 0) {
            ToastUtils.showToast("至少选中一条要删除的商品");
            return;
        }
        showLoading();

        // The body is a JSON array of cart ids, for example ["a","b"].
        EasyHttp.post(HttpUrl.deleteCart).upString(new Gson().toJson(dataList), "application/json; charset=utf-8").timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String message) {
                hideLoading();
                ToastUtils.showToast(message);
            }

            @Override
            public void success(String response) {
                hideLoading();
                getCartList();
                getCartSelectPrice();

                // After 100 ms this taps the manage toggle, which flips the mode according to
                // whatever label the toggle shows at that moment. The list reload started above
                // may still be running.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mTvManage.performClick();
                    }
                }, 100);

            }
        });

    }

    /**
     * 管理列表
     *
     * @param isManage
     */
    private void managerList(boolean isManage) {
        // Sets the compile flag on every line so the adapter redraws its rows for the new mode.
        for (int i = 0; i < mShoppingCartAdapter.getData().size(); i++) {
            for (int j = 0; j < mShoppingCartAdapter.getData().get(i).getMemberStoreCartList().size(); j++) {
                mShoppingCartAdapter.getData().get(i).getMemberStoreCartList().get(j).setCompile(isManage);
            }
        }
        mShoppingCartAdapter.notifyDataSetChanged();

        // Manage mode hides the count and price area, shows the select-all box and turns the
        // submit button into delete.
        if (isManage) {
            mTvSelect.setVisibility(View.GONE);
            mCheckbox.setVisibility(View.VISIBLE);
            mLlPrice.setVisibility(View.GONE);
            mTvSubmit.setText("删除");
        } else {
            mTvSelect.setVisibility(View.VISIBLE);
            mCheckbox.setVisibility(View.GONE);
            mLlPrice.setVisibility(View.VISIBLE);
            mTvSubmit.setText("结算");
            // Leaving manage mode pushes the local selections to the server, which then reloads
            // list and price.
            batchSelect();
        }

    }

    /**
     * 提交选中的ids给后台
     */
    private void batchSelect() {
        List<String> selectId = new ArrayList<>();
        List<String> unSelectId = new ArrayList<>();

        // Returns with no request when the adapter list is empty.
        if (mShoppingCartAdapter.getData().size() == 0) {
            return;
        }
        for (int i = 0; i < mShoppingCartAdapter.getData().size(); i++) {
            List<ShoppingCartBean.DataBean.MemberStoreCartListBean> memberStoreCartList = mShoppingCartAdapter.getData().get(i).getMemberStoreCartList();
            for (int j = 0; j < memberStoreCartList.size(); j++) {
                //判断是否有效
                if (memberStoreCartList.get(j).getIsUsed() == 2 && memberStoreCartList.get(j).getIsEffective() != 2) {
                    selectId.add(memberStoreCartList.get(j).getId());
                } else {
                    unSelectId.add(memberStoreCartList.get(j).getId());
                }
            }
        }


        // The select request goes first. The unselect request is chained in its success callback,
        // and the list and price reload only after the last request succeeds.
        if (selectId.size() > 0) {
            showLoading();
            //大于0 需要执行选中的接口
            EasyHttp.post(HttpUrl.selectCartList).upString(new Gson().toJson(selectId), "application/json; charset=utf-8").timeStamp(true).execute(new BaseResultCallBack<String>() {
                @Override
                public void error(String message) {
                    hideLoading();
                    ToastUtils.showToast(message);
                }

                @Override
                public void success(String response) {
                    // If the select call succeeds but this unselect call fails, the server keeps
                    // the new selections and the list is not reloaded.
                    if (unSelectId.size() > 0) {
                        //大于0 需要执行取消选中的接口
                        EasyHttp.post(HttpUrl.unselectCartList).upString(new Gson().toJson(unSelectId), "application/json; charset=utf-8").timeStamp(true).execute(new BaseResultCallBack<String>() {
                            @Override
                            public void error(String message) {
                                hideLoading();
                                ToastUtils.showToast(message);
                            }

                            @Override
                            public void success(String response) {
                                hideLoading();
                                getCartList();
                                getCartSelectPrice();
                            }
                        });
                    } else {
                        hideLoading();
                        getCartList();
                        getCartSelectPrice();
                    }
                }
            });
        } else {
            // When nothing qualifies for selection, only the unselect request is sent. If both
            // lists are empty, no request is made.
            if (unSelectId.size() > 0) {
                showLoading();
                //大于0 需要执行取消选中的接口
                EasyHttp.post(HttpUrl.unselectCartList).upString(new Gson().toJson(unSelectId), "application/json; charset=utf-8").timeStamp(true).execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        hideLoading();
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String response) {
                        hideLoading();
                        getCartList();
                        getCartSelectPrice();
                    }
                });
            }
        }


    }

    /**
     * 获取字典 数据转化
     */
    private void getDictionary() {
        EasyHttp.get(HttpUrl.queryDictList).params("dictCode", "goods_spec_type").timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void success(String response) {
                // Stores the dictionary list, which ShopSpecificationDialog receives when
                // getGoodsInfo opens it.
                ChargingScreenItemBean beans = JSONObject.parseObject(response, ChargingScreenItemBean.class);
                mGoodsSpecTypeList = beans.getData();
            }

            @Override
            public void error(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 商品详情 - 保留规格
     */
    private void getGoodsInfo(String goodsId, String cartId, String goodsSkuId,
                              List<ShoppingCartBean.DataBean.MemberStoreCartListBean.UseGoodsSkuBean.SimpleSpecsBean> simpleSpecs) {
        showLoading();

        EasyHttp.get(HttpUrl.getGoodsInfo).params("goodsId", goodsId).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String message) {
                hideLoading();
                ToastUtils.showToast(message);
            }

            @Override
            public void success(String response) {
                hideLoading();
                ProductDetailsInfoBean productDetailsInfoBean = JSONObject.parseObject(response, ProductDetailsInfoBean.class);

                ProductDetailsInfoBean.DataBean data = productDetailsInfoBean.getData();

                // The product's minimum SKU specs are what the dialog starts from, so they are
                // overwritten with the cart line's current specs.
                List<ProductDetailsInfoBean.DataBean.MinSkuBean.SimpleSpecsBean> minSkuList = data.getMinSku().getSimpleSpecs();

                // Specs are copied by index only when both lists have the same length. With 2 cart
                // specs and 3 product specs, nothing is copied.
                if (simpleSpecs != null && minSkuList.size() == simpleSpecs.size()) {
                    for (int i = 0; i < simpleSpecs.size(); i++) {
                        minSkuList.get(i).setKey(simpleSpecs.get(i).getKey());
                        minSkuList.get(i).setValue(simpleSpecs.get(i).getValue());
                    }
                }


                new XPopup.Builder(mActivity).moveUpToKeyboard(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(new ShopSpecificationDialog(mActivity, data, mGoodsSpecTypeList, "3", 1, 1, new ShopSpecificationDialog.onClickListener() {
                            // The dialog's first returned SKU replaces this cart line's SKU.
                            // cartId and the old goodsSkuId let updateSkuCart send the SKU id only
                            // when it changed.
                            @Override
                            public void onItemClickListener(ArrayList<GoodsSkuInfoBean> goodsSkuInfoBeanList) {
                                //修改规格 更新购物车
                                updateSkuCart(goodsSkuInfoBeanList.get(0), cartId, goodsSkuId);
                            }
                        }))
                        .show();

            }
        });
    }
}

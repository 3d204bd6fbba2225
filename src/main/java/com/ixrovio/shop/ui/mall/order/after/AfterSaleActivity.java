/*
 * Builds an after-sale refund request for one order. initView starts three lookups. The order
 * details fill the goods card and refund amounts. Two dictionary lookups supply the reason and
 * type options, and the type defaults to its first entry. Image picking goes through the
 * permissions dispatcher to openPicture, which hands the picker's result to the adapter. On
 * submit, reason and remark are checked, and each selected image is uploaded separately. Once
 * every upload has succeeded, the URLs are put back into selection order and sent with type,
 * reason and remark by submitAfter; with no images submitAfter runs directly. Success closes this
 * screen and the order and details screens, then opens a new details screen.
 */
package com.ixrovio.shop.ui.mall.order.after;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.publictool.utils.GlideEngine;
import com.ixrovio.shop.utils.RoundImgView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ImgSelectListAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.MallOrderDetailsBean;
import com.ixrovio.shop.bean.UpdateImgBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.ButtonListDialog;
import com.ixrovio.shop.ui.mall.order.MallOrderDetailsActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.ixrovio.shop.utils.GlideLoader;
import com.ixrovio.shop.utils.OpenPhotoUtils;
import com.ixrovio.shop.utils.RecyclerItemDecoration;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.utils.MyBigDecimal;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 申请退款
 */
public class AfterSaleActivity extends BaseActivity implements View.OnClickListener {

    private ImgSelectListAdapter mImgSelectListAdapter;
    private String mOrderId;
    private TextView mTvApplyType;
    private TextView mTvNext;
    private EditText mEdReason;
    private TextView mTvApplyReason;
    private TextView mTvPrice;
    private TextView mTvPriceType;
    /**
     * Order details from setData; the type picker stays unavailable until this is set.
     */
    private MallOrderDetailsBean.DataBean mData;
    private TextView mTvTvGoodsName;
    private TextView mTvSkuValue;
    private TextView mTvTvGoodsNum;
    /**
     * Item value of the picked reason; while empty, submission is refused.
     */
    private String mReasonValue;
    /**
     * Item value of the chosen type, set to the first dictionary entry once types load and changed
     * by the type picker.
     */
    private String mAfterSaleType;

    @Override
    protected void initView() {
        initFindView();
        mOrderId = getIntent().getStringExtra("orderId");
        setData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRcList.setLayoutManager(linearLayoutManager);
        mImgSelectListAdapter = new ImgSelectListAdapter(mActivity);
        mRcList.setAdapter(mImgSelectListAdapter);
        mRcList.addItemDecoration(new RecyclerItemDecoration(0, Utils.dip2px(10), 5));
        // The add-photo slot goes through the dispatcher, which calls openPicture only once image
        // read permission is held.
        mImgSelectListAdapter.setOnPhotoClickListener(new ImgSelectListAdapter.OpenPhotoClickListener() {
            @Override
            public void OnOpenPhotoClick() {
                //打开相册
                AfterSaleActivityPermissionsDispatcher.openPictureWithPermissionCheck(AfterSaleActivity.this);
            }
        });

        mImgSelectListAdapter.setOnLookPhotoClickListener(new ImgSelectListAdapter.OnLookPhotoClickListener() {
            @Override
            public void OnClick(int position) {
                // Preview starts at the tapped position within the adapter's current image list.
                PictureSelector.create(mActivity)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, mImgSelectListAdapter.getList());
            }
        });

        // Reason options come from a dictionary lookup; errors are ignored, so mReasonList stays
        // null and the reason picker does nothing.
        EasyHttp.get(HttpUrl.queryDictList)
                .params("dictCode", "store_order_after_reason")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {

                    }

                    @Override
                    public void success(String data) {
                        ChargingScreenItemBean parse = JSONObject.parseObject(data, ChargingScreenItemBean.class);
                        if (parse.getData() != null && parse.getData().size() > 0) {
                            mReasonList = parse.getData();
                        }
                    }
                });
        // Type options come from a second dictionary lookup; the first entry is shown and stored
        // as the default type.
        EasyHttp.get(HttpUrl.queryDictList)
                .params("dictCode", "store_sale_after_type")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void error(String msg) {

                    }

                    @Override
                    public void success(String data) {
                        ChargingScreenItemBean parse = JSONObject.parseObject(data, ChargingScreenItemBean.class);
                        if (parse.getData() != null && parse.getData().size() > 0) {
                            mTypeList = parse.getData();
                            mTvApplyType.setText(mTypeList.get(0).getItemText());
                            mAfterSaleType = mTypeList.get(0).getItemValue();
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result so the dispatcher can continue into openPicture after a
        // grant.
        AfterSaleActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void setData() {
        EasyHttp.get(HttpUrl.orderInfo)
                .params("orderId", mOrderId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String data) {
                        MallOrderDetailsBean parse = JSONObject.parseObject(data, MallOrderDetailsBean.class);
                        // mData is also read later by onClick to decide whether the type may be
                        // changed.
                        mData = parse.getData();
                        GlideLoader.load(mData.getGoodsImg(), mImgGoodsImg);
                        setTextValue(mTvTvGoodsName, mData.getGoodsName());
                        mTvSkuValue.setText(Utils.listChangeComma2((ArrayList<String>) mData.getSkuValue()));
                        mTvPrice.setText(MyBigDecimal.BigDecimal(mData.getRefundableAmount()));

                        mTvTvGoodsNum.setText("x"+mData.getGoodsNum());
                        // For payType 1 the label shows recharge plus gift, minus (refundRecharge
                        // − refundGift), plus the bean count. For example, recharge 50, gift 10,
                        // refundRecharge 20 and refundGift 5 give 60 − 15 = 45. Other pay types
                        // show the refundable amount.
                        if (mData.getPayType() == 1) {
                            BigDecimal add = MyBigDecimal.genAddNum(new BigDecimal(mData.getRechargeAmount()), new BigDecimal(mData.getGiftAmount()));
                            BigDecimal sub = MyBigDecimal.genSubtractNum(add, new BigDecimal(mData.getRefundRechargeAmount() - mData.getRefundGiftAmount()));
                            mTvPriceType.setText("（余额支付￥" + sub.toString() + "、优豆抵扣" + mData.getUbCount() + "个豆）");
                        } else {
                            mTvPriceType.setText("（微信支付￥" + MyBigDecimal.BigDecimal(mData.getRefundableAmount()) + "）");
                        }
                    }
                });
    }

    public void openPicture() {
        // The adapter's current list is passed to the picker, and the result is handed to setList.
        OpenPhotoUtils.getInstance().startOpenPhoto(mActivity, 5,
                1, false, mImgSelectListAdapter.getList(),
                new OnResultCallbackListener() {

                    @Override
                    public void onResult(List result) {
                        // 结果回调
                        Log.e("onResult", "onResult");
                        mImgSelectListAdapter.setList((ArrayList<LocalMedia>) result);
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    private RoundImgView mImg;
    private RecyclerView mRcList;
    private RoundImgView mImgGoodsImg;

    private void initFindView() {
        mImg = (RoundImgView) findViewById(R.id.img);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mImgGoodsImg = (RoundImgView) findViewById(R.id.img_goodsImg);
        mTvTvGoodsName = (TextView) findViewById(R.id.tv_tv_goodsName);
        mTvSkuValue = (TextView) findViewById(R.id.tv_skuValue);
        mTvTvGoodsNum = (TextView) findViewById(R.id.tv_tv_goodsNum);
        mTvApplyType = (TextView) findViewById(R.id.tv_apply_type);
        mTvApplyReason = (TextView) findViewById(R.id.tv_apply_reason);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvPriceType = (TextView) findViewById(R.id.tv_price_type);
        mEdReason = (EditText) findViewById(R.id.ed_reason);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvApplyType.setOnClickListener(this);
        mTvApplyReason.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply_type:
                // The type picker needs both the type options and the order details to be loaded.
                if (mTypeList == null || mData == null) {
                    return;
                }
                // An order whose status is 3 keeps the type that was preselected.
                if (mData.getOrderStatus() == 3) {
                    return;
                }
                ArrayList<String> strings1 = new ArrayList<>();
                for (int i = 0; i < mTypeList.size(); i++) {
                    strings1.add(mTypeList.get(i).getItemText());
                }
                // position indexes mTypeList because strings1 was built from it in the same order.
                DialogUtils.getInstance().showBottomList(mActivity, strings1, "选择申请类型", new ButtonListDialog.onClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        mTvApplyType.setText(mTypeList.get(position).getItemText());
                        mAfterSaleType = mTypeList.get(position).getItemValue();
                    }
                });
                break;
            case R.id.tv_apply_reason:
                if (mReasonList == null) {
                    return;
                }
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < mReasonList.size(); i++) {
                    strings.add(mReasonList.get(i).getItemText());
                }
                DialogUtils.getInstance().showBottomList(mActivity, strings, "选择申请原因", new ButtonListDialog.onClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        // Shows the reason text but stores its item value, which is what
                        // submitAfter sends.
                        mTvApplyReason.setText(mReasonList.get(position).getItemText());
                        mReasonValue = mReasonList.get(position).getItemValue();
                    }
                });
                break;
            case R.id.tv_next:
                // Submission starts with image uploading, which then calls submitAfter itself.
                initHttpImg();
                break;
        }
    }


    private List<LocalMedia> mImgData;
    private List<ChargingScreenItemBean.DataBean> mReasonList;

    private List<ChargingScreenItemBean.DataBean> mTypeList;

    /**
     * Count of uploads that have succeeded in the current submission; it is reset each time before
     * uploads start.
     */
    private int mHttpCount;

    private void initHttpImg() {
        if (TextUtils.isEmpty(mReasonValue)) {
            ToastUtils.showToast("请选择申请原因");
            return;
        }
        if (TextUtils.isEmpty(mEdReason.getText().toString().trim())) {
            ToastUtils.showToast("请输入申请说明");
            return;
        }
        // The adapter's current list at submit time decides how many uploads must succeed before
        // submitting.
        mImgData = mImgSelectListAdapter.getList();
        // 上传图片
        showLoading();
        mHttpCount = 0;
        ArrayList<UpdateImgBean> imgList = new ArrayList<>();
        if (mImgData.size() > 0) {
            for (int i = 0; i < mImgData.size(); i++) {
                LocalMedia localMedia = mImgData.get(i);
                File file = new File(localMedia.getAndroidQToPath());
                // 获取当前上传的进度
                UIProgressResponseCallBack progressCallback = new UIProgressResponseCallBack() {
                    @Override
                    public void onUIResponseProgress(long bytesWritten, long contentLength, boolean done) {
                        long progress = bytesWritten * 100 / contentLength;
                    }
                };

                // Captures the loop index so each response can be tagged with its image's place in
                // the selection.
                int finalI = i;
                EasyHttp.post("applet/file/uploadFile")
                        .params("file", file, file.getName(), progressCallback)
                        .accessToken(true)
                        .timeStamp(true)
                        .execute(new BaseResultCallBack<String>() {
                            @Override
                            public void error(String msg) {
                                hideLoading();
                                ToastUtils.showToast(msg);
                            }

                            @Override
                            public void success(String data) {
                                UpdateImgBean parse1 = JSONObject.parseObject(data, UpdateImgBean.class);
                                parse1.setPosition(finalI);
                                imgList.add(parse1);
                                mHttpCount++;
                                // Responses can arrive in any order, so they are sorted by
                                // position before their URLs are collected. If three images answer
                                // in the order 2, 0, 1, imgList holds positions [2,0,1] and sorts
                                // to [0,1,2].
                                if (mHttpCount == mImgData.size()) {
                                    hideLoading();
                                    ArrayList<String> list = new ArrayList<>();
                                    Collections.sort(imgList, new Comparator<UpdateImgBean>() {
                                        @Override
                                        public int compare(UpdateImgBean o1, UpdateImgBean o2) {
                                            return (o1.getPosition() - o2.getPosition());
                                        }
                                    });
                                    for (int i = 0; i < imgList.size(); i++) {
                                        list.add(imgList.get(i).getData().getUrl());
                                    }

                                    submitAfter(list);
                                }
                            }
                        });
            }
        } else {
            // With no images there is nothing to upload; null becomes an empty list in the request
            // body.
            submitAfter(null);
        }
    }

    private void submitAfter(ArrayList<String> list) {
        JSONObject object = new JSONObject();
        // buyerImgUrlList is always present in the body, as an empty array when there are no
        // images.
        object.put("buyerImgUrlList", list == null ? new ArrayList<>() : list);
        object.put("orderId", mOrderId);
        object.put("afterSaleType", mAfterSaleType);
        object.put("reasonValue", mReasonValue);
        // The remark is added only when non-empty; initHttpImg already refuses an empty one.
        if (!TextUtils.isEmpty(mEdReason.getText().toString().trim())){
            object.put("buyerRemark", mEdReason.getText().toString().trim());
        }
        EasyHttp.post(HttpUrl.submitAfter)
                .upString(object.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String data) {
                        hideLoading();
                        ToastUtils.showToast("申请成功");
                        // Closes this screen and any open details and order-detail screens, then
                        // opens a new details screen for the same order.
                        finish();
                        AppManager.getAppManager().finishActivity(AfterSaleDetailsActivity.class);
                        AppManager.getAppManager().finishActivity(MallOrderDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", mOrderId);
                        goActivity(AfterSaleDetailsActivity.class, bundle);
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "申请退款";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_after_sale;
    }

}

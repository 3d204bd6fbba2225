/*
 * Lets the user pick one reason for cancelling a mall order in a bottom popup capped at 90% of the
 * app height. onCreate builds the reason list with a footer that holds the cancel button, loads
 * the reasons from HttpUrl.queryDictList under the dict code store_goods_cancel_reason_type, and
 * makes the row checkboxes act as a single choice. When the footer button is tapped, onClick reads
 * the checked row's itemValue and passes only a non-empty value to onCancelClickListener before
 * the popup closes.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.CancelReasonOrderAdapter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;

import java.util.List;

/**
 * 取消订单
 */
public class MallOrderCancelDialog extends BottomPopupView implements View.OnClickListener {

    private ImageView mImgFinish;
    private RecyclerView mRcList;
    private TextView mTvCancel;
    private final onCancelClickListener mOnCancelClickListener;
    /**
     * Holds the reason rows; each row's checkbox flag is the selection state that onClick reads.
     */
    private CancelReasonOrderAdapter mCancelReasonOrderAdapter;
    /**
     * Kept as a field, so a value found on an earlier tap stays set until another checked row
     * overwrites it.
     */
    private String itemValue;

    public interface onCancelClickListener {
        void onCancelClickListener(String itemValue);
    }

    public MallOrderCancelDialog(@NonNull Context context, onCancelClickListener onCancelClickListener) {
        super(context);
        this.mOnCancelClickListener = onCancelClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        mCancelReasonOrderAdapter = new CancelReasonOrderAdapter(R.layout.adapter_cancel_reason);
        mRcList.setAdapter(mCancelReasonOrderAdapter);
        // tv_cancel is looked up on the inflated footer itself, before the footer is added to the
        // adapter.
        View inflate = View.inflate(getContext(), R.layout.dialog_cancel_foot, null);
        mTvCancel = inflate.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
        mCancelReasonOrderAdapter.addFooterView(inflate);
        EasyHttp.get(HttpUrl.queryDictList)
                .params("dictCode", "store_goods_cancel_reason_type")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    // A failed request is ignored silently, leaving only the footer in the list.
                    @Override
                    public void error(String apiException) {

                    }

                    @Override
                    public void success(String s) {
                        ChargingScreenItemBean chargingScreenBean = JSONObject.parseObject(s, ChargingScreenItemBean.class);
                        // The adapter data is replaced only when at least one reason arrives.
                        if (chargingScreenBean.getData() != null && chargingScreenBean.getData().size() > 0) {
                            List<ChargingScreenItemBean.DataBean> data = chargingScreenBean.getData();
                            mCancelReasonOrderAdapter.setNewInstance(data);
                        }
                    }
                });

        // Registering the checkbox id is what routes its taps to the item-child listener below.
        mCancelReasonOrderAdapter.addChildClickViewIds(R.id.checkbox);
        mCancelReasonOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.checkbox) {
                    // Setting the tapped row true and every other row false keeps at most one
                    // reason checked; e.g. tapping row 2 of 4 leaves only row 2 checked, even if
                    // it was already checked.
                    for (int i = 0; i < mCancelReasonOrderAdapter.getData().size(); i++) {
                        if (i == position) {
                            mCancelReasonOrderAdapter.getItem(i).setCheckbox(true);
                        } else {
                            mCancelReasonOrderAdapter.getItem(i).setCheckbox(false);
                        }
                    }
                    // A full refresh redraws all rows, so boxes that were checked before visibly
                    // clear.
                    mCancelReasonOrderAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initFindView() {
        mImgFinish = findViewById(R.id.img_finish);
        mRcList = findViewById(R.id.rc_list);
        mImgFinish.setOnClickListener(this);
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getAppHeight(getContext()) * .90f);
    }

    /**
     * 返回自定义弹窗的布局
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_mall_order_cancel;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                this.dismiss();
                break;
            case R.id.tv_cancel:
                // The loop stops at the first checked row.
                for (int i = 0; i < mCancelReasonOrderAdapter.getData().size(); i++) {
                    if (mCancelReasonOrderAdapter.getItem(i).isCheckbox()) {
                        itemValue = mCancelReasonOrderAdapter.getItem(i).getItemValue();
                        break;
                    }
                }
                // Without a selected reason the user sees a prompt to choose one ("请选择取消原因") and
                // the popup stays open.
                if (TextUtils.isEmpty(itemValue)) {
                    ToastUtils.showToast("请选择取消原因");
                    return;
                }
                // With no listener supplied, the popup stays open even after a valid choice.
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onCancelClickListener(itemValue);
                    this.dismiss();
                }
                break;
            default:
        }
    }
}

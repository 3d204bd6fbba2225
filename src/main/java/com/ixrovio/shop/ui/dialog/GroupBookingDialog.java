/*
 * Lists the open group-buy offers for one goods item in a centred popup capped at 80% of the app
 * height. onCreate sends a GET to HttpUrl.getSpellGoods with the goods id and the current member
 * id, parses the reply with fastjson and, when it holds entries, fills the list through
 * GroupBookingAdapter. Tapping an entry's share action opens ShareShopActivity for that offer and
 * closes the popup, while the finish button just closes it.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.GroupBookingAdapter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.SpellGoodsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.mall.share.ShareShopActivity;
import com.zhouyou.http.EasyHttp;

import java.util.List;

/**
 * 拼团列表
 */
public class GroupBookingDialog extends CenterPopupView implements View.OnClickListener {

    private RecyclerView mRcList;
    private TextView mTvFinish;
    /**
     * Sent as the goodsId parameter of the request.
     */
    private final String mGoodsId;

    public GroupBookingDialog(@NonNull Context context, String goodsId) {
        super(context);
        this.mGoodsId = goodsId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no signed-in user in Constants.mUserInfo, memberId is sent as an empty string.
        String userId = "";
        if (Constants.mUserInfo != null) {
            userId = Constants.mUserInfo.getUserId();
        }
        EasyHttp.get(HttpUrl.getSpellGoods)
                .params("goodsId", mGoodsId)
                .params("memberId", userId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String apiException) {
                        // A failed request only shows the error text in a toast, and the list
                        // stays empty.
                        ToastUtils.showToast(apiException);
                    }

                    @Override
                    public void success(String s) {
                        SpellGoodsBean spellGoodsBean = JSONObject.parseObject(s, SpellGoodsBean.class);
                        List<SpellGoodsBean.DataBean> data = spellGoodsBean.getData();
                        // The adapter is created only here, so a null or empty data list leaves
                        // the RecyclerView without an adapter.
                        if (data != null && data.size() > 0) {
                            // The true flag and the hosting activity are passed straight to the
                            // adapter, which decides how they are used.
                            GroupBookingAdapter groupBookingAdapter = new GroupBookingAdapter(data, true, getActivity());
                            mRcList.setAdapter(groupBookingAdapter);
                            groupBookingAdapter.setOnItemSubclassClickListener(new GroupBookingAdapter.OnItemClickListener() {
                                @Override
                                public void onItemShareClick(SpellGoodsBean.DataBean bean) {
                                    Intent intent = new Intent(getContext(), ShareShopActivity.class);
                                    // The share screen receives spellId, goodsId and isSelf from
                                    // the tapped entry as intent extras.
                                    intent.putExtra("spellId", bean.getSpellId());
                                    intent.putExtra("goodsId", bean.getGoodsId());
                                    intent.putExtra("isSelf", bean.getIsSelf());
                                    getContext().startActivity(intent);
                                    // The popup is dismissed right after the activity is started,
                                    // so it is gone when the user returns.
                                    dismiss();
                                }
                            });
                        }
                    }
                });
    }

    private void initFindView() {
        mRcList = findViewById(R.id.rc_list);
        mTvFinish = findViewById(R.id.tv_finish);
        mTvFinish.setOnClickListener(this);
    }

    @Override
    protected int getMaxHeight() {
        // An app height of 1000 pixels gives a maximum popup height of 800, truncated to int.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .80f);
    }

    /**
     * 返回自定义弹窗的布局
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_group_booking;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                this.dismiss();
                break;
            default:
        }

    }
}

/*
 * Draws each negotiation record as one node of a vertical timeline. It parses the record's JSON
 * flow details and then shows only the text rows and image strip that fit its status code. The
 * constructor takes a list of reason codes, used to turn a reason value into display text, and a
 * refusal label that status 11 rows show. Each bind builds a new horizontal image strip, and
 * tapping an image opens a large-image viewer through DialogUtils. All optional rows are hidden
 * first, so a recycled holder does not keep rows from a previous status.
 */
package com.ixrovio.shop.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.NegotiateRecordBean;
import com.ixrovio.shop.bean.NegotiateRecordItemBean;
import com.ixrovio.shop.utils.DialogUtils;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.List;

public class NegotiateRecordAdapter extends BaseQuickAdapter<NegotiateRecordBean.DataBean, BaseViewHolder> {
    /**
     * Searched in order by item value. When it is null or empty the search is skipped and the
     * reason row gets no new text.
     */
    private final List<ChargingScreenItemBean.DataBean> mReasonList;//退款原因代码列表
    /**
     * Shown only on status 11 rows, and only when it is not empty.
     */
    private final String mRefuseRefundValueLabel;//拒绝 或者拒绝退款文字

    public NegotiateRecordAdapter(int layoutResId, List<ChargingScreenItemBean.DataBean> reasonList,String refuseRefundValueLabel) {
        super(layoutResId);
        this.mReasonList = reasonList;
        mRefuseRefundValueLabel = refuseRefundValueLabel;
    }

    @Override
    protected void convert(BaseViewHolder holder, NegotiateRecordBean.DataBean bean) {
        //改变第一条记录样式，设置最后一条没有线
        View toView = holder.findView(R.id.view_top_line);
        View shortView = holder.findView(R.id.view_line);
        ImageView spotImage = holder.findView(R.id.iv_expres_spot);
        // The first row hides the connector above its dot and uses the selected dot icon. Every
        // other row shows that connector and uses the default icon.
        if (holder.getLayoutPosition() == 0) {
            toView.setVisibility(View.INVISIBLE);
            spotImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_wuliu_xuanzhong));
        } else {
            toView.setVisibility(View.VISIBLE);
            spotImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_wuliu_moren));
        }
        // The last row hides the connector below it. With a single item, this row and the
        // first-row styling apply to the same row.
        if (holder.getLayoutPosition() == getData().size() - 1) {
            shortView.setVisibility(View.GONE);
        } else {
            shortView.setVisibility(View.VISIBLE);
        }

        //获取item详情信息
        NegotiateRecordItemBean negotiateRecordItemBean = null;
        // Null or empty flow details leave the parsed bean null, and every status branch below
        // that needs it is then skipped.
        if (!TextUtils.isEmpty(bean.getFlowDetails())){
            negotiateRecordItemBean = JSONObject.parseObject(bean.getFlowDetails(),NegotiateRecordItemBean.class);
        }
        //协商记录图片列表
        RecyclerView mRcImgList = holder.findView(R.id.rc_list);
        // A new layout manager and image adapter are made on each bind, because the strip's images
        // change with the record this row shows.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcImgList.setLayoutManager(manager);
        ImgAdapter imgAdapter = new ImgAdapter(R.layout.adapter_img);
        mRcImgList.setAdapter(imgAdapter);
        // The handler passes the strip's current image list and the tapped index to the
        // large-image viewer.
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                //点击图片显示大图列表
                DialogUtils.getInstance().showImgBigList(getContext(),mRcImgList,imgAdapter.getData(),i);
            }
        });
        // The strip starts hidden and is shown only by a branch that finds image URLs.
        mRcImgList.setVisibility(View.GONE);
        //动态item
        holder.setGone(R.id.tv_type,true);//申请类型
        // Every optional row is reset to gone here, and each status branch below shows only its
        // own rows again.
        holder.setGone(R.id.tv_reason,true);//退款原因
        holder.setGone(R.id.tv_harvest,true);//收货状态
        holder.setGone(R.id.tv_buyerRemark,true);//申请备注
        holder.setGone(R.id.tv_logistics,true);//物流公司
        holder.setGone(R.id.tv_logistics_code,true);//物流单号
        holder.setGone(R.id.tv_refundAmount,true);//退款金额
        holder.setGone(R.id.tv_copy,true);//复制
        holder.setGone(R.id.tv_reason_refusal,true);//拒绝原因
        holder.setGone(R.id.tv_seller_description,true);//卖家说明

        //动态标题，记录时间
        holder.setText(R.id.tv_statusText,bean.getStatusText());
        holder.setText(R.id.tv_createTime,bean.getCreateTime());
        //申请退款
        if ((bean.getStatus()==1||bean.getStatus()==2||bean.getStatus()==4)&&negotiateRecordItemBean!=null){
            // Statuses 1, 2 and 4 show the application details: type, reason, receive status,
            // remark and refund amount.
            holder.setGone(R.id.tv_type,false);//申请类型
            holder.setGone(R.id.tv_reason,false);//退款原因
            holder.setGone(R.id.tv_harvest,false);//收货状态
            holder.setGone(R.id.tv_buyerRemark,false);//申请备注
            holder.setGone(R.id.tv_refundAmount,false);//退款金额
            if (negotiateRecordItemBean != null) {
                // After-sale type 1 is shown as refund only, and any other value as return and
                // refund.
                if (negotiateRecordItemBean.getAfterSaleType()==1) {
                    holder.setText(R.id.tv_type,"申请类型： 仅退款(无需退货)");
                } else {
                    holder.setText(R.id.tv_type,"申请类型： 退货退款");
                }
                if (mReasonList != null && mReasonList.size() > 0) {
                    for (int i = 0; i < mReasonList.size(); i++) {
                        // The first reason entry whose item value equals the record's reason value
                        // gives the text, and the loop stops there.
                        if (negotiateRecordItemBean.getReasonValue().equals(mReasonList.get(i).getItemValue())) {
                            holder.setText(R.id.tv_reason,"退款原因： "+mReasonList.get(i).getItemText());
                            break;
                        }
                    }
                }
                // Receive status 1 reads as not received, and any other value reads as received.
                holder.setText(R.id.tv_harvest,"收货状态： "+(negotiateRecordItemBean.getReceiveStatus()==1?"未收货":"已收货"));
                holder.setText(R.id.tv_refundAmount,"退款金额： ￥"+MyBigDecimal.BigDecimal(negotiateRecordItemBean.getRefundAmount()));
                holder.setText(R.id.tv_buyerRemark,"退款说明： "+negotiateRecordItemBean.getBuyerRemark());
                if (!TextUtils.isEmpty(negotiateRecordItemBean.getRefuseImgUrl())){
                    mRcImgList.setVisibility(View.VISIBLE);
                    imgAdapter.setNewInstance(Utils.commaChangeList(negotiateRecordItemBean.getRefuseImgUrl()));
                }
                // Both URL fields feed the same strip through setNewInstance, which replaces the
                // whole list. When both are set, the refund-refusal images win because they are
                // applied last. Utils.commaChangeList turns each field into the list.
                if (!TextUtils.isEmpty(negotiateRecordItemBean.getRefuseRefundImgUrl())){
                    mRcImgList.setVisibility(View.VISIBLE);
                    imgAdapter.setNewInstance(Utils.commaChangeList(negotiateRecordItemBean.getRefuseRefundImgUrl()));
                }
            }
        }
        //回寄物流
        if (bean.getStatus()==5&&negotiateRecordItemBean!=null){
            // Status 5 shows the return carrier and the tracking number, with a copy button.
            holder.setGone(R.id.tv_logistics,false);//物流公司
            holder.setGone(R.id.tv_logistics_code,false);//物流单号
            holder.setGone(R.id.tv_copy,false);//复制
            holder.setText(R.id.tv_logistics,"物流公司： "+negotiateRecordItemBean.getLogisticsCompany());
            holder.setText(R.id.tv_logistics_code,"物流单号： "+negotiateRecordItemBean.getReturnLogisticsNo());
            // The anonymous listener can capture only effectively final locals, so it uses this
            // copy. A click puts the tracking number on the clipboard.
            NegotiateRecordItemBean finalNegotiateRecordItemBean = negotiateRecordItemBean;
            holder.findView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.copyContentToClipboard(finalNegotiateRecordItemBean.getReturnLogisticsNo(),getContext());
                }
            });
        }
        //拒绝退款 已拒绝
        if (bean.getStatus()==14||bean.getStatus()==12||bean.getStatus()==10||bean.getStatus()==9){
            // Statuses 9, 10, 12 and 14 use the remark row for the refusal remark. Without parsed
            // details the bind ends here and shows only the title and time.
            if (negotiateRecordItemBean == null){
                return;
            }
            holder.setGone(R.id.tv_buyerRemark,false);
            holder.setText(R.id.tv_buyerRemark,"说明： "+negotiateRecordItemBean.getRefuseRemark());
            if (!TextUtils.isEmpty(negotiateRecordItemBean.getRefuseRefundImgUrl())){
                mRcImgList.setVisibility(View.VISIBLE);
                imgAdapter.setNewInstance(Utils.commaChangeList(negotiateRecordItemBean.getRefuseRefundImgUrl()));
            }
            // The order here is the reverse of the application branch, so when both fields are set
            // the refusal images are the ones that stay.
            if (!TextUtils.isEmpty(negotiateRecordItemBean.getRefuseImgUrl())){
                mRcImgList.setVisibility(View.VISIBLE);
                imgAdapter.setNewInstance(Utils.commaChangeList(negotiateRecordItemBean.getRefuseImgUrl()));
            }
        }
        //卖家说明及拒绝原因
        if (bean.getStatus()==11){
            // Status 11 shows the seller's remark in its own row, with the refusal images. Without
            // parsed details the bind ends here.
            if (negotiateRecordItemBean == null){
                return;
            }
            holder.setGone(R.id.tv_seller_description,false);
            holder.setText(R.id.tv_seller_description,"卖家说明:"+negotiateRecordItemBean.getRefuseRemark());
            //图片
            if (!TextUtils.isEmpty(negotiateRecordItemBean.getRefuseImgUrl())){
                mRcImgList.setVisibility(View.VISIBLE);
                imgAdapter.setNewInstance(Utils.commaChangeList(negotiateRecordItemBean.getRefuseImgUrl()));
            }
            //获取拒绝原因
            if (!TextUtils.isEmpty(mRefuseRefundValueLabel)){
                holder.setGone(R.id.tv_reason_refusal,false);
                holder.setText(R.id.tv_reason_refusal,"拒绝原因:"+mRefuseRefundValueLabel);
            }
        }
    }
}

/*
 * Binds purchased course orders into list rows. Each row shows the course cover image and name, a
 * type label looked up in the shared Constants.mCourseTypeList, the amount formatted through
 * MyBigDecimal, the expiration date, and a status text whose colour follows orderStatus. The
 * adapter keeps no state of its own, so the type labels appear only if that shared list is filled
 * before rows are bound.
 */
package com.ixrovio.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.VideoOrderBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

public class VideoOrderAdapter extends BaseQuickAdapter<VideoOrderBean.DataBean.RecordsBean, BaseViewHolder> {

    public VideoOrderAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoOrderBean.DataBean.RecordsBean item) {
        ImageView view = (ImageView) helper.findView(R.id.img_icon);
        VideoOrderBean.DataBean.RecordsBean.CourseBean course = item.getCourse();
        GlideLoader.load(course.getCourseUrl(), view);
        helper.setText(R.id.tv_courseName, course.getCourseName());
        // The scan stops at the first entry whose type equals the item's type. A null or empty
        // list clears the label instead.
        if (Constants.mCourseTypeList != null && Constants.mCourseTypeList.size() > 0) {
            for (int i = 0; i < Constants.mCourseTypeList.size(); i++) {
                if (item.getType() == Constants.mCourseTypeList.get(i).getType()) {
                    helper.setText(R.id.tv_type_name, "题库类型：" + Constants.mCourseTypeList.get(i).getDescribe());
                    break;
                }
            }
        } else {
            helper.setText(R.id.tv_type_name, "");
        }

        helper.setText(R.id.tv_amount, "￥" + MyBigDecimal.BigDecimal(item.getAmount()));
        helper.setText(R.id.tv_expirationDate,"  到期时间：" + item.getExpirationDate() );
        // Only status 1 is shown as active, in black. Every other value, including 0 or an unknown
        // code, is shown as expired in gray.
        if (item.getOrderStatus() == 1) {
            helper.setText(R.id.tv_order_status,"生效中");
            helper.setTextColor(R.id.tv_order_status,getContext().getResources().getColor(R.color.text_black));
        } else {
            helper.setText(R.id.tv_order_status,"已失效");
            helper.setTextColor(R.id.tv_order_status,getContext().getResources().getColor(R.color.text_gray));
        }
    }
}

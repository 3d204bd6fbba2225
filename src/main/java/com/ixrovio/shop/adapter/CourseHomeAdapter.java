package com.ixrovio.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.CourseListBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

/**
 * Course preview row on the exam home: cover, name, learners and the free tag or the price; a
 * tap opens CourseDetailsActivity.
 */
public class CourseHomeAdapter extends BaseQuickAdapter<CourseListBean.DataBean.RecordsBean, BaseViewHolder> {

    public CourseHomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseListBean.DataBean.RecordsBean item) {
        ImageView imageView = holder.findView(R.id.img);
        GlideLoader.load(item.getCourseUrl(), imageView);
        holder.setText(R.id.tv_courseName, item.getCourseName());
        // browseNum is shown exactly as received, with the learner suffix appended.
        holder.setText(R.id.tv_browseNum, item.getBrowseNum() + "人学过");
        // isFree 1 is free; any other value shows the price, as in VideoTutorialAdapter.
        if (item.getIsFree() == 1) {
            // Both visibilities are set in each branch, so a recycled row never shows the free tag
            // and the price together.
            holder.setGone(R.id.tv_isFree, false);
            holder.setGone(R.id.tv_amount, true);
        } else {
            holder.setGone(R.id.tv_isFree, true);
            holder.setGone(R.id.tv_amount, false);
            holder.setText(R.id.tv_amount, "￥" + MyBigDecimal.BigDecimal(item.getAmount()));
        }
    }
}

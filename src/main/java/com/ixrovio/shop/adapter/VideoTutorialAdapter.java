/*
 * Binds course list records into rows: cover image, name, a browse count, either a free badge or a
 * price depending on isFree, and a type description looked up in the shared
 * Constants.mCourseTypeList.
 */
package com.ixrovio.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.CourseListBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

/**
 * Describe: 视频教程列表
 */
public class VideoTutorialAdapter extends BaseQuickAdapter<CourseListBean.DataBean.RecordsBean, BaseViewHolder> {

    public VideoTutorialAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean.DataBean.RecordsBean item) {
        ImageView view = (ImageView) helper.findView(R.id.img);
        GlideLoader.load(item.getCourseUrl(), view);
        helper.setText(R.id.tv_courseName, item.getCourseName());
        helper.setText(R.id.tv_browseNum, " " + item.getBrowseNum() + "人学过");

        // isFree 1 shows the free badge and hides the price. Any other value hides the badge and
        // shows the amount formatted by MyBigDecimal. With setGone(id, true) the view is hidden.
        if (item.getIsFree() == 1) {
            helper.setGone(R.id.tv_isFree, false);
            helper.setGone(R.id.tv_amount,true);
        } else {
            helper.setGone(R.id.tv_isFree, true);
            helper.setGone(R.id.tv_amount,false);
            helper.setText(R.id.tv_amount, "￥" + MyBigDecimal.BigDecimal(item.getAmount()));
        }


        // This uses the same lookup as the order rows but adds no prefix. The first matching type
        // wins, and a null or empty list leaves the label empty.
        if (Constants.mCourseTypeList != null && Constants.mCourseTypeList.size() > 0) {
            for (int i = 0; i < Constants.mCourseTypeList.size(); i++) {
                if (item.getType() == Constants.mCourseTypeList.get(i).getType()) {
                    helper.setText(R.id.tv_type_name, Constants.mCourseTypeList.get(i).getDescribe());
                    break;
                }
            }
        } else {
            helper.setText(R.id.tv_type_name, "");
        }
    }
}

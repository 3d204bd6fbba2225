package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.CourseDetailsBean;

/**
 * Horizontal strip of every lesson of a course (the 简介 tab); the playing lesson is
 * highlighted and a locked one shows the lock, a trial one the 试看 tag.
 */
public class CourseDetailsTopAdapter extends BaseQuickAdapter<CourseDetailsBean.DataBean.ChapterContentListBeanX.ChapterContentListBean, BaseViewHolder> {

    private final int mIsFree;

    /**
     * isFree is the course's own flag (1 free, 2 paid); it decides whether lessons can be locked.
     */
    public CourseDetailsTopAdapter(int layoutResId, int isFree) {
        super(layoutResId);
        mIsFree = isFree;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseDetailsBean.DataBean.ChapterContentListBeanX.ChapterContentListBean item) {
        holder.setText(R.id.tv_chapterName, item.getChapterName());
        // This shares bindLessonState with the chapter list, so the strip and the 目录 tab show the
        // same lock, trial and playing state for a lesson.
        CourseDetailsAdapter.bindLessonState(holder, item, mIsFree);
    }
}

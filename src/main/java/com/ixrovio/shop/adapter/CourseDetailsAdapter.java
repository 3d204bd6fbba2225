package com.ixrovio.shop.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.LiveDataBusKey;
import com.ixrovio.shop.bean.CourseDetailsBean;

import java.util.List;

/**
 * Chapters of a course (the 目录 tab), each with its lessons. A lesson tap is posted on
 * "play_video" like a tap in the top strip, with the course free flag and the lesson's index
 * across all chapters.
 */
public class CourseDetailsAdapter extends BaseQuickAdapter<CourseDetailsBean.DataBean.ChapterContentListBeanX, BaseViewHolder> {

    private final int mIsFree;

    /**
     * isFree is the course's own flag (1 free, 2 paid).
     */
    public CourseDetailsAdapter(int layoutResId, int isFree) {
        // isFree is fixed for the life of the adapter. Only the per-lesson fields change between
        // binds.
        super(layoutResId);
        mIsFree = isFree;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseDetailsBean.DataBean.ChapterContentListBeanX item) {
        holder.setText(R.id.tv_chapterName, item.getChapterName());
        RecyclerView rcList = holder.findView(R.id.rc_list);
        // A new inner adapter is built on every bind, so its click listener always carries this
        // chapter's offset and not that of a recycled row's earlier chapter.
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        final ItemAdapter itemAdapter = new ItemAdapter(R.layout.adapter_course_details_item, mIsFree);
        rcList.setAdapter(itemAdapter);
        itemAdapter.setNewInstance(item.getChapterContentList());
        // Lessons before this chapter, so that a lesson's position matches the flattened list
        // held by CourseDetailsTopAdapter.
        int offset = 0;
        // A negative position skips the loop and leaves the offset at 0.
        int chapter = getItemPosition(item);
        for (int i = 0; i < chapter; i++) {
            List<CourseDetailsBean.DataBean.ChapterContentListBeanX.ChapterContentListBean> lessons = getData().get(i).getChapterContentList();
            if (lessons != null) {
                offset += lessons.size();
            }
        }
        // A final copy is needed for the anonymous listener below.
        final int finalOffset = offset;
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CourseDetailsBean.DataBean.ChapterContentListBeanX.ChapterContentListBean lesson = itemAdapter.getItem(position);
                // The list's own bean is stamped and posted, so these two fields stay set on that
                // object after the post.
                lesson.setIsFree(mIsFree);
                lesson.setPosition(finalOffset + position);
                LiveDataBus.get().with(LiveDataBusKey.PLAY_VIDEO).postValue(lesson);
            }
        });
    }

    /**
     * Playing highlight plus lock or trial tag of one lesson. A lesson is locked when the course
     * is paid (2), not bought (isWatch 1) and not open for trial (isTrySee 1), the rule
     * CourseDetailsActivity applies before playing; a paid, unbought lesson with isTrySee 2 is a
     * trial.
     */
    static void bindLessonState(BaseViewHolder holder,
                                CourseDetailsBean.DataBean.ChapterContentListBeanX.ChapterContentListBean item, int isFree) {
        // checkBox marks the lesson that is playing. Both colours are set, so a recycled row loses
        // an old highlight.
        if (item.isCheckBox()) {
            holder.setTextColor(R.id.tv_chapterName, holder.itemView.getResources().getColor(R.color.text_orange));
        } else {
            holder.setTextColor(R.id.tv_chapterName, holder.itemView.getResources().getColor(R.color.text_black));
        }
        // For a paid, unbought lesson, exactly one of the lock and the trial tag shows. For any
        // other lesson, neither shows.
        boolean notBought = isFree == 2 && item.getIsWatch() == 1;
        holder.setGone(R.id.img_isTrySee, !(notBought && item.getIsTrySee() == 1));
        holder.setGone(R.id.tv_isTrySee, !(notBought && item.getIsTrySee() != 1));
    }

    /**
     * The lessons of one chapter.
     */
    private static class ItemAdapter extends BaseQuickAdapter<CourseDetailsBean.DataBean.ChapterContentListBeanX.ChapterContentListBean, BaseViewHolder> {

        private final int mIsFree;

        ItemAdapter(int layoutResId, int isFree) {
            super(layoutResId);
            mIsFree = isFree;
        }

        @Override
        protected void convert(BaseViewHolder holder, CourseDetailsBean.DataBean.ChapterContentListBeanX.ChapterContentListBean item) {
            holder.setText(R.id.tv_chapterName, item.getChapterName());
            bindLessonState(holder, item, mIsFree);
        }
    }
}

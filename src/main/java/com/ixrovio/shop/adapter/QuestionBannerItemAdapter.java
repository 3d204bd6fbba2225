/*
 * Draws one answer option: its letter badge, its text and any images attached to the option. Two
 * flags fixed at construction pick the look. Before an answer, outside review, it shows the letter
 * with a selected or unselected badge. After an answer or in review, it shows a tick or a cross
 * from isTrue and colours the text green or red.
 */
package com.ixrovio.shop.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.QuestionPageBean;

public class QuestionBannerItemAdapter extends BaseQuickAdapter<QuestionPageBean.DataBean.ItemListBean, BaseViewHolder> {
    private String[] letter = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I",};
    private final boolean isAnswerRecord;
    private final boolean isBackTitle;

    public QuestionBannerItemAdapter(int layoutResId, boolean answerRecord, boolean backTitle) {
        super(layoutResId);
        isAnswerRecord = answerRecord;
        isBackTitle = backTitle;
    }

    @Override protected void convert(BaseViewHolder viewHolder, QuestionPageBean.DataBean.ItemListBean bean) {
        TextView tvLetter = (TextView) viewHolder.findView(R.id.tv_letter);
        TextView tvContext = (TextView) viewHolder.findView(R.id.tv_context);
        RecyclerView rcList = (RecyclerView) viewHolder.findView(R.id.rc_list);
        // The nested image list is rebuilt on each bind, or hidden when the option has no photos.
        if (bean.getPhotoList() != null && bean.getPhotoList().size() > 0) {
            rcList.setVisibility(View.VISIBLE);
            rcList.setLayoutManager(new LinearLayoutManager(getContext()));
            QuestionImgAdapter questionBannerItemAdapter = new QuestionImgAdapter(R.layout.adapter_question_img);
            rcList.setAdapter(questionBannerItemAdapter);
            questionBannerItemAdapter.setNewInstance(bean.getPhotoList());
        } else rcList.setVisibility(View.GONE);

        if (!isAnswerRecord && !isBackTitle) {
            // The letter comes from the row's layout position, so the first row shows A.
            tvLetter.setText(letter[viewHolder.getLayoutPosition()]);
            // isCheckbox, set by the parent's multiple-choice tap, switches to the selected badge.
            if (!bean.isCheckbox()) tvLetter.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_dati_bg));
            else tvLetter.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_dati_duoxuan));
            tvContext.setTextColor(getContext().getResources().getColor(R.color.text_black));
        } else {
            // In answered or review mode the letter is blanked and the badge alone shows whether
            // the option is correct.
            tvLetter.setText("");
            if (bean.getIsTrue() == 1) {
                tvLetter.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_dui));
                tvContext.setTextColor(getContext().getResources().getColor(R.color.text_green));
            } else {
                tvLetter.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_cuo));
                tvContext.setTextColor(getContext().getResources().getColor(R.color.text_red));
            }
        }
        tvContext.setText(bean.getContext());
    }
}

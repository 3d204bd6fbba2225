/*
 * Draws an answer-sheet grid of questions: each cell shows its 1-based question number, with a
 * background and text color chosen from whether the question was answered and whether the answer
 * was right.
 */
package com.ixrovio.shop.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.QuestionPageBean;

public class AnswerAdapter extends BaseQuickAdapter<QuestionPageBean.DataBean, BaseViewHolder> {

    public AnswerAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, QuestionPageBean.DataBean dataBean) {
        // The number comes from the layout position, not from the bean, so position 0 shows "1"
        // and position 9 shows "10".
        baseViewHolder.setText(R.id.tv_content, (baseViewHolder.getLayoutPosition() + 1) + "");
        TextView textView = (TextView) baseViewHolder.findView(R.id.tv_content);
        if (dataBean.isAnswerRecord()) {//已答题
            // Only isCorrect equal to 1 counts as correct; any other value on an answered question
            // takes the gray style with shape_kaoti_yuan3, and unanswered ones use
            // shape_kaoti_yuan1.
            if (dataBean.getIsCorrect() == 1) {
                textView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_kaoti_yuan2));
                textView.setTextColor(getContext().getResources().getColor(R.color.text_green));
            } else {
                textView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_kaoti_yuan3));
                textView.setTextColor(getContext().getResources().getColor(R.color.text_gray));
            }
        } else {
            textView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_kaoti_yuan1));
            textView.setTextColor(getContext().getResources().getColor(R.color.text_gray));
        }
    }
}

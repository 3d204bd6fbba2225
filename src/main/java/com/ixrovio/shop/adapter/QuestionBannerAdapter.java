/*
 * Shows each quiz question as one banner page and records the user's answer. Each page shows a
 * type label, the question text, optional photos, an option list from QuestionBannerItemAdapter,
 * and folding sections for the answer, skill and analysis. Single-answer questions are answered by
 * tapping an option, while type 2 (multiple choice) is answered with a submit button. Results go
 * out on LiveDataBus under "refresh_current", "next_question" and "addExamSubjectRecord", so the
 * host screen can rebind the page and move on. Review mode, set through setBackTitle, shows
 * answers and blocks all input.
 */
package com.ixrovio.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kaelli.niceratingbar.NiceRatingBar;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.QuestionPageBean;
import com.ixrovio.shop.ui.home.examination.PurchaseInterestActivity;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class QuestionBannerAdapter extends BannerAdapter<QuestionPageBean.DataBean, QuestionBannerAdapter.HomeBannerHolder> {
    /**
     * Indexed directly by the question's type code, so index 0 is an empty filler and codes start
     * at 1.
     */
    private String[] type = new String[]{"", "单选题", "多选题", "判断题", "填空题", "问答题"};
    /**
     * Maps an option's position to its letter, so position 0 is A and position 2 is C.
     */
    private String[] letter = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I",};

    private boolean mIsBackTitle = false;//是否显示回显
    private Context mContext;
    /**
     * Compared against 1 and 2 to pick which Constants flag hides the skill text, and passed
     * unchanged to PurchaseInterestActivity as "allCity".
     */
    private final int mAllCity;

    public QuestionBannerAdapter(List<QuestionPageBean.DataBean> mDatas, Context mContext, int allCity) {
        super(mDatas);
        this.mContext = mContext;
        mAllCity = allCity;
    }

    @Override
    public HomeBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.adapter_question_banner);
        return new HomeBannerHolder(view);
    }

    @Override
    public void onBindView(HomeBannerHolder holder, QuestionPageBean.DataBean data, int position, int size) {
        holder.tvArea.setText(type[data.getType()]);
        // Posted so it runs after layout, when tvArea has a real width. The first line of the
        // question text is indented by that width plus 5dp so it starts beside the type label. For
        // example, a 120px label with 5dp at 15px gives a 135px indent, and later lines are not
        // indented.
        holder.tvArea.post(new Runnable() {
            @Override
            public void run() {
                //根据area的宽度设置SpannableString的Margin
                SpannableString spanString = new SpannableString(data.getTheme());
                LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(holder.tvArea.getWidth() + Utils.dip2px(5.0F), 0);
                spanString.setSpan(standard, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.tvGoodsTitle.setText(spanString);
            }
        });
        // Each bind creates a new image adapter, so a recycled holder never shows photos from
        // another question.
        if (data.getThemePhotoList() != null && data.getThemePhotoList().size() > 0) {
            holder.mRcThemePhotoList.setVisibility(View.VISIBLE);
            holder.mRcThemePhotoList.setLayoutManager(new LinearLayoutManager(mContext));
            QuestionImgAdapter questionBannerItemAdapter = new QuestionImgAdapter(R.layout.adapter_question_img);
            holder.mRcThemePhotoList.setAdapter(questionBannerItemAdapter);
            questionBannerItemAdapter.setNewInstance(data.getThemePhotoList());
        } else holder.mRcThemePhotoList.setVisibility(View.GONE);

        // A question that already has an exam record, is not flagged as an error and has a saved
        // answer is marked as answered. It then shows as already answered when the page is
        // rebuilt.
        if (data.getMemberExamRecord() != null && !data.isErrors() && !TextUtils.isEmpty(data.getAnswer())) {
            data.setAnswerRecord(true);
        }

        // The answer block is shown for answered, non-error questions, or always in review mode.
        // In review mode the user's own answer row is hidden.
        if ((data.isAnswerRecord() && !data.isErrors()) || mIsBackTitle) {
            holder.mLinearLayout.setVisibility(View.VISIBLE);
            if (mIsBackTitle) holder.mLlAnswer.setVisibility(View.GONE);
            else holder.mLlAnswer.setVisibility(View.VISIBLE);
        } else
            holder.mLinearLayout.setVisibility(View.GONE);
        // The submit button appears only for multiple choice and only outside review mode.
        if (data.getType() == 2 && !mIsBackTitle) holder.mTvMultiple.setVisibility(View.VISIBLE);
        else
            holder.mTvMultiple.setVisibility(View.GONE);
        holder.mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        // The answered and review flags are copied into the option adapter here. An answer given
        // on this page therefore shows its tick and cross styling only after the page is bound
        // again, which the "refresh_current" post asks for.
        QuestionBannerItemAdapter questionBannerItemAdapter = new QuestionBannerItemAdapter(R.layout.adapter_question_item_banner, data.isAnswerRecord(), mIsBackTitle);
        holder.mRcList.setAdapter(questionBannerItemAdapter);
        List<QuestionPageBean.DataBean.ItemListBean> itemList = data.getItemList();
        questionBannerItemAdapter.setNewInstance(itemList);
        questionBannerItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // 如果选择回显,不允许点击
                if (mIsBackTitle) return;
                // Once a question has an answer record, further taps do nothing.
                if (!data.isAnswerRecord()) {
                    if (data.getType() == 2) {
                        ((QuestionPageBean.DataBean.ItemListBean) questionBannerItemAdapter.getItem(i)).setCheckbox(true);
                        questionBannerItemAdapter.notifyItemChanged(i);
                    } else {
                        // For a single answer the tapped letter is stored and isCorrect is set to
                        // 1 when the option's isTrue is 1, otherwise 2. Only a correct answer
                        // posts the next page index.
                        data.setAnswer(letter[i]);
                        int isTrue = ((QuestionPageBean.DataBean.ItemListBean) questionBannerItemAdapter.getItem(i)).getIsTrue();
                        data.setAnswerRecord(true);
                        data.setIsCorrect(isTrue == 1 ? 1 : 2);
                        if (isTrue == 1)
                            LiveDataBus.get().with("next_question").postValue(position + 1);
                        LiveDataBus.get().with("refresh_current").postValue(position);
                        LiveDataBus.get().with("addExamSubjectRecord").postValue(data);
                    }
                }
            }
        });
        holder.mTvMultiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the options that are correct. For example, correct options A and C give
                // 2.
                int assertTrue = 0;
                for (int i = 0; i < questionBannerItemAdapter.getData().size(); i++) {
                    if (questionBannerItemAdapter.getData().get(i).getIsTrue() == 1)
                        assertTrue++;
                }
                ArrayList<String> arrayList = new ArrayList<>();
                int clickTrue = 0;
                // Collects the marked letters and counts how many of them are correct, so both the
                // exact match and any extra wrong marks can be checked.
                for (int i = 0; i < questionBannerItemAdapter.getData().size(); i++) {
                    if (questionBannerItemAdapter.getItem(i).isCheckbox()) {
                        arrayList.add(letter[i]);
                        if (questionBannerItemAdapter.getItem(i).getIsTrue() == 1) clickTrue++;
                    }
                }
                // The marked letters are joined by Utils.listChangeComma to form the stored answer
                // string.
                data.setAnswer(Utils.listChangeComma(arrayList));
                data.setAnswerRecord(true);
                // Correct when every correct option was marked and no wrong option was marked;
                // e.g. correct A,C with A,B,C marked is wrong.
                data.setIsCorrect(assertTrue == clickTrue && arrayList.size() == clickTrue ? 1 : 2);
                LiveDataBus.get().with("refresh_current").postValue(position);
                // Advances to the next page only on a fully correct selection, as with single
                // answers.
                if (assertTrue == clickTrue && arrayList.size() == clickTrue) LiveDataBus.get().with("next_question").postValue(position + 1);
                LiveDataBus.get().with("addExamSubjectRecord").postValue(data);
            }
        });
        // Builds the correct-answer letters from isTrue, using the same position-to-letter mapping
        // as the options.
        ArrayList<String> correct = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getIsTrue() == 1) correct.add(letter[i]);
        }
        holder.mTvCorrect.setText(Utils.listChangeComma(correct));
        if (!TextUtils.isEmpty(data.getAnswer()))
            holder.mTvSelectCorrect.setText(data.getAnswer());

        if (TextUtils.isEmpty(data.getSkill())) holder.mLlSkill.setVisibility(View.GONE);
        else {
            holder.mLlSkill.setVisibility(View.VISIBLE);
            holder.mTvSkill.setText("本题技巧:  " + data.getSkill());
            // The skill text is cut to one line and the upgrade prompt is shown when mAllCity is 2
            // and Constants.is_show_Answer_skills is set, or mAllCity is 1 and
            // Constants.is_show_Answer_skills_place is set. In every other case the full text is
            // shown without a real line limit.
            if (mAllCity == 2 && Constants.is_show_Answer_skills) {
                holder.mTvSkillVip.setVisibility(View.VISIBLE);
                holder.mTvSkill.setMaxLines(1);
            } else if (mAllCity == 1 && Constants.is_show_Answer_skills_place) {
                holder.mTvSkillVip.setVisibility(View.VISIBLE);
                holder.mTvSkill.setMaxLines(1);
            } else {
                holder.mTvSkillVip.setVisibility(View.GONE);
                holder.mTvSkill.setMaxLines(1000000);
            }
        }
        if (TextUtils.isEmpty(data.getAnalysis())) holder.mLlAnalysis.setVisibility(View.GONE);
        else holder.mLlAnalysis.setVisibility(View.VISIBLE);
        holder.mTvAnalysis.setText(data.getAnalysis());
        holder.mNiceRatingBar.setRating(data.getDifficulty());
        // The error rate is formatted through MyBigDecimal.BigDecimal before the percent sign is
        // added.
        holder.mTvErrorProbability.setText("答错率: " + MyBigDecimal.BigDecimal(data.getErrorProbability()) + "%");

        // Opens PurchaseInterestActivity, passing the same allCity value and this question's exam
        // id.
        holder.mTvSkillVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PurchaseInterestActivity.class);
                intent.putExtra("allCity", mAllCity);
                intent.putExtra("examId", data.getExamId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * The flag is read only while binding, so pages already bound keep their old mode until they
     * are bound again.
     */
    public void setBackTitle(boolean backTitle) {
        mIsBackTitle = backTitle;
    }

    //创建ViewHolder
    @SuppressLint("StaticFieldLeak")
    class HomeBannerHolder extends RecyclerView.ViewHolder {
        private final TextView tvArea;
        private final TextView tvGoodsTitle;
        private final RecyclerView mRcList;
        private final LinearLayout mLinearLayout;
        private final TextView mTvCorrect;
        private final TextView mTvSelectCorrect;
        private final TextView mTvSkill;
        private final TextView mTvSkillVip;
        private final TextView mTvAnalysis;
        private final LinearLayout mLlAnalysis;
        private final NiceRatingBar mNiceRatingBar;
        private final TextView mTvErrorProbability;
        private final RecyclerView mRcThemePhotoList;
        private final TextView mTvMultiple;
        private final LinearLayout mLlAnswer;
        private final LinearLayout mLlSkill;


        public HomeBannerHolder(@NonNull View itemView) {
            super(itemView);
            // The type label, whose width sets the question text's indent.
            tvArea = itemView.findViewById(R.id.bt_fragment_goods_info_title);
            tvGoodsTitle = itemView.findViewById(R.id.tv_goods_title);
            mRcList = itemView.findViewById(R.id.rc_list);
            mLinearLayout = itemView.findViewById(R.id.ll_layout);
            mTvCorrect = itemView.findViewById(R.id.tv_correct);
            mTvSelectCorrect = itemView.findViewById(R.id.tv_select_correct);
            mTvSkill = itemView.findViewById(R.id.tv_skill);
            mTvSkillVip = itemView.findViewById(R.id.tv_skill_vip);
            mTvAnalysis = itemView.findViewById(R.id.tv_analysis);
            mLlAnalysis = itemView.findViewById(R.id.ll_analysis);
            mNiceRatingBar = itemView.findViewById(R.id.niceRatingBar);
            mTvErrorProbability = itemView.findViewById(R.id.tv_errorProbability);
            mRcThemePhotoList = itemView.findViewById(R.id.rc_themePhotoList);
            // The view with id tv_next is used as the multiple-choice submit button.
            mTvMultiple = itemView.findViewById(R.id.tv_next);
            mLlAnswer = itemView.findViewById(R.id.ll_answer);
            mLlSkill = itemView.findViewById(R.id.ll_skill);

        }
    }
}

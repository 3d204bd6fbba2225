/*
 * Shows a bottom-sheet answer card: a six-column grid of every question, counts of right and wrong
 * answers, the current position, and a collection icon for the current question. The list and
 * current index come in through the constructor; onCreate binds views, fills the adapter, counts
 * results and then applies the type-specific visibility. A grid tap and the collect or examination
 * button report to the same listener, with a flag telling which kind of tap it was, and they close
 * the sheet only when a listener is set.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.AnswerAdapter;
import com.ixrovio.shop.bean.QuestionPageBean;

import java.util.List;

public class AnswerDialog extends BottomPopupView implements View.OnClickListener {

    private RelativeLayout mLlLayout;
    private RecyclerView mRcList;
    private final List<QuestionPageBean.DataBean> mData;
    private TextView mTvCollect;
    private TextView mTvExamination;
    private TextView mTvRight;
    private TextView mTvWrong;
    private TextView mTvTopic;
    /**
     * Zero-based index into mData; it must be a valid index, because onCreate reads that element,
     * so an empty list or an out-of-range value throws.
     */
    private int mCurrentItem;
    private final onClickListener mOnClickListener;
    private ImageView mImgShoucang;
    /**
     * Layout mode: 1 swaps the collect button for the examination button, 2 hides the right and
     * wrong counts, and any other value, including the 0 left by the four-argument constructor,
     * keeps the layout as inflated.
     */
    private int mType;

    public interface onClickListener {

        void onItemClickListener(int position, boolean isButton);

    }

    public AnswerDialog(@NonNull Context context, List<QuestionPageBean.DataBean> mData, int currentItem, onClickListener listener) {
        super(context);
        this.mData = mData;
        this.mCurrentItem = currentItem;
        this.mOnClickListener = listener;
    }

    public AnswerDialog(@NonNull Context context, List<QuestionPageBean.DataBean> data, int currentItem, int type, onClickListener listener) {
        super(context);
        this.mData = data;
        this.mCurrentItem = currentItem;
        this.mOnClickListener = listener;
        this.mType = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        mRcList.setLayoutManager(new GridLayoutManager(getContext(), 6));
        AnswerAdapter answerAdapter = new AnswerAdapter(R.layout.adapter_answer);
        mRcList.setAdapter(answerAdapter);
        answerAdapter.setNewInstance(mData);
        // Counts are filled before the type check, so in mode 2 they are still computed but then
        // hidden.
        setRightOrWrong();

        if (mType == 1) {
            mTvCollect.setVisibility(View.GONE);
            mTvExamination.setVisibility(View.VISIBLE);
        } else if (mType == 2) {
            mTvRight.setVisibility(View.GONE);
            mTvWrong.setVisibility(View.GONE);
        }

        // An isCollection of 2 selects icon_dati_shoucang; every other value selects
        // icon_kaoti_shoucang.
        if (mData.get(mCurrentItem).getIsCollection() == 2) {
            mImgShoucang.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dati_shoucang));
        } else {
            mImgShoucang.setImageDrawable(getResources().getDrawable(R.mipmap.icon_kaoti_shoucang));
        }
        // Shown one-based: index 4 in a list of 20 gives " 5/20".
        mTvTopic.setText(" " + (mCurrentItem + 1) + "/" + mData.size());
        answerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mOnClickListener != null) {
                    // false marks a grid tap, so position is the tapped question rather than the
                    // current one.
                    mOnClickListener.onItemClickListener(position, false);
                    dismiss();
                }
            }
        });

    }

    /**
     * @describe：设置答对和答错的题数
     */
    private void setRightOrWrong() {
        // isCorrect 1 counts as right and 2 as wrong, and any other value is in neither count, so
        // values 1, 2, 0, 1 give the texts 2 and 1.
        int right = 0;
        int wrong = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getIsCorrect() == 1) {
                right++;
            } else if (mData.get(i).getIsCorrect() == 2) {
                wrong++;
            }
        }

        mTvRight.setText("  " + right);
        mTvWrong.setText("  " + wrong);
    }

    private void initFindView() {
        mTvCollect = (TextView) findViewById(R.id.tv_collect);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvWrong = (TextView) findViewById(R.id.tv_wrong);
        mTvTopic = (TextView) findViewById(R.id.tv_topic);
        mLlLayout = (RelativeLayout) findViewById(R.id.ll_layout);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mTvCollect.setOnClickListener(this);
        mImgShoucang = (ImageView) findViewById(R.id.img_shoucang);
        mTvExamination = (TextView) findViewById(R.id.tv_examination);
        mTvExamination.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_answer;
    }

    @Override
    protected int getPopupWidth() {
        return ScreenUtils.getScreenWidth(getContext());
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 70% of the screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_collect:
            case R.id.tv_examination:
                if (mOnClickListener == null) return;
                // true marks a button tap; both buttons report the current index, so the receiver
                // cannot tell them apart by the arguments.
                mOnClickListener.onItemClickListener(mCurrentItem, true);
                dismiss();
                break;
        }
    }
}

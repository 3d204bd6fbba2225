/*
 * Bottom sheet that confirms the verification (核销) of a mall order item, showing its goods image
 * and item count. The close icon and the finish button both only dismiss it. The next button runs
 * the caller's callback and then dismisses, but only when a listener was passed in. If the
 * listener is null, the next button does nothing and the sheet stays open.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.ixrovio.shop.utils.RoundImgView;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MallOrderBean;
import com.ixrovio.shop.utils.GlideLoader;

/**
 * 描述：核销
 */
public class ShopVerifyDialog extends BottomPopupView implements View.OnClickListener {
    private ImageView mImgFinish;
    private RoundImgView mImg;
    private TextView mTvNum;
    private TextView mTvFinish;
    private TextView mTvNext;
    private final onVerifyClickListener mOnVerifyClickListener;
    private final MallOrderBean.DataBean.RecordsBean mData;

    public ShopVerifyDialog(Context context, MallOrderBean.DataBean.RecordsBean data, onVerifyClickListener onVerifyClickListener) {
        super(context);
        this.mOnVerifyClickListener = onVerifyClickListener;
        this.mData = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        GlideLoader.load(mData.getGoodsImg(), mImg);
        // Shows the goods count wrapped in the 共…件 phrase; for example, a goods number of 3 shows
        // 共3件.
        mTvNum.setText("共" + mData.getGoodsNum() + "件");
    }


    private void initFindView() {
        mImgFinish = (ImageView) findViewById(R.id.img_finish);
        mImg = (RoundImgView) findViewById(R.id.img);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mTvFinish = (TextView) findViewById(R.id.tv_finish);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mImgFinish.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_finish:
            case R.id.tv_finish:
                dismiss();
                break;
            case R.id.tv_next:
                // Dismissal sits inside the null check, so with no listener this button leaves the
                // dialog open.
                if (mOnVerifyClickListener != null) {
                    mOnVerifyClickListener.onVerifyClickListener();
                    dismiss();
                }
                break;

        }
    }

    public interface onVerifyClickListener {
        void onVerifyClickListener();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_shop_verify;
    }
}

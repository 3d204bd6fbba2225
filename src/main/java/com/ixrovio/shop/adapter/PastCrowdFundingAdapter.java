/*
 * Binds each crowdfunding record to a card. The card shows the image, name, a progress bar, the
 * supporter count, the amount raised, and either the remaining time or an ended label. The end
 * time is parsed with a fixed pattern and compared with the current clock on each bind, so the
 * label reflects when the row was drawn. After layout, each card's height is set to match its
 * width.
 */
package com.ixrovio.shop.adapter;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.DateUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MallBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PastCrowdFundingAdapter extends BaseQuickAdapter<MallBean.DataBean.RecordsBean, BaseViewHolder> {
    public PastCrowdFundingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MallBean.DataBean.RecordsBean bean) {
        ImageView imageView = baseViewHolder.findView(R.id.carouselUrlList);
        GlideLoader.load(bean.getCarouselUrlList(), imageView);
        baseViewHolder.setText(R.id.tv_goodsName,bean.getGoodsName());
        ProgressBar progressBar = baseViewHolder.findView(R.id.progress);
        progressBar.setMax(100);
        // The bar's maximum is 100, so the claimed percentage is rounded to the nearest int: 42.6
        // becomes 43, and values over 100 fill the bar. The text beside the bar keeps the
        // unrounded value.
        progressBar.setProgress((int) Math.round(bean.getPercentageClaimed()));
        baseViewHolder.setText(R.id.tv_percentageClaimed," "+bean.getPercentageClaimed()+"%");
        TextView mCrowdFundingSupportNum = baseViewHolder.findView(R.id.tv_crowdFundingSupportNum);
        TextView crowdFundingAmount  = baseViewHolder.findView(R.id.tv_crowdFundingAmount);
        mCrowdFundingSupportNum.setText(" "+bean.getCrowdFundingSupportNum()+"人支持");
        // Amounts above 10000 are shown in units of ten thousand: 25000 is divided down to 2.5 and
        // given the 万元 suffix. Exactly 10000 stays in 元.
        if (bean.getCrowdFundingAmount()>10000.0){
            crowdFundingAmount.setText(" 已筹"+ MyBigDecimal.BigDecimal(bean.getCrowdFundingAmount()/10000.0)+"万元");
        }else {
            crowdFundingAmount.setText(" 已筹"+MyBigDecimal.BigDecimal(bean.getCrowdFundingAmount())+"元");
        }
        Date currentDate = new Date();
        // The end time must match this pattern. It is read in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date targetDate = sdf.parse(bean.getCrowdFundingEndTime());
            // Once the current time is past the end time the row shows the ended label. Otherwise
            // DateUtils.computeData builds the text from the start and end times.
            if (currentDate.after(targetDate)) {
                baseViewHolder.setText(R.id.tv_crowdFundingEndTime,"已结束");
            } else {
                baseViewHolder.setText(R.id.tv_crowdFundingEndTime,DateUtils.computeData(bean.getCrowdFundingStartTime(),bean.getCrowdFundingEndTime()));
            }
        } catch (ParseException e) {
            // An end time that cannot be parsed is rethrown as an unchecked exception, which ends
            // the bind.
            throw new RuntimeException(e);
        }
        CardView mCardView = baseViewHolder.findView(R.id.cardView);
        // A new layout listener is added on every bind and removes itself after its first run, keeping
        // the card square by setting height to width; the layout params must be LinearLayout params.
        mCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = mCardView.getWidth(); // 获取宽度
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCardView.getLayoutParams();
                layoutParams.height = width; // 根据宽度调整高度
                mCardView.setLayoutParams(layoutParams);
            }
        });
    }
}

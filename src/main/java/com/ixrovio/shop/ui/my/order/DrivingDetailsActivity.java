/*
 * Shows one exam order passed in through the intent extra "data" as a serialized records bean,
 * covering its name, status, order number, exam id, city, type, validity period, pay time and
 * amount. initView looks up the views first and then fills them. Two copy buttons put the
 * displayed order number or exam id on the clipboard. No network call or presenter is involved.
 */
package com.ixrovio.shop.ui.my.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.bean.DrivingOrderBean;
import com.zhouyou.http.utils.MyBigDecimal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 考题详情
 */
public class DrivingDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvExamName;
    private TextView mTvOrderStatus;
    private TextView mTvOrderNo;
    private TextView mTvCopyOrderNo;
    private TextView mTvExamId;
    private TextView mTvCopyExamId;
    private TextView mTvCityName;
    private TextView mTvExamType;
    private TextView mTvPayTime;
    private TextView mTvPayAmount;
    /**
     * Labels indexed by order status minus one: status 1 shows 生效中 and status 4 shows 已退款.
     */
    private String[] orderStatus = new String[]{"生效中", "已失效", "未支付", "已退款"};

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

        DrivingOrderBean.DataBean.RecordsBean data = (DrivingOrderBean.DataBean.RecordsBean) getIntent().getSerializableExtra("data");
        // Views are looked up before the null check, so without a data extra the screen still
        // opens, showing only its layout text.
        initFindView();
        if (data == null) return;

        setTextValue(mTvExamName, data.getExamName());
        // The 1-based status from the bean is shifted to the 0-based array index.
        mTvOrderStatus.setText(orderStatus[data.getOrderStatus() - 1]);
        setTextValue(mTvOrderNo, data.getOrderNo());

        setTextValue(mTvExamId, data.getExamId());

        setTextValue(mTvCityName, data.getCityName());
        setTextValue(mTvExamType, data.getExamType());

        // The period is shown only when both the pay time and the expiration are present. Both are
        // parsed with the full date-time pattern, reformatted to date only and joined by a hyphen.
        if (!TextUtils.isEmpty(data.getPayTime()) && !TextUtils.isEmpty(data.getExpirationDate())) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = null;
            Date date2 = null;
            try {
                date = simpleDateFormat.parse(data.getPayTime());
                date2 = simpleDateFormat.parse(data.getExpirationDate());
                mTvExpirationDate.setText(simpleDateFormat2.format(date) + "-" + simpleDateFormat2.format(date2));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // The amount is passed through MyBigDecimal.BigDecimal and prefixed with the yuan sign.
        mTvPayAmount.setText("￥" + MyBigDecimal.BigDecimal(data.getPayAmount()));
        // Pay time is shown in full, as received, while the period label above shows dates only.
        setTextValue(mTvPayTime, data.getPayTime());
    }

    private TextView mTvExpirationDate;

    private void initFindView() {
        mTvExamName = (TextView) findViewById(R.id.tv_examName);
        mTvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        mTvOrderNo = (TextView) findViewById(R.id.tv_orderNo);
        mTvCopyOrderNo = (TextView) findViewById(R.id.tv_copy_orderNo);
        mTvExamId = (TextView) findViewById(R.id.tv_examId);
        mTvCopyExamId = (TextView) findViewById(R.id.tv_copy_examId);
        mTvCityName = (TextView) findViewById(R.id.tv_cityName);
        mTvExamType = (TextView) findViewById(R.id.tv_examType);
        mTvPayTime = (TextView) findViewById(R.id.tv_payTime);
        mTvPayAmount = (TextView) findViewById(R.id.tv_payAmount);

        mTvCopyOrderNo.setOnClickListener(this);
        mTvCopyExamId.setOnClickListener(this);
        mTvExpirationDate = (TextView) findViewById(R.id.tv_expirationDate);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy_examId:
                // What gets copied is the text currently displayed, trimmed, so it matches
                // whatever initView set.
                Utils.copyContentToClipboard(mTvExamId.getText().toString().trim(), this);
                break;
            case R.id.tv_copy_orderNo:
                Utils.copyContentToClipboard(mTvOrderNo.getText().toString().trim(), this);
                break;
            default:
                break;
        }

    }

    @Override
    protected String getActivityTitle() {
        return "考题详情";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_driving_details;
    }
}

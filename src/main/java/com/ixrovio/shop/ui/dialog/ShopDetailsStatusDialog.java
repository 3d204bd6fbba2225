/*
 * Shows a centred popup that explains why a mall order cannot go ahead, using the identity-check
 * entries the server returned. When the popup is not in downline mode, onCreate sorts the entries
 * into one of three groups based on the first entry's city and check status. It then writes a
 * title and a message, with the affected identity names coloured, and keeps the first non-empty
 * identity id. onClick always closes the order screen, and opens the identity screen with that id
 * only when the button shows the unlit-identity label set in onCreate.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.CheckMallBean;
import com.ixrovio.shop.ui.mall.order.MallOrderActivity;
import com.ixrovio.shop.ui.my.standing.StandingActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailsStatusDialog extends CenterPopupView implements View.OnClickListener {
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvNext;
    private TextView mTvCheck;
    /**
     * Set only by the three-argument constructor; onCreate reads it only when mIsDownLine is
     * false.
     */
    private List<CheckMallBean.DataBeanX.DataBean> mData;

    /**
     * When true, onCreate fills no text and onClick never opens the identity screen, so the
     * layout's default text is shown.
     */
    private final boolean mIsDownLine;
    /**
     * The first non-empty identity id among the entries, read by onClick to open the identity
     * screen.
     */
    private String mIdentityId;

    public ShopDetailsStatusDialog(Context context, boolean isDownLine, List<CheckMallBean.DataBeanX.DataBean> data) {
        super(context);
        this.mIsDownLine = isDownLine;
        this.mData = data;
    }
    public ShopDetailsStatusDialog(Context context, boolean isDownLine) {
        super(context);
        this.mIsDownLine = isDownLine;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_shop_details_status;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        if (!mIsDownLine) {
            List<String> statusUnlit = new ArrayList<>();//未点亮的
            List<String> auditingTheUnlit = new ArrayList<>();//审核中的未点亮的
            List<String> notCityTheUnlit = new ArrayList<>();//注册城市不符的
            // The first entry decides the group. If its city is empty, every entry's name goes
            // into the auditing group (isCheck 2) or the unlit group; otherwise only entries with
            // a non-empty city go into the city-mismatch group. For example, three entries whose
            // first has an empty city and isCheck 2 put all three names into auditingTheUnlit.
            if (TextUtils.isEmpty(mData.get(0).getCity())) {
                if (mData.get(0).getIsCheck() == 2) {
                    for (int i = 0; i < mData.size(); i++) {
                        auditingTheUnlit.add(mData.get(i).getIdentityName());
                    }
                } else {
                    for (int i = 0; i < mData.size(); i++) {
                        statusUnlit.add(mData.get(i).getIdentityName());
                    }
                }
            } else {
                for (int i = 0; i < mData.size(); i++) {
                    if (!TextUtils.isEmpty(mData.get(i).getCity())) {
                        notCityTheUnlit.add(mData.get(i).getIdentityName());
                    }
                }
            }
            // The break keeps the earliest non-empty id, so later entries never replace it.
            for (int i = 0; i < mData.size(); i++) {
                if (!TextUtils.isEmpty(mData.get(i).getIdentityId())) {
                    mIdentityId = mData.get(i).getIdentityId();
                    break;
                }
            }
            // At most one group is filled, so this else-if chain just picks the wording for that
            // case.
            if (statusUnlit.size() > 0) {
                String unlit = Utils.listChangeComma4(statusUnlit);
                mTvTitle.setText("身份未点亮");
                String s = "  商品仅支持品牌专属用户购买，您可先点亮" + unlit + "身份后购买";
                SpannableString spannableString = new SpannableString(s);
                // indexOf finds where the joined names start, and the span covers exactly their
                // length; for example, names 5 characters long starting at index 20 are coloured
                // from 20 to 25.
                int textStart = s.indexOf(unlit);
                int textEnd = textStart + unlit.length();
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.view_2CB164)), textStart, textEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvContent.setText(spannableString);
                mTvNext.setText("去点亮身份");
            } else if (auditingTheUnlit.size() > 0) {
                mTvTitle.setText("身份核验中");
                String shenHe = Utils.listChangeComma4(auditingTheUnlit);
                String s = shenHe + "核验中,请审核通过后再试！";
                SpannableString spannableString = new SpannableString(s);
                int textStart = s.indexOf(shenHe);
                int textEnd = textStart + shenHe.length();
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.view_2CB164)), textStart, textEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvContent.setText(spannableString);
                // The extra check view is made visible only in the auditing case.
                mTvCheck.setVisibility(View.VISIBLE);
                mTvNext.setText("知道了");
            } else if (notCityTheUnlit.size() > 0) {
                mTvTitle.setText("身份注册城市不符");
                String city = Utils.listChangeComma4(notCityTheUnlit);
                String s = "您不是" + city + "在指定城市的注册司机哦";
                SpannableString spannableString = new SpannableString(s);
                int textStart = s.indexOf(city);
                int textEnd = textStart + city.length();
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.view_2CB164)), textStart, textEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvContent.setText(spannableString);
                mTvNext.setText("知道了");
            }
        }
    }

    private void initFindView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mTvNext = findViewById(R.id.tv_next);
        // Only the next button gets a click listener; mTvCheck is given none here.
        mTvNext.setOnClickListener(this);
        mTvCheck = findViewById(R.id.tv_check);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_next) {
            // The order screen is finished on every tap of the next button, whatever the case.
            AppManager.getAppManager().finishActivity(MallOrderActivity.class);
            if (!mIsDownLine) {
                // Comparing the button text ties the launch to the unlit case, because only that
                // branch sets this label.
                if (!TextUtils.isEmpty(mIdentityId) && mTvNext.getText().toString().trim().equals("去点亮身份")) {
                    Intent intent = new Intent(getContext(), StandingActivity.class);
                    intent.putExtra("identityId", mIdentityId);
                    getContext().startActivity(intent);
                }
            }
            dismiss();
        }
    }
}

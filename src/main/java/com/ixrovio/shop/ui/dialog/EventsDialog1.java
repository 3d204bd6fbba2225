/*
 * Shows a centred popup explaining why the user cannot join an activity. It fills in the text only
 * when the passed data has type 2, and then builds one of three messages from the entries in
 * getData(). The wording on the button then decides what a tap does: open StandingActivity with
 * the chosen identity id, close the popup, or open PaymentRecordDialog with the reward records
 * given to the constructor. onCreate must run before onClick, because it binds the views and sets
 * the button text that onClick reads.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.CheckBargainBean;
import com.ixrovio.shop.bean.RewardRecordBean;
import com.ixrovio.shop.ui.my.standing.StandingActivity;

import java.util.ArrayList;
import java.util.List;

public class EventsDialog1 extends CenterPopupView implements View.OnClickListener {


    /**
     * Data that decides the message; onCreate reads getType(), getIsLimitIdentity() and the
     * getData() entries.
     */
    private final CheckBargainBean.DataBeanX mData;
    /**
     * Not used in onCreate; it is only handed to PaymentRecordDialog when the button shows neither
     * known label.
     */
    private final List<RewardRecordBean.DataBean> mRewardRecordData;

    public EventsDialog1(Context context, CheckBargainBean.DataBeanX data, List<RewardRecordBean.DataBean> rewardRecordData) {
        super(context);
        this.mData = data;
        this.mRewardRecordData = rewardRecordData;
    }


    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvNext;
    private TextView mTvCheck;
    /**
     * Holds the first non-empty identity id found in onCreate; stays null if no entry has one, or
     * if type is not 2.
     */
    private String mIdentityId;

    @Override
    protected void onCreate() {
        super.onCreate();

        initFindView();


        // For any other type, no view text is set here, so the title, content and button keep
        // whatever the layout gives them.
        if (mData.getType() == 2) {

            List<String> roam = new ArrayList<>();
            List<String> gomeng = new ArrayList<>();
            List<String> vip = new ArrayList<>();

            // Only the first entry decides which list is filled, so getData() must have at least
            // one entry or get(0) throws. Exactly one list gets names: vip or gomeng when that
            // entry has no city, and roam otherwise.
            if (TextUtils.isEmpty(mData.getData().get(0).getCity())) {
                // An isCheck of 2 on the first entry sends every entry's name to vip; any other
                // value sends every name to gomeng.
                if (mData.getData().get(0).getIsCheck() == 2) {
                    for (int i = 0; i < mData.getData().size(); i++) {
                        vip.add(mData.getData().get(i).getIdentityName());

                    }
                } else {
                    for (int i = 0; i < mData.getData().size(); i++) {
                        gomeng.add(mData.getData().get(i).getIdentityName());
                    }
                }

            } else {
                // Unlike the other two lists, roam only takes entries whose own city is non-empty.
                for (int i = 0; i < mData.getData().size(); i++) {
                    if (!TextUtils.isEmpty(mData.getData().get(i).getCity())) {
                        roam.add(mData.getData().get(i).getIdentityName());
                    }
                }
            }


            // Scans in list order and keeps the first non-empty id; it is passed to
            // StandingActivity later.
            for (int i = 0; i < mData.getData().size(); i++) {
                if (!TextUtils.isEmpty(mData.getData().get(i).getIdentityId())) {
                    mIdentityId = mData.getData().get(i).getIdentityId();
                    break;
                }
            }
            // Lists are checked in the order vip, roam, gomeng. Only vip also makes mTvCheck
            // visible.
            if (vip.size() > 0) {
                mTvTitle.setText("身份核验中");
                String vipStr;
                // An isLimitIdentity of 3 joins the names with Utils.listChangeComma5; any other
                // value uses listChangeComma4.
                if (mData.getIsLimitIdentity() == 3) {
                    vipStr = Utils.listChangeComma5(vip);

                } else {
                    vipStr = Utils.listChangeComma4(vip);
                }
                String s1 = "本次活动仅支持点亮" + vipStr + "身份的专属用户参与，您可点亮身份后参与活动！";
                SpannableString s = new SpannableString(s1);
                //设置指定位置文字的颜色
                mTvCheck.setVisibility(View.VISIBLE);

                // Finds the joined names inside the sentence so only they are coloured red. For
                // example, after the nine-character prefix, start is 9 and end is 9 plus the
                // length of vipStr.
                int start = s1.indexOf(vipStr);
                int end = start + vipStr.length();
                s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvContent.setText(s);
                mTvNext.setText("知道了");
            } else if (roam.size() > 0) {
                mTvTitle.setText("身份注册城市不符");
                String roamStr;
                if (mData.getIsLimitIdentity() == 3) {
                    roamStr = Utils.listChangeComma5(roam);

                } else {
                    roamStr = Utils.listChangeComma4(roam);
                }
                // Here the prefix before roamStr is six characters, so indexOf gives 6 when
                // roamStr is not empty.
                String s1 = "很抱歉，您的" + roamStr + "注册地不在指定城市,无法参与活动！（详见活动说明）";
                SpannableString s = new SpannableString(s1);
                //设置指定位置文字的颜色
                int start = s1.indexOf(roamStr);
                int end = start + roamStr.length();
                s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvContent.setText(s);
                mTvNext.setText("知道了");
            } else if (gomeng.size() > 0) {
                String gomengStr;
                if (mData.getIsLimitIdentity() == 3) {
                    gomengStr = Utils.listChangeComma5(gomeng);

                } else {
                    gomengStr = Utils.listChangeComma4(gomeng);
                }
                mTvTitle.setText("身份未点亮");
                String s1 = "本次活动仅支持点亮" + gomengStr + "身份的专属用户参与，您可点亮身份后参与活动！";
                SpannableString s = new SpannableString(s1);
                //设置指定位置文字的颜色
                int start = s1.indexOf(gomengStr);
                int end = start + gomengStr.length();
                s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvContent.setText(s);
                // This label is what onClick checks to open StandingActivity instead of just
                // closing.
                mTvNext.setText("去点亮身份");
            }

        }


    }

    /**
     * Binds the views and registers this popup as the button's listener; onCreate calls it before
     * setting any text.
     */
    private void initFindView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mTvNext = findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);
        mTvCheck = findViewById(R.id.tv_check);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_events1;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {

            // The branch follows the text onCreate put on the button, so changing those strings in
            // one place means changing them in the other.
            if (mTvNext.getText().toString().trim().equals("去点亮身份")) {

                Intent intent = new Intent(getContext(), StandingActivity.class);
                intent.putExtra("identityId", mIdentityId);
                getContext().startActivity(intent);
            } else if (mTvNext.getText().toString().trim().equals("知道了")) {
                this.dismiss();

            } else {
                // Reached when the button text is neither label set in onCreate, for example when
                // type is not 2.
                new XPopup.Builder(getContext())
                        .moveUpToKeyboard(true)//是否移动到软键盘上面
                        .enableDrag(true)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .asCustom(new PaymentRecordDialog(getContext(), mRewardRecordData))
                        .show();
            }
            // Runs after every branch, so the popup always closes once the button is tapped.
            this.dismiss();
        }
    }


}

/*
 * Shows the masked name, ID number and phone of the cached user and lets them start verification
 * for one identity entry. initView reads the entry, logs out and stops when no user is cached,
 * then masks the three fields. Each onResume checks the auth flag. A value of 1 prompts for
 * real-name authentication; any other value makes the screen click the inquire button itself,
 * which opens StandingVerifyDialog for the entry.
 */
package com.ixrovio.shop.ui.my.standing;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.StandingBean;
import com.ixrovio.shop.ui.dialog.StandingVerifyDialog;
import com.ixrovio.shop.ui.user.StartAuthActivity;
import com.ixrovio.shop.utils.DialogUtils;

public class StandingVerifyActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvIdCard;
    private TextView mTvInquire;
    /**
     * Entry passed by the list or detail screen; getActivityTitle also builds the title from its
     * identity name.
     */
    private StandingBean.DataBean data;

    @Override
    protected String getActivityTitle() {
        return data.getIdentityName()+"勋章点亮";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_standing_verify;
    }

    @Override
    protected void initView() {
        data= (StandingBean.DataBean) getIntent().getSerializableExtra("data");
        // Without an entry the views are never looked up or filled.
        if (data==null){
            return;
        }
        initFindView();

        if (com.ixrovio.shop.base.Constants.mUserInfo==null){
            Constants.LoginOut();
            return;
        }
        // Keeps only the last character. Names longer than 2 get two stars, so a 3-character name
        // becomes ** plus its last character; a 1- or 2-character name gets one star plus its last
        // character.
        if (!TextUtils.isEmpty(Constants.mUserInfo.getName())){
            if (Constants.mUserInfo.getName().length()>2){
                mTvName.setText("**"+Constants.mUserInfo.getName().substring(Constants.mUserInfo.getName().length()-1));
            }else {
                mTvName.setText("*"+Constants.mUserInfo.getName().substring(Constants.mUserInfo.getName().length()-1));
            }
        }
        if (!TextUtils.isEmpty(Constants.mUserInfo.getIdCard())){
            // Keeps the first 3 characters and everything from index 11, with 8 stars between. For
            // an 18-character ID that gives 3 + 8 + 7 characters, so the masked text is also 18
            // long.
            String s = Constants.mUserInfo.getIdCard().substring(0,3)+"********"+Constants.mUserInfo.getIdCard().substring(11);
            mTvIdCard.setText(s);
        }
        if (!TextUtils.isEmpty(Constants.mUserInfo.getMobile())){
            mTvPhone.setText(Utils.phoneNumberEncrypt(Constants.mUserInfo.getMobile()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after initView on first start and again when the user returns from authentication,
        // so a verified user gets the dialog opened at once.
        if (com.ixrovio.shop.base.Constants.mUserInfo.getIsAuth() == 1) {
            DialogUtils.getInstance().showConfirmDialog(mActivity, null, "您还未实名认证,请先实名认证", "以后再说", "去实名", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    goActivity(StartAuthActivity.class);
                }
            });
        } else {
            // performClick goes through onClick, which repeats the auth check before opening the
            // dialog.
            mTvInquire.performClick();
        }
    }

    private void initFindView() {
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvIdCard = (TextView) findViewById(R.id.tv_id_card);
        mTvInquire = (TextView) findViewById(R.id.tv_inquire);

        mTvInquire.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_inquire){
            if (com.ixrovio.shop.base.Constants.mUserInfo.getIsAuth() == 1) {
                DialogUtils.getInstance().showConfirmDialog(mActivity, null, "您还未实名认证,请先实名认证", "以后再说", "去实名", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        goActivity(StartAuthActivity.class);
                    }
                });
            } else {
                // The popup is destroyed on dismiss and can be closed neither by an outside touch
                // nor by back, so only its own controls end it; it moves up with the keyboard and
                // can be dragged.
                XPopup.Builder builder = new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false);

                // A new dialog instance, given the entry, is built on every click.
                BasePopupView popupView = builder.asCustom(new StandingVerifyDialog(mActivity,data));
                popupView.show();
            }
        }
    }
}

/*
 * Real-name verification status screen that reads the cached user from Constants. It shows either
 * a prompt to verify or the masked name and ID number. initView makes the status bar transparent
 * and pushes the header below it. It then picks the unverified or verified layout by comparing the
 * auth state with Config.NO_REAL_NAME. The back icon closes the screen, and the verify button
 * opens the verification form and closes this screen.
 */
package com.ixrovio.shop.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.Config;
import com.ixrovio.shop.base.Constants;

/**
 * 实名认证页面
 */
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mRlTitle;
    private TextView mTvTitle;
    private ImageView mImgLeft;

    private TextView mTvAuthentication;
    private TextView mTvGoAuthentication;

    private LinearLayout mLlNoLayout;
    private LinearLayout mLlLayout;


    private LinearLayout mLlLayout2;
    private ImageView mImgLeft2;

    private ImageView mImgHead;
    private TextView mTvName;
    private TextView mTvCard;


    @Override
    protected int getLayout() {
        return R.layout.activity_authentication;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();

        initFindView();

        // With fitsSystemWindows off, the content starts under the status bar, so the header's top
        // margin is set to the status bar height. The cast requires the header's parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams rp2 = (RelativeLayout.LayoutParams) mLlLayout2.getLayoutParams();
        rp2.topMargin = Utils.getStatusBarHeight(mActivity);
        mLlLayout2.setLayoutParams(rp2);

        // When no user is cached, neither layout is toggled and the screen keeps its layout
        // defaults.
        if (Constants.mUserInfo != null){
            if (Constants.mUserInfo.getIsAuth() == Config.NO_REAL_NAME){
                mTvAuthentication.setText("请进行实名认证");
                mLlLayout.setVisibility(View.GONE);
                mLlNoLayout.setVisibility(View.VISIBLE);
            }else {

                if (!TextUtils.isEmpty(Constants.mUserInfo.getName())){
                    // Only the last character of the name is shown. A three-character name "ABC"
                    // becomes "**C", and a name of two characters or fewer, such as "AB", becomes
                    // "*B".
                    if (Constants.mUserInfo.getName().length() > 2){
                        mTvName.setText("**" + Constants.mUserInfo.getName().substring(Constants.mUserInfo.getName().length() - 1));
                    }else {
                        mTvName.setText("*" + Constants.mUserInfo.getName().substring(Constants.mUserInfo.getName().length() - 1));
                    }
                }
                if (!TextUtils.isEmpty(Constants.mUserInfo.getIdCard())){
                    // Masking keeps the first character and everything from index 17 on. For an
                    // 18-character ID that is the first and last character around eight asterisks.
                    // The value must be at least 18 characters long, or substring(17) throws.
                    String name = Constants.mUserInfo.getIdCard();
                    String astr =  name.substring(0, 1) ;
                    String substring = name.substring(17);
                    astr += "********" + substring;
                    mTvCard.setText(astr);
                }


            }
        }

    }

    private void initFindView() {

        mImgLeft = findViewById(R.id.img_left2);
        mTvTitle = findViewById(R.id.tv_title);
        mRlTitle = findViewById(R.id.rl_title);

        mTvAuthentication = findViewById(R.id.tv_authentication);

        mTvGoAuthentication = findViewById(R.id.tv_go_authentication);
        mLlNoLayout = findViewById(R.id.ll_no_layout);//未认证
        mLlLayout = findViewById(R.id.ll_layout);//已实名认证

        mImgLeft.setOnClickListener(this);
        mTvGoAuthentication.setOnClickListener(this);
        mLlLayout.setOnClickListener(this);


        mImgLeft2 = findViewById(R.id.img_left2);

        mLlLayout2 = findViewById(R.id.ll_layout2);

        mImgHead = findViewById(R.id.img_head);
        mTvName = findViewById(R.id.tv_name);
        mTvCard = findViewById(R.id.tv_card);

    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
            case R.id.img_left2:
                finish();
                break;

           // The form is opened and this screen closed in the same step, so pressing back from the
           // form skips this screen.
           case R.id.tv_go_authentication:
               goActivity(StartAuthActivity.class);
               finish();
               break;
       }
    }
}

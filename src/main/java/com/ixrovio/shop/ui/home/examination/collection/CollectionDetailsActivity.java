/*
 * Shows one collection record that the list screen passed in. It reads that record from the intent
 * and fills the title, city, licence type, email and HTML description. A copy button puts the
 * record's email on the clipboard. Without a record the fields are left unset and copying does
 * nothing.
 */
package com.ixrovio.shop.ui.home.examination.collection;

import android.view.View;
import android.widget.TextView;

import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.bean.CollectionBean;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 征集详情
 */

public class CollectionDetailsActivity extends BaseActivity implements View.OnClickListener {

    private HtmlTextView mHtmlText;
    private TextView mTvTitle;
    private TextView mTvType;
    private TextView mTvCityName;
    private TextView mTvEmail;
    private TextView mTvCopy;

    /**
     * Null when the intent carries no "data" extra, and every use below checks for that.
     */
    private CollectionBean.DataBean.RecordsBean mData;

    @Override
    protected int getLayout() {
        return R.layout.activity_collection_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "征集详情";
    }

    @Override
    protected void initView() {
        // The cast relies on the list screen storing a RecordsBean under "data".
        mData = (CollectionBean.DataBean.RecordsBean) getIntent().getSerializableExtra("data");

        initFindView();

        if (mData != null) {
            mTvTitle.setText(mData.getTitle());
            mTvCityName.setText(mData.getCityName());
            //类型：1是网约车，其他为出租车
            if (mData.getType() == 1) {
                mTvType.setText("网约车驾驶证");
            } else {
                mTvType.setText("出租车驾驶证");
            }
            mTvEmail.setText("征集邮箱：" + mData.getEmail());
            // The description is rendered as HTML, and the image getter loads any images it
            // references into the same view.
            mHtmlText.setHtml(mData.getDescription(), new HtmlHttpImageGetter(mHtmlText, null, true));
        }



    }

    private void initFindView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvType = findViewById(R.id.tv_type);
        mTvCityName = findViewById(R.id.tv_cityName);
        mTvEmail = findViewById(R.id.tv_email);
        mTvCopy = findViewById(R.id.tv_copy);
        mHtmlText = findViewById(R.id.html_text);
        // The click listener is attached here, so copying only works after initFindView has run.
        mTvCopy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                // Without a record there is no email to copy.
                if(mData==null)return;
                // Copies only the raw email, without the "征集邮箱：" prefix shown in the text view.
                Utils.copyContentToClipboard(mData.getEmail(),mActivity);
                break;
        }
    }
}

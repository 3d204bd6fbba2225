/*
 * Shows one study material: its name as plain text and its content rendered as HTML with images
 * fetched over HTTP, both taken from the serialized item passed under the intent key "data".
 */
package com.ixrovio.shop.ui.home.examination;

import android.widget.TextView;

import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.bean.LearningMaterialsBean;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class LearningMaterialsDetailsActivity extends BaseActivity {

    private TextView mTvName;
    private HtmlTextView mHtmlText;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "资料详情";
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_learning_materials_details;
    }


    @Override
    protected void initView() {

        initFindView();

        LearningMaterialsBean.DataBean dataBean = (LearningMaterialsBean.DataBean) getIntent().getSerializableExtra("data");

        // Without that extra, the screen keeps its views empty instead of failing.
        if (null == dataBean) {
            return;
        }

        mTvName.setText(dataBean.getName());

        // The image getter gets no base URL, and true scales images to the text view's width.
        mHtmlText.setHtml(dataBean.getContent(),
                new HtmlHttpImageGetter(mHtmlText, null, true));

    }


    private void initFindView() {
        mTvName = (TextView) findViewById(R.id.tv_name);
        mHtmlText = (HtmlTextView) findViewById(R.id.html_text);

    }

}

/*
 * Fetches the YouDou rule text from the server and renders it as HTML in a single text view under
 * the fixed title "规则说明". If the request fails, the error message is shown as a toast. If the
 * response has no data or an empty rule body, the view is left as it was.
 */
package com.ixrovio.shop.ui.my.youdou;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.YouDouRuleBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class YouDouRuleActivity extends BaseActivity {


    private HtmlTextView mHtmlText;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "规则说明";
    }

    @Override
    protected int getLayout() {
        // Shares a layout with another rule screen, so that layout must provide the html_text view
        // looked up below.
        return R.layout.activity_balance_rule;
    }

    @Override
    protected void initView() {

        // The view is looked up before the request starts so that mHtmlText is set by the time the
        // callback uses it.
        initFindView();
        ((GetRequest) EasyHttp.get(HttpUrl.queryUbRule)
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String response) {
                        YouDouRuleBean youDouRuleBean = JSONObject.parseObject(response, YouDouRuleBean.class);
                        if (youDouRuleBean.getData() == null) {
                            return;
                        }

                        // A null or empty rule body skips rendering instead of clearing the view.
                        if (!TextUtils.isEmpty(youDouRuleBean.getData().getRuleDetails())) {
                            // The image getter fetches images named in the HTML into this view, so
                            // pictures can appear after the text has been laid out.
                            mHtmlText.setHtml(youDouRuleBean.getData().getRuleDetails(), new HtmlHttpImageGetter(mHtmlText, null, true));
                        }
                    }
                });
    }

    private void initFindView() {
        mHtmlText = (HtmlTextView) findViewById(R.id.html_text);
    }
}

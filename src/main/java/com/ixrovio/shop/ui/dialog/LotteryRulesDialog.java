/*
 * Shows the lottery rules in a centred popup. onCreate fetches protocol text from
 * HttpUrl.queryProtocol with protocolType "8", and the success callback renders the returned HTML
 * into an HtmlTextView, with HtmlHttpImageGetter fetching any images the HTML references. The
 * finish button closes the popup.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.BalanceRuleBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 抽奖规则
 */
public class LotteryRulesDialog extends CenterPopupView implements View.OnClickListener {

    private HtmlTextView mHtmlText;
    private TextView mTvFinish;

    public LotteryRulesDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        EasyHttp.get(HttpUrl.queryProtocol)
                .params("protocolType", "8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String apiException) {
                        // A failed request shows the error message in a toast and leaves the text
                        // view as inflated.
                        ToastUtils.showToast(apiException);
                    }

                    @Override
                    public void success(String s) {
                        BalanceRuleBean ruleBean = JSONObject.parseObject(s, BalanceRuleBean.class);
                        // Content is rendered only when the response has data and its content is
                        // non-empty; otherwise the view keeps its layout text.
                        if (ruleBean.getData() != null &&
                                !TextUtils.isEmpty(ruleBean.getData().getContent())) {
                            // The getter is given the target view so fetched images can be drawn
                            // into it; the null and true arguments are passed to the library as
                            // they are.
                            mHtmlText.setHtml(ruleBean.getData().getContent(), new HtmlHttpImageGetter(mHtmlText, null, true));
                        }
                    }
                });
    }

    private void initFindView() {
        mHtmlText = findViewById(R.id.html_text);
        mTvFinish = findViewById(R.id.tv_finish);
        mTvFinish.setOnClickListener(this);
    }

    /**
     * 返回自定义弹窗的布局
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_lottery_rules;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                this.dismiss();
                break;
            default:
        }

    }
}

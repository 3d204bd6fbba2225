/*
 * Fragment counterpart of the base screen, wrapping getLayout's content in a status layout inside
 * a linear container. onCreateView builds that container, then creates the presenter and calls
 * initView, initData and initListener in that fixed order, all before the view is returned. It
 * implements BaseView with a loading popup held for a minimum time and toasts for errors, offers
 * the same navigation helpers, and detaches the presenter in onDestroy.
 */
package com.ixrovio.shop.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.ixrovio.publictool.R;
import com.ixrovio.publictool.statuslayout.StatusLayoutManager;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.MyApplication;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P mPresenter;
    /**
     * Container from the base layout into which the status layout root, and with it the subclass
     * layout, is added.
     */
    public LinearLayout mLinearContent;
    /**
     * Taken from getActivity in onCreateView, so it is null before the view is first created.
     */
    public Activity mActivity;
    private LoadingPopupView loadingPopup;
    private StatusLayoutManager mStatusLayoutManager;
    private long dialogCreateTime;

    protected abstract P createPresenter();

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment system attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        mLinearContent =  view.findViewById(R.id.ll_base_fragment);
        mActivity = getActivity();
        //状态布局管理
        mStatusLayoutManager = StatusLayoutManager.newBuilder(getActivity())
                .contentView(getLayout())
                .build();
        mLinearContent.addView(mStatusLayoutManager.getRootLayout());
        mStatusLayoutManager.showContent();
        // Created after the layout is built, so the presenter exists by the time initView runs.
        mPresenter = createPresenter();
        // getView() still returns null during these three calls, so subclasses must reach their
        // views through mLinearContent.
        initView();
        initData();
        initListener();
        return view;
    }

    public void setAdapterEmptyView(BaseQuickAdapter adapter) {

    }

    /**
     * 设置TextView的值
     * 如果是空，则设置""
     */
    public void setTextValue(TextView textView, String value) {
        // Null and empty values both clear the text.
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
        } else {
            textView.setText("");
        }
    }

     @Override
    public void showLoading() {
        // The popup is tied to the fragment's context, created once and reused; every call
        // refreshes the start time used by hideLoading.
        dialogCreateTime = System.currentTimeMillis();
        if (loadingPopup == null) {
            loadingPopup = (LoadingPopupView) new XPopup.Builder(getContext())
                    // 返回键不关闭弹窗
                    .dismissOnBackPressed(false)
                    // 导航栏使用浅色样式
                    .isLightNavigationBar(true)
                    // 点击弹窗外部不关闭
                    .dismissOnTouchOutside(false)
                    // 不显示阴影背景
                    .hasShadowBg(false)
                    .asLoading("加载中");
            loadingPopup.show();
        } else {
            loadingPopup.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingPopup != null) {
            // Within 500 ms of the last showLoading, dismissal waits another full 500 ms;
            // otherwise it dismisses at once.
            loadingPopup.post(new Runnable() {
                @Override
                public void run() {
                    //防止弹窗闪烁，设置一个弹框的最短展示时长
                    if (System.currentTimeMillis() - dialogCreateTime < 500) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingPopup.dismiss();
                            }
                        }, 500);
                    } else {
                        loadingPopup.dismiss();
                    }
                }
            });
        }
    }

   @Override
    public void onError(String error) {
        // Satisfies BaseView by showing the message as a toast.
        ToastUtils.showToast(error);
    }

    /**
     * 跳转页面
     *
     * @param toClazz     要跳转的页面
     * @param bundle      bundle传递数据
     */
    public void goActivity(Class<?> toClazz, Bundle bundle) {
        // The application context only names the target component; the start itself goes through
        // the fragment.
        Intent intent = new Intent(MyApplication.getContext(), toClazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    /**
     * 跳转页面
     *
     * @param toClazz 要跳转的页面
     */
    public void goActivity(Class<?> toClazz) {
        startActivity(new Intent(mActivity, toClazz));
    }

    /**
     * 跳转页面
     *
     * @param toClazz     要跳转的页面
     * @param requestCode 请求码
     */
    public void goActivity(Class<?> toClazz, int requestCode) {
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(new Intent(mActivity, toClazz), requestCode);
    }


    /**
     * 跳转页面
     *
     * @param toClazz     要跳转的页面
     * @param requestCode 请求码
     * @param bundle      bundle传递数据
     */
    public void goActivity(Class<?> toClazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, toClazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached in onDestroy, not onDestroyView, so the presenter outlives the fragment's view.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }
}

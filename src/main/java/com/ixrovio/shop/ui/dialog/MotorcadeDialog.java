/*
 * Shows a bottom popup that lists fleets under the given agent name and lets the user ask to move
 * from the current fleet to a tapped one. A tap opens a confirmation dialog, and confirming posts
 * the old fleet id and the tapped item's id to HttpUrl.joinFleet. On success it shows a toast,
 * finishes MotorcadeActivity and closes itself. On error it shows the returned message and stays
 * open so another fleet can be picked.
 */
package com.ixrovio.shop.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.MotorcadeDialogAdapter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.FleetListBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.home.MotorcadeActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.zhouyou.http.EasyHttp;

import java.util.List;

public class MotorcadeDialog extends BottomPopupView implements View.OnClickListener {
    private RecyclerView mRcList;
    private TextView mTvFinish;
    private final List<FleetListBean.DataBean> mData;
    private final Activity mActivity;
    /**
     * Id of the fleet being left, sent as oldFleet with every join request.
     */
    private final String mOldFieetId;
    private TextView mTvAgentName;
    private final String mAgentName;

    public MotorcadeDialog(Activity mActivity, List<FleetListBean.DataBean> data, String oldFieetId, String agentName) {
        super(mActivity);
        this.mActivity = mActivity;
        this.mOldFieetId = oldFieetId;
        mData = data;
        mAgentName = agentName;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is a local variable, and the click listener reaches it through the closure
        // to look up the tapped fleet.
        MotorcadeDialogAdapter mMotorcadeDialogAdapter = new MotorcadeDialogAdapter(R.layout.adapter_motorcade_dialog);
        mRcList.setAdapter(mMotorcadeDialogAdapter);
        mTvAgentName.setText(mAgentName);
        // The passed list goes to the adapter as it is, with no null or empty check.
        mMotorcadeDialogAdapter.setNewInstance(mData);
        mMotorcadeDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DialogUtils.getInstance().showConfirmDialog(mActivity, "切换车队", "确认要申请加入当前车队吗？申请后将会对您进行车队迁移", "稍后再说", "确认加入", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Runs only after confirmation; the new fleet id is read from the adapter
                        // at that moment using the captured position, and timeStamp(true) adds a
                        // timestamp to the request.
                        EasyHttp.post(HttpUrl.joinFleet)
                                .params("oldFleet", mOldFieetId)
                                .params("newFleet", mMotorcadeDialogAdapter.getItem(position).getId())
                                .timeStamp(true)
                                .execute(new BaseResultCallBack<String>() {
                                    @Override
                                    public void error(String msg) {
                                        ToastUtils.showToast(msg);
                                    }

                                    @Override
                                    public void success(String s) {
                                        ToastUtils.showToast("申请成功");
                                        // Finishes MotorcadeActivity through AppManager before
                                        // this popup is dismissed.
                                        AppManager.getAppManager().finishActivity(MotorcadeActivity.class);
                                        dismiss();
                                    }
                                });
                    }
                });
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_motorcade;
    }

    @Override
    protected int getMaxHeight() {
        // Limits the sheet to 60% of the app height, for example 960 px on a 1600 px screen.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .6f);
    }

    private void initFindView() {
        mRcList = findViewById(R.id.rc_list);
        mTvFinish = findViewById(R.id.tv_finish);
        mTvFinish.setOnClickListener(this);
        mTvAgentName = findViewById(R.id.tv_agentName);
    }

    @Override
    public void onClick(View view) {
        // tv_finish is the only view wired to this listener, so tapping it just closes the popup
        // without sending any request.
        if (view.getId() == R.id.tv_finish) {
            dismiss();
        }
    }
}

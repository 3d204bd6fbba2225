/*
 * A centered filter popup lets the user pick a distance on a seek bar and toggle options grouped
 * under headings, then hands both back through the listener. The constructor stores the caller's
 * groups and distance. onCreate binds the views, sets the seek bar and its km label, and fills the
 * list. When the passed list is empty it builds default groups: one is made locally and the rest
 * are added after a dictionary request returns, so in that case the list appears only from the
 * network callback. Tapping next reports the adapter's data and the seek bar progress, then
 * closes; the close icon only dismisses.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ChargingDialogAdapter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.ChargingSelectBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

public class ChargingScreenDialog extends CenterPopupView implements View.OnClickListener {

    /**
     * Receives the groups and distance when next is tapped; may be null, which onClick checks.
     */
    private onNextClickListener OnNextClickListener;
    private SeekBar mSeekbar;
    private RecyclerView mrcList;
    private TextView mTvNext;
    private TextView tvProgress;
    private ChargingDialogAdapter mChargingDialogAdapter;
    private ImageView mImgFinish;
    private TextView mTvProgress;
    private RecyclerView mRcList;
    /**
     * Groups to show. This is replaced by a new list when the caller passes an empty one, so the
     * caller's list is not filled in that case. It must not be null.
     */
    private List<ChargingSelectBean> mData;
    /**
     * Starting seek bar progress, also written to the km label.
     */
    private int mDistance;

    public ChargingScreenDialog(Context context, List<ChargingSelectBean> data, int distance, onNextClickListener onNextClickListener) {
        super(context);
        OnNextClickListener = onNextClickListener;
        mData = data;
        mDistance = distance;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        // The progress is set before the listener is attached, so no change callback fires and the
        // label has to be written by hand on the next line.
        mSeekbar.setProgress(mDistance);

        tvProgress.setText(mDistance + "km");
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the label in step with every change, whether it comes from a drag or from
                // code.
                tvProgress.setText(progress + "km");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mrcList.setLayoutManager(new LinearLayoutManager(getContext()));
        mChargingDialogAdapter = new ChargingDialogAdapter(R.layout.adapter_charging_dialog);
        mrcList.setAdapter(mChargingDialogAdapter);

        // An empty list triggers the default groups. A non-empty one is shown as passed, with
        // whatever selection flags it already carries.
        if (mData.size() == 0) {
            mData = new ArrayList<>();
            ChargingSelectBean chargingSelectBean1 = new ChargingSelectBean("充电方式");
            List<ChargingSelectBean.ChargingSelectItemBean> bean1 = new ArrayList<>();
            // Each option is built with a label, an unselected flag and a value code.
            bean1.add(new ChargingSelectBean.ChargingSelectItemBean("快充", false, "1"));
            bean1.add(new ChargingSelectBean.ChargingSelectItemBean("慢充", false, "2"));
            chargingSelectBean1.setChargingSelectItemBean(bean1);
            mData.add(chargingSelectBean1);

            EasyHttp.get(HttpUrl.queryDictList)
                    .params("dictCode", "pile_type")
                    .timeStamp(true)
                    .execute(new BaseResultCallBack<String>() {
                        @Override
                        public void success(String s) {
                            ChargingScreenItemBean itemBean = JSONObject.parseObject(s, ChargingScreenItemBean.class);
                            // When the response carries no items, no further groups are added and
                            // this callback does not fill the adapter.
                            if (itemBean.getData() != null && itemBean.getData().size() > 0) {
                                ChargingSelectBean chargingSelectBean = new ChargingSelectBean("桩企");
                                List<ChargingSelectBean.ChargingSelectItemBean> bean = new ArrayList<>();
                                for (int i = 0; i < itemBean.getData().size(); i++) {
                                    // Each dictionary entry becomes an unselected option, with its
                                    // item text as the label and its item value as the code.
                                    bean.add(new ChargingSelectBean.ChargingSelectItemBean(itemBean.getData().get(i).getItemText(), false, itemBean.getData().get(i).getItemValue()));
                                }
                                chargingSelectBean.setChargingSelectItemBean(bean);
                                mData.add(chargingSelectBean);


                                // These two fixed groups are appended after the server group. The
                                // order is therefore the local first group, the server group, then
                                // these two.
                                ChargingSelectBean chargingSelectBean2 = new ChargingSelectBean("停车");
                                List<ChargingSelectBean.ChargingSelectItemBean> bean2 = new ArrayList<>();
                                bean2.add(new ChargingSelectBean.ChargingSelectItemBean("限时免费停车", false, "1"));
                                bean2.add(new ChargingSelectBean.ChargingSelectItemBean("停车收费", false, "2"));
                                chargingSelectBean2.setChargingSelectItemBean(bean2);
                                mData.add(chargingSelectBean2);

                                ChargingSelectBean chargingSelectBean3 = new ChargingSelectBean("电站状态");
                                List<ChargingSelectBean.ChargingSelectItemBean> bean3 = new ArrayList<>();
                                bean3.add(new ChargingSelectBean.ChargingSelectItemBean("仅空闲", false, "1"));
                                chargingSelectBean3.setChargingSelectItemBean(bean3);
                                mData.add(chargingSelectBean3);

                                // setNewInstance replaces the adapter's data with the assembled
                                // list.
                                mChargingDialogAdapter.setNewInstance(mData);
                            }
                        }

                        @Override
                        public void error(String s) {

                        }
                    });

        } else {
            mChargingDialogAdapter.setNewInstance(mData);
        }
    }


    /**
     * Callback for the next button. data is the adapter's list with its selection flags, and
     * distance is the raw seek bar progress shown as km.
     */
    public interface onNextClickListener {
        void onNextClickListener(List<ChargingSelectBean> data, int distance);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_charging_screen;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup at 95% of the app width; for example, an app 1080 px wide gives 1026 px.
        return (int) (XPopupUtils.getAppWidth(getContext()) * .95f);
    }

    /**
     * Must run before any view is touched in onCreate. It looks up views in the inflated layout
     * and routes the close and next clicks to onClick.
     */
    private void initFindView() {
        mSeekbar = findViewById(R.id.seekbar);
        mTvNext = findViewById(R.id.tv_next);
        tvProgress = findViewById(R.id.tv_progress);
        mrcList = findViewById(R.id.rc_list);

        mImgFinish = findViewById(R.id.img_finish);
        mTvProgress = findViewById(R.id.tv_progress);
        mRcList = findViewById(R.id.rc_list);

        mImgFinish.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_finish:
                dismiss();
                break;
            case R.id.tv_next:
                if (OnNextClickListener != null) {
                    // Reports the adapter's list and the progress before dismissing, so the caller
                    // gets the state at the moment of the tap.
                    OnNextClickListener.onNextClickListener(mChargingDialogAdapter.getData(), mSeekbar.getProgress());
                }
                dismiss();
                break;
        }
    }
}

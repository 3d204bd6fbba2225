/*
 * Shows a centred popup that lists the prize-draw codes passed to the constructor, one row each,
 * in a vertical RecyclerView. WiningResultAdapter uses the adapter_wining_result row layout, and
 * the finish button closes the popup. The list is given to the adapter only once, in onCreate, so
 * changes made to it after the popup is created are not redrawn by this class.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.WiningResultAdapter;

import java.util.List;

public class WinningResultDialog extends CenterPopupView {


    private final List<String> mPrizeDrawCodeList;
    private TextView mTvTitle;
    private RecyclerView mRcList;
    private TextView mTvFinish;

    public WinningResultDialog(Context context, List<String> prizeDrawCode) {
        super(context);
        mPrizeDrawCodeList =prizeDrawCode;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();

        // The layout manager and adapter are attached before the data is set, so the list can lay
        // out its rows as soon as setNewInstance supplies them.
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        WiningResultAdapter adapter = new WiningResultAdapter(R.layout.adapter_wining_result);
        mRcList.setAdapter(adapter);

        // setNewInstance hands the constructor's list to the adapter as its data.
        adapter.setNewInstance(mPrizeDrawCodeList);

        mTvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initFindView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mTvFinish = (TextView) findViewById(R.id.tv_finish);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_wining_result;
    }
}

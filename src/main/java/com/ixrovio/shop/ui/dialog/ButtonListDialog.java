/*
 * Shows a full-width bottom sheet with a title and a vertical list of caller-supplied strings, one
 * row per string. Tapping a row reports its zero-based position to the listener and then closes
 * the sheet, so the caller maps the position back to its own list. The sheet's height is capped at
 * 70% of the screen.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ButtonListDialogAdapter;

import java.util.ArrayList;

/**
 * @describe：按钮数据列表popup
 */
public class ButtonListDialog extends BottomPopupView {

    private final onClickListener mOnClickListener;
    private final ArrayList<String> mData;
    private ButtonListDialogAdapter mButtonListDialogAdapter;
    private final String mTitle;

    public interface onClickListener {
        void onItemClickListener(int position);
    }

    public ButtonListDialog(@NonNull Context context, ArrayList<String> data, String title, onClickListener listener) {
        super(context);
        this.mData = data;
        this.mOnClickListener = listener;
        this.mTitle = title;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rc_list);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mButtonListDialogAdapter = new ButtonListDialogAdapter(R.layout.dialog_button_list_item);
        recyclerView.setAdapter(mButtonListDialogAdapter);
        mButtonListDialogAdapter.setNewInstance(mData);
        mButtonListDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClickListener(position);
                }
                // Unlike the listener call, dismiss is outside the null check, so any row tap
                // closes the sheet.
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_button_list;
    }

    @Override
    protected int getPopupWidth() {
        // Full screen width, so the sheet spans the screen edge to edge.
        return ScreenUtils.getScreenWidth(getContext());
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

}

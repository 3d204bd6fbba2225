/*
 * Shows a message string in the dialog_events1 layout with a "got it" button that closes the
 * popup. Only the content text and the button label are set; every other view keeps what the
 * layout gives it.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.shop.R;

public class EventsDialog13 extends CenterPopupView implements View.OnClickListener {

    /**
     * Set as the content text in onCreate without any change or styling.
     */
    private final String mMsg;

    public EventsDialog13(Context context, String msg) {
        super(context);
        this.mMsg = msg;
    }


    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvNext;
    private TextView mTvCheck;
    private String mIdentityId;

    @Override
    protected void onCreate() {
        super.onCreate();

        initFindView();

        // Unlike EventsDialog1, no span is applied, and the title is not set here.
        mTvContent.setText(mMsg);
        mTvNext.setText("我知道了");


    }

    private void initFindView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mTvNext = findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);
        mTvCheck = findViewById(R.id.tv_check);
    }

    @Override
    protected int getImplLayoutId() {
        // Uses the same layout as EventsDialog1, so the view ids looked up in initFindView must
        // exist in it.
        return R.layout.dialog_events1;
    }


    @Override
    public void onClick(View v) {
        // The only action is to close the popup; no callback is fired.
        if (v.getId() == R.id.tv_next) {
            this.dismiss();
        }
    }


}

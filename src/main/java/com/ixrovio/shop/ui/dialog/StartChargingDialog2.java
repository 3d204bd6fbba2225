/*
 * Shows a centred popup with a circular progress bar that a main-thread Handler fills in steps of
 * 5 every 200 ms. The bar stops at 95 and never reaches 100 on its own, so the caller decides when
 * to dismiss. Dismissing removes any pending step before the handler is released.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.os.Handler;

import com.lxj.xpopup.core.CenterPopupView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ixrovio.shop.R;

public class StartChargingDialog2 extends CenterPopupView {

    private Handler handler = new Handler();
    private CircularProgressBar mCircularProgressBar;

    public StartChargingDialog2(Context context) {
        super(context);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mCircularProgressBar = (CircularProgressBar) findViewById(R.id.progress);

        // progressRunnable is a field initialiser, so it already exists when onCreate runs, even
        // though it is declared further down.
        handler.post(progressRunnable);
    }

    @Override
    protected void onDismiss() {
        if (handler != null) {
            // Pending callbacks are removed before the handler is set to null; a step left in the
            // queue would otherwise call postDelayed on a null handler.
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
            handler = null;
        }
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_start_charging2;
    }

    private Runnable progressRunnable = new Runnable() {
        int progress = 0;

        @Override
        public void run() {
            // The first run happens straight away and each later one 200 ms after the last.
            // Progress reaches 95 on the 19th run, about 3.6 s in, and that run posts nothing
            // further.
            if (progress < 100) {
                progress += 5;
                mCircularProgressBar.setProgress(progress);
                if (progress == 95) {
                    handler.removeCallbacks(progressRunnable);
                } else {
                    handler.postDelayed(this, 200); // 每200毫秒更新一次进度
                }
            }
        }
    };

}

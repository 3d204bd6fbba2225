/*
 * A centered popup that only inflates its fixed layout; it binds no views and has no callbacks.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.shop.R;

public class EndChargingDialog extends CenterPopupView {

    public EndChargingDialog(Context context) {
        super(context);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_end_charging;
    }

}

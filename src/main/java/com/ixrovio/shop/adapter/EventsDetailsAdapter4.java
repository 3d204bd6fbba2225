/*
 * Shows each list of strings as one text line, joined by Utils.listChangeComma3.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;

import java.util.ArrayList;
import java.util.List;

public class EventsDetailsAdapter4 extends BaseQuickAdapter<List<String>, BaseViewHolder> {

    public EventsDetailsAdapter4(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final List<String> item) {

        // Each item must be an ArrayList at runtime, because the cast throws ClassCastException
        // for any other List implementation.
        helper.setText(R.id.tv_content, Utils.listChangeComma3((ArrayList<String>) item));

    }


}

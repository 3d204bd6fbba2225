/*
 * Binds each examination entry to a logo, a name and a description. checkString strips the
 * description of spaces, tabs and newlines before it is shown.
 */
package com.ixrovio.shop.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.ExaminationListBean;
import com.ixrovio.shop.utils.GlideLoader;

import java.util.Arrays;

public class ExaminationListAdapter extends BaseQuickAdapter<ExaminationListBean.DataBean, BaseViewHolder> {


    public ExaminationListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ExaminationListBean.DataBean item) {
        ImageView img = (ImageView) helper.findView(R.id.img);
        GlideLoader.load(item.getLogo(), img);

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_describe, checkString(item.getDescribe()));

    }


    // removes spaces, tabs and line breaks
    public String checkString(String paramString) {
        // Null or empty input returns an empty string rather than null.
        if (TextUtils.isEmpty(paramString)) {
            return "";
        }
        int i = paramString.length();
        char[] arrayOfChar = paramString.toCharArray();
        // j reads and k writes within the same array, moving the kept characters to the front in
        // one pass. For example, "a b\tc" leaves a, b and c at indexes 0 to 2, and k ends at 3.
        int j = 0;
        int k = 0;
        while (j < i) {
            if (' ' == arrayOfChar[j] || '\t' == arrayOfChar[j] || '\n' == arrayOfChar[j]) {
                j++;
                continue;
            }
            // While nothing has been removed yet, j and k are equal, so the copy is skipped.
            if (j != k) {
                arrayOfChar[k] = arrayOfChar[j];
            }
            k++;
            j++;

        }
        // Only the first k characters are kept, giving "abc" in the example. Carriage returns and
        // other whitespace are not removed.
        return new String(Arrays.copyOf(arrayOfChar, k));
    }


}

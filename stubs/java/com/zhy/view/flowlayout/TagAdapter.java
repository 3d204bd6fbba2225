/*
 * Replacement for hongyang's FlowLayout library (com.zhy.view.flowlayout, not served): own code
 * written from the project's callers.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout, one per item of its list.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private Runnable mOnDataChanged;

    /**
     * The selection hooks of the library's TagAdapter, such as setSelectedList and onSelected, do
     * not exist here.
     */
    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** The view showing item t at position. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Makes the layout showing this adapter rebuild its tag views from the list. */
    public void notifyDataChanged() {
        if (mOnDataChanged != null) {
            mOnDataChanged.run();
        }
    }

    void setOnDataChangedListener(Runnable listener) {
        mOnDataChanged = listener;
    }
}

/*
 * Sets horizontal gaps for grid items by column. The outer edges get itemSpaceLeft and
 * neighbouring items share itemSpaceCenter between them; top and bottom offsets are left unset.
 */
package com.ixrovio.shop.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView item间距
 *
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private int itemSpaceLeft;
    private int itemSpaceCenter;
    private int itemNum;

    /**
     * @param itemSpaceLeft   头尾item间距
     * @param itemSpaceCenter 中间item间距
     * @param itemNum         GridLayoutManager的spanCount
     */
    public RecyclerItemDecoration(int itemSpaceLeft, int itemSpaceCenter, int itemNum) {
        this.itemSpaceLeft = itemSpaceLeft;
        this.itemSpaceCenter = itemSpaceCenter;
        this.itemNum = itemNum;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if (parent.getChildCount() > 0) {
            // The column is position modulo itemNum. For example, with itemNum 3, itemSpaceLeft 20
            // and itemSpaceCenter 10, position 4 is a middle column and gets 5 on each side, while
            // position 5 gets 5 left and 20 right. With itemNum 1 the first branch always matches.
            if (itemPosition % itemNum == 0) {
                outRect.left = itemSpaceLeft;
                outRect.right = itemSpaceCenter / 2;
            } else if (itemPosition % itemNum == itemNum - 1) {
                outRect.left = itemSpaceCenter / 2;
                outRect.right = itemSpaceLeft;
            } else {
                outRect.left = itemSpaceCenter / 2;
                outRect.right = itemSpaceCenter / 2;
            }
        }
    }

}

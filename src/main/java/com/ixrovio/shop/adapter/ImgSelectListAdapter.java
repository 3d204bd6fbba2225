/*
 * Shows the user's picked images in a RecyclerView followed by one extra "add" cell, so the item
 * count is always the list size plus one and the last position gets the add view type. Binding an
 * image cell picks a cropped, compressed or original path, loads it with GlideLoader, and sends
 * delete and preview taps to optional listeners. The add cell is hidden once nine images are
 * present and otherwise forwards taps to the open-photo listener. Callers fill the adapter with
 * setList and read the same list object back with getList.
 */
package com.ixrovio.shop.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixrovio.shop.R;
import com.ixrovio.shop.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器
 */
public class ImgSelectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Starts empty, so before setList is called getItemCount returns 1 and only the add cell is
     * shown.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private static final int ITEM_TYPE_ONE = 1;    //图片条目

    private static final int ITEM_TYPE_TWO = 2;    //最后一项：添加图片按钮

    private OpenPhotoClickListener mOpenPhotoClickListener;
    private OnLookPhotoClickListener mOnLookPhotoClickListener;
    private onDeleteClickListener mOnDeleteClickListener;

    /**
     * 构造函数
     */
    public ImgSelectListAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    public int getItemViewType(int position) {
        // The trailing slot is always the add cell: with 3 images getItemCount is 4, so positions
        // 0 to 2 are images and position 3 is the add button.
        if (position + 1 == getItemCount()) {
            return ITEM_TYPE_TWO;
        } else {
            return ITEM_TYPE_ONE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_ONE:
                return new MyHolder(View.inflate(mContext, R.layout.adapter_img_select_list, null));
            case ITEM_TYPE_TWO:
                return new MyTWOHolder(View.inflate(mContext, R.layout.adapter_img_select_list_hint, null));
        }
        // Only reached for a view type other than the two that getItemViewType returns, and it
        // never produces any other.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            bindItemMyHolder(((MyHolder) holder), position);
        } else if (holder instanceof MyTWOHolder) {
            bindItemTWOMyHolder(((MyTWOHolder) holder));
        }
    }

    /**
     * 设置添加图片按钮是否显示
     */
    private void bindItemTWOMyHolder(final MyTWOHolder holder) {
        // The add cell keeps its last position even at the cap; with 9 or more images it is set to
        // GONE rather than removed from the count.
        if (list.size() >= 9) {
            holder.mLinearLayoutAdd.setVisibility(View.GONE);
        } else {
            holder.mLinearLayoutAdd.setVisibility(View.VISIBLE);
        }
        holder.mLinearLayoutAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOpenPhotoClickListener != null) {
                    mOpenPhotoClickListener.OnOpenPhotoClick();
                }
            }
        });
    }

    /**
     * 设置分类图片
     */
    private void bindItemMyHolder(final MyHolder holder, final int position) {
        LocalMedia media = list.get(position);
        // A null entry or an empty path returns early, so no image load and no click listeners are
        // set for this cell in this call.
        if (media == null || TextUtils.isEmpty(media.getPath())) {
            return;
        }

        //设置图片地址
        String path;
        // A cropped image that is not compressed shows its crop output, and any compressed image
        // shows its compressed output. Everything else shows the original path.
        if (media.isCut() && !media.isCompressed()){
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())){
            path = media.getCompressPath();
        } else {
            path = media.getPath();
        }

        Object source = path;
        // Only an untouched original whose path PictureMimeType reports as content-scheme is
        // handed to Glide as a Uri. Crop and compress outputs are always passed as plain strings.
        boolean http = PictureMimeType.isContent(path);
        if (http && !media.isCut() && !media.isCompressed()){
            source = Uri.parse(path);
        }
        GlideLoader.load(source, holder.mImgIcon);

        //删除
        holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener fires before the removal, so it still sees the deleted item at the
                // captured position.
                if (mOnDeleteClickListener != null) {
                    mOnDeleteClickListener.onDeleteClick(position);
                }
                list.remove(position);
                // A full refresh is needed because every click listener captured its bound
                // position. Rebinding all cells shifts later indices down and re-checks the
                // nine-image cap for the add cell.
                notifyDataSetChanged();
            }
        });

        //打开大图
        holder.mImgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLookPhotoClickListener != null) {
                    mOnLookPhotoClickListener.OnClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra item is the trailing add cell.
        return list.size() + 1;
    }

    /**
     * Holder for an image cell: the thumbnail, which opens the preview, and its delete icon.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private final ImageView mImgIcon;                    //分类图
        private final ImageView mImgDelete;            //删除

        public MyHolder(View inflate) {
            super(inflate);
            mImgIcon = (ImageView) inflate.findViewById(R.id.img_icon);
            mImgDelete = (ImageView) inflate.findViewById(R.id.img_delete);
        }
    }

    /**
     * Holder for the trailing add cell; only its layout's visibility and click are driven by
     * binding.
     */
    class MyTWOHolder extends RecyclerView.ViewHolder {

        private final LinearLayout mLinearLayoutAdd;                            //添加分类图

        public MyTWOHolder(View inflate) {
            super(inflate);
            mLinearLayoutAdd = (LinearLayout) inflate.findViewById(R.id.ll_layout_add);
        }
    }

    /**
     * 打开图片选择器
     */
    public void setOnPhotoClickListener(OpenPhotoClickListener mOpenPhotoClickListener) {
        this.mOpenPhotoClickListener = mOpenPhotoClickListener;
    }

    /**
     * 打开图片选择器
     */
    public interface OpenPhotoClickListener {
        void OnOpenPhotoClick();
    }

    /**
     * 查看大图
     */
    public void setOnLookPhotoClickListener(OnLookPhotoClickListener mOnLookPhotoClickListener) {
        this.mOnLookPhotoClickListener = mOnLookPhotoClickListener;
    }

    /**
     * 查看大图
     */
    public interface OnLookPhotoClickListener {
        void OnClick(int position);
    }

    /**
     * 删除图片
     */
    public void setOnDeleteClickListener(onDeleteClickListener mOnDeleteClickListener) {
        this.mOnDeleteClickListener = mOnDeleteClickListener;
    }

    /**
     * 删除图片
     */
    public interface onDeleteClickListener {
        void onDeleteClick(int position);
    }

    /**
     * 设置数据源
     *
     * @param list 图片列表
     */
    public void setList(List<LocalMedia> list) {
        // The adapter keeps the caller's list object itself, so deletions made through the delete
        // icon change that same list.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 获取图片
     */
    public List<LocalMedia> getList() {
        return list;
    }
}

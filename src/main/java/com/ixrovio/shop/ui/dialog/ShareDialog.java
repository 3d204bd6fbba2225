/*
 * Bottom sheet for sharing one product. On creation it fills a hidden poster (square image, name,
 * price, QR code), requests a copyable link in the background and shows a grid of three share
 * actions. Each tap first reports the share to the server, then branches on the tapped entry's
 * label: copy the link, switch the grid to poster actions, send the poster bitmap, send a
 * mini-program card, or save the poster to the album. mCopyUrl is set by the link request and read
 * by copyLink, and mLlLayout is the poster view that is shown, rendered and saved.
 */
package com.ixrovio.shop.ui.dialog;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPermission;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ShareImgAdapter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.MyListBean;
import com.ixrovio.shop.bean.ProductDetailsInfoBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.utils.GlideLoader;
import com.ixrovio.shop.utils.RoundImgView;
import com.ixrovio.shop.utils.ShareUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDialog extends BottomPopupView implements View.OnClickListener {

    private RecyclerView mRcList;
    private TextView mTvFinish;
    private ArrayList<MyListBean> myListBeans;
    /**
     * Product being shared; its min SKU supplies the goods and SKU ids used in the QR code, the
     * link request, the share report and the mini-program path.
     */
    private final ProductDetailsInfoBean.DataBean mData;
    private RoundImgView mImgIcon;
    private TextView mTvGoodsName;
    private TextView mTvPrice;
    private RoundImgView mImgCode;
    /**
     * Set from the "data" field of the copyGoodUrl response and appended to the clipboard text in
     * copyLink.
     */
    private String mCopyUrl;
    /**
     * Poster container. It is hidden after the first layout, made visible when poster mode is
     * chosen, and rendered to a bitmap through its drawing cache for sharing and saving.
     */
    private LinearLayout mLlLayout;
    /**
     * Set in save() only when read-storage permission is already granted before the request.
     * savePictureToAlbum shows its success toast and dismisses only when this is true.
     */
    private boolean isPermission;

    public ShareDialog(@NonNull Context context, ProductDetailsInfoBean.DataBean data) {
        super(context);
        mData = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Three columns, so each three-entry list fills a single row.
        mRcList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ShareImgAdapter mShareImgAdapter = new ShareImgAdapter(R.layout.adapter_share_img);
        mRcList.setAdapter(mShareImgAdapter);
        myListBeans = new ArrayList<>();
        myListBeans.add(new MyListBean(getResources().getDrawable(R.mipmap.icon_share_1), "分享给微信好友"));
        myListBeans.add(new MyListBean(getResources().getDrawable(R.mipmap.icon_share_4), "复制链接"));
        myListBeans.add(new MyListBean(getResources().getDrawable(R.mipmap.icon_share_5), "生成海报"));
        // These labels are also the switch keys in the click listener, so they must match the case
        // strings exactly.
        mShareImgAdapter.setNewInstance(myListBeans);

        // Loads the first carousel image when the list has one; the mini-program share below
        // reuses the same entry as a fallback.
        if (!mData.getCarouselUrlList().isEmpty()) {
            GlideLoader.load(mData.getCarouselUrlList().get(0), mImgIcon);
        }

        // Runs once layout has given the image a width. It sets the height to that width so the
        // image is square, for example width 540 gives height 540. It then removes itself, so
        // later layout passes do not repeat this.
        mImgIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int imageWidth = mImgIcon.getWidth();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImgIcon.getLayoutParams();
                layoutParams.height = imageWidth;
                mImgIcon.setLayoutParams(layoutParams);
                // Picks the listener-removal method that exists on the running API level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mImgIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mImgIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // The poster stays laid out and sized but hidden until the poster entry is tapped.
                mLlLayout.setVisibility(GONE);
            }
        });
        mTvGoodsName.setText(mData.getGoodsName());
        // Type 2 shows the SKU's promotion price; every other type shows its regular price.
        if (mData.getType() == 2) {
            mTvPrice.setText(MyBigDecimal.BigDecimal(mData.getMinSku().getPromotionPrice()));
        } else {
            mTvPrice.setText(MyBigDecimal.BigDecimal(mData.getMinSku().getPrice()));
        }
        // QR code of 400x400 pixels carrying the goods and SKU ids, with the launcher icon passed
        // as the logo bitmap.
        Bitmap bitmap = CodeUtils.createImage("https://qrcode.shop.example/good/details?code=123&goodsId=" + mData.getMinSku().getGoodsId() + "&skuId=" + mData.getMinSku().getId(), 400, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        mImgCode.setImageBitmap(bitmap);
        // A guest with no user info sends an empty memberId.
        String userId = "";
        if (Constants.mUserInfo != null) {
            userId = Constants.mUserInfo.getUserId();
        } else {
            userId = "";
        }
        // Asynchronous. On success the JSON body's "data" string becomes mCopyUrl. On error
        // nothing happens, so mCopyUrl keeps its current value.
        EasyHttp.get(HttpUrl.copyGoodUrl)
                .params("goodsId", mData.getMinSku().getGoodsId())
                .params("memberId", userId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            mCopyUrl = jsonObject.getString("data");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
        mShareImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                String name = mShareImgAdapter.getItem(position).getName();
                // Runs on every tap, including the one that only switches to poster mode.
                shareGoods();
                switch (name) {
                    case "复制链接":
                        copyLink();
                        break;
                    // The local list shadows the field, so myListBeans still holds the first three
                    // entries. Later taps resolve against these three new labels.
                    case "生成海报":
                        ArrayList<MyListBean> myListBeans = new ArrayList<>();
                        mLlLayout.setVisibility(VISIBLE);
                        myListBeans.add(new MyListBean(getResources().getDrawable(R.mipmap.icon_share_1), "分享海报给微信好友"));
                        myListBeans.add(new MyListBean(getResources().getDrawable(R.mipmap.icon_share_2), "分享海报到朋友圈"));
                        myListBeans.add(new MyListBean(getResources().getDrawable(R.mipmap.icon_share_3), "下载海报"));
                        mShareImgAdapter.setNewInstance(myListBeans);
                        break;
                    case "分享海报给微信好友":
                    case "分享海报到朋友圈":
                        // The background is set before the drawing cache is built, so the captured
                        // bitmap is drawn over white.
                        mLlLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                        mLlLayout.setDrawingCacheEnabled(true);
                        mLlLayout.buildDrawingCache();
                        Bitmap bitmap1 = mLlLayout.getDrawingCache();
                        // The second argument is 0 for the first poster entry and 1 for the
                        // second.
                        ShareUtils.getInstance().sharePicture(bitmap1, name.equals("分享海报给微信好友") ? 0 : 1);
                        dismiss();
                        break;
                    case "分享给微信好友":
                        // Mini-program page path carrying the goods and SKU ids.
                        String path = "pages/shop/goods/detail?goodsId=" + mData.getMinSku().getGoodsId() + "&skuId=" + mData.getMinSku().getId();
                        String minSmallUrl = mData.getMinSku().getSmallUrl();
                        // Falls back to the first carousel image, if any, when the SKU has no
                        // thumbnail of its own.
                        if (TextUtils.isEmpty(mData.getMinSku().getSmallUrl()) && !mData.getCarouselUrlList().isEmpty()) {
                            minSmallUrl = mData.getCarouselUrlList().get(0);
                        }
                        // The product name is passed as both the title and the description.
                        ShareUtils.getInstance().shareMiniProgram("YOUR_MINI_PROGRAM_ID", path, mData.getGoodsName(), mData.getGoodsName(), minSmallUrl);
                        dismiss();
                        break;
                    case "下载海报":
                        // No dismiss here; savePictureToAlbum decides whether to close the dialog.
                        mLlLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                        save();
                        break;
                }
            }
        });
    }

    /**
     * Reports the shared goods id to the server and ignores both the result and any error.
     */
    private void shareGoods() {
        EasyHttp.get(HttpUrl.shareGoods)
                .params("goodsId", mData.getMinSku().getGoodsId())
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String data) {

                    }

                    @Override
                    public void error(String msg) {

                    }
                });
    }

    /**
     * Clipboard text is the prefix, the product name, mCopyUrl and a trailing notice, in that
     * order. The dialog then closes.
     */
    private void copyLink() {
        Utils.copyContentToClipboard("【示例商城】" + mData.getGoodsName() + mCopyUrl + " (30天内有效)请点击链接直接打开 或 复制到示例商城APP打开", getContext());
        dismiss();
    }

    /**
     * The bitmap is captured before the permission request, so the grant callback saves this same
     * bitmap. isPermission is checked before the request, so it reflects the state before any
     * prompt.
     */
    protected void save() {
        mLlLayout.setDrawingCacheEnabled(true);
        mLlLayout.buildDrawingCache();
        Bitmap bitmap = mLlLayout.getDrawingCache();
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            isPermission = true;
        }
        // Requests the storage permission group. A grant saves the bitmap; a denial shows a toast
        // and leaves the dialog open.
        XPermission.create(getContext(), "STORAGE")
                .callback(new XPermission.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        savePictureToAlbum(getContext(), bitmap);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showToast("授权失败");
                    }
                })
                .request();
    }

    //保存图片到相册
    public void savePictureToAlbum(final Context context, Bitmap bitmap) {
        // With a null bitmap nothing is saved and the dialog stays open.
        if (bitmap == null) return;
        ContentResolver cr = context.getContentResolver();
        // Inserts the bitmap into the MediaStore images collection with no title or description.
        MediaStore.Images.Media.insertImage(cr, bitmap, null, null);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/namecard/")));
        // When permission is granted during this request, the image is still saved, but no toast
        // appears and the dialog stays open.
        if (isPermission) {
            ToastUtils.showToast("保存成功");
            dismiss();
        }
    }

    /**
     * Must run first in onCreate, since every view field used afterwards is assigned here.
     */
    private void initFindView() {
        mRcList = findViewById(R.id.rc_list);
        mTvFinish = findViewById(R.id.tv_finish);
        mTvFinish.setOnClickListener(this);
        mImgIcon = findViewById(R.id.img_icon);
        mTvGoodsName = findViewById(R.id.tv_goods_name);
        mTvPrice = findViewById(R.id.tv_price);
        mImgCode = findViewById(R.id.img_code);
        mLlLayout = findViewById(R.id.ll_layout);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_finish) {
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share;
    }
}

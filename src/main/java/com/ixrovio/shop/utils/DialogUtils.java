/*
 * Gathers the app's popup helpers behind one shared instance: bottom button lists, confirm
 * dialogs, single-column option pickers, date pickers and full-screen image viewers. Each show
 * method builds a new popup from its arguments and shows it at once, so nothing is kept between
 * calls and a choice comes back only through the listener the caller passes in. The two date
 * pickers differ only in their allowed range: one ends today and the other starts today. getTime
 * turns a picked Date into day-level text.
 */
package com.ixrovio.shop.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.ui.dialog.ButtonListDialog;
import com.ixrovio.shop.ui.dialog.PublicAgreementDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DialogUtils {

    /**
     * Created eagerly when the class loads, and the private constructor blocks other instances;
     * the class has no other fields, so the shared instance carries no state between calls.
     */
    private static DialogUtils dialogUtils = new DialogUtils();

    private DialogUtils() {

    }

    public static DialogUtils getInstance() {
        return dialogUtils;
    }

    /**
     * The same Activity serves as both the popup host and the dialog's context. Drag is on and the
     * keyboard does not push the sheet up, and because the popup is destroyed on dismiss, each
     * call builds a new ButtonListDialog.
     */
    public void showBottomList(Activity mContext, ArrayList<String> strings, String name, ButtonListDialog.onClickListener listener) {

        new XPopup.Builder(mContext)
                .moveUpToKeyboard(false) //是否移动到软键盘上面，默认为true
                .enableDrag(true)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asCustom(new ButtonListDialog(mContext, strings, name, listener))
                .show();


    }

    /**
     * Tapping outside does not close this dialog and dragging is off, so it closes only through
     * one of its two buttons; the caller supplies the title and both button labels.
     */
    public void showConfirmDialog(Activity mContext, String title, String content, String cancel, String confirm, OnConfirmListener onConfirmListener) {
        new XPopup.Builder(mContext)
                .moveUpToKeyboard(true)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(new PublicAgreementDialog(mContext, title, content, cancel, confirm, onConfirmListener))
                .show();
    }

    /**
     * The title is an empty string and the button labels are fixed, so only the content text
     * changes between calls.
     */
    public void showConfirmOneDialog(Activity mContext, String content, OnConfirmListener onConfirmListener) {

        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asConfirm("", content, "取消", "确定", onConfirmListener, null, true)
                .show();
    }

    public void showOptionsPickerView(Activity mContext, List<String> mList, OnOptionsSelectListener mOnOptionsSelectListener) {
        // Built anew on each call from the given listener, which receives the selected index or
        // indices rather than the string itself.
        OptionsPickerView pvOptions =
                new OptionsPickerBuilder(mContext, mOnOptionsSelectListener)
                        .setDividerColor(Color.BLACK)
                        .setContentTextSize(19)
                        .setDividerColor(Color.WHITE)
                        .setBgColor(Color.WHITE)
                        .setTitleBgColor(mContext.getResources().getColor(R.color.white))
                        .setTitleColor(Color.LTGRAY)
                        .setCancelColor(Color.BLACK)
                        .setSubmitColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                        .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setOutSideColor(0) //设置外部遮罩颜色
                        .build();
        // Only one list is passed, so the picker shows a single column; it must be set before show
        // or the picker has nothing to display.
        pvOptions.setPicker(mList);
        pvOptions.show();
    }


    public void showTimeDialog(Activity mContext, OnTimeSelectListener listener) {
        // Serves as the initial wheel position and as the source of today's year, month and day
        // for the upper bound.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();

        // Calendar months count from zero, so month 1 is February and the lower bound is February
        // 1, 2004; the hour, minute and second fields keep the current time from getInstance.
        startDate.set(2004, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The upper bound is today, so a future date cannot be picked.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(mContext, listener)
                .setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 的显示与否，不设置则默认全部显示
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(19)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒") //设置空 ，则不设置单位
                .build();
        pvTime.show();
    }

    public void showTimeDialog2(Activity mContext, OnTimeSelectListener listener) {
        // The same as showTimeDialog except the range, which here runs forward from today.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // The lower bound is today, so a past date cannot be picked.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));

        Calendar endDate = Calendar.getInstance();
        // With zero-based months this is February 1, 2030, the last date the wheels allow.
        endDate.set(2030, 1, 1);

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(mContext, listener)
                .setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 的显示与否，不设置则默认全部显示
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(19)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒") //设置空 ，则不设置单位
                .build();
        pvTime.show();

    }

    public String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter on each call means none is shared between threads; the pattern gives a
        // four-digit year, then a two-digit month and day, joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date);
    }

    /***
     * 大图查看
     */
    public void showImgBig(Context context, ImageView imgShow, String ImgUrl) {
        // isEmpty is true for both null and an empty string, and in either case only a toast is
        // shown and no viewer opens.
        if (TextUtils.isEmpty(ImgUrl)) {
            ToastUtils.showToast("url为空");
        } else {
            // imgShow is passed to the viewer as its source view, and Glide loads the picture from
            // ImgUrl.
            new XPopup.Builder(context).asImageViewer(imgShow, ImgUrl, new SmartGlideImageLoader()).show();// show默认是在宿主Activity上弹出
        }
    }

    /**
     * Opens a paged viewer over every URL, starting at position, and uses a child view of the
     * RecyclerView as the source image.
     */
    public void showImgBigList(Context context, RecyclerView rcList, List<String> listImgUrl, int position) {

        // A List<String> cannot be assigned to List<Object>, so the URLs are copied into a new
        // list of the type the viewer call takes.
        List<Object> listObject = new ArrayList<>();

        for (int i = 0; i < listImgUrl.size(); i++) {
            listObject.add(listImgUrl.get(i));
        }

        // position serves twice, as the starting page in listObject and as the child index used to
        // find the source ImageView in rcList.
        new XPopup.Builder(context)
                .asImageViewer((ImageView) rcList.getChildAt(position),
                        position,
                        listObject,
                        new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {

                                // The lookup is posted so that it runs after the list's pending
                                // layout work, not while the viewer is still in its callback.
                                rcList.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The first attached child is fetched here whatever page
                                        // the viewer is on.
                                        ImageView imageView = (ImageView) rcList.getChildAt(0);
                                        popupView.updateSrcView(imageView);
                                    }
                                });

                            }
                        },
                        new SmartGlideImageLoader()).show();

    }


    /**
     * The same as the RecyclerView version, except the one given ImageView is the source view for
     * every page.
     */
    public void showImgBigList(Context context, ImageView imageItem, List<String> listImgUrl, int position) {

        List<Object> listObject = new ArrayList<>();

        for (int i = 0; i < listImgUrl.size(); i++) {
            listObject.add(listImgUrl.get(i));
        }

        new XPopup.Builder(context)
                .asImageViewer(imageItem,
                        position,
                        listObject,
                        new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {

                                // The update is posted to the view's queue so that it runs after
                                // the viewer's page change has been handled.
                                imageItem.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        popupView.updateSrcView(imageItem);
                                    }
                                });

                            }
                        },
                        new SmartGlideImageLoader()).show();

    }


}

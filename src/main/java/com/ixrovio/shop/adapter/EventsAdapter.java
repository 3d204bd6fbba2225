/*
 * Binds activity records to rows. The same image is loaded into both a background view and a card
 * image, and then one of two looks is picked by activity type. Types 4 and 5 show the rl_layout
 * card with name, type title and reward text, hide the background image, and style the tv_look
 * button from a subtype. Any other type hides the card and shows only the background image.
 */
package com.ixrovio.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.EventsBean;
import com.ixrovio.shop.utils.GlideLoader;

public class EventsAdapter extends BaseQuickAdapter<EventsBean.DataBean.RecordsBean, BaseViewHolder> {

    public EventsAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(final BaseViewHolder holder, EventsBean.DataBean.RecordsBean bean) {
        final ImageView imgBg = (ImageView) holder.findView(R.id.img_bg);
        ImageView img = (ImageView) holder.findView(R.id.img);

        GlideLoader.load(bean.getImgUrl(), imgBg);
        GlideLoader.load(bean.getImgUrl(), img);
        TextView tv_look = (TextView) holder.findView(R.id.tv_look);
        // For type 4, the button's text colour and background come from the subtype. Subtypes 1,
        // 2, 3, 9 and 11 get white text on bg2; 4 and 12 get red text on bg1; 5 gets white text on
        // bg4; and 6, 7, 8 and 10 get white text on bg3.
        if (bean.getActivityType() == 4) {

            holder.setGone(R.id.rl_layout, false);
            imgBg.setVisibility(View.GONE);
            holder.setText(R.id.tv_activityName, bean.getName());
            holder.setText(R.id.tv_activityTypeTitle, bean.getActivityTypeTitle());
            holder.setText(R.id.tv_rewardContext, bean.getRewardContext());

            // 按钮样式取决于活动子类型
            if(bean.getGaodeActivityType() == 1 || bean.getGaodeActivityType() == 2 || bean.getGaodeActivityType() == 3 || bean.getGaodeActivityType() == 9 || bean.getGaodeActivityType() == 11){
                tv_look.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_look.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_events_bg2));
            }else if(bean.getGaodeActivityType() == 4 || bean.getGaodeActivityType() == 12 ){
                tv_look.setTextColor(getContext().getResources().getColor(R.color.text_red));
                tv_look.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_events_bg1));
            }else if(bean.getGaodeActivityType() == 5) {
                    tv_look.setTextColor(getContext().getResources().getColor( R.color.white));
                    tv_look.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_events_bg4));
            }else if(bean.getGaodeActivityType() ==6 || bean.getGaodeActivityType() ==7 || bean.getGaodeActivityType() ==8 || bean.getGaodeActivityType() ==10){
                tv_look.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_events_bg3));
                tv_look.setTextColor(getContext().getResources().getColor( R.color.white));
            }
        } else if (bean.getActivityType() == 5) {

            holder.setGone(R.id.rl_layout, false);
            imgBg.setVisibility(View.GONE);

            holder.setText(R.id.tv_activityName, bean.getName());
            holder.setText(R.id.tv_activityTypeTitle, bean.getActivityTypeTitle());
            holder.setText(R.id.tv_rewardContext, bean.getRewardContext());

            // For type 5, invite subtype 1 gives red text on bg1, and any other value gives white
            // text on bg5.
            if (bean.getGaodeInviteActivityType() == 1){
                tv_look.setTextColor(getContext().getResources().getColor(R.color.text_red));
                tv_look.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_events_bg1));
            }else{
                tv_look.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_look.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_events_bg5));
            }
        } else {
            // Other types only change visibility and set no text or style on the card's views.
            holder.setGone(R.id.rl_layout, true);
            imgBg.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Names the LiveDataBus channels as string constants, so a poster and its observers share one key.
 * Channels match by exact string, so two constants with equal values would share a channel.
 */
package com.ixrovio.shop.base;

public class LiveDataBusKey {
    public static final String EXAMINATION_CITY_REFRESH = "examination_city_refresh";
    // socket收到信息
    public static final String SOCKET_RECEIVE_NOTIFICATION = "socket_receive_notification";

    public static final String PLAY_VIDEO = "play_video";
    public static final String PLAY_VIDEO_DATA = "play_video_data";
    public static final String PLAY_VIDEO_POSITION = "play_video_position";
    public static final String PAY_ALL_VIDEO = "pay_all_video";
    public static final String PLAY_VIDEO_LOOK_ALL = "play_video_look_all";
    /**
     * startPathActivity posts Integer 1 or 2 here to switch the home page.
     */
    public static final String SET_CURRENTITEM = "set_currentItem";
    // home页面点击Fragment
    public static final String CLICK_MAIN_ITEM = "click_main_item";
    public static final String REFRESH_CURRENT = "refresh_current";
    public static final String HOME_BANNER_TYPE = "home_banner_type";
    public static final String USER_INFO_REFRESH = "user_info_refresh";
    public static final String PLAY_THE_NEXT_OR_PREVIOUS_ONE = "play_the_next_or_previous_one";
    public static final String EVENTS_CASH_DETAILS_UPDATE = "events_cash_details_update";
    public static final String CASH_ACTIVITY = "cash_activity";
    public static final String WX_LOGIN= "wx_login";
    public static final String RESUME_APP_COPY_CONTENT ="resume_app_copy_content" ;
    public static final String PAY_WX_SUCCEED = "pay_wx_succeed";
    public static final String PAY_WX_ERROR = "pay_wx_error";
    /**
     * Unlike its neighbours, this value is camelCase; because keys match exactly, it must stay as
     * it is.
     */
    public static final String ADD_EXAMSUBJECT_RECORD = "addExamSubjectRecord";
    // 刷新gps
    public static final String GPS_REFRESH = "gps_refresh";
    // 下一题
    public static final String NEXT_QUESTION = "next_question";
}

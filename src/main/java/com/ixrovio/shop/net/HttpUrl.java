/*
 * Collects the relative request paths for the app's server calls as public static String fields,
 * one per endpoint. No path has a scheme, host or leading slash. Each starts with a service
 * segment (auth, activity, store or applet), so a full address comes from joining it to a base
 * address. The fields are not final, so any code can reassign one, and every later reader then
 * sees the new path. Some paths repeat: getInfo and getShopInfoDetails both hold
 * store/store/getInfo, so each must be changed separately.
 */
package com.ixrovio.shop.net;

/**
 * 所有接口地址
 */
public class HttpUrl {
    //退出登录
    public static String oauth2_token = "auth/token/logout";

    //申请加入车队
    public static String joinFleet = "activity/agent/joinFleet";
    //查询加盟车队列表
    public static String queryFleetList = "activity/agent/queryFleetList";
    //查询经纪人信息详情
    public static String agentInfo = "activity/agent/info";
    //查询邀请活动详情
    public static String inviteInfo = "activity/gaode/invite/info";
    //查询活动列表
    public static String queryActivityList = "activity/activity/queryActivityList";
    //活动详情
    public static String queryActivityDetails = "activity/activity/queryActivityDetails";
    //活动助力详情
    public static String queryActivityHelpDetail = "activity/activity/queryActivityHelpDetail";
    //查询活动信息
    public static String activityInfo = "activity/gaode/activity/info";


    //商城服务
    public static String getInfo = "store/store/getInfo";

    //发送绑定用户验证码
    public static String sendBindUserSmsCode = "applet/sms/code/sendBindUserSmsCode";
    //发送修改车型验证码
    public static String sendEditModelSmsCode = "applet/sms/code/sendEditModelSmsCode";
    //注册课程验证码
    public static String sendCourseRegistrationSmsCode ="applet/registration/sendCourseRegistrationSmsCode";
    //修改绑定手机号
    public static String changeUserMobile = "applet/member/changeUserMobile";
    //绑定微信用户
    public static String bindWechatUse = "applet/member/bindWechatUser";
    //发送登录验证码
    public static String sendLoginSmsCode = "applet/sms/code/sendLoginSmsCode";
    //登录（短信验证码或微信授权码换取令牌）
    public static String login = "auth/oauth2/token";
    //获取用户详情信息
    public static String getUserInfo = "applet/member/info";
    //查询用户身份信息
    public static String queryIdentityList = "applet/identity/queryIdentityList";
    //查询用户身份详情
    public static String queryIdentityDetails = "applet/identity/queryIdentityDetails";
    //修改用户身份认证信息接口
    public static String saveUserIdentity = "applet/identity/saveUserIdentity";
    //校验身份证
    public static String checkIdCard = "applet/member/checkIdCard";
    //修改基本信息
    public static String editInformation = "applet/member/editInformation";
    // 用户注销
    public static String userCancel = "applet/member/userCancel";
    //检查用户是否可注销
    public static String checkCancel = "applet/member/checkCancel";
    //查询会员Ub信息
    public static String queryMemberUb = "applet/member/queryMemberUb";
    //查询司机信息
    public static String queryDriverInfo = "applet/identity/queryDriverInfo";
    //查询用户账户信息
    public static String queryMemberAccount = "applet/member/queryMemberAccount";
    //查询会员Ub列表
    public static String queryMemberUbList = "applet/member/queryMemberUbList";
    //查询积分明细
    public static String queryMemberScoreDetails = "applet/member/queryMemberScoreDetails";
    //余额明细列表
    public static String queryMemberBalanceList = "applet/member/queryMemberBalanceList";
    //查询余额
    public static String queryMemberBalance = "applet/member/queryMemberBalance";
    //会员卡列表
    public static String queryMemberCardList = "applet/member/card/queryMemberCardList";
    //充值规则列表
    public static String queryRechargeRule = "applet/config/queryRechargeRule";
    //查询协议
    public static String queryProtocol = "applet/protocol/queryProtocol";
    //查询会员最低等级
    public static String queryMemberMinLevel = "applet/member/queryMemberMinLevel";
    //查询车辆申请记录
    public static String queryVehicleApplyRecord = "applet/identity/queryVehicleApplyRecord";
    //保存车辆申请记录
    public static String saveVehicleApplyRecord = "applet/identity/saveVehicleApplyRecord";
    //查询微信openid
    public static String getWxOpenId = "applet/wechat/getWxOpenId";
    //查询支付订单详情
    public static String queryPayOrderDetails = "applet/pay/queryPayOrderDetails";
    //充值活动详情
    public static String queryRechargeActivity = "applet/activity/queryRechargeActivity";
    //查询会员会员卡列表信息
    public static String queryMemberAvailableCardList = "applet/member/card/queryMemberAvailableCardList";
    //查询最优会员卡
    public static String queryMemberOptimalCard = "applet/member/card/queryMemberOptimalCard";
    //解绑微信号
    public static String unbindWechat = "applet/member/unbindWechat";
    //微信充值、支付
    public static String orderPay = "applet/pay/orderPay";
    //微信退款接口
    public static String refund = "applet/wechat/refund";
    //关闭微信订单
    public static String closeOrder = "applet/pay/closeOrder";
    //充值退款列表
    public static String refund_list = "applet/recharge/refund/list";
    //获取Ub规则
    public static String queryUbRule = "applet/config/queryUbRule";
    //报名
    public static String registration_add = "applet/registration/add";
    //查询用户是否已绑定手机号
    public static String findUserIsExistByUnionId = "applet/member/findUserIsExistBindMobile";
    //查询余额规则
    public static String queryBalanceRule = "applet/config/queryBalanceRule";
    //查询车辆信息
    public static String getVehicleInfo = "applet/vehicle/getVehicleInfo";
    //查询车辆信息记录
    public static String getVehicleInfoRecord = "applet/vehicle/getVehicleInfoRecord";
    //保存车辆信息记录
    public static String saveVehicleInfoRecord = "applet/vehicle/saveVehicleInfoRecord";
    //查询第三方司机信息
    public static String queryThirdDriverInfo = "applet/identity/queryThirdDriverInfo";
    //查询车辆列表
    public static String queryClueVehicleList = "applet/clue/vehicle/queryClueVehicleList";
    //保存车辆
    public static String saveClueVehicle = "applet/clue/vehicle/saveClueVehicle";
    //删除当前车辆
    public static String removeClueDriver = "applet/clue/vehicle/removeClueDriver";
    //设置默认车辆
    public static String setDefaultVehicle = "applet/clue/vehicle/setDefaultVehicle";
    /*********************车型车款相关接口*********************/
    //查询车辆品牌接口
    public static String queryCarBrandList = "applet/car/brand/queryCarBrandList";
    //查询车辆系列接口
    public static String queryCarSerialList = "applet/car/brand/queryCarSerialList";
    //查询品牌下全部车款
    public static String queryCarModelList = "applet/car/brand/queryCarModelList";
    //查询门店车辆品牌列表
    public static String findCarStoreBrandList= "applet/car/store/model/findCarStoreBrandList";
    //查询车辆下的车款列表
    public static String findCarStoreModelList= "applet/car/store/model/findCarStoreModelList";
    //查询门店车款数据
    public static String findCarStoreModelData = "applet/car/store/model/findCarStoreModelData";
    //查询车款下可选门店
    public static String queryCarStoreInfo = "applet/car/store/model/queryCarStoreInfo";
    //保存意向车型
    public static String saveCarVisit = "applet/car/store/model/saveCarVisit";
    //修改车牌号
    public static String updatePlateNum = "applet/charging/order/updatePlateNum";
    //查询车款参数接口
    public static String queryCarModelParamDetails = "applet/car/store/model/queryCarModelParamDetails";
    //车款意向详情
    public static String queryCarStoreModelDetails = "applet/car/store/model/queryCarStoreModelDetails";
    //查询字典列表
    public static String queryDictList = "applet/dict/queryDictList";
    //查询门店列表
    public static String queryStationList = "applet/station/queryStationList";
    //查询门店详情
    public static String queryStationDetails = "applet/station/queryStationDetails";
    //查询门店计价列表
    public static String queryStationPriceConfig = "applet/station/queryStationPriceConfig";
    //查询商品分享详情
    public static String queryGoodShareDetails = "store/goods/queryGoodShareDetails";
    //查询充电详情
    public static String queryChargeDetails = "applet/station/queryChargeDetails";
    //查询城市接口
    public static String queryCityList = "applet/city/queryCityList";
    //城市树形列表
    public static String queryCityTreeList = "applet/city/queryCityTreeList";
    //生成充电订单
    public static String createOrder = "applet/charging/order/createOrder";
    //查询当前充电订单
    public static String queryUserNoFinishOrder = "applet/charging/order/queryUserNoFinishOrder";
    //查询当前订单详情
    public static String queryChargingOrderDetails = "applet/charging/order/queryChargingOrderDetails";
    //查询订单列表
    public static String queryChargingOrderList = "applet/charging/order/queryChargingOrderList";
    //一键结束充电
    public static String stopCharging = "applet/charging/order/stopCharging";
    //查询充电订单
    public static String queryChargingOrder = "applet/charging/order/queryChargingOrder";
    //解析地址
    public static String parseAddress = "store/address/parseAddress";

    //分享商品
    public static String shareGoods = "store/goods/shareGoods";

    //获取商品信息
    public static String getGoodsInfo = "store/store/getGoodsInfo";
    //商品加入购物车
    public static String addCart = "store/member/cart/add";

    //获取商店信息
    public static String getShopInfoDetails = "store/store/getInfo";
    //获取商品城市信息
    public static String goods_city = "store/goods/city";
    //地址列表
    public static String getAddressList = "store/address/queryMemberAddressList";
    //添加地址
    public static String addShopAddress = "store/address/addMemberAddress";
    //更新地址
    public static String updateMemberAddress = "store/address/updateMemberAddress";
    //获取购物车列表
    public static String getCartList = "store/member/cart/list";
    //获取购物车数量
    public static String cartCount = "store/member/cart/count";
    //删除购物车商品
    public static String deleteCart = "store/member/cart/delList";
    //更新购物车商品
    public static String updateCart = "store/member/cart/update";
    //选中购物车商品
    public static String selectCartList = "store/member/cart/selectCartList";
    //选中商品商品金额
    public static String getCartSelectPrice = "store/member/cart/used";
    //取消选中购物车未购买商品
    public static String unselectCartList = "store/member/cart/unselectCartList";
    //拼团商品列表
    public static String getSpellGoods = "store/store/getSpellGoods";
    //创建订单
    public static String createShopOrder = "store/store/order/create";
    //订单结算
    public static String balance = "store/store/order/balance";
    //支付
    public static String payShopOrder = "store/store/order/pay";
    //    查询拼团列表
    public static String getSpellInfo = "store/store/getSpellInfo";
    //    订单列表
    public static String orderList = "store/store/order/orderList";
    //     选择售后
    public static String afterSaleInfo = "store/afterSale/info";
    //     申请退货
    public static String submitAfter = "store/afterSale/add";
    //    取消售后
    public static String afterSale_cancel = "store/afterSale/cancel";
    //获取协商记录
    public static String getConsult = "store/afterSale/getConsult";
    //获取资金流向
    public static String getFundsFlow = "store/afterSale/getFundsFlow";
    //买家退货提交物流平台
    public static String sendPlatform = "store/afterSale/sendPlatform";
    //     获取快递公司列表
    public static String queryExpressCompanyList = "store/afterSale/queryExpressCompanyList";
    //    获取发回地址
    public static String returnAddress = "store/afterSale/returnAddress";
    //删除地址
    public static String deleteMemberAddress = "store/address/deleteMemberAddress";
    //设置默认地址
    public static String setDefaultAddress = "store/address/setDefaultAddress";
    //查询店铺商品列表
    public static String queryStoreGoodsList = "store/goods/queryStoreGoodsList";
    //查询品牌
    public static String queryGoodsBrandList = "store/goods/queryGoodsBrandList";
    //物流信息
    public static String getLogistics = "store/store/order/getLogistics";
    //考试类型列表
    public static String examTypeList = "applet/member/exam/examTypeList";
    //查询考试题目
    public static String getExamSubject = "applet/member/exam/getExamSubject";
    //获取全部题目分组
    public static String getAllSubjectGroup = "applet/member/exam/getAllSubjectGroup";
    //获取收藏题
    public static String getCollect = "applet/member/exam/getCollect";
    //更新模拟考试信息
    public static String updateMockExam = "applet/member/exam/updateMockExam";
    //添加模拟考试记录
    public static String addMockExamRecord = "applet/member/exam/addMockExamRecord";
    //添加答题记录
    public static String addExamSubjectRecord = "applet/member/exam/addExamSubjectRecord";
    //id查询考试详情
    public static String getInformation = "applet/member/exam/getInformation";
    //提交模拟考试
    public static String subMockExam = "applet/member/exam/subMockExam";
    //根据条件分页查询订单管理列表
    public static String getOrderList = "applet/member/exam/getOrderList";
    //根据订单号查询考试详情
    public static String getInfoExamination = "applet/member/exam/info";
    //自动移除错题
    public static String autoRemoveError = "applet/member/exam/autoRemoveError";
    //获取课程列表
    public static String queryCourse = "applet/course/list";
    //查询课程详情信息
    public static String queryCourseInfo = "applet/course/info";
    //查询模拟考试配置
    public static String getMockExam = "applet/member/exam/getMockExam";
    //模拟考试详情
    public static String mockExamInfo = "applet/member/exam/mockExamInfo";
    //重新开始考试
    public static String restart = "applet/member/exam/restart";
    //结束未完成考试
    public static String abandonCurrentExam = "applet/member/exam/abandonCurrentExam";
    //上次考试
    public static String lastExam = "applet/member/exam/lastExam";
    //关闭广告
    public static String noPop = "applet/advertising/noPop";
    //查询首页导航
    public static String queryHomeList = "applet/navigation/list";
    //查询首页广告
    public static String queryBannerHomeList = "applet/advertising/list";
    //获取砍价列表
    public static String getMemberBargain = "activity/bargain/getMemberBargain";
    //砍价信息
    public static String bargainInfo = "activity/bargain/info";
    //判断是否可以发起砍价
    public static String bargaincheck = "activity/bargain/check";
    //抽奖接口
    public static String drawBargain= "activity/bargain/draw";
    //查询获取助力列表
    public static String getBargainHelpRecord= "activity/bargain/getBargainHelpRecord";
    //确认助力记录
    public static String confirmHelpRecord = "activity/bargain/confirmHelpRecord";
    //助力砍价
    public static String joinBargain= "activity/bargain/join";
    //首次砍价
    public static String firstBargain= "activity/bargain/first";
    //第二次砍价
    public static String secondBargain = "activity/bargain/second";
    //发起砍价
    public static String create_bargain = "store/bargain/create";
    /**
     * Sits under the store service, like create_bargain just above. bargainInfo, higher up, holds
     * activity/bargain/info instead. The two names differ only in an underscore and in case, so
     * choose by the path, not by the name.
     */
    public static String bargain_info = "store/bargain/info";
    /**
     * Under store/goods/, next to the other goods paths such as shareGoods and
     * queryGoodShareDetails; only its last segment tells it apart from them.
     */
    public static String copyGoodUrl = "store/goods/copyGoodUrl";
    /**
     * The only path here with a qrcode segment. It sits under activity/activity/ with
     * queryActivityList and queryActivityDetails, not under store/ like copyGoodUrl on the line
     * above.
     */
    public static String copyActivityUrl = "activity/activity/qrcode/copyActivityUrl";
    /**
     * Shares the activity/activity/ prefix with checkJoinActivity on the next line. The two differ
     * only in their final segment, so a typo in one can easily pass for the other.
     */
    public static String joinActivity = "activity/activity/joinActivity";
    /**
     * The last path in the activity/activity/ group. A change to that shared prefix must be made
     * here and in each sibling field by hand, since every field holds its full path as a separate
     * literal.
     */
    public static String checkJoinActivity = "activity/activity/checkJoinActivity";
    //查看砍价商品 砍价列表
    public static String getBargainByGoods = "store/bargain/getBargainByGoods";
    //查看自己发起砍价的商品
    public static String getBargainByMember = "store/bargain/getBargainByMember";
    //活动奖励
    public static String reward = "activity/bargain/reward";
    //奖励记录
    public static String rewardRecord = "activity/bargain/rewardRecord";
    //奖励记录列表
    public static String rewardRecordList = "activity/bargain/rewardRecordList";
    //删除用户搜索记录
    public static String deleteSearchHistory = "store/goods/deleteSearchHistory";
    //查询用户搜索记录
    public static String querySearchHistory = "store/goods/querySearchHistory";
    //收藏商品列表
    public static String favoritesList = "store/member/favorites/list";
    //删除商品收藏
    public static String favoritesdel = "store/member/favorites/del";
    //收藏商品
    public static String favoritesAdd = "store/member/favorites/add";
    //商品收益提现
    public static String withdraw = "store/store/commission/withdraw";
    //收益信息
    public static String commission = "store/store/commission/getData";
    //收益列表
    public static String commission_list = "store/store/commission/list";
    //获取用户对应收益账号
    public static String commissionAccount = "store/store/commission/commissionAccount";
    //获取用户对应收益列表
    public static String commissionAccountList = "store/store/commission/commissionAccount/list";
    //取消订单
   public static String cancelOrder = "store/store/order/cancelOrder";
    //订单详情
    public static String orderInfo = "store/store/order/orderInfo";
    //订单确认收货
    public static String confirm = "store/store/order/confirm";
    //众筹订单列表
    public static String getCrowdFundingOrderList = "store/store/order/getCrowdFundingOrderList";
    //校验众筹订单
    public static String checkOrder = "store/store/order/checkOrder";
    //众筹开奖信息
    public static String getPrizeDrawCodeList = "store/store/order/getPrizeDrawCodeList";
    //更换虚拟账户
    public static String changeVirtualAccount = "store/store/order/changeVirtualAccount";
    //更换众筹订单地址
    public static String changeAddress = "store/store/order/changeAddress";
    //订单支付
    public static String order_orderPay = "store/store/order/orderPay";
    //商品首页 获取秒杀商品时间列表
    public static String getSeckillTimeList = "store/store/seckill/getSeckillTimePeriods";
    //商品首页 获取秒杀商品列表
    public static String getSeckillList = "store/store/seckill/list";


    //查询课程订单列表
    public static String getCourseOrderList = "applet/course/getOrderList";
    //课程支付
    public static String courseWechatPay = "applet/course/wechatPay";
    //获取视频地址
    public static String getVideoUrl = "applet/course/getVideoUrl";
    //考试微信支付
    public static String examWechatPay = "applet/member/exam/wechatPay";
    //微信支付
    public static String wechatPay = "applet/wechat/wechatPay";
}

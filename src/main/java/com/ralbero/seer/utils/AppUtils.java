/*
 * Holds the server endpoint paths the app uses as public static final String constants, grouped
 * loosely by feature: account, events and quizzes, notices, statistics, sign-in, recharge, mall
 * and goods, community posts, version checks and owned items. Nearly every value is a relative
 * path beginning with a slash, and one is a complete address. Because the fields are compile-time
 * constants, Java copies their values into every class that reads them, so a changed value takes
 * effect there only after those classes are recompiled.
 */
package com.ralbero.seer.utils;

/**
 * Never needs an instance: every member is static, and the strings are read straight off the
 * class.
 */
public class AppUtils {
    public static final String API_SENDSMS = "/sendSms";//获取验证码
    public static final String API_REGISTER = "/register";//注册
    public static final String API_REGISTER_CHECK_USERNAME = "/register/checkUsername";//判断用户名是否重复
    public static final String API_LOGIN = "/login";//登录
    /**
     * The bare user path; several later constants extend it with their own segments, but each is
     * written out in full rather than built from this one.
     */
    public static final String API_FIND_USER_INFO = "/user";//获取用户信息
    public static final String API_CHECK_EVENTS = "/djactivity/homepage";//查看热门赛事和八大福利赛事
    /**
     * Whatever is appended after the trailing slash should not start with another slash, or the
     * path gets a doubled separator.
     */
    public static final String API_EVENTS_QUIZZES = "/djbetrecord/detail/";//查看竞猜详情 末尾拼接
    public static final String API_NOTICE = "/djMessage/list";//获取通知列表
    public static final String API_NOTICE_MARK = "/djMessage/updateMsg";//通知标记为已读
    public static final String API_NOTICE_CHECK_NEW = "/djMessage/msgStatus";//是否有新的通知
    public static final String API_DAILY_REWARDS_ENQUIRY = "/djactivity/everyday";//获取每日免费宝箱剩余时间
    public static final String API_TOURNAMENT_INFO = "/statistics/selectStatisticsTeamData";//获取统计数据赛事信息
    public static final String API_TOURNAMENT_LIST = "/statistics/selectStatisticsTournament";//获取赛事列表
    /**
     * Query counterpart of API_SIGN_IN further down, which uses the save path of the same
     * resource.
     */
    public static final String API_QUERY_SIGN_IN = "/djsignin/sign";//查询今日签到
    public static final String API_GET_HOT_EVENTS_LIST = "/djactivity/list";//获取历史竞猜列表
    public static final String API_GET_INVITE_FRIENDS_AND_AWARD_INFO = "/user/invite";//获取邀请好友和奖励推荐码信息
    public static final String API_GET_CONFIGURATION_INFO = "/djparam/type";//获取配置信息
    public static final String API_GET_LABEL = "/djtagarticle/list";//查询所有标签分类
    public static final String API_CONSULATION_LIST = "/djinformation/list";//查询资讯列表
    public static final String API_CONSULATION_TAB = "/djtaginformation/list";//查询资讯T标签
    public static final String API_GET_SHARE_AWARD = "/djdial/invite";//分享得宝箱
    public static final String API_RECHARGE_DETAIL = "/djrechargerecord/detail";//查询充值记录
    public static final String API_GET_RECHARE_CHANNEL_LIST = "/djpaychannel/list";//查询充值渠道
    public static final String API_GET_SILK_BAG_LIST = "/djccontext/pay/type";//查询钻石价格表列表
    public static final String API_CONSUMPTION_DETAIL = "/gold/detail";//查询消费记录
    public static final String API_GET_INVITE_FRIENDS_AND_AWARD_DETAILS = "/user/invite/gold";//查询邀请好友金豆记录
    public static final String API_CHANGE_PASSWORD = "/user/changePassword";//修改密码
    public static final String API_FIND_PASSWORD_BY_PHONE = "/user/findPasswordByMobile";//手机找回密码
    public static final String API_GET_BANNER_LIST = "/djinformation/bannerlist";//获取轮播图
    public static final String API_BET = "/djbetrecord/save";//竞猜
    public static final String API_SIGN_IN = "/djsignin/save";//签到
    public static final String API_MALL_GOOD_LIST = "/djProduct/index";//获取精品推荐列表
    public static final String API_MALL_MORE_GOOD_LIST = "/djProduct/list";//获取更多商品列表
    /**
     * Ends with a slash like API_EVENTS_QUIZZES, so a further segment is expected to be
     * concatenated onto it.
     */
    public static final String API_MALL_GOOD_DETAIL = "/djProduct/info/";//获取商品详情
    public static final String API_MALL_GOOD_EXCHANGE = "/djProduct/submitOrder";//兑换商品
    public static final String API_MALL_GOOD_EXCHANGE_RECORD = "/djProduct/myOrderList";//商品对换记录
    public static final String API_GET_GOODS_ORDER_DETAILS = "/djorder/info";//商品兑换订单详情
    public static final String API_ADD_ADDRESS = "/djProduct/saveConsigneeInfo";//添加地址
    public static final String API_GET_ADDRESS = "/djProduct/getConsigneeInfo";//获取地址
    public static final String API_EXCHANGE_PHYSICAL_GOOD = "/djProduct/useProduct";//兑换实物商品
    public static final String API_UPLOAD_PHOTO_AS_AVATAR = "/user/update"; //上传头像
    public static final String API_MODIFY_NICKNAME = "/user/changeNickname"; //修改昵称
    public static final String API_SIGN_IN_TODAY_INFO = "/user/sign"; //获取今日签到认证以及签到明细
    public static final String API_MATCH_INFO = "/match/selectShowMatch"; //获取足彩赛事相关信息
    public static final String API_TEAMS_OR_PLAYERS_DETAILS = "/statistics/selectTeamOrPlayersDetailDataVo"; //赛事球员详情
    public static final String API_MATCH_TYPE_LIST = "/match/selectLegue"; //查询比赛种类
    public static final String API_SEARCH_TEAM_AND_PLAYER = "/statistics/selectQueryTeamDataVo"; //赛事球员查询
    public static final String API_GET_MATCH_DETAIL = "/statistics/selectHistoryByTwoTeam"; //赛事详情对战历史
    /**
     * Shares its resource prefix with API_RECHARGE_DETAIL; this one is the save path, the other
     * the detail path.
     */
    public static final String API_RECHARGE_PAY = "/djrechargerecord/save";//充值
    public static final String API_RECHARGE_NEW = "/djccontext/buyCcontext";//创建新订单
    public static final String API_COMMUNITY_MAKE_COMMENTS = "/comment/reply";//发表评论
    public static final String API_COMMUNITY_DELETE_INFORM = "/comment/remove"; //删除帖子
    public static final String API_COMMUNITY_DELETE_REPLY = "/reply/remove";//删除回复
    public static final String API_COMMUNITY_POST_DETAILS = "/comment/list";//文章详情
    /**
     * Uses underscores where most paths use camelCase; the string must stay exactly as written to
     * address the same path, and the same holds for API_COMMUNITY_CANCEL_LIKE.
     */
    public static final String API_COMMUNITY_GIVE_A_LIKE = "/comment/thumb_up";//点赞
    public static final String API_COMMUNITY_POST_MESSAGE = "/comment/publish";   //发表帖子
    public static final String API_COMMUNITY_LIST = "/comment/record";//社区首页列表
    public static final String API_MY_POST_LIST = "/comment/meinvitation";//我的帖子列表
    public static final String API_VERSION_CHECK_NEW = "/djversion/version";//检查更新
    public static final String API_COMMUNITY_CANCEL_LIKE = "/comment/cancel_thumb_up";//取消点赞
    /**
     * The only value here that is a complete address rather than a slash-prefixed path.
     */
    public static final String API_H5_SLYDER_ADVENTURES = "http://luck.example/";//h5跳转地址
    /**
     * Holds the same string as API_MATCH_TYPE_LIST, so both names address one endpoint, and
     * editing one does not change the other.
     */
    public static final String API_MATCH_TYPE = "/match/selectLegue";    //跨比赛类型赛事赔率详情
    public static final String API_GOODS_NOT_USED = "/djmygoods/use/product"; //拥有商品（没使用的）
    public static final String API_MATCH_RESULT_PREVIEW = "/match/selectEndMatchResult"; //比赛结果预览
    public static final String API_MATCH_RESULT_DETAIL = "/match/selectShowMatchDetailVo"; //比赛结果详情
    /**
     * Pairs with API_GOODS_NOT_USED: both sit under the same use prefix and differ only in the
     * last segment.
     */
    public static final String API_GOODS_HAS_USE = "/djmygoods/use/already_product"; //拥有道具（已经使用的）
    public static final String API_GOODS_USE_TRUMPET = "/djhorn/releaseHorn"; //使用喇叭
    public static final String API_GOODS_USE_ELSE = "/djhorn/useFairyBeanAndSaleAndFrame"; //使用精灵豆
    public static final String API_GOD_BEAN_TIME_LEFT = "/djgoodsrecord/use/bean"; //精灵豆剩余时间
}

/*
 * Carries a notification between parts of the app as an integer event code plus an untyped
 * payload, and keeps the known codes as constants here. Sender and receiver must agree on the code
 * and on what the payload holds for it, because the class checks neither. Negative codes cover
 * server login, signature and recording events. Positive codes cover UI refreshes, circles, stock
 * lists and payments.
 */
package com.pelrezo.framework.network.volley;

public class MessageEvent {
    /**
     * Every code listed here has a distinct value, so a receiver can switch on eventType alone. A
     * new constant must not reuse any of these values.
     */
    public static final int EVENT_SERVER_LOGIN_EXPIRED = -701;
    public static final int EVENT_SERVER_LOGIN_FAILED = -1001;
    public static final int EVENT_SERVER_LOGIN_PHONE_VERIFY = -2004; //手机注册的用户，请填写用户名和密码完成登录
    public static final int EVENT_SERVER_LOGIN_SIGN_LOSS = -1030;// 验签参数丢失
    public static final int EVENT_SERVER_LOGIN_SIGN_ERROR = -1031;// 验签节点不对
    public static final int EVENT_SERVER_LOGIN_SIGN_EXPIRED = -1032;// 验签过期
    public static final int EVENT_SERVER_LOGOUT = -1002;
    public static final int EVENT_RECORD_AUDIO_START = -3000;//录音开始
    public static final int EVENT_RECORD_AUDIO_FINISH = -3001;//录音结束
    public static final int EVENT_PAY_RESULT = 2001;//支付结果

    public static final int EVENT_NOTIFY_REFRESH = 9001;//首页刷新
    public static final int EVENT_UPLOAD_VIDEO_PROGRESS = 9002;//上传视频进度
    public static final int EVENT_UPLOAD_PICTURE_RESULT = 9003;//上传图片结果
    public static final int EVENT_CLOSE_ACTIVITY = 9004;//关闭押注、班级等关联activity
    public static final int EVENT_REFRESH_LINK_ACTIVITY = 9005;//刷新班级、押注列表
    public static final int EVENT_CIRCLE_TALK = 9007;//圈子喊话
    public static final int EVENT_CIRCLE_JOIN = 9008;//加入圈子
    public static final int EVENT_CIRCLE_QUIT = 9009;//退出圈子
    public static final int EVENT_CIRCLE_STICK = 9010;//圈子置顶
    public static final int EVENT_CIRCLE_UNSTICK = 9011;//圈子取消置顶
    public static final int EVENT_IMPORT_STOCK_SUC = 10011;//批量筛选导入成功

    public static final int EVENT_MY_STOCK_DELETE = 2000001;//删除自选股
    public static final int EVENT_MY_STOCK_TOP = 2000002; //自选股置顶

    public static final int EVENT_CIRCLE_DELETE = 9013;//圈子删除消息
    public static final int EVENT_CIRCLE_REPLY = 9014;//圈子回复留言
    public static final int EVENT_FORTURN_BUY = 9015;//吉凶筛选购买
    public static final int EVENT_CIRCLE_SHUTUP = 9016;//圈子禁言
    public static final int EVENT_ADD_STOCK_SUC = 10086;//加自选股成功
    public static final int EVENT_ADD_STOCK_SUC_NO_LOGIN = 10087;//未登录下加自选股成功
    public static final int EVENT_MOVE_STOCK_SUC = 10090;//移除自选股成功
    public static final int EVENT_INTEGRAL_GUESSED = 10016;//瓜分积分
    public static final int COURSE_TODAY_PROFIT_DATA = 320002; // 精品课首页点击昨日预测收益分享图片
    public static final int CORSE_QUOTATION_GUIDE_SHOW = 10018; // 精品课用户交易页点击无隐藏交易操作点
    public static final int QUOTATION_CORSE_GUIDE_SHOW = 10020; // 精品课用户交易页点击隐藏交易操作点
    public static final int EVENT_COURSE_PAY_SUCCESS = 180000;//精品课订单支付成功
    public static final int EVENT_SELECT_GROUP=10100;//选择组合
    public static final int EVENT_DYNAMIC_AGREE = 10014;

    /**
     * Not limited to the constants above; the constructor and the setter accept any int.
     */
    private int eventType;
    /**
     * The payload's type depends on eventType. It may be null, and receivers must cast it
     * themselves.
     */
    private Object data;

    /**
     * Both fields stay mutable through the setters, so an event handed to several receivers can be
     * changed by any of them.
     */
    public MessageEvent(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

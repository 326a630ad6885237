/*
 * Builds one tracking event as a fluent chain. Each setter either stores a value under a fixed v1_
 * key in one property map or sets the event type, and returns the same instance. Getters read
 * those keys back. isFirst looks up SharedPreferencesUtil with the app instance, keyed by the
 * event name, so eventName must come before it. report drops events with no name and fills in a
 * default type.
 */
package com.pelredex;

import android.text.TextUtils;

import com.pelrezo.framework.FrameworkApp;
import com.pelrezo.framework.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * lcs 埋点 事件
 */
public class LcsEvent {

    /**
     * Maps each property key to its value, one entry per v1_ key, so setting a key twice keeps the
     * last value.
     */
    private Map<String,String> mPropertiesMap;

    /**
     * Starts empty rather than null, so TextUtils.isEmpty checks treat an unset type as missing.
     */
    private String mEventType = "";

    public LcsEvent() {
        mPropertiesMap = new HashMap<>();
    }

    /**
     * Returns the live map itself, raw-typed, so changes the caller makes show up in later
     * getters.
     */
    public Map getProperties() {
        return mPropertiesMap;
    }

    /**
     * Stores any key and replaces an earlier value for it. A null value is kept and reads back as
     * null.
     */
    public LcsEvent add(String key, String value) {
        mPropertiesMap.put(key, value);
        return this;
    }

    //事件打点 Type
    public LcsEvent eventType(String eventType) {
        // Overwrites any earlier type. Calling two shortcut methods in a row keeps only the second
        // one's EvtType constant.
        this.mEventType = eventType;
        return this;
    }

    public String getEventType() {
        return this.mEventType;
    }

    //应用启动
    public LcsEvent appStart() {
        eventType(EvtType.APP_START);
        return this;
    }

    //应用点击
    public LcsEvent click() {
        eventType(EvtType.CLICK);
        return this;
    }

    //应用滑动
    public LcsEvent roll() {
        eventType(EvtType.ROLL);
        return this;
    }

    //用户长按事件
    public LcsEvent hold() {
        eventType(EvtType.HOLD);
        return this;
    }

    //用户离开事件
    public LcsEvent leave() {
        eventType(EvtType.LEAVE);
        return this;
    }

    //用户到访事件
    public LcsEvent visit() {
        eventType(EvtType.VISIT);
        return this;
    }

    //应用曝光
    public LcsEvent exposure() {
        eventType(EvtType.APP_EXPOSURE);
        return this;
    }

    //直播到访事件
    public LcsEvent liveVisit() {
        eventType(EvtType.LIVE_VISIT);
        return this;
    }

    //分享事件
    public LcsEvent share() {
        eventType(EvtType.SHARE);
        return this;
    }

    //报价列表记录事件
    public LcsEvent quotLog() {
        eventType(EvtType.QUOT_LOG);
        return this;
    }

    //事件名称
    public LcsEvent eventName(String eventName) {
        // The name goes under v1_element_content, which report and LcsReporter require and isFirst
        // uses as its preference key.
        add("v1_element_content", eventName);
        return this;
    }

    /**
     * Like every getter here, this returns null for a key that was never set.
     */
    public String getEventName() {
        return mPropertiesMap.get("v1_element_content");
    }

    //消息标题
    public LcsEvent messageTitle(String msgTitle) {
        add("v1_message_title", msgTitle);
        return this;
    }

    public String getMessageTitle() {
        return mPropertiesMap.get("v1_message_title");
    }

    //消息ID
    public LcsEvent messageId(String value) {
        add("v1_message_id", value);
        return this;
    }

    public String getMessageId() {
        return mPropertiesMap.get("v1_message_id");
    }

    //消息类型
    public LcsEvent messageType(String value) {
        add("v1_message_type", value);
        return this;
    }

    public String getMessageType() {
        return mPropertiesMap.get("v1_message_type");
    }

    //股票代码
    public LcsEvent symbo(String value) {
        add("v1_symbol", value);
        return this;
    }

    public String getSymbo() {
        return mPropertiesMap.get("v1_symbol");
    }

    //股票名称
    public LcsEvent stockName(String value) {
        add("v1_stock_name", value);
        return this;
    }

    public String getStockName() {
        return mPropertiesMap.get("v1_stock_name");
    }

    //Lcs名称
    public LcsEvent lcsName(String value) {
        add("v1_lcs_name", value);
        return this;
    }

    public String getLcsName() {
        return mPropertiesMap.get("v1_lcs_name");
    }

    //Lcs ID
    public LcsEvent lcsId(String value) {
        add("v1_lcs_id", value);
        return this;
    }

    public String getLcsId() {
        return mPropertiesMap.get("v1_lcs_id");
    }

    //事件进入来源
    public LcsEvent source(String value) {
        add("v1_source", value);
        return this;
    }

    public String getSource() {
        return mPropertiesMap.get("v1_source");
    }

    //定投进入顺序
    public LcsEvent order(String value) {
        add("v1_order", value);
        return this;
    }

    public String getOrder() {
        return mPropertiesMap.get("v1_order");
    }

    //定投进入剩余次数
    public LcsEvent remain(String value) {
        add("v1_remain", value);
        return this;
    }

    public String getRemain() {
        return mPropertiesMap.get("v1_remain");
    }

    //分享方式
    public LcsEvent shareChannel(String value) {
        add("v1_share_channel", value);
        return this;
    }

    public String getShareChannel() {
        return mPropertiesMap.get("v1_share_channel");
    }

    //当前页用户是否付费
    public LcsEvent payingUser(String value) {
        add("v1_paying_user", value);
        return this;
    }

    public String getPayingUser() {
        return mPropertiesMap.get("v1_paying_user");
    }

    //custom_params
    public LcsEvent customParams(String value) {
        add("v1_custom_params", value);
        return this;
    }

    public String getCustomParams() {
        return mPropertiesMap.get("v1_custom_params");
    }

    //custom_params2
    public LcsEvent customParams2(String value) {
        add("v1_custom_params2", value);
        return this;
    }

    public String getCustomParams2() {
        return mPropertiesMap.get("v1_custom_params2");
    }

    //ispush
    public LcsEvent isPush(String value) {
        add("v1_ispush", value);
        return this;
    }

    public String getIsPush() {
        return mPropertiesMap.get("v1_ispush");
    }

    //ishot
    public LcsEvent isHot(String value) {
        add("v1_ishot", value);
        return this;
    }

    public String getIsHot() {
        return mPropertiesMap.get("v1_ishot");
    }

    /**
     * Keys on the current name rather than on this object, so it must run after eventName. Whether
     * it marks 1 depends on what setParam stored for that name earlier, from any instance. With
     * the name "open", the first call marks 1 and stores "open", and every later call then marks
     * 0.
     */
    public LcsEvent isFirst() {
        //如果事件名称为空,说明use错误,直接记为 老用户，或者已经记录过首次的 也记为 老用户； 否则说明是首次；
        if (TextUtils.isEmpty(getEventName())
                || SharedPreferencesUtil.contains(FrameworkApp.getInstance(), getEventName())) {
            add("v1_isfirst", "0"); //0 代表老用户
        } else {
            add("v1_isfirst", "1"); //1 代表新用户
            // Only the key's presence is checked above, so the stored value itself is not read.
            SharedPreferencesUtil.setParam(FrameworkApp.getInstance(), getEventName(), 1);
        }
        return this;
    }

    public String getIsFirst() {
        return mPropertiesMap.get("v1_isfirst");
    }

    //push 点击时上报这个字段,唯一标志消息
    public LcsEvent noticeId(String noticeId) {
        add("v1_notice_id", noticeId);
        return this;
    }

    public String getNoticeId() {
        return mPropertiesMap.get("v1_notice_id");
    }

    /**
     * Changes this event in place: a missing type becomes CLICK, so getEventType returns it
     * afterwards. Events with no name return earlier and keep their type.
     */
    public void report() {
        //过滤不合格的事件
        if (mPropertiesMap.size() == 0 || TextUtils.isEmpty(getEventName())) {
            return;
        }

        //默认点击事件
        if (TextUtils.isEmpty(mEventType)) {
            mEventType = EvtType.CLICK;
        }
    }

}

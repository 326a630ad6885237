/*
 * Contract between the mock-trade screens and the host app for navigation, login state, request
 * parameters, sharing and click tracking. MockTradeInitHelper obtains the implementation through
 * ARouter at the MOCK_TRADE_HELPSERVICE_PROVIDER path and casts it to this type. TradeBaseFragment
 * sends every MessageEvent it receives to onRequestSuccess.
 */
package com.sina.licaishi.mock_trade;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pelrezo.framework.network.volley.Header;
import com.pelrezo.framework.network.volley.MessageEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * It extends IProvider so that ARouter can build an instance from a registered route path.
 */
public interface IMockTradeService extends IProvider {

    //跳转详情页面
    void jumpToLinkDetail(Context context, String id,boolean isMock,boolean isNeedLogin);

    //跳转所属股票详情页
    void showStockQuote(Activity activity, String code);
    //请求返回
    void onRequestSuccess(Activity activity, MessageEvent event);

    /**
     * 是否显示分享按钮
     */
    boolean shouldShowShareButton();

    /**
     * 关闭分享按钮
     */
    void setCloseShareButton();

    /**
     * 分享金额
     */
    void shareMockTradeMoney(Context activity,Map<String,String> params);

    /**
     * 分享模拟交易出师
     */
    void shareMockTradeClearance(Context activity,Map<String,String> params);

    /**
     * 分享模拟交易大赛获奖
     */
    void shareMockTradeMedal(Context activity,Map<String,String> params);

    /**
     * 分享模拟交易胜率
     */
    void shareMockTradeWin(Context activity,Map<String,String> params);

    void onAnalogMarketTurnToFamouse(Activity activity, String tuijian);

    boolean getIsTrade(Context context);

    String getTagId();

    String getTagName();

    void setMockTradeAccountId(String account_id);

    String getAccountId();

    boolean isLogin(Context context);

    boolean isToLogin(Context context);

    String getUseUid();

    String getWxUid();

    String getWxOpenId();

    List<String> getLogs();

    String getSystem();

    String getGrade();

    HashMap<String, String> getCommenParam();

    HashMap<String, String> getCommenHeaderMap();

    String getMatchAccountId();

    /**
     * Takes a Uri.Builder and returns one, so the call can sit inside a builder chain.
     */
    Uri.Builder getCommenParams(Uri.Builder builder);

    Uri.Builder getNoParams(Uri.Builder builder);

    Header getCommenHeader();

    /**
     * The event name and parameter map are passed through as given.
     */
    void click(String eventName, Map<String, Object> widgetParams);

    void click_moni_medal_more();

    void click_moni_stock_more();

    /**
     * Receives the banner view together with a page string, so the same banner can behave
     * differently depending on where it is shown.
     */
    void setBannerClickListener(Context context, View bannerView, String fromPage);
}

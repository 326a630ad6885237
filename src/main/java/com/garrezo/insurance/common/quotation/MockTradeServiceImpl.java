/*
 * Connects the mock trading module, through IMockTradeService, to this app's user data and
 * screens. The same five values (fr, token_fr, version, device id and token) come out in three
 * shapes: a Header, query parameters on a Uri.Builder, and two HashMaps. The trade account id is
 * state shared through UserSystem: setMockTradeAccountId writes it, getAccountId reads it and
 * getIsTrade tests it for emptiness. Navigation goes to the stock detail screen or
 * LinkDetailActivity, and profile fields come from the current user info. The remaining members
 * return fixed values or do nothing.
 */
package com.garrezo.insurance.common.quotation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.quotation.webview.activity.LinkDetailActivity;
import com.sina.licaishi.mock_trade.IMockTradeService;
import com.pelrezo.framework.FrameworkApp;
import com.pelrezo.framework.network.volley.Header;
import com.pelrezo.framework.network.volley.MessageEvent;
import com.garrezo.insurance.common.eventtrack.EventKt;
import com.garrezo.insurance.common.user.UserSystem;
import com.garrezo.lib.utils.device.DevicesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MockTradeServiceImpl implements IMockTradeService {
    @Override
    public void init(Context context) {

    }

    @Override
    public Header getCommenHeader() {
        // The token and device id are read when the Header is built, so a Header built before
        // login keeps the old token.
        return new Header.Builder()
                .add("fr", "syl_speed_android")
                .add("token_fr", "syl_speed_android")
                .add("fc-v", "2.0.4")
                .add("deviceId", DevicesUtil.getAndroidId(FrameworkApp.getInstance().getApplicationContext()))
                .add("caishang-token", UserSystem.INSTANCE.getCsToken())
                .build();
    }

    @Override
    public Uri.Builder getCommenParams(Uri.Builder builder) {
        // Appends to the caller's builder and returns that same builder, not a copy. Unlike
        // getNoParams it expects a non-null builder, and calling it twice on one builder adds each
        // key twice.
        return builder
                .appendQueryParameter("fr", "syl_speed_android")
                .appendQueryParameter("token_fr", "syl_speed_android")
                .appendQueryParameter("fc-v", "2.0.4")
                .appendQueryParameter("deviceId", DevicesUtil.getAndroidId(FrameworkApp.getInstance().getApplicationContext()))
                .appendQueryParameter("caishang-token", UserSystem.INSTANCE.getCsToken())
                ;

    }

    @Override
    public Uri.Builder getNoParams(Uri.Builder uriBuilder) {
        // Adds nothing: a null builder is replaced by a new empty one, and any other builder is
        // returned as it is.
        if (null == uriBuilder) return new Uri.Builder();
        else {
            return uriBuilder;
        }
    }

    @Override
    public HashMap<String, String> getCommenHeaderMap() {
        // Same content as getCommenParam and getCommenHeader; a new map is built on each call, so
        // callers may change it without affecting later calls.
        HashMap<String, String> map = new HashMap<>();
            map.put("fr", "syl_speed_android");
            map.put("token_fr", "syl_speed_android");
            map.put("fc-v", "2.0.4");
            map.put("deviceId", DevicesUtil.getAndroidId(FrameworkApp.getInstance().getApplicationContext()));
            map.put("caishang-token", UserSystem.INSTANCE.getCsToken());
        return map;
    }

    @Override
    public HashMap<String, String> getCommenParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("fr", "syl_speed_android");
        map.put("token_fr", "syl_speed_android");
        map.put("fc-v", "2.0.4");
        map.put("deviceId", DevicesUtil.getAndroidId(FrameworkApp.getInstance().getApplicationContext()));
        map.put("caishang-token", UserSystem.INSTANCE.getCsToken());
        return map;
    }

    @Override
    public String getAccountId() {
        // An empty or unset id means no trade account, which is how getIsTrade treats it.
        return UserSystem.INSTANCE.getUserTradeId();
    }

    @Override
    public void showStockQuote(Activity from, String stockCode) {
        if (from == null && TextUtils.isEmpty(stockCode)) {
            return;
        }

        StockDetailNavHelper.startStockDetailActivity(from, stockCode);
    }

    @Override
    public void setMockTradeAccountId(String userId) {
        UserSystem.INSTANCE.setUserTradeId(userId);
    }

    @Override
    public void setBannerClickListener(Context context, View itemView, String jump_url) {

    }

    @Override
    public boolean isToLogin(Context context) {
        // Fixed answers: isToLogin and shouldShowShareButton always return false, and
        // getMatchAccountId always returns an empty string.
        return false;
    }

    @Override
    public boolean getIsTrade(Context context) {
        return !TextUtils.isEmpty(UserSystem.INSTANCE.getUserTradeId());
    }

    @Override
    public boolean shouldShowShareButton() {
        return false;
    }

    @Override
    public void setCloseShareButton() {

    }

    /**
     * The share callbacks, like click, the click_moni methods and onRequestSuccess, have empty
     * bodies, so calls into them have no effect.
     */
    @Override
    public void shareMockTradeMoney(Context context, Map<String, String> ext) {

    }

    @Override
    public void shareMockTradeMedal(Context context, Map<String, String> ext) {

    }

    @Override
    public void shareMockTradeWin(Context context, Map<String, String> ext) {

    }

    @Override
    public void shareMockTradeClearance(Context context, Map<String, String> ext) {

    }

    @Override
    public String getMatchAccountId() {
        return "";
    }

    @Override
    public void jumpToLinkDetail(Context context, String url, boolean shareView, boolean isClose) {
        // Does nothing for an empty or null url or a null context; otherwise the two flags and the
        // url travel as the extras isShowShare, isClose and base_url.
        if (!TextUtils.isEmpty(url) && context!=null) {
            Intent intent = new Intent(context, LinkDetailActivity.class);
            intent.putExtra("isShowShare", shareView);
            intent.putExtra("isClose", isClose);
            intent.putExtra("base_url", url);
            context.startActivity(intent);
        }
    }

    @Override
    public void onAnalogMarketTurnToFamouse(Activity context, String code) {

    }

    @Override
    public void click(String eventId, Map<String, Object> map) {

    }

    @Override
    public boolean isLogin(Context context) {
        return UserSystem.INSTANCE.isLogin();
    }

    @Override
    public void click_moni_medal_more() {

    }

    @Override
    public void click_moni_stock_more() {

    }

    @Override
    public String getUseUid() {
        // The profile getters read the current UserSystem user info at call time, and each returns
        // one field of it as it stands.
        return UserSystem.INSTANCE.getUserInfo().getId();
    }

    @Override
    public String getWxUid() {
        return UserSystem.INSTANCE.getUserInfo().getWxUnionid();
    }

    @Override
    public String getWxOpenId() {
        return UserSystem.INSTANCE.getUserInfo().getWxOpenid();
    }

    @Override
    public String getTagId() {
        return UserSystem.INSTANCE.getUserInfo().getBrokerCode();
    }

    @Override
    public String getTagName() {
        return UserSystem.INSTANCE.getUserInfo().getBindSalesmanName();
    }

    @Override
    public String getSystem() {
        return UserSystem.INSTANCE.getUserService().getService_type();
    }

    @Override
    public String getGrade() {
        // Joins the service type and name with a hyphen, e.g. type vip and name gold give
        // vip-gold; a null part appears as the text null.
        return UserSystem.INSTANCE.getUserService().getService_type()+"-"+UserSystem.INSTANCE.getUserService().getName();
    }

    @Override
    public List<String> getLogs() {
        return EventKt.getLogs();
    }

    @Override
    public void onRequestSuccess(Activity context, MessageEvent event) {

    }
}

/*
 * Supplies the quotation module, through ILcsQuotationService, with request parameters and login
 * state taken from UserSystem and the device. getCommenParams and getHeaderParams build new maps
 * with the same source tag, device id, token and version; they differ only in carrying token_fr or
 * channel. The other methods return fixed values or do nothing.
 */
package com.garrezo.insurance.common.quotation;

import android.content.Context;
import android.view.View;

import com.sina.lcs.lcs_quote_service.arouter.ILcsQuotationService;
import com.pelrezo.framework.FrameworkApp;
import com.garrezo.insurance.common.user.UserSystem;
import com.garrezo.lib.network.RetrofitUtilKt;
import com.garrezo.lib.utils.device.DevicesUtil;

import java.util.HashMap;

public class LcsQuotationServiceImpl implements ILcsQuotationService {


    @Override
    public void init(Context context) {

    }

    @Override
    public void setBannerClick(View view, String jump_url) {

    }

    @Override
    public boolean hasBsPermission() {
        return false;
    }

    @Override
    public HashMap<String, String> getCommenParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("fr", "syl_speed_android");
        // The device id and token are read on each call, so a login or logout shows in the next
        // map built.
        map.put("deviceId", DevicesUtil.getAndroidId(FrameworkApp.getInstance().getApplicationContext()));
        map.put("caishang-token", UserSystem.INSTANCE.getCsToken());
        map.put("fc-v", "2.0.4");
        map.put("token_fr", "syl_speed_android");
        return map;
    }

    @Override
    public String getUserId() {
        return UserSystem.INSTANCE.getUserId();
    }

    @Override
    public boolean isLogin(Context context) {
        return UserSystem.INSTANCE.isLogin();
    }

    @Override
    public HashMap<String, String> getHeaderParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("fr", "syl_speed_android");
        map.put("deviceId", DevicesUtil.getAndroidId(FrameworkApp.getInstance().getApplicationContext()));
        map.put("caishang-token", UserSystem.INSTANCE.getCsToken());
        map.put("fc-v", "2.0.4");
        map.put("channel", "huawei");

        return map;
    }

    @Override
    public HashMap<String, String> getCSHeadParams() {
        // This header map comes from RetrofitUtilKt.buildHeadersMap, not from the values set
        // above.
        return RetrofitUtilKt.buildHeadersMap();
    }

    @Override
    public String getdiscoverConfig() {
        return "";
    }

    @Override
    public int getTargetApp() {
        return 0;
    }
}

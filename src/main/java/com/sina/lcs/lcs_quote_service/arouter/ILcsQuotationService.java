package com.sina.lcs.lcs_quote_service.arouter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;

/**
 * Provider that the host app implements and ARouter looks up. LCS_APP and LCS_APP_VIP are the
 * values getTargetApp distinguishes.
 */
public interface ILcsQuotationService extends IProvider {
    int LCS_APP = 0;//来自炒股app
    int LCS_APP_VIP = 1;//来自牛股王app

    /**
     * 目标app
     */
    int getTargetApp();

    /**
     * 牛股王 查询接口 header
     */
    HashMap<String, String> getHeaderParams();

    /**
     * 牛股王查询 公共请求参数
     */
    HashMap<String, String> getCommenParams();

    /**
     * 获取用户id
     */
    String getUserId();

    /**
     * 获取 牛股王发现 banner 配置
     */
    String getdiscoverConfig();

    /**
     * 获取 客服系统header参数
     */
    HashMap<String, String> getCSHeadParams();

    /**
     * 跳转牛股王
     */
    void setBannerClick(View activity, String tradeNo);
    /********************************非跳转native**********************************/

    /**
     * 是否登陆
     */
    boolean isLogin(Context activity);

    /**
     * 是否有 B S 权限
     */
    boolean hasBsPermission();
}

/*
 * Groups the VIP points, activity, share and banner network calls as suspend functions on a
 * companion object, so callers need no instance. Each function gets the VIPApi service through
 * getApiServer, runs one endpoint call inside invokeIOSafety2 and returns that call's ApiResponse.
 * The functions share no state and need no call order.
 */
package com.garrezo.business.main.vip.repo

import com.garrezo.business.main.vip.api.VIPApi
import com.garrezo.business.main.vip.beans.GoodsBriefBean
import com.garrezo.business.main.vip.beans.PointActivityBean
import com.garrezo.business.main.vip.beans.ShareBannerBean
import com.garrezo.business.main.vip.beans.ShareTopicBean
import com.garrezo.business.main.vip.beans.SurpriseBannerBean
import com.garrezo.insurance.common.user.PointExpireBean
import com.garrezo.lib.network.ApiResponse
import com.garrezo.lib.network.PageBean
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.invokeIOSafety2

/**
 * The class itself holds no state; every call lives in its companion object.
 */
class VIPLifeRepo {

    companion object {

        /**
         * goodsType and page are passed on unchanged, and the paged body may be null.
         */
        suspend fun fetchPointGoods(goodsType: Int, page: Int): ApiResponse<PageBean<GoodsBriefBean>?> = invokeIOSafety2 {
            getApiServer(VIPApi::class.java).fetchPointGoods(goodsType, page)
        }

        suspend fun getPointExpireNotice(): ApiResponse<PointExpireBean?> = invokeIOSafety2 {
            getApiServer(VIPApi::class.java).getPointExpireNotice()
        }

        /**
         * Like fetchShareTopic, this forwards only the page number and wraps a nullable PageBean.
         */
        suspend fun fetchPointActivity(page: Int): ApiResponse<PageBean<PointActivityBean>?> = invokeIOSafety2 {
            getApiServer(VIPApi::class.java).fetchPointActivity(page)
        }

        suspend fun fetchShareTopic(page: Int): ApiResponse<PageBean<ShareTopicBean>?> = invokeIOSafety2 {
            getApiServer(VIPApi::class.java).fetchShareTopic(page)
        }

        // The API takes no page; the parameter is not forwarded.
        suspend fun fetchMyPointActivity(page: Int): ApiResponse<List<PointActivityBean>?> = invokeIOSafety2 {
            getApiServer(VIPApi::class.java).fetchMyPointActivity()
        }

        /**
         * Non-paged calls like this one and getShareBanner return a single nullable bean.
         */
        suspend fun getSurpriseBanner(): ApiResponse<SurpriseBannerBean?> = invokeIOSafety2 {
            getApiServer(VIPApi::class.java).getSurpriseBanner()
        }

        suspend fun getShareBanner(): ApiResponse<ShareBannerBean?> = invokeIOSafety2 {
            getApiServer(VIPApi::class.java).getShareBanner()
        }

    }

}

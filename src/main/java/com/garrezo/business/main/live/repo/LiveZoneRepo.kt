/*
 * Calls the live zone HTTP API from suspend functions: page info, paged zone videos, paged group
 * videos, and reserving a live notice. Each call resolves the LiveZoneApi service through
 * getApiServer and runs inside a wrapper, invokeIOSafety2 for the three fetches and invokeIOSafety
 * for the reservation. Callers receive whatever that wrapper returns. The functions sit in a
 * companion object, so no repo instance is needed.
 */
package com.garrezo.business.main.live.repo

import com.garrezo.business.main.live.api.LiveZoneApi
import com.garrezo.business.main.live.bean.LiveZoneInfo
import com.garrezo.business.main.live.bean.ZoneVideoGroupList
import com.garrezo.business.main.live.bean.ZoneVideoZoneList
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.network.ApiResponse
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.invokeIOSafety
import com.garrezo.lib.network.invokeIOSafety2

class LiveZoneRepo {

    companion object {

        //fetch Live zone page info
        suspend fun fetchLiveZonePageInfo() = invokeIOSafety2 {
            val apiServer = getApiServer(LiveZoneApi::class.java)
            apiServer.fetchLiveZonePageInfo()
        }

        //fetch Live zone video
        suspend fun fetchLiveZoneVideo(page: Int) = invokeIOSafety2 {
            val apiServer = getApiServer(LiveZoneApi::class.java)
            apiServer.fetchLiveZoneVideo(page)
        }

        //fetch Live Group
        suspend fun fetchLiveGroup(groupId: String?, page: Int) = invokeIOSafety2 {
            val apiServer = getApiServer(LiveZoneApi::class.java)
            apiServer.fetchLiveGroup(groupId, page)
        }


        //Reserve a live notice with the current user's phone
        suspend fun postReserve(
            noticeId: String
        ) = invokeIOSafety {
            val apiServer = getApiServer(LiveZoneApi::class.java)
            // The phone is read from UserSystem at call time; when there is no user info it is
            // null and is still passed to the API.
            apiServer.postReserve(noticeId,UserSystem.getUserInfo()?.phone)
        }
    }
}

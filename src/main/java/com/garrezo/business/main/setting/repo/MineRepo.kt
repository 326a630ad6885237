/*
 * Singleton repository for personal-center data: every function gets the MineService proxy through
 * getApiServer and runs a single endpoint call inside invokeIOSafety2, returning whatever that
 * wrapper returns. The object keeps no state of its own, so its calls need no set order.
 */
package com.garrezo.business.main.setting.repo

import com.garrezo.business.main.setting.api.MineService
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.invokeIOSafety2

object MineRepo {
    //个人中心数据
    suspend fun getMyPage() = invokeIOSafety2 { getApiServer(MineService::class.java).getMyPage() }

    /**
     * Both parameters default to null, so updating only the name sends a null avatar, and updating
     * only the avatar sends a null name.
     */
    suspend fun updateNameOrAvatar(name: String? = null, avatar: String? = null) =
        invokeIOSafety2 {
            getApiServer(MineService::class.java).updateNameOrAvatar(
                name, avatar
            )
        }

    suspend fun updateUserInfo() =
        invokeIOSafety2 { getApiServer(MineService::class.java).updateUserInfo() }

    /**
     * With no arguments this asks for page 1 with 10 items; since both parameters are nullable, a
     * caller's explicit null is forwarded as it is.
     */
    suspend fun getPushMsg(pageNum: Int? = 1, pageSize: Int? = 10) =
        invokeIOSafety2 { getApiServer(MineService::class.java).getPushMsg(pageNum, pageSize) }

    /**
     * The wxcode is the only argument and is forwarded unchanged.
     */
    suspend fun wxBind(wxcode: String) =
        invokeIOSafety2 { getApiServer(MineService::class.java).wxBind(wxcode) }

    //是否有未填问卷
    suspend fun investigationCheck() =
        invokeIOSafety2 { getApiServer(MineService::class.java).investigationCheck() }

    // 行业精选课堂
    suspend fun getSelectionClassList() =
        invokeIOSafety2 { getApiServer(MineService::class.java).classList() }

    // 我的课堂
    suspend fun getMyClassList(content: String? = null) =
        invokeIOSafety2 { getApiServer(MineService::class.java).myClassList(content) }

    // 课堂详情
    suspend fun classDetail(id: String) =
        invokeIOSafety2 { getApiServer(MineService::class.java).classDetail(id) }

    suspend fun cancelUser() =
        invokeIOSafety2 { getApiServer(MineService::class.java).cancelUser() }

    //关注的直播列表
    suspend fun followLiveList() = invokeIOSafety2()  { getApiServer(MineService::class.java).followLiveList() }
}

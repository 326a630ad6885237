/*
 * Sends live-room requests to the LiveService network API. Each request is a suspend call run
 * inside invokeIOSafety, and its result comes back to the caller as an ApiResponse. Six of the
 * nine calls replace a null or blank id with the same fixed room id before calling the service.
 * The companion holds no state, so the calls need no setup and can be made in any order.
 */
package com.garrezo.insurance.video.live.repo

import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.video.live.api.LiveService
import com.garrezo.insurance.video.live.beans.History
import com.garrezo.insurance.video.live.beans.JoinLiveFans
import com.garrezo.insurance.video.live.beans.LiveHistory
import com.garrezo.insurance.video.live.beans.LiveInfo
import com.garrezo.insurance.video.live.beans.LiveRuleBean
import com.garrezo.insurance.video.live.beans.LiveTrackBean
import com.garrezo.lib.network.ApiResponse
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.invokeIOSafety

/**
 * Callers use the companion functions directly, as in LiveRepo.getLiveRules(id), without creating
 * an instance.
 */
class LiveRepo {

    companion object {

        suspend fun getLiveRules(liveId: String?): ApiResponse<LiveRuleBean?> {
            return invokeIOSafety {
                // id 为空时使用默认直播间
                val id = if (liveId.isNullOrBlank()) {
                    "48664"
                } else {
                    liveId
                }
                getApiServer<LiveService>().liveRule(id)
            }
        }

        suspend fun getLiveAuthAction(liveId: String?, password: String?): ApiResponse<String?> {
            return invokeIOSafety {
                val id = if (liveId.isNullOrBlank()) {
                    "48664"
                } else {
                    liveId
                }
                // A null password is sent as an empty string, so the service always receives a
                // non-null value.
                getApiServer<LiveService>().getLiveAuthAction(id, password ?: "")
            }
        }

        /**
         * 获取直播间信息
         */
        suspend fun getLiveStatus(liveId: String?, noticeId: String? = null): ApiResponse<LiveInfo?> {
            return invokeIOSafety {
                val id = if (liveId.isNullOrBlank()) {
                    "48664"
                } else {
                    liveId
                }
                // noticeId defaults to null and is passed on unchanged, with no fallback.
                getApiServer<LiveService>().getLive(id, noticeId)
            }
        }

        /**
         * 加入直播间
         */
        suspend fun joinLiveFans(roomNo: String?): ApiResponse<JoinLiveFans?> {
            return invokeIOSafety {
                // The room number gets the same fixed fallback that the liveId-based calls use.
                val id = if (roomNo.isNullOrBlank()) {
                    "48664"
                } else {
                    roomNo
                }
                getApiServer<LiveService>().joinLiveFans(id)
            }
        }

        /**
         * 直播间分享
         */
        suspend fun liveShare(liveId: String?): ApiResponse<String?> {
            return invokeIOSafety {
                val id = if (liveId.isNullOrBlank()) {
                    "48664"
                } else {
                    liveId
                }
                getApiServer<LiveService>().liveShare(id)
            }
        }

        /**
         * 获取历史直播信息
         */
        suspend fun getLiveHistories(liveId: String?, page: Int): ApiResponse<LiveHistory?> {
            return invokeIOSafety {
                val id = if (liveId.isNullOrBlank()) {
                    "48664"
                } else {
                    liveId
                }
                // page is passed on as given, with no range check here.
                getApiServer<LiveService>().getLiveHistory(id, page = page)
            }
        }

        /**
         * 预约接口
         */
        suspend fun postReserve(noticeId: String?): ApiResponse<List<String>?> {
            return invokeIOSafety {
                // The phone is read from the current user when the call runs. If there is no user
                // info or no phone, it is sent as an empty string, as is a null noticeId.
                getApiServer<LiveService>().postReserve(noticeId ?: "", UserSystem.getUserInfo()?.phone ?: "")
            }
        }

        /**
         * 回放视频详情
         */
        suspend fun fetchVideoDetail(videoId: String): ApiResponse<History?> {
            return invokeIOSafety {
                // videoId is non-null and passed on as is, with no blank check or fallback.
                getApiServer<LiveService>().fetchVideoDetail(videoId)
            }
        }

        /**
         * 直播间跟踪
         */
        suspend fun liveTrack(data: LiveTrackBean): ApiResponse<Any?> {
            return invokeIOSafety {
                getApiServer<LiveService>().liveTrack(data)
            }
        }

        /**
         * 关注直播间
         */
        suspend fun followLiveRoom(roomNo: String, status: Int): ApiResponse<Any?> {
            return invokeIOSafety {
                // Unlike joinLiveFans, roomNo has no fallback, and status is sent unchanged.
                getApiServer<LiveService>().followLiveRoom(roomNo, status)
            }
        }
    }
}

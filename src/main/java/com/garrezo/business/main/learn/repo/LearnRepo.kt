/*
 * Fetches the learning section's data from the server: each suspend function looks up the LearnApi
 * service through getApiServer and calls the matching endpoint inside an invokeIOSafety2 block,
 * returning the ApiResponse that block produces. The repository keeps no state of its own, so its
 * calls need no particular order; the tab fetches are paged by a caller-supplied page number,
 * while the info and level fetches take no arguments.
 */
package com.garrezo.business.main.learn.repo

import com.garrezo.business.main.learn.api.LearnApi
import com.garrezo.business.main.learn.beans.LearnChatBriefBean
import com.garrezo.business.main.learn.beans.LearnClassBriefBean
import com.garrezo.business.main.learn.beans.LearnCustomBriefBean
import com.garrezo.business.main.learn.beans.LearnDailyBriefBean
import com.garrezo.business.main.learn.beans.LearnDefenseBriefBean
import com.garrezo.business.main.learn.beans.LearnInfoBean
import com.garrezo.business.main.learn.beans.LearnLiveBriefBean
import com.garrezo.business.main.learn.beans.LearnStoryBriefBean
import com.garrezo.business.main.learn.beans.LearnVipInfo
import com.garrezo.lib.network.ApiResponse
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.invokeIOSafety2

/**
 * The class has no instance members; callers reach every fetch through the companion object.
 */
class LearnRepo {

    companion object {
        /**
         * The page number is forwarded unchanged, with no range check here.
         */
        suspend fun fetchUserLearnLiveTabInfo(page: Int): ApiResponse<List<LearnLiveBriefBean>?> =
            invokeIOSafety2 {
                getApiServer(LearnApi::class.java).fetchUserLearnLiveTabInfo(page)
            }

        suspend fun fetchUserLearnChatTabInfo(page: Int): ApiResponse<List<LearnChatBriefBean>?> =
            invokeIOSafety2 {
                getApiServer(LearnApi::class.java).fetchUserLearnChatTabInfo(page)
            }

        suspend fun fetchUserLearnStoryTabInfo(page: Int): ApiResponse<List<LearnStoryBriefBean>?> =
            invokeIOSafety2 {
                getApiServer(LearnApi::class.java).fetchUserLearnStoryTabInfo(page)
            }

        suspend fun fetchUserLearnDailyTabInfo(page: Int): ApiResponse<List<LearnDailyBriefBean>?> =
            invokeIOSafety2 {
                getApiServer(LearnApi::class.java).fetchUserLearnDailyTabInfo(page)
            }

        suspend fun fetchUserLearnClassTabInfo(page: Int): ApiResponse<List<LearnClassBriefBean>?> =
            invokeIOSafety2 {
                getApiServer(LearnApi::class.java).fetchUserLearnClassTabInfo(page)
            }

        /**
         * Unlike the other tab fetches, this one yields a single LearnCustomBriefBean per page
         * rather than a list.
         */
        suspend fun fetchUserLearnCustomTabInfo(page: Int): ApiResponse<LearnCustomBriefBean?> =
            invokeIOSafety2 {
                getApiServer(LearnApi::class.java).fetchUserLearnCustomTabInfo(page)
            }

        suspend fun fetchUserLearnDefenseTabInfo(page: Int): ApiResponse<List<LearnDefenseBriefBean>?> =
            invokeIOSafety2 {
                getApiServer(LearnApi::class.java).fetchUserLearnDefenseTabInfo(page)
            }

        /**
         * This fetch is not paged, so each call requests the whole set of learn info entries.
         */
        suspend fun fetchUserLearnInfo(): ApiResponse<List<LearnInfoBean>?> =
            invokeIOSafety2 {
                getApiServer(LearnApi::class.java).fetchUserLearnInfo()
            }

        suspend fun fetchLevelInfo(): ApiResponse<LearnVipInfo?> =
            invokeIOSafety2 {
                getApiServer(LearnApi::class.java).fetchLevelInfo()
            }
    }
}

/*
 * Fetches paged class sorts, sort tab groups, keyword matches and a class zone banner from
 * ServiceApi; each suspend function gets the API through getApiServer, runs the call inside
 * invokeIOSafety2 and returns its ApiResponse.
 */
package com.garrezo.business.main.service.repo

import com.garrezo.business.main.service.api.ServiceApi
import com.garrezo.business.main.service.beans.ClassSortBean
import com.garrezo.business.main.service.beans.ClassTabGroupBean
import com.garrezo.business.main.vip.beans.SurpriseBannerBean
import com.garrezo.lib.network.ApiResponse
import com.garrezo.lib.network.PageBean
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.invokeIOSafety2

class ServiceRepo {
    /**
     * The functions sit in the companion object, so callers use ServiceRepo.fetchX() without an
     * instance, and no state is kept between calls.
     */
    companion object {
        suspend fun fetchClassSort(
            groupId: String,page:Int
        ): ApiResponse<out PageBean<ClassSortBean>?> {
            // groupId and page go to the API unchanged, so the caller chooses which page to load.
            return invokeIOSafety2 {
                getApiServer(ServiceApi::class.java).fetchClassSort(groupId,page)
            }
        }

        suspend fun fetchClassSortTab(): ApiResponse<ClassTabGroupBean?> {
            return invokeIOSafety2 {
                getApiServer(ServiceApi::class.java).fetchClassSortTab()
            }
        }

        suspend fun fetchClassByKeyWord(
            keyWord: String
        ): ApiResponse<out List<ClassSortBean>?> {
            return invokeIOSafety2 {
                getApiServer(ServiceApi::class.java).fetchClassByKeyWord(keyWord)
            }
        }

        suspend fun fetchClassZoneBanner(): ApiResponse<SurpriseBannerBean?> {
            return invokeIOSafety2 {
                getApiServer(ServiceApi::class.java).fetchClassZoneBanner()
            }
        }
    }
}

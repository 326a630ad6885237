/*
 * Fetches one page of the learn tab picked by mType and keeps each tab's result in its own field.
 * annuityTabLoader wraps fetchAnnuityTabInfo: refresh calls it with page 1, loadMore with 2, 3 and
 * so on. Each list branch stores the page, lets the loader's check set noMore, then posts the page
 * number to learnStateOb. Observers then read the list field for the current type. Type 6 instead
 * posts a single bean to learnCustomBrief, and only the first page updates specialState.
 */
package com.garrezo.business.main.learn.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.learn.beans.LearnChatBriefBean
import com.garrezo.business.main.learn.beans.LearnClassBriefBean
import com.garrezo.business.main.learn.beans.LearnCustomBriefBean
import com.garrezo.business.main.learn.beans.LearnDailyBriefBean
import com.garrezo.business.main.learn.beans.LearnDefenseBriefBean
import com.garrezo.business.main.learn.beans.LearnLiveBriefBean
import com.garrezo.business.main.learn.beans.LearnStoryBriefBean
import com.garrezo.business.main.learn.repo.LearnRepo
import com.garrezo.common.android.BaseVM
import com.garrezo.lib.network.ApiResponse
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.utils.LogUtils
import kotlinx.coroutines.launch

class LearnAnnuityVM: BaseVM(){
    var learnLiveBrief :List<LearnLiveBriefBean> = emptyList()
    var learnChatBrief  :List<LearnChatBriefBean> = emptyList()
    var learnStoryBrief  :List<LearnStoryBriefBean> = emptyList()
    var learnDailyBrief  :List<LearnDailyBriefBean> = emptyList()
    var learnClassBrief  :List<LearnClassBriefBean> = emptyList()
    val learnCustomBrief = MutableLiveData<LearnCustomBriefBean>()
    var learnDefenseBrief  :List<LearnDefenseBriefBean> = emptyList()
    /**
     * Picks which branch fetchAnnuityTabInfo takes; the default is 1, and only values 1 to 7 match
     * a branch.
     */
    fun setType(type:Int) {
        mType = type
    }

    private var mType = 1
    /**
     * Page numbers come from PageLoader: 1 on refresh, then one more on each loadMore.
     */
    val annuityTabLoader = PageLoader {
        fetchAnnuityTabInfo(it)
    }
    /**
     * Carries the page number just stored, so observers can tell a fresh first page (1) from an
     * appended one. Type 6 never posts here.
     */
    val learnStateOb = MutableLiveData<Int>()

    // Loads the given page of the tab selected by mType; an unknown type leaves the response empty.
    private fun fetchAnnuityTabInfo(page: Int) {
        viewModelScope.launch {
            var response:ApiResponse<*>? = null
            when(mType){
                1->{
                    response = LearnRepo.fetchUserLearnLiveTabInfo(page)
                    // Null data becomes an empty list, so check marks noMore and observers still
                    // get a list.
                    learnLiveBrief = response.data ?: emptyList()
                    annuityTabLoader.check(learnLiveBrief)
                    // Posted after check, so noMore is already current; for example, a 10-item
                    // page 2 leaves noMore false and then emits 2.
                    learnStateOb.value = page
                }
                2->{
                    LogUtils.i("fetchAnnuityTabInfo $mType")
                    response = LearnRepo.fetchUserLearnChatTabInfo(page)
                    learnChatBrief = response.data ?: emptyList()
                    annuityTabLoader.check(learnChatBrief)
                    learnStateOb.value = page
                }
                3->{
                    response = LearnRepo.fetchUserLearnStoryTabInfo(page)
                    learnStoryBrief = response.data ?: emptyList()
                    annuityTabLoader.check(learnStoryBrief)
                    learnStateOb.value = page
                }
                4->{
                    response = LearnRepo.fetchUserLearnDailyTabInfo(page)
                    learnDailyBrief = response.data ?: emptyList()
                    annuityTabLoader.check(learnDailyBrief)
                    learnStateOb.value = page

                }
                5->{
                    response = LearnRepo.fetchUserLearnClassTabInfo(page)
                    learnClassBrief = response.data ?: emptyList()
                    annuityTabLoader.check(learnClassBrief)
                    learnStateOb.value = page
                }
                6->{
                    response = LearnRepo.fetchUserLearnCustomTabInfo(page)
                    // Type 6 posts only when hasContent passes, and it never calls check, so
                    // annuityTabLoader.noMore keeps its earlier value.
                    if (hasContent(response)) {
                        learnCustomBrief.value = response.data as LearnCustomBriefBean
                    }
                }
                7->{
                    response = LearnRepo.fetchUserLearnDefenseTabInfo(page)
                    learnDefenseBrief = response.data ?: emptyList()
                    annuityTabLoader.check(learnDefenseBrief)
                    learnStateOb.value = page
                }
            }

            // Only the first page sets specialState; for a type outside 1 to 7, response stays
            // null and specialState gets null.
            if (page == 1) {
                specialState.value = response?.getSpecialStatus()
            }
        }
    }

    var page = 1
}

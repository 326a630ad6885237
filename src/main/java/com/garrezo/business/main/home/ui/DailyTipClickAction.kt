/*
 * Reports a click on a daily investment tip article, tagged with the teacher's name and the
 * article's groups, then routes to the article.
 */
package com.garrezo.business.main.home.ui

import android.view.View

import com.garrezo.business.main.home.bean.InvestTipsBean
import com.garrezo.business.main.mine.bean.ArticleBean
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.source
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.eventtrack.v1_lcs_name
import com.garrezo.insurance.common.router.to

internal class DailyTipClickAction(
    private val article: ArticleBean,
    private val teacherData: InvestTipsBean
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Joins every article group as its title followed by its id, separated by commas: groups
        // (A, 1) and (B, 2) give "A1,B2".
        val recommendSource =
            article.route?.params?.article_group.let { list ->
                var joined = ""
                // let is called without a safe call, so a null group list still reaches the block
                // and yields an empty source, the same as an empty list.
                if (list != null) {
                    list.forEachIndexed { index, articleGroup ->
                        joined += if (index == list.size - 1) {
                            "${articleGroup.title}${articleGroup.id}"
                        } else {
                            "${articleGroup.title}${articleGroup.id},"
                        }
                    }
                }
                return@let joined
            }

        ((clickEvent() content "首页_每日投资锦囊_点击" title article.title) id article.id
            v1_lcs_name (teacherData.name ?: "") source recommendSource type "11").report()

        // Without a route, only the event is reported.
        article.route?.let { to(it) }
    }
}

/*
 * Restyles one tab title as the pager selection changes, and reports a click event whenever that
 * title becomes selected. The adapter creates one instance per title, so titleText is that title's
 * own view, while index picks its entry from group for the event fields.
 */
package com.garrezo.business.main.dynamic.ui

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import com.sina.licaishi.mock_trade.eventtrack.clickEvent
import com.sina.licaishi.mock_trade.eventtrack.content
import com.sina.licaishi.mock_trade.eventtrack.id
import com.sina.licaishi.mock_trade.eventtrack.report
import com.sina.licaishi.mock_trade.eventtrack.source
import com.sina.licaishi.mock_trade.eventtrack.title
import com.sina.licaishi.mock_trade.eventtrack.type
import com.garrezo.business.main.dynamic.bean.DyGroup
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class RelationTitleChangeListener(
    private val titleText: TextView,
    private val group: List<DyGroup>,
    private val activity: DynamicActivity,
    private val packageId: String
) : CommonPagerTitleView.OnPagerTitleChangeListener {
    override fun onSelected(index: Int, totalCount: Int) {
        // Selected titles are dark and bold, and onDeselected restores grey text at normal weight.
        titleText.setTextColor(Color.parseColor("#292929"))
        titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD) //设置粗体
        // This fires each time the title is selected. The source joins the activity's package name
        // with packageId. If packageInfo is null, Kotlin's nullable String plus puts the literal
        // text null before packageId.
        clickEvent().content("动态包详情_动态_分组名称").title(group[index].name).id(group[index].id)
            .source(activity.packageInfo?.packageName + packageId).type("8").report()
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        titleText.setTextColor(Color.parseColor("#808080"))
        titleText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }
}

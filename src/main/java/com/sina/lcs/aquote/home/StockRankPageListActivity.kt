/*
 * Shows a stock ranking list below a toolbar whose title comes from the launching intent's "title"
 * extra. onCreate sets up a translucent status bar with dark icons and the layout, then calls
 * initView. initView moves the toolbar below the status bar, makes the back icon close the screen
 * and hides the right text action. It also shows a search icon that reports a click and opens
 * stock search. StockRankVH then builds the ranking into rank_container from the "selected_type"
 * extra. Each onResume reports a visit.
 */
package com.sina.lcs.aquote.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.sina.lcs.aquote.viewholder.StockRankVH
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.licaishi.commonuilib.utils.StatusBarUtil
import com.sina.licaishi.mock_trade.eventtrack.clickEvent
import com.sina.licaishi.mock_trade.eventtrack.content
import com.sina.licaishi.mock_trade.eventtrack.report
import com.sina.licaishi.mock_trade.eventtrack.visitEvent
import com.pelrezo.framework.util.DensityUtil

/**
 * This extends FragmentActivity, so all toolbar setup is done here through direct view lookups.
 */
class StockRankPageListActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
        setContentView(R.layout.activity_rank_page_list)

        initView()
    }

    private fun initView() {
        findViewById<Toolbar>(R.id.common_toolbar).layoutParams.apply {
            (this as ViewGroup.MarginLayoutParams).topMargin = DensityUtil.getStatusBarHeight(this@StockRankPageListActivity)
        }
        findViewById<Toolbar>(R.id.common_toolbar).setNavigationOnClickListener {
            finish()
        }
        // If the "title" extra is missing, getStringExtra returns null and the title shows empty.
        findViewById<TextView>(R.id.common_toolbar_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.common_toolbar_right_text_action).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_circle_toolbar_search).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_circle_toolbar_search).setOnClickListener {
            report(content(clickEvent(), "行情_搜索"))
            // Here `this` is the activity, because the click lambda has no receiver of its own.
            StockDetailNavHelper.startStockSearchActivity(this)
        }

        // The new StockRankVH is not stored; only its construction is used. getIntExtra already
        // returns 0 when "selected_type" is absent, so a launch without it selects type 0.
        StockRankVH(this, findViewById<LinearLayout>(R.id.rank_container), 20, intent?.getIntExtra("selected_type", 0) ?: 0)
    }

    override fun onResume() {
        super.onResume()
        report(content(visitEvent(), "股票排行_页面访问"))
    }

}

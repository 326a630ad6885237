/*
 * Shows a single list fragment below a custom toolbar. onCreate makes the status bar translucent
 * with dark icons and sets the layout. initView then moves the toolbar down by the status bar
 * height, makes the back icon close the screen, sets a fixed title and hides the right-side
 * actions. It then places a QuotationKeChuangDynamicFragment created with "dynamic" into fl_list.
 * Each onResume reports a visit event.
 */
package com.sina.lcs.aquote.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.sina.lcs.aquote.application.BaseActivity
import com.sina.lcs.aquote.home.fragment.QuotationKeChuangDynamicFragment
import com.sina.lcs.quotation.R
import com.sina.licaishi.commonuilib.utils.StatusBarUtil
import com.sina.licaishi.mock_trade.eventtrack.content
import com.sina.licaishi.mock_trade.eventtrack.report
import com.sina.licaishi.mock_trade.eventtrack.visitEvent
import com.pelrezo.framework.util.DensityUtil

class KcDynamicPageListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
        // initView must run after setContentView, because every view it looks up belongs to this
        // layout.
        setContentView(R.layout.activity_kc_dynamic_page_list)

        initView()
    }

    private fun initView() {
        // The cast assumes the toolbar's parent gives it margin layout params; any other params
        // type throws ClassCastException here.
        findViewById<Toolbar>(R.id.common_toolbar).layoutParams.apply {
            (this as ViewGroup.MarginLayoutParams).topMargin = DensityUtil.getStatusBarHeight(
                    this@KcDynamicPageListActivity)
        }
        findViewById<Toolbar>(R.id.common_toolbar).setNavigationOnClickListener {
            finish()
        }
        title = "科创动态"
        findViewById<LinearLayout>(R.id.common_toolbar_right_action_container).visibility = View.GONE

        // commitAllowingStateLoss does not throw if state was already saved, but the transaction
        // can then be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.fl_list,
                QuotationKeChuangDynamicFragment.newInstance("dynamic"), "KcDynamicPageListActivity").commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from another screen reports another visit.
        report(content(visitEvent(), "科创动态_页面访问"))
    }
}

/*
 * Shows the industry list-detail fragment under a white status bar, building it from the Industry
 * stored in the intent under KEY_INDUSTRY.
 */
package com.sina.lcs.quotation

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sina.lcs.quotation.fragment.buildListDetailFragment
import com.sina.licaishi.commonuilib.utils.StatusBarUtil

class FhsQuoteListDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lcs_quotation_list_detail_activity)

        StatusBarUtil.setStatusBarColor(this, Color.WHITE)
        StatusBarUtil.setCommonUI(this, true)
        // The fragment is added only on a fresh start because the fragment manager restores it
        // after recreation; an intent without the extra throws at the !!.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_container,
                buildListDetailFragment(intent.getParcelableExtra(KEY_INDUSTRY)!!)
            )
            .commit()
    }
}

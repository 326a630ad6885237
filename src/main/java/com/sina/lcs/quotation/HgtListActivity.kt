/*
 * Shows a page titled "沪深港通" with an empty layout and puts HgtListFragment into its
 * fragment_content container; startAction opens it and does nothing for a null context.
 */
package com.sina.lcs.quotation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sina.lcs.aquote.application.BaseActivity
import com.sina.lcs.quotation.fragment.HgtListFragment

/**
 * The HK-connect page (沪深港通): hosts HgtListFragment, the channels' balances over the 沪股通 and
 * 深股通 stock lists.
 */
class HgtListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.quote_activity_empty)
        title = "沪深港通"
        // The fragment is added only on first creation, because after a restore the fragment
        // manager brings it back itself and adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_content, HgtListFragment()).commit()
        }
    }

    companion object {
        @JvmStatic
        fun startAction(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, HgtListActivity::class.java))
        }
    }
}

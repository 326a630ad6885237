/*
 * A host activity whose only content is the move dialog. startAction puts the symbols and group id
 * into the Intent, onCreate passes them to the fragment, and a lifecycle callback finishes the
 * activity once that fragment is destroyed.
 */
package com.sina.lcs.quotation.optional.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Shows OptionGroupMoveFragment, the dialog that moves the given stocks from their group into
 * another, and closes with it.
 */
class OptionGroupMoveActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // isChangingConfigurations keeps a rotation, which also destroys the fragment,
                // from closing the activity.
                if (f is OptionGroupMoveFragment && !isChangingConfigurations) finish()
            }
        }, false)
        // After recreation the fragment manager restores the dialog itself; showing it again would
        // add a second copy.
        if (savedInstanceState == null) {
            OptionGroupMoveFragment(intent.getStringExtra(KEY_GROUP_ID), intent.getStringExtra(KEY_SYMBOLS))
                .show(supportFragmentManager, "OptionGroupMoveFragment")
        }
    }

    companion object {
        private const val KEY_SYMBOLS = "symbols"
        private const val KEY_GROUP_ID = "group_id"

        @JvmStatic
        fun startAction(context: Context, symbols: String, groupId: String) {
            context.startActivity(
                Intent(context, OptionGroupMoveActivity::class.java)
                    .putExtra(KEY_SYMBOLS, symbols)
                    .putExtra(KEY_GROUP_ID, groupId)
            )
        }
    }
}

/*
 * Screen that inflates its view binding, links the tab strip to a pager fed by
 * AttentionFragmentAdapter, and closes when the back icon is tapped.
 */
package com.garrezo.business.main.mine.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.garrezo.business.main.databinding.ActivityAttentionBinding
import com.garrezo.lib.ext.clickSafety

class AttentionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAttentionBinding
    /**
     * Created on first access and scoped to this activity, so the same AttentionVM instance is
     * returned across configuration changes.
     */
    private val attentionVM: AttentionVM by lazy {
        ViewModelProvider(this).get(AttentionVM::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttentionBinding.inflate(LayoutInflater.from(this)).apply {
            setContentView(root)

            tabLayout.setupWithViewPager(vp)
            // 设置adapter
            vp.adapter = AttentionFragmentAdapter(supportFragmentManager)

            icBack.clickSafety {
                finish()
            }
        }

    }
}

/*
 * Builds a settings screen that lists four protocol documents and hides a debug entry behind a
 * multi-finger tap gesture. onCreate first restores whether the debug entry was already unlocked,
 * then sets the toolbar, fills the list through updateSystemInfo and attaches the touch listener.
 * Each row's click passes its URL to the router as a "link" route. The tap counter and last-press
 * time are shared between onCreate's preset and the touch listener.
 */
package com.garrezo.business.main.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ActivityRelatedProtocolBinding
import com.garrezo.common.android.BaseActivity
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.go
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.ConfigUtil
import com.garrezo.lib.ext.setSingleClickListener
import com.garrezo.lib.utils.LogUtils
import com.garrezo.lib.utils.SPUtils

class RelatedProtocolActivity : BaseActivity<ActivityRelatedProtocolBinding>() {
    //快速点击次数
    var clickCount = 0

    //上次点击时间
    var time = 0L

    data class CommonTitle(val title: String, val url: String?)

    override fun createViewBinding() = ActivityRelatedProtocolBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //已开启过调试页时 直接显示入口
        if (SPUtils.get<Boolean>("summary", false)) {
            clickCount = 6
            binding.tvDebug.alpha = 1f
        }
        setupToolbar("相关协议")
        /**
         * Rows are appended to llContent, so a second call would duplicate every row.
         */
        updateSystemInfo()
        /**
         * Every touch event with two or more pointers reaches this branch, move events included,
         * so presses closer than 150ms to the last accepted one are dropped. Single-finger events
         * do nothing, and every event is consumed by returning true.
         */
        binding.tvDebug.setOnTouchListener { _, event ->
            if (event.pointerCount > 1) {
                //前后两次按下间隔不小于150ms 才算有效
                val now = System.currentTimeMillis()
                if (now - time < 150) {
                    return@setOnTouchListener true
                }
                time = now
                LogUtils.i("setOnTouchListener ${event.pointerCount}")
                clickCount++
                if (clickCount < 6) {
                    return@setOnTouchListener true
                }
                // From zero, accepted presses 1 to 5 return early and press 6 navigates. Resetting
                // here means six more accepted presses are needed for the next visit, even when
                // the counter was preset.
                clickCount = 0
                go("/common/summary")
            }
            true
        }
    }

    override fun initData() {
    }

    /**
     * 更新系统信息
     */
    private fun updateSystemInfo() {
        // Each URL comes from the config setting when present. A null config, setting or field
        // falls back to the built-in address.
        val list = listOf(
            CommonTitle(
                "个人信息保护指引",
                ConfigUtil.getQJConfig()?.setting?.privacyPolicy
                    ?: "https://viewer-a.example/pdf-website/index.html?file=https://files.example/js/cs/privacy_policy.pdf&title=%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E4%BF%9D%E6%8A%A4%E6%8C%87%E5%BC%95")
            ,
            CommonTitle(
                "用户协议",
                ConfigUtil.getQJConfig()?.setting?.userPro
                    ?: "https://viewer-b.example/pdf-website/index.html?file=https://files.example/bx/cs/pdf/protocol/%E3%80%8A%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE%E3%80%8B-20211213.pdf&title=%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE"
                ),
            CommonTitle(
                "个人信息收集清单",
                ConfigUtil.getQJConfig()?.setting?.personalInfoCollection
                    ?: "https://viewer-a.example/pdf-website/index.html?file=https://files.example/bx/cs/pdf/protocol/%E3%80%8A%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E6%94%B6%E9%9B%86%E6%B8%85%E5%8D%95%E3%80%8B-20211213.pdf&title=%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E6%94%B6%E9%9B%86%E6%B8%85%E5%8D%95"
                ),
            CommonTitle(
                "第三方收集个人信息情况",
                ConfigUtil.getQJConfig()?.setting?.thirdCollectionInfo
                    ?: "https://viewer-a.example/pdf-website/index.html?file=https://files.example/bx/cs/pdf/protocol/%E3%80%8A%E7%AC%AC%E4%B8%89%E6%96%B9%E6%94%B6%E9%9B%86%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E6%83%85%E5%86%B5%E3%80%8B-20211213.pdf&title=%E7%AC%AC%E4%B8%89%E6%96%B9%E6%94%B6%E9%9B%86%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E6%83%85%E5%86%B5"
                ))
        // Each row is inflated with llContent as parent but not attached, so it gets that parent's
        // layout params, and it is then added explicitly. A divider follows every row, the last
        // one included.
        list.forEachIndexed { _, d ->
            val view = LayoutInflater.from(this).inflate(
                R.layout.layout_setting_item,
                binding.llContent,
                false
            )
            view.findViewById<TextView>(R.id.tvText).text = d.title
            view.setSingleClickListener {
                //跳转h5
                to(
                    Route(
                        RouterPath(r_id = d.url), "link"
                    )
                )
            }
            binding.llContent.addView(view)
            binding.llContent.addView(
                LayoutInflater.from(this).inflate(

                    R.layout.view_line,
                    binding.llContent,
                    false
                )
            )
        }
    }
}

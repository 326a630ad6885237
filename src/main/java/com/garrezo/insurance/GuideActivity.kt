/*
 * Shows a three-page swipeable introduction and then sends the user to the home route. initData
 * sets up the ViewPager, with a listener that reports a visit event for each selected page and an
 * inline PagerAdapter that inflates one item layout per position. The enter and skip buttons, and
 * the callback given to handleShowPriviesDialog, all store the "guideShow" flag and route to
 * "/main/home". SplashActivity reads that flag to skip this guide on later launches.
 */
package com.garrezo.insurance

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garrezo.common.android.BaseActivity
import com.garrezo.common.proto.handleShowPriviesDialog
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.insurance.common.router.go
import com.garrezo.insurance.databinding.ActivityGuideBinding
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils
import com.garrezo.lib.utils.SPUtils

class GuideActivity : BaseActivity<ActivityGuideBinding>() {

    companion object {
        /**
         * Index of the last page: getCount() returns 3, so positions run 0 to 2 and only position
         * 2 reveals the buttons.
         */
        const val PAGE_MAX = 2
    }

    override fun createViewBinding(): ActivityGuideBinding {
        return ActivityGuideBinding.inflate(layoutInflater)
    }

    override fun initData() {
        with(binding.guidePager) {
            // With three pages, a limit of 3 keeps every page attached once it has been created.
            offscreenPageLimit = 3
            // The first page is reported here before any selection happens. Its title matches the
            // one the listener uses for position 0.
            visitEvent().content("开屏页_开屏页载入").title("第一页开屏").report()
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    positon: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(pos: Int) {
                    LogUtils.i("onPageSelected$pos")
                    visitEvent().content("开屏页_开屏页载入").title(
                        when (pos) {
                            0 -> "第一页开屏"
                            1 -> "第二页开屏"
                            2 -> "终页开屏"
                            else -> ""
                        }
                    ).report()
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            adapter = object : PagerAdapter() {
                override fun getCount(): Int {
                    return 3
                }

                override fun isViewFromObject(view: View, ob: Any): Boolean {
                    return view == ob
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val view =
                        View.inflate(baseContext, R.layout.item_guide, null)
                    val mIvGuide =
                        view.findViewById<ImageView>(R.id.ivGuide)
                    val mTvEnter =
                        view.findViewById<TextView>(R.id.tvEnter)
                    val mTvSkip =
                        view.findViewById<TextView>(R.id.tvSkip)
                    // Only the last page calls visible(). On other pages the buttons keep whatever
                    // visibility the item layout gives them.
                    if (position == PAGE_MAX) {
                        mTvEnter.visible()
                        mTvSkip.visible()
                    }
                    // Both buttons set the flag before finish(), so the next launch skips the
                    // guide.
                    mTvEnter.setOnClickListener {
                        clickEvent().content("开屏页_立即进入按钮点击").report()
                        SPUtils.put("guideShow", true)
                        go("/main/home")
                        finish()
                    }
                    mTvSkip.setOnClickListener {
                        clickEvent().content("开屏页_跳过按钮点击").report()
                        SPUtils.put("guideShow", true)
                        go("/main/home")
                        finish()
                    }
                    mIvGuide.setImageResource(
                        when (position) {
                            // Any other position, which in practice is only 2, gets the third
                            // image.
                            0 -> R.drawable.ic_guide_1
                            1 -> R.drawable.ic_guide_2
                            else -> R.drawable.ic_guide_3
                        }
                    )
                    // The inflated view is both added and returned as the key object, which
                    // isViewFromObject compares by equality and destroyItem removes.
                    container.addView(view)
                    return view
                }

                override fun destroyItem(container: ViewGroup, position: Int, ob: Any) {
                    container.removeView(ob as View)
                }
            }
        }
        // Records the flag and routes home like the buttons, but does not call finish() itself.
        handleShowPriviesDialog {
            SPUtils.put("guideShow", true)
            go("/main/home")
        }
    }

}

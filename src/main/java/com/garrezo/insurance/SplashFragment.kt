/*
 * Shows a launch splash page with a countdown skip button, then hands control on by posting a
 * splash_event on LocalEventBus. initData reads a cached NSplashModel from preferences and sets
 * the countdown length. onStart runs the countdown and shows either the model's ad image or a
 * default background fitted to the screen width. Leaving can start from the countdown ending or
 * from turnToHomePage via the click listeners, and the shared leaving flag lets only the first of
 * these run. Both paths send users who are not logged in to the login route first, fade the view
 * out, and only then report and post the event.
 */
package com.garrezo.insurance

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.content.Intent
import android.view.WindowManager
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.garrezo.common.android.BaseFragment
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.databinding.FragmentSplashBinding
import com.garrezo.insurance.splash.net.NSplashModel
import com.garrezo.insurance.splash.vm.SplashVM
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.toFormatTime
import com.garrezo.lib.utils.LogUtils
import com.garrezo.lib.utils.SPUtils
import com.garrezo.lib.utils.SpannableStringUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("CheckResult")
class SplashFragment: BaseFragment<FragmentSplashBinding>() {
    /**
     * Scoped to this fragment by ViewModelProvider(this). Being lazy, it is created on first use
     * in an exit path.
     */
    private val splashVM by lazy { ViewModelProvider(this).get(SplashVM::class.java) }

    /**
     * Countdown length in milliseconds. It stays 3000 until initData replaces it.
     */
    private var duration = TIME_UNIT * 3

    companion object {
        const val TIME_UNIT = 1000L
    }

    /**
     * Stays null when no splash info was stored, which selects the default background in
     * setAdImage.
     */
    private var splashModel: NSplashModel? = null

    private var countdownJob: Job? = null

    /**
     * Whichever exit path runs first sets this. After that, turnToHomePage returns early and
     * onStart no longer launches a countdown.
     */
    private var leaving = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSplashBinding {
        return FragmentSplashBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        val json = SPUtils.get("splash_info", "")
        // Gson returns null for an empty string, so missing info leaves splashModel null and the
        // duration at one second.
        splashModel = Gson().fromJson(json, NSplashModel::class.java)
        // Inside run, duration resolves to a receiver member of that name before this field. A
        // stored value of 5 gives 5000 ms, and a failing conversion or a null model gives 1000 ms.
        duration = splashModel?.run {
            try {
                TIME_UNIT * duration.toLong()
            } catch (e: Exception) {
                TIME_UNIT
            }
        } ?: TIME_UNIT

        if (splashModel != null) {
            LogUtils.d(splashModel.toString())
        }
        // isSkip false passes the model's route in the posted event. The skip button below posts
        // none.
        binding.ivAd.setOnClickListener {
            turnToHomePage(false)
        }
        binding.btnTime.setOnClickListener {
            turnToHomePage(true)
        }
        handleDebugActivity()
    }

    private fun turnToHomePage(isSkip: Boolean) {
        if (leaving) return
        leaving = true
        // Cancelling keeps the countdown from reaching its own exit after this one has started.
        countdownJob?.cancel()
        if (!UserSystem.isLogin()) {
            Route(null, "login").to()
        }
        // Fades over 300 ms. Reporting and posting happen only when the fade ends.
        view?.animate()
            ?.alpha(0f)
            ?.setDuration(300)
            ?.setInterpolator(FastOutSlowInInterpolator())
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The fade can finish after the fragment is detached. Returning here then
                    // skips both the report and the event.
                    if (!isAdded) return
                    // This exit reports type "0", while the timed exit reports the model's type.
                    clickEvent()
                        .content("启动页_闪屏" + System.currentTimeMillis().toFormatTime("yyyyMMdd"))
                        .title(splashModel?.title ?: "")
                        .id(splashModel?.id)
                        .type("0")
                        .report()
                    splashModel?.id?.let { splashVM.reportResource(it) }
                    LocalEventBus.post("splash_event", Intent().apply {
                        if (!isSkip) {
                            putExtra("common_router", splashModel?.route)
                        }
                    })
                }
            })
            ?.start()
    }

    override fun onStart() {
        super.onStart()
        // Counts whole seconds down and shows the remaining count, e.g. 3000 ms shows 3, 2, 1
        // before leaving. It restarts on every onStart until the page starts leaving.
        countdownJob?.cancel()
        if (!leaving) countdownJob = lifecycleScope.launch {
            (0 until duration /TIME_UNIT).forEach {
                binding.btnTime.text = SpannableStringUtils.getBuilder("跳过 ")
                    .append((duration / TIME_UNIT - it).toString())
                    .setForegroundColor(Color.parseColor("#FC6802"))
                    .append(" s")
                    .create()
                delay(1000)
            }
            // Set before fading, so a tap during the fade returns early in turnToHomePage.
            leaving = true
            // Unlike turnToHomePage, this reports the resource before the fade rather than after
            // it.
            splashModel?.id?.let { splashVM.reportResource(it) }
            if (!UserSystem.isLogin()) {
                Route(null, "login").to()
            }
            view?.animate()
                    ?.alpha(0f)
                    ?.setDuration(300)
                    ?.setInterpolator(FastOutSlowInInterpolator())
                    ?.setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            if (!isAdded) return
                            clickEvent()
                                    .content("启动页_闪屏" + System.currentTimeMillis().toFormatTime("yyyyMMdd"))
                                    .title(splashModel?.title ?: "")
                                    .id(splashModel?.id)
                                    .type(splashModel?.type)
                                    .report()
                            // The timed exit always includes the route, the same as a non-skip
                            // tap.
                            LocalEventBus.post("splash_event", Intent().apply {
                                putExtra("common_router", splashModel?.route)
                            })
                        }
                    })
                    ?.start()
        }
        setAdImage()
    }

    /**
     * Called on every onStart. It toggles between the ad view and the default background depending
     * on whether a model was loaded.
     */
    private fun setAdImage() {
        splashModel?.apply {
            binding.ivAd.visibility = View.VISIBLE
            binding.ivAd.clickSafety {
                splashModel?.route?.to()
            }
            binding.defaultBg.visibility = View.GONE
            // The icon_super_dialog_bg drawable is passed as the placeholder for the remote image.
            ImageLoadFactory.imageLoader.loadImage(binding.ivAd, image, R.drawable.icon_super_dialog_bg, true)
        }?:run {
            binding.ivAd.visibility = View.GONE
            binding.defaultBg.visibility = View.VISIBLE
            val windowManager = requireContext().applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // The display width in pixels, used as the target width for the background.
            val imageWidth = windowManager.defaultDisplay.width
            val option = BitmapFactory.Options()
            option.inJustDecodeBounds = true
            // With inJustDecodeBounds set, only the bounds fields are filled and no bitmap is
            // allocated.
            BitmapFactory.decodeResource(resources, R.drawable.splash, option)

            // Screen width over the resource's density-scaled pixel width. outWidth comes back
            // already scaled by inTargetDensity/inDensity, matching the drawn size. For example, a 1080
            // px screen with outWidth 540 at equal densities gives 2.0.
            val scaleFloat = imageWidth / (1f * option.outWidth);

            binding.bgIv.setImageResource(R.drawable.splash)
            binding.bgIv.scaleType = ImageView.ScaleType.MATRIX;   //必须设置ScaleType为MATRIX

            val matrix = Matrix();
            // Using the same factor on both axes keeps the aspect ratio. The image fills the width
            // from the top-left corner, and its height follows.
            matrix.setScale(scaleFloat, scaleFloat);
            binding.bgIv.setImageMatrix(matrix);
        }
    }

    private fun handleDebugActivity() {
    }

}

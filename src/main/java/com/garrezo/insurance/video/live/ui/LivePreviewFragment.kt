/*
 * Gates entry to a live stream by first requesting the live rules. Depending on the login and
 * password flags, it then routes to login, shows a four-character code form, or asks for the live
 * status. Results come back through LiveData on the activity-scoped LiveVM. The same data tells
 * this fragment when to hide or show itself in its parent, and when to fill the screen width with
 * an image for the no-authority and ended codes. isCodeVerify is true while the code form is up
 * and is cleared once livePassBean reports true.
 */
package com.garrezo.insurance.video.live.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.common.android.BaseFragment
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.ActivityLivePreviewBinding
import com.garrezo.insurance.video.live.ui.view.MobileVerifyView
import com.garrezo.insurance.video.live.vm.LiveVM
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.getScreenOrientation
import com.garrezo.lib.ext.switchScreenOrientation
import com.garrezo.lib.ext.visible

class LivePreviewFragment : BaseFragment<ActivityLivePreviewBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityLivePreviewBinding {
        return ActivityLivePreviewBinding.inflate(inflater, container, false)
    }

    private var needLogin = false
    private var needPass = false

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with anything else that gets
     * LiveVM from this activity.
     */
    internal val liveVM by lazy {
        ViewModelProvider(requireActivity()).get(LiveVM::class.java)
    }

    override fun initData() {

        binding.run {
            // Requested before the observers below are attached. This still works because LiveData
            // hands its latest value to an observer when that observer becomes active.
            liveVM.getLiveRules()

            // true means the code was accepted: the keyboard is closed, isCodeVerify is cleared
            // and the status is fetched. Any other value, including null, resets mv and unwires
            // confirm, so a fresh four-character code must be typed.
            liveVM.livePassBean.observe(this@LivePreviewFragment) {
                if (it == true) {
                    mv.disMissSoftInput()
                    liveVM.isCodeVerify = false
                    liveVM.getLiveStatus()
                } else {
                    mv.reset()
                    btnConfirm.setOnClickListener(null)
                }
            }

            liveVM.liveRuleBean.observe(this@LivePreviewFragment) {
                progressBar.gone()
                // A null rule bean requires neither login nor password; login and isPassword must
                // each equal 1 to require them.
                needLogin = it != null && it.login == 1
                needPass = it?.isPassword == 1

                // This reduces to !needLogin || isLogin(): continue when login is not required or
                // the user is already logged in, otherwise open the login route.
                if (!needLogin || (needLogin && UserSystem.isLogin())) {
                    if (needPass) {//不需要判断登陆，或者需要判断登陆但是已经登陆了，则判断是否需要密码
                        // When getScreenOrientation reports 0, the orientation is switched before
                        // the code form appears; the same check comes before both error images
                        // below.
                        if (getScreenOrientation(requireContext()) == 0) {
                            activity?.switchScreenOrientation()
                        }
                        stateImage.gone()
                        stateView.visible()
                        flNeedPass.visible()

                        liveVM.isCodeVerify = true
                        mv.setTextWatcher(object : MobileVerifyView.MobileTextWatcher {

                            override fun onTextChanged(num: String?) {
                                // Confirm is wired only once four characters are entered. Each
                                // later four-character value replaces the listener, so a click
                                // sends the latest complete code. Shorter input clears it.
                                if (num != null && num.length == 4) {
                                    btnConfirm.setOnClickListener {
                                        liveVM.getLiveAuthAction(num)
                                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                                    }
                                } else {
                                    btnConfirm.setOnClickListener(null)
                                }
                            }
                        })
                    } else {
                        liveVM.getLiveStatus()
                    }
                } else {
                    to(Route(null, "login"))
                }
            }
            liveVM.playBackVideo.observe(this@LivePreviewFragment){
                if (it != null) {
                    val transaction = parentFragmentManager.beginTransaction()
                    // A null or non-1 liveStatus hides this fragment and caps it at STARTED, so it
                    // cannot resume while hidden; only 1 shows it and allows RESUMED. For example,
                    // liveStatus 2 or null hides it.
                    if(it.liveStatus == null || it.liveStatus != 1){
                        transaction.setMaxLifecycle(this@LivePreviewFragment, Lifecycle.State.STARTED)
                        transaction.hide(this@LivePreviewFragment)
                    }else{
                        transaction.setMaxLifecycle(this@LivePreviewFragment, Lifecycle.State.RESUMED)
                        transaction.show(this@LivePreviewFragment)
                    }
                    transaction.commitAllowingStateLoss()
                }
            }
            liveVM.content.observe(this@LivePreviewFragment) {
                // This only ever hides: non-empty plannerInfo hides the preview and caps it at
                // STARTED, and only a playBackVideo with liveStatus 1 shows it again. A null
                // content skips this.
                if(!it?.plannerInfo.isNullOrEmpty()){
                    val transaction = parentFragmentManager.beginTransaction()
                    transaction.setMaxLifecycle(this@LivePreviewFragment, Lifecycle.State.STARTED)
                    transaction.hide(this@LivePreviewFragment)
                    transaction.commitAllowingStateLoss()
                }
            }
            liveVM.liveAuthorityInfo.observe(this@LivePreviewFragment) {
                progressBar.gone()
                // Every authority result hides the progress bar and clears isLiveShow; codes other
                // than -5506 and -2200 change nothing else.
                liveVM.isLiveShow = false
                // -5506: no authority to watch; -2200: live has ended
                if (it == -5506) {
                    if (getScreenOrientation(requireContext()) == 0) {
                        activity?.switchScreenOrientation()
                    }

                    val widthPixels =
                        (requireContext().applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
                    val bitmapOptions = BitmapFactory.Options()
                    // This is a bounds-only decode: no pixels are allocated and only outWidth and
                    // the related fields are filled, so the drawable's width is read cheaply.
                    bitmapOptions.inJustDecodeBounds = true
                    NBSBitmapFactoryInstrumentation.decodeResource(
                        resources,
                        R.drawable.ic_live_no_authority,
                        bitmapOptions
                    )
                    val realImgWidth: Int = bitmapOptions.outWidth
                    val realImgDecity: Int = bitmapOptions.inDensity
                    val targetImgDecity: Int = bitmapOptions.inTargetDensity
                    // outWidth is already scaled to the target density. Example: widthPixels 1080
                    // and outWidth 750 give 1080 / 750 = 1.44.
                    val scale = widthPixels / realImgWidth.toFloat()
                    stateImage.setImageResource(R.drawable.ic_live_no_authority)
                    // MATRIX applies the uniform scale about the top-left corner, so the image
                    // spans the screen width and its height grows by the same factor; anything
                    // past the view's height is clipped at the bottom.
                    stateImage.scaleType = ImageView.ScaleType.MATRIX
                    val matrix = Matrix()
                    matrix.setScale(scale, scale)
                    stateImage.imageMatrix = matrix
                    stateView.visible()
                    stateImage.visible()
                    // Hides the code form in case a password-protected rule had shown it.
                    flNeedPass.gone()
                } else if (it == -2200) {
                    if (getScreenOrientation(requireContext()) == 0) {
                        activity?.switchScreenOrientation()
                    }

                    val widthPixels =
                        (requireContext().applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
                    val bitmapOptions = BitmapFactory.Options()
                    bitmapOptions.inJustDecodeBounds = true
                    NBSBitmapFactoryInstrumentation.decodeResource(
                        resources,
                        R.drawable.ic_live_end_bg,
                        bitmapOptions
                    )
                    val realImgWidth: Int = bitmapOptions.outWidth
                    val realImgDecity: Int = bitmapOptions.inDensity
                    val targetImgDecity: Int = bitmapOptions.inTargetDensity
                    val scale = widthPixels / realImgWidth.toFloat()
                    stateImage.setImageResource(R.drawable.ic_live_end_bg)
                    stateImage.scaleType = ImageView.ScaleType.MATRIX
                    val matrix = Matrix()
                    matrix.setScale(scale, scale)
                    stateImage.imageMatrix = matrix
                    stateView.visible()
                    stateImage.visible()
                    flNeedPass.gone()
                }
            }
        }
    }
}

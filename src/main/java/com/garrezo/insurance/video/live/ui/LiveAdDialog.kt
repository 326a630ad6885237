/*
 * Shows a notice image as a popup over a live stream. show() reuses the fragment under a fixed tag
 * or creates one, and stores a JSON lottery message in its arguments. initData parses that
 * message, and only while the activity's LiveVM reports the live as shown with status 1 does it do
 * its setup: it picks the views for the current orientation, rounds the image container and loads
 * the image. After 100 ms it loads the bitmap again to size the container. A close or image click
 * calls smallClick and then dismisses; an image click also routes to the notice link. A
 * configuration change resizes the root to the screen and runs initData again.
 */
package com.garrezo.insurance.video.live.ui

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.garrezo.common.android.BaseDialogFragment
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.socket.beans.LotteryModel
import com.garrezo.insurance.common.socket.beans.Notice
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.DialogLiveAdBinding
import com.garrezo.insurance.video.live.vm.LiveVM
import com.garrezo.insurance.video.pip.PipManager2
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.getScreenHeight
import com.garrezo.lib.ext.getScreenOrientation
import com.garrezo.lib.ext.getScreenWidth
import com.garrezo.lib.ext.visible

class LiveAdDialog :
    BaseDialogFragment<DialogLiveAdBinding>() {

    /**
     * Scoped to the host activity, so the flags read here are the activity's shared live state.
     */
    val liveVM: LiveVM by activityViewModels()

    companion object {
        fun show(fragmentManager: FragmentManager, msg: String): LiveAdDialog {
            // Reuse is keyed on this tag string, which is the same one passed to show() below.
            val dialog = fragmentManager.findFragmentByTag("DialogLiveAdBinding") as? LiveAdDialog
                ?: LiveAdDialog()
            val bundle = Bundle()
            bundle.putString("lottyMsg", msg)
            // Each call replaces the arguments, so a reused dialog shows the latest message.
            dialog.arguments = bundle
            dialog.show(fragmentManager, "DialogLiveAdBinding")
            return dialog
        }
    }

    /**
     * Runs before dismissal on both the close and the image click; when null, only the dismiss
     * happens.
     */
    var smallClick: (() -> Unit)? = null

    /**
     * Kept from the parsed message so the image click handler can read its link later.
     */
    var notice: Notice? = null

    override fun initData() {


        // Corner radius in pixels for the outline; it falls back to 0 when there is no context.
        val reSize = context?.resources?.getDimensionPixelSize(R.dimen.video_ad_dialog_8) ?: 0
        // Gson returns null for a null JSON string, which is why every later read of lottyMsg uses
        // safe calls.
        val lottyMsg = Gson().fromJson(arguments?.getString("lottyMsg"), LotteryModel::class.java)

        // The -1 fallback makes missing content fail the status check, leaving the dialog with no
        // listeners or image.
        if (liveVM.isLiveShow && (liveVM.content.value?.live?.liveStatus ?: -1) == 1) {
            var closeClick: ImageView
            var liveImageContent: NestedScrollView
            var imageView: ImageView

            // When the result is 0, the views suffixed L are used and llV is hidden; otherwise the
            // reverse.
            if (getScreenOrientation(requireContext()) == 0) {
                closeClick = binding.ivCloseL
                liveImageContent = binding.imageContentL
                imageView = binding.ivImgL
                binding.llL.visible()
                binding.llV.gone()
            } else {
                closeClick = binding.ivClose
                liveImageContent = binding.imageContent
                imageView = binding.ivImg
                binding.llV.visible()
                binding.llL.gone()
            }

            closeClick.setOnClickListener {
                smallClick?.invoke()
                dismissAllowingStateLoss()
            }

            liveImageContent.clipToOutline = true
            // Rounds the container's corners with radius reSize; the clip is applied through
            // clipToOutline above.
            liveImageContent.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline?) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && outline != null) {
                        outline.setRoundRect(0, 0, view.width, view.height, reSize.toFloat())
                    }
                }
            }
            // Falls back to an empty URL when the message has no image.
            imageView.loadRound(lottyMsg?.notice?.img ?: "", 8)
            notice = lottyMsg?.notice

            // Loads the raw bitmap to size the views. For example, a bitmap 1000 px tall caps the
            // container at 764 px with the image view set to 1000, so the image scrolls. A bitmap
            // 500 px tall gives a wrap-content container and a 500 px image view.
            binding.dialogAdRoot.postDelayed({
                Glide.with(imageView.context)
                    .asBitmap()
                    .load(lottyMsg?.notice?.img ?: "")
                    .into(object : CustomTarget<Bitmap>() {

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            val imgHeight = resource.height
                            val imgWidth = resource.width

                            if (imgHeight > 764) {
                                val layoutParams = liveImageContent.layoutParams
                                layoutParams.height = 764
                                liveImageContent.layoutParams = layoutParams
                            } else {
                                val layoutParams = liveImageContent.layoutParams
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                liveImageContent.layoutParams = layoutParams
                            }
                            val layoutParams = imageView.layoutParams
                            layoutParams.height = imgHeight
                            imageView.layoutParams = layoutParams
                        }

                        // No placeholder is used, so there is nothing to release here.
                        override fun onLoadCleared(placeholder: Drawable?) {}

                    })

            }, 100)

            imageView.clickSafety {
                // The flags are read at click time. Both branches route to the same link, and only
                // the PiP auto-discover flag differs.
                if (!liveVM.isCodeVerify && liveVM.isLiveShow) {
                    PipManager2.enableAutoDiscover = true
                    to(Route(RouterPath(r_id = notice?.link ?: ""), "link"))
                } else {
                    PipManager2.enableAutoDiscover = false
                    to(Route(RouterPath(r_id = notice?.link ?: ""), "link"))
                }
                smallClick?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Matches the root to the new screen size, then reruns initData so the views for the other
        // orientation are chosen and wired again.
        super.onConfigurationChanged(newConfig)
        val root = binding.root
        val rootParams = binding.root.layoutParams
        rootParams.width = getScreenWidth()
        rootParams.height = getScreenHeight()
        root.layoutParams = rootParams
        initData()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLiveAdBinding {
        return DialogLiveAdBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // A dim amount of 0 leaves the live content behind the dialog undarkened.
        dialog?.window?.setDimAmount(0f)
    }

    override fun initAnim() {
        super.initAnim()
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

}

/*
 * Offers six fixed playback rates and writes the chosen one into the speed value of an
 * activity-scoped view model. show stores an isBack flag in the arguments, and initData reads it
 * to pick between LiveVM and PlayVM. It then marks the current rate and, on a tap, stores the new
 * rate and closes.
 */
package com.garrezo.insurance.video.live.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.common.android.BaseDialogFragment
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.DialogLiveLandDefinitionBinding
import com.garrezo.insurance.video.live.vm.LiveVM
import com.garrezo.insurance.video.play.vm.PlayVM

class LiveLandSpeedDialog : BaseDialogFragment<DialogLiveLandDefinitionBinding>() {

    companion object {
        /**
         * The flag travels in the arguments bundle so initData can read it, and the fragment is
         * reused by tag.
         */
        fun show(fragmentManager: FragmentManager,isBack: Boolean =false): LiveLandSpeedDialog {
            return (fragmentManager.findFragmentByTag("LiveLandSpeedDialog") as? LiveLandSpeedDialog
                ?: LiveLandSpeedDialog()).apply {


                arguments= Bundle().apply {
                    putBoolean("isBack",isBack)
                }
                this.show(fragmentManager, "LiveLandSpeedDialog")
            }
        }
    }

    private val adapter = LiveChooseSpeedAdapter()

    override fun initData() {
        val data = arguments
        // "isBack" selects the live view model's speed, otherwise the playback one
        val speedVm = if(data!=null&& data.getBoolean("isBack"))  {
            val liveVM: LiveVM by activityViewModels()
            liveVM.speed
        } else {
            val playVM:PlayVM by activityViewModels()
           playVM.speed
        }


        val list = mutableListOf<Float>(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
        val position = speedVm.value
        // Matching uses exact float equality: a null speed falls back to 1.0f, which is index 2,
        // while a rate not among the six gives -1.
        adapter.selectPosition = list.indexOf(position?:1.0f)
        binding.definitionChooseRv.layoutManager = LinearLayoutManager(requireContext())
        // Change animations are disabled after this so selection changes redraw without a
        // cross-fade.
        binding.definitionChooseRv.adapter = adapter
        (binding.definitionChooseRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        adapter.setNewInstance(list)

        binding.vDiss.setOnClickListener {
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        adapter.chooseAction {
            // The tapped rate replaces the selected view model's speed, then the dialog closes.
            speedVm.value=it
            dismissAllowingStateLoss()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogLiveLandDefinitionBinding {
        // Inflates the same layout as the quality dialog, reusing its list and dismiss views.
        return DialogLiveLandDefinitionBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(0f)

    }

    override fun initAnim() {
        super.initAnim()
        dialog?.window?.setWindowAnimations(R.style.animate_dialog_aplpa1)
    }
}

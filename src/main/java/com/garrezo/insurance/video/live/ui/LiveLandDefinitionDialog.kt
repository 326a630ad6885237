/*
 * Lists the live stream's available quality tiers and writes the picked one back to the
 * activity-scoped LiveVM. An observer on liveVM.content rebuilds the rows from the stream URLs
 * whenever content changes and re-marks the stored choice. Tapping a row stores that bean in
 * liveVM.definition and closes the dialog.
 */
package com.garrezo.insurance.video.live.ui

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
import com.garrezo.insurance.video.live.beans.DefinitionBean
import com.garrezo.insurance.video.live.beans.LiveInfo
import com.garrezo.insurance.video.live.vm.LiveVM

class LiveLandDefinitionDialog : BaseDialogFragment<DialogLiveLandDefinitionBinding>() {

    companion object {
        /**
         * Reuses a fragment already registered under the tag, otherwise creates one, then shows it
         * under that same tag so later calls find it.
         */
        fun show(fragmentManager: FragmentManager): LiveLandDefinitionDialog {
            return (fragmentManager.findFragmentByTag("LiveLandDefinitionDialog") as? LiveLandDefinitionDialog
                ?: LiveLandDefinitionDialog()).apply {
                this.show(fragmentManager, "LiveLandDefinitionDialog")
            }
        }
    }


    /**
     * Index in definitionBeans of the last tapped row, set only by the choose callback.
     */
    var position = 0

    private val adapter = LiveChooseLandDefinitionAdapter()
    /**
     * Activity-scoped, so this dialog reads and writes the same LiveVM instance as its host
     * screen.
     */
    val liveVM: LiveVM by activityViewModels()
    val definitionBeans: MutableList<DefinitionBean> = mutableListOf()
    override fun initData() {
        val def = liveVM.definition.value
        // Initial selection taken from the stored tier number; the observer replaces it with a
        // real list index once the rows exist.
        val integer = def?.position ?: 0
        adapter.selectPosition = integer
        binding.definitionChooseRv.layoutManager = LinearLayoutManager(requireContext())
        // Change animations are turned off after attaching the adapter, so re-marking the selected
        // row redraws it without a cross-fade.
        binding.definitionChooseRv.adapter = adapter
        (binding.definitionChooseRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        liveVM.content.observe(this) {
            // Only a LiveInfo with a live URL rebuilds the rows; other content keeps the previous
            // list but is still re-marked and resubmitted below.
            if (it != null && it is LiveInfo && it.live != null && it.live?.liveUrl != null) {
                definitionBeans.clear()
                // Tiers are appended in the fixed order original, ud, hd, sd, each only when its
                // flv URL is non-empty, and each keeps its own tier number 0 to 3 regardless of
                // list index.
                if (it.live?.liveUrl?.original != null && !it.live?.liveUrl?.original?.flv.isNullOrEmpty()) {
                    definitionBeans.add(
                        DefinitionBean(
                            "蓝光",
                            "original",
                            it.live?.liveUrl?.original?.flv ?: "",
                            0,
                            R.drawable.ic_blu_ray
                        )
                    )
                }
                if (it.live?.liveUrl?.ud != null && !it.live?.liveUrl?.ud?.flv.isNullOrEmpty()) {
                    definitionBeans.add(
                        DefinitionBean(
                            "超清",
                            "ud",
                            it.live?.liveUrl?.ud?.flv ?: "",
                            1,
                            R.drawable.ic_ultra_clear
                        )
                    )
                }
                if (it.live?.liveUrl?.hd != null && !it.live?.liveUrl?.hd?.flv.isNullOrEmpty()) {
                    definitionBeans.add(
                        DefinitionBean(
                            "高清",
                            "hd",
                            it.live?.liveUrl?.hd?.flv ?: "",
                            2,
                            R.drawable.ic_high_definition
                        )
                    )
                }
                if (it.live?.liveUrl?.sd != null && !it.live?.liveUrl?.sd?.flv.isNullOrEmpty()) {
                    definitionBeans.add(
                        DefinitionBean(
                            "标清",
                            "sd",
                            it.live?.liveUrl?.sd?.flv ?: "",
                            3,
                            R.drawable.ic_standard
                        )
                    )
                }
            }
            // Maps the stored tier number to a list index: with only hd and sd present, a stored 2
            // gives index 0, while a null or absent tier gives -1, coerced to 0.
            val chosen = liveVM.definition.value?.position
            adapter.selectPosition =
                definitionBeans.indexOfFirst { bean -> bean.position == chosen }.coerceAtLeast(0)
            adapter.setNewInstance(definitionBeans)
        }
        binding.vDiss.setOnClickListener {
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Publishes the bean to the shared definition value and records its index before closing;
        // dismissAllowingStateLoss still works after state is saved.
        adapter.chooseAction {
            liveVM.definition.value = it
            position = definitionBeans.indexOf(it)
            dismissAllowingStateLoss()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogLiveLandDefinitionBinding {
        return DialogLiveLandDefinitionBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // A dim amount of zero leaves the content behind the dialog undimmed.
        dialog?.window?.setDimAmount(0f)
    }

    override fun initAnim() {
        super.initAnim()
        dialog?.window?.setWindowAnimations(R.style.animate_dialog_aplpa1)
    }


}

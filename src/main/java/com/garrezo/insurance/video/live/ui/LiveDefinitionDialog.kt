/*
 * Shows the live stream's available definitions as a four-column grid in a bottom dialog and
 * writes the picked one back to the activity-scoped LiveVM. The list is rebuilt from
 * LiveVM.content each time it emits, and the highlighted cell is derived from LiveVM.definition. A
 * choice sets LiveVM.definition, records the chosen index in position, then closes the dialog.
 */
package com.garrezo.insurance.video.live.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.garrezo.common.android.BaseDialogFragment
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.DialogLiveDefinitionBinding
import com.garrezo.insurance.video.live.beans.DefinitionBean
import com.garrezo.insurance.video.live.vm.LiveVM

/**
@description "清晰度选择 Dialog"
 */
class LiveDefinitionDialog : BaseDialogFragment<DialogLiveDefinitionBinding>() {


    companion object {
        private const val LIVE_DEFINITION_TAG = "LiveDefinitionDialog"
        /**
         * Reuses a fragment already registered under the tag, or creates a new one, and then shows
         * it under that same tag.
         */
        fun show(fragmentManager: FragmentManager): LiveDefinitionDialog {
            return (fragmentManager.findFragmentByTag(LIVE_DEFINITION_TAG) as? LiveDefinitionDialog
                ?: LiveDefinitionDialog()).apply {
                show(fragmentManager, LIVE_DEFINITION_TAG)
            }
        }
    }

    private val adapter = LiveChooseDefinitionAdapter()

    val liveVM: LiveVM by activityViewModels()

    val definitionBeans = mutableListOf<DefinitionBean>()
    override fun initData() {
        // This is only a first highlight, which the content observer below replaces once it
        // derives a list index.
        val position = liveVM.definition.value?.position ?: 0
        adapter.selectPosition = position
        binding.definitionChooseRv.layoutManager = GridLayoutManager(context, 4)
        binding.definitionChooseRv.adapter = adapter
        (binding.definitionChooseRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // Each emission clears and refills the same list, so stale definitions from an earlier
        // stream never remain.
        liveVM.content.observe(this) { content ->
            definitionBeans.clear()
            content?.let {
                // A tier is added only when its flv url is non-empty, so the list holds zero to
                // four entries in fixed order. Each bean keeps its fixed tier number, from 0 to 3.
                it.live?.let { live ->
                    if (live.liveUrl?.original != null) {
                        val url = live.liveUrl?.original?.flv
                        if (!url.isNullOrEmpty()) {
                            definitionBeans.add(DefinitionBean("蓝光", "original", url, 0))
                        }
                    }
                    if (live.liveUrl?.ud != null) {
                        val url = live.liveUrl?.ud?.flv
                        if (!url.isNullOrEmpty()) {
                            definitionBeans.add(DefinitionBean("超清", "ud", url, 1))
                        }
                    }
                    if (live.liveUrl?.hd != null) {
                        val url = live.liveUrl?.hd?.flv
                        if (!url.isNullOrEmpty()) {
                            definitionBeans.add(DefinitionBean("高清", "hd", url, 2))
                        }
                    }
                    if (live.liveUrl?.sd != null) {
                        val url = live.liveUrl?.sd?.flv
                        if (!url.isNullOrEmpty()) {
                            definitionBeans.add(DefinitionBean("标清", "sd", url, 3))
                        }
                    }
                }
            }
            // Tier number and list index can differ. For example, if only ud and sd exist, chosen
            // 3 maps to index 1. An unmatched choice gives -1, which coerceAtLeast turns into 0.
            val chosen = liveVM.definition.value?.position
            adapter.selectPosition =
                definitionBeans.indexOfFirst { bean -> bean.position == chosen }.coerceAtLeast(0)
            adapter.setNewInstance(definitionBeans)
        }
        binding.vDiss.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // dismissAllowingStateLoss closes the dialog without throwing if state was already saved.
        adapter.chooseAction {
            this.liveVM.definition.value = it
            this.position = definitionBeans.indexOf(it)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Holds the list index of the last choice, not the bean's tier number, and is -1 if the bean
     * is absent.
     */
    var position = 0

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogLiveDefinitionBinding.inflate(inflater, container, false)


    override fun onStart() {
        super.onStart()
        // A dim amount of 0 keeps the video behind the dialog undimmed. It is set in onStart
        // because the window exists once the dialog is shown.
        dialog?.window?.setDimAmount(0F)

    }

    override fun initAnim() {
        super.initAnim()
        dialog?.window?.setWindowAnimations(R.style.animate_dialog_bottom)
    }


}

/*
 * Shows a bottom sheet of six playback speeds in a three-column grid. The selected cell is taken
 * from the activity-scoped PlayVM. Tapping a cell writes that speed back to PlayVM.speed and
 * closes the sheet; tapping the dismiss area only closes it. The window stays undimmed and slides
 * in with the bottom animation.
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
import com.garrezo.insurance.video.play.vm.PlayVM

/**
 * Portrait playback-speed picker: the definition dialog's layout with the speed steps.
 */
class LivePorSpeedDialog : BaseDialogFragment<DialogLiveDefinitionBinding>() {

    companion object {
        private const val LIVE_POR_SPEED_TAG = "LivePorSpeedDialog"
        /**
         * Reuses a dialog already registered under the tag if there is one, otherwise creates a
         * new one; either way it is then shown under that tag.
         */
        fun show(fragmentManager: FragmentManager): LivePorSpeedDialog {
            return (fragmentManager.findFragmentByTag(LIVE_POR_SPEED_TAG) as? LivePorSpeedDialog
                ?: LivePorSpeedDialog()).apply {
                show(fragmentManager, LIVE_POR_SPEED_TAG)
            }
        }
    }

    private val adapter = LiveChoosePorSpeedAdapter()

    /**
     * Activity-scoped, so the speed written here is the same instance other screens of the
     * activity observe.
     */
    val playVM: PlayVM by activityViewModels()

    override fun initData() {
        val list = mutableListOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
        // An unset speed counts as 1.0f, giving index 2; a speed that is not one of the six steps
        // gives -1.
        adapter.selectPosition = list.indexOf(playVM.speed.value ?: 1.0f)
        binding.atvTitle.text = "倍速"
        binding.definitionChooseRv.layoutManager = GridLayoutManager(context, 3)
        binding.definitionChooseRv.adapter = adapter
        (binding.definitionChooseRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        adapter.setNewInstance(list)
        binding.vDiss.setOnClickListener {
            dismissAllowingStateLoss()
        }
        adapter.chooseAction {
            // Writing the LiveData notifies its observers before the sheet closes.
            playVM.speed.value = it
            dismissAllowingStateLoss()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogLiveDefinitionBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then; 0 leaves the content behind
        // the sheet undimmed.
        dialog?.window?.setDimAmount(0F)
    }

    override fun initAnim() {
        super.initAnim()
        dialog?.window?.setWindowAnimations(R.style.animate_dialog_bottom)
    }
}

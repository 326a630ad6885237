/*
 * Shows the live room's product list as a bottom dialog fragment backed by the activity-scoped
 * LiveVM, whose liveProductList feeds a LiveProductAdapter. Tapping vDiss, or explaining an item,
 * hides the Dialog without dismissing the fragment, so the fragment stays in the FragmentManager
 * under the "LiveProductDialog" tag. The companion show finds it there and shows the stored Dialog
 * again, while finish dismisses it. Explain taps post a "live_explain" event, and buy taps set
 * PipManager2.enableAutoDiscover and then navigate to the item's route.
 */
package com.garrezo.insurance.video.live.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.common.android.BaseDialogFragment
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.video.databinding.DialogLiveProductsBinding
import com.garrezo.insurance.video.live.vm.LiveVM
import com.garrezo.insurance.video.pip.PipManager2
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils
import com.garrezo.insurance.video.R

class LiveProductDialog : BaseDialogFragment<DialogLiveProductsBinding>() {

    private lateinit var proAdapter: LiveProductAdapter

    /**
     * Scoped to the activity, so this dialog shares one LiveVM instance, and its liveProductList,
     * with the activity and its other fragments.
     */
    private val liveVM: LiveVM by lazy {
        ViewModelProvider(requireActivity())[LiveVM::class.java]
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogLiveProductsBinding {
        return DialogLiveProductsBinding.inflate(inflater, container, false)
    }

    override fun initAnim() {
        super.initAnim()
        dialog?.window?.setWindowAnimations(R.style.animate_dialog_bottom)
    }

    /**
     * Holds the Dialog created in onCreateDialog so that show() and the hide calls can reach it.
     * It is null before onCreateDialog runs.
     */
    var dia: Dialog? = null

    fun show() {
        dia?.show()
    }

    override fun onStart() {
        super.onStart()
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        dialog?.window?.setDimAmount(0f)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dia = super.onCreateDialog(savedInstanceState)
        return dia!!
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val dialog = fragmentManager.findFragmentByTag("LiveProductDialog") as? LiveProductDialog
            val transaction = fragmentManager.beginTransaction()
            // A new fragment is created only when none is registered under the tag. Otherwise the
            // hidden one is shown again through its stored Dialog.
            if (null == dialog) {
                LiveProductDialog().show(transaction, "LiveProductDialog")
                transaction.addToBackStack("LiveProductDialog")
                LogUtils.i("show" + fragmentManager.findFragmentByTag("LiveProductDialog"))
            } else {
                dialog.show()
            }
        }

        fun finish(fragmentManager: FragmentManager) {
            val dialog = fragmentManager.findFragmentByTag("LiveProductDialog") as? LiveProductDialog
            // Does nothing when no dialog is registered under the tag. Allowing state loss lets
            // the dismissal run even after the host has saved its state.
            dialog?.dismissAllowingStateLoss()
        }
    }

    override fun initData() {
        view?.findViewById<RecyclerView>(R.id.rvProducts)?.run {
            proAdapter = LiveProductAdapter()
            adapter = proAdapter
        }
        view?.findViewById<View>(R.id.vDiss)?.setOnClickListener {
            // Hides rather than dismisses, so the companion show can bring the same instance back.
            dia?.hide()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        liveVM.liveProductList.observe(this) {
            // A null or empty list shows the no-products label and the empty view and leaves the
            // adapter's items as they were. Otherwise the label counts the items, so 3 products
            // give "3件产品".
            if (it.isNullOrEmpty()) {
                binding.tvProductNum.text = "暂无产品"
                binding.rvProducts.gone()
                binding.llEmpty.root.visible()
            } else {
                binding.tvProductNum.text = "${it.size}件产品"
                binding.rvProducts.visible()
                binding.llEmpty.root.gone()
                proAdapter.setList(it)
                // Both callbacks are registered again on every emission and replace the previous
                // ones.
                proAdapter.clickAction { productName ->
                    val bundle = Intent().apply {
                        putExtra("productName", productName)
                    }
                    LocalEventBus.post("live_explain", bundle)

                    dia?.hide()

                }

                proAdapter.routeAction { route ->

                    if (liveVM.isCodeVerify.not() && liveVM.isLiveShow) {
                        PipManager2.enableAutoDiscover = true
                        route.to()

                    } else {
                        PipManager2.enableAutoDiscover = false
                        route.to()

                    }
                }

            }
        }

    }
}

/*
 * Shows a centered dialog listing stock groups for the tab bar to switch to, and leaves row
 * drawing and taps to MyStockTabSelectDialogAdapter. The groups and the adapter's CallBack come in
 * through the two-argument constructor and are passed to a new adapter once the view exists. show
 * replaces any fragment already held under the same tag, so repeated calls leave a single dialog.
 */
package com.sina.lcs.quotation.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.adapter.MyStockTabSelectDialogAdapter
import com.sina.lcs.quotation.model.MGroupModel
import java.util.ArrayList

/**
 *
 * @Description:  自选列表Tab栏弹框分组选择切换弹框
 *
 */
class MyStockTabSelectDialog : DialogFragment {

    private var myStockGroupInfo: ArrayList<MGroupModel>? = null
    private var callBack: MyStockTabSelectDialogAdapter.CallBack? = null
    private var myStockTabSelectAdapter: MyStockTabSelectDialogAdapter? = null

    // The framework re-creates a shown dialog (rotation, process restore) through this
    // no-argument constructor; the restored copy has no groups or callback and shows an empty list.
    constructor() : super()

    constructor(groupInfoList: ArrayList<MGroupModel>?, callback: MyStockTabSelectDialogAdapter.CallBack?) : super() {
        this.myStockGroupInfo = groupInfoList
        this.callBack = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_my_stock_tab_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Removes an existing fragment with the same tag first. If super.show throws
     * IllegalStateException, as a commit after the manager's state is saved does, the trace is
     * printed and the dialog does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val existingFragment = manager.findFragmentByTag(tag)
        if(existingFragment!=null){
            val ft = manager.beginTransaction()
            ft.remove(existingFragment)
            ft.commitAllowingStateLoss()
        }
        try {
            super.show(manager, tag)
        }catch (e:IllegalStateException){
            e.printStackTrace()
        }
    }

    private fun initView() {
        // Runs from onViewCreated, so the view exists and the !! holds; a null group list goes to
        // the adapter unchanged.
        view?.findViewById<RecyclerView>(R.id.rv_myStockTabSelect_dialog)!!.let {
            it.layoutManager = LinearLayoutManager(it.context)
            myStockTabSelectAdapter = MyStockTabSelectDialogAdapter()
            myStockTabSelectAdapter?.updateDataList(myStockGroupInfo)
            myStockTabSelectAdapter?.setCallBack(callBack)
            it.adapter = myStockTabSelectAdapter
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(true)
        dialog!!.setOnDismissListener(this)
        dialog!!.setCanceledOnTouchOutside(true)
        // Gives the window a transparent, unpadded background, centers it vertically and sizes it
        // to its content.
        dialog!!.window!!.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            decorView.setPadding(0, 0, 0, 0)
            val params = attributes
            params.gravity = Gravity.CENTER_VERTICAL
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }
    }
}

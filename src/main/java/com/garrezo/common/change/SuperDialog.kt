/*
 * Shows a dialog with a single image taken from a SuperInfo. setData and setCallBack must be
 * called before the view is created, because onViewCreated reads superInfo once to load the image
 * and wire the clicks. A tap on the image opens the info's route. Both an image tap and a close
 * tap then report to the callback and dismiss the dialog after a short delay. onActivityCreated
 * makes the window transparent and sizes it to the activity's visible display height.
 */
package com.garrezo.common.change

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.garrezo.common.R
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.OnSingleClickListener
import com.garrezo.lib.utils.LogUtils

class SuperDialog: DialogFragment() {

    private var superInfo: SuperInfo? = null

    fun setData(superInfo: SuperInfo?) {
        this.superInfo = superInfo
    }

    /**
     * The image view is looked up on every call, so the load targets whatever view exists at that
     * moment.
     */
    fun loadImage(url:String?){
        LogUtils.d("loadImage")
        val imageLoader = ImageLoadFactory.getImageLoader()
        imageLoader.loadTargetImage(view?.findViewById<ImageView>(R.id.iv_img),url)
    }


    private var callBack: OnCallBack? = null

    interface OnCallBack{
        fun onClick(superInfo: SuperInfo?)
    }

    fun setCallBack(callBack: OnCallBack){
        this.callBack = callBack
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadImage( superInfo?.image)
        view.findViewById<ImageView>(R.id.iv_img)?.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                // Navigation runs before the callback, and it is skipped when superInfo or its
                // route is null.
                superInfo?.route?.let { to(it) }
                callBack?.onClick(superInfo)
                dismissDialog()
            }
        })
        view.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            callBack?.onClick(superInfo)
            dismissDialog()
        }
    }

    private fun dismissDialog() {
        // The dismiss is posted on the image view 100 ms later. If the view is gone, nothing is
        // posted.
        view?.findViewById<ImageView>(R.id.iv_img)?.postDelayed({dismiss()},100)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requests no title bar, but only if the dialog window already exists at this point.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_super, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val window = dialog?.window
        super.onActivityCreated(savedInstanceState)
        window?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.color.transparent))
        val height = getContextRect(requireActivity())
        // A visible height of 0 falls back to MATCH_PARENT. Otherwise the window takes that
        // height, so a 2200 px visible frame gives a 2200 px tall window.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, if (height == 0) WindowManager.LayoutParams.MATCH_PARENT else height)
    }



    private fun getContextRect(act: Activity): Int {
        val r = Rect()
        act.window.decorView.getWindowVisibleDisplayFrame(r)
        return r.height() //上下距离
    }

}

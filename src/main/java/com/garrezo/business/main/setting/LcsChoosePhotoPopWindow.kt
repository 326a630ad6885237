/*
 * Bottom-anchored dialog offering take photo, choose from album and cancel, inflated from
 * lcs_choose_photo_dialog_layout when the dialog is created. The two photo options forward to the
 * optional LcsChoosePhotoPopWindowCallBack and then dismiss, so the caller reacts through the
 * callback rather than a return value. Cancel only dismisses.
 */
package com.garrezo.business.main.setting

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.garrezo.business.main.R

class LcsChoosePhotoPopWindow(context: Context, private val callBack: LcsChoosePhotoPopWindowCallBack?): Dialog(context) {
    private var view: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init(){
        // If the inflater service cannot be cast, init returns here, leaving the dialog with no
        // content and default window settings.
        val mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater ?: return
        view = mLayoutInflater.inflate(R.layout.lcs_choose_photo_dialog_layout,  null)
        view?.let {
            setContentView(view!!)
            val tv_take_photo = it.findViewById<TextView>(R.id.lcs_take_photo_tv)
            val tv_choose_photo = it.findViewById<TextView>(R.id.lcs_choose_photo_tv)
            val tv_cancel = it.findViewById<TextView>(R.id.lcs_cancle_tv)
            tv_take_photo.setOnClickListener {
                callBack?.TakePhoto()
                dismiss()
            }
            tv_choose_photo.setOnClickListener {
                callBack?.choosePhotoFromAlbum()
                dismiss()
            }
            tv_cancel.setOnClickListener {
                dismiss()
            }
        }
        // The transparent background and full-width, wrap-height bottom placement let the layout
        // render as a sheet along the bottom of the screen.
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val mLayoutParams = window?.attributes
        mLayoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT// 宽度
        mLayoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
        mLayoutParams?.gravity = Gravity.BOTTOM
    }

    /**
     * Both methods are called from click listeners, each just before the dialog dismisses, and are
     * skipped when no callback was passed.
     */
    interface LcsChoosePhotoPopWindowCallBack{

        fun TakePhoto()


        fun choosePhotoFromAlbum()
    }
}

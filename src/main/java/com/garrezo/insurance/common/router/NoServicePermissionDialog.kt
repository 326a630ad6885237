/*
 * Shows a full-window dialog built from the dialog_no_permission layout, with a close button and a
 * connect button. Callers go through the companion show, which reuses the instance already
 * registered under the class's simple name or creates a new one. The overridden show then removes
 * the fragment and re-adds it with a commit that tolerates state loss. Window setup is split
 * across two steps: onCreateView handles insets and a transparent status bar, and
 * onActivityCreated sets a transparent background and a height taken from the visible frame.
 * Finally, onViewCreated wires the two buttons.
 */
package com.garrezo.insurance.common.router

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.garrezo.insurance.common.R
import com.garrezo.insurance.common.user.UserSystem

class NoServicePermissionDialog : DialogFragment() {
    companion object {
        /**
         * Looks up an existing instance by the class's simple name first, so repeated calls reuse
         * one fragment instead of stacking new ones. The same name is passed as the tag, which
         * keeps later lookups working.
         */
        fun show(fragmentManager: FragmentManager) {
            val noServiceDialog =
                (fragmentManager.findFragmentByTag(NoServicePermissionDialog::class.java.simpleName) as? NoServicePermissionDialog)
                    ?: NoServicePermissionDialog()
            noServiceDialog.show(fragmentManager, NoServicePermissionDialog::class.java.simpleName)
        }
    }

    /**
     * Replaces DialogFragment.show so the commit can allow state loss. It first removes this
     * fragment, then uses reflection to set the superclass's private mDismissed and mShownByMe
     * flags as the stock show would, and finally adds the fragment in a new transaction.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing first lets a reused instance, already added under the tag, be added again
            // by the transaction below.
            manager.beginTransaction().remove(this).commit()
            val mDismissedField =
                this.javaClass.superclass.getDeclaredField("mDismissed")
            val mShownByMeField =
                this.javaClass.superclass.getDeclaredField("mShownByMe")
            mDismissedField.isAccessible = true
            mShownByMeField.isAccessible = true

            mDismissedField.setBoolean(this, false)
            mShownByMeField.setBoolean(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        // Tolerates being called after the host has saved its state, where commit() would throw
        // IllegalStateException.
        transaction.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fails with a NullPointerException when the fragment has no dialog window.
        val window = dialog?.window!!

        window.decorView.setPadding(0, 0, 0, 0)
        // The check is strictly greater than R, so API 31 and up take the WindowInsets path, while
        // API 30 and below use the older systemUiVisibility flags to lay out behind the status
        // bar.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.R){
            window.attributes.setFitInsetsTypes(WindowInsets.Type.systemBars())
        }else{
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        // This flag is needed for statusBarColor to take effect; the color is set transparent so
        // the dialog's own layout shows through.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        return inflater.inflate(R.layout.dialog_no_permission, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val win = dialog?.window
        // The window is captured before super; after super, the background is made transparent and
        // the height is set.
        super.onActivityCreated(savedInstanceState)
        win?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.color.transparent))
        // A zero height falls back to MATCH_PARENT in the layout call below; otherwise the dialog
        // spans exactly the activity's visible frame height.
        val height = getContextRect(requireActivity())
        win?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            if (height == 0) WindowManager.LayoutParams.MATCH_PARENT else height)
    }

    //获取内容区域高度
    private fun getContextRect(context: Activity): Int {
        // Fills the rectangle with the decor view's visible display frame; for example, a frame
        // from top 80 to bottom 2400 gives a height of 2320.
        val outRect = Rect()
        context.window.decorView.getWindowVisibleDisplayFrame(outRect)
        return outRect.height()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /**
     * Must run after the view exists, since both lookups go through view; if an id is missing,
     * that listener is simply skipped.
     */
    fun initData() {
        view?.findViewById<View>(R.id.aivClose)?.setOnClickListener {
            dismiss()
        }

        view?.findViewById<View>(R.id.atvConnect)?.setOnClickListener {
            // Navigates only when a customer route is available, but the dialog is dismissed
            // either way.
            UserSystem.getCustomerRoute()?.let { route -> to(route) }
            dismiss()
        }
    }
}

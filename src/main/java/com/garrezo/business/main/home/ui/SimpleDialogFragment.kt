/*
 * Hosts a dialog whose content view is built entirely by the lambda passed to the constructor, and
 * the lambda also receives the fragment itself.
 */
package com.garrezo.business.main.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat

class SimpleDialogFragment(
    private val callback : (inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,fragment:AppCompatDialogFragment)->View
) : AppCompatDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clearing the decor padding and giving the window a transparent background lets the
        // returned view alone define the dialog's visible area.
        dialog?.window!!.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = it.attributes
            it.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    android.R.color.transparent
                )
            )
        }

        return callback(inflater, container, savedInstanceState,this)
    }
}

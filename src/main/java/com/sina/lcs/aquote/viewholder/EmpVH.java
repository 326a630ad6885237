/*
 * Holder for a fixed row that binds no data, inflated from a layout resource.
 */
package com.sina.lcs.aquote.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.quotation.R;

/**
 * Desc: 填充空View
 */
public class EmpVH extends RecyclerView.ViewHolder {

    public EmpVH(LifecycleOwner lifecycleOwner, View itemView) {
        super(itemView);
    }

    public EmpVH(LifecycleOwner lifecycleOwner, Context context) {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied.
        this(lifecycleOwner,LayoutInflater.from(context).inflate(R.layout.layout_he_gui,null));
    }
}

package com.garrezo.insuarce.ui.view.refresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 *  使用方法;
 *  xml中 layout 中声明如下
 *      <com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout
 *          android:id="@+id/refreshLayout"
 *          android:layout_width="match_parent"
 *          android:layout_height="match_parent">
 *      <androidx.recyclerview.widget.RecyclerView/>
 *      </com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout>
 */
open class DefaultRefreshLayout :SmartRefreshLayout {

    /**
     * Both constructors must set mContext, because there is no primary constructor and the
     * property has no initializer.
     */
    constructor(context: Context) : super(context) {
        mContext = context
    }
    private lateinit var mContext: Context

    init {
        setRefreshHeader(DefaultRefreshHeader(context))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
    }
}

/*
 * Declares shared function-type aliases: receiver lambdas for views, fragments, activities and
 * scroll listeners, plus plain callbacks for menus, tabs, drawers and pagers.
 */
package com.garrezo.insurance.common.extensions

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

typealias vV = View.() -> Unit
typealias FragmentV = Fragment.() -> Unit
typealias ActivityV = Activity.() -> Unit

typealias RecyclerScrollListener = androidx.recyclerview.widget.RecyclerView.OnScrollListener.() -> Unit

/**
 * 通用的
 */
typealias CommonCallBack = () -> Unit
typealias CommonCallBackForData<T> = (t: T) -> Unit
typealias CommonWorkCallBackForData<T, R> = (t: T) -> R

/**
 * Maps a page position to the Fragment to show at that position.
 */
typealias FragmentPagerCallBack = ((position: Int) -> Fragment)

typealias OnMenuClick = (id: String) -> Unit
typealias OnTabClick = (id: String, fixed: Boolean, dom: String) -> Unit
typealias OnTabReselect = (id: String) -> Unit
typealias OnDrawerShow = (drawable: Boolean) -> Unit

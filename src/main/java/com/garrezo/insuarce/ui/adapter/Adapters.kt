@file:Suppress("unused")

package com.garrezo.insuarce.ui.adapter

/**
 * The list-adapter base classes are BaseRecyclerViewAdapterHelper 3.x
 * (io.github.cymchad:BaseRecyclerViewAdapterHelper), served as it is; these names point at it.
 */
typealias BaseQuickAdapter<T, VH> = com.chad.library.adapter.base.BaseQuickAdapter<T, VH>

typealias BaseProviderMultiAdapter<T> = com.chad.library.adapter.base.BaseProviderMultiAdapter<T>

typealias BaseNodeAdapter = com.chad.library.adapter.base.BaseNodeAdapter

typealias BaseDelegateMultiAdapter<T, VH> = com.chad.library.adapter.base.BaseDelegateMultiAdapter<T, VH>

package com.garrezo.insuarce.ui.adapter.delegate

typealias BaseMultiTypeDelegate<T> = com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<T>

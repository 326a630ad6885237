package com.garrezo.insuarce.ui.adapter.provider

typealias BaseItemProvider<T> = com.chad.library.adapter.base.provider.BaseItemProvider<T>

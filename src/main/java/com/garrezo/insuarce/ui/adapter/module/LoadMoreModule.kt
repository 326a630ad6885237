package com.garrezo.insuarce.ui.adapter.module

typealias LoadMoreModule = com.chad.library.adapter.base.module.LoadMoreModule

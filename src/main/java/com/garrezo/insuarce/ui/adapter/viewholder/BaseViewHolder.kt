package com.garrezo.insuarce.ui.adapter.viewholder

typealias BaseViewHolder = com.chad.library.adapter.base.viewholder.BaseViewHolder

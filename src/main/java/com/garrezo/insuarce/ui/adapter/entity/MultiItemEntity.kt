package com.garrezo.insuarce.ui.adapter.entity

typealias MultiItemEntity = com.chad.library.adapter.base.entity.MultiItemEntity

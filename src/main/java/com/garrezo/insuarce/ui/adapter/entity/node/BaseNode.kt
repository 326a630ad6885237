package com.garrezo.insuarce.ui.adapter.entity.node

typealias BaseNode = com.chad.library.adapter.base.entity.node.BaseNode

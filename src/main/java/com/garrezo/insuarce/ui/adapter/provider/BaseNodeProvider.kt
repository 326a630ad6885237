package com.garrezo.insuarce.ui.adapter.provider

import com.garrezo.insuarce.ui.adapter.BaseNodeAdapter
import com.garrezo.insuarce.ui.adapter.BaseProviderMultiAdapter
import com.garrezo.insuarce.ui.adapter.entity.node.BaseNode

abstract class BaseNodeProvider : BaseItemProvider<BaseNode>() {
    /**
     * Returns null instead of throwing when the owning adapter is not a BaseNodeAdapter.
     */
    override fun getAdapter(): BaseNodeAdapter? {
        return super.getAdapter() as? BaseNodeAdapter
    }
}

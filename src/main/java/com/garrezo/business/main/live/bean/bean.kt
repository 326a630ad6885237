package com.garrezo.business.main.live.bean

import com.garrezo.insuarce.ui.adapter.entity.MultiItemEntity

/**
 * Holds nothing but the item type that MultiItemEntity requires.
 */
class bean(override val itemType: Int) : MultiItemEntity

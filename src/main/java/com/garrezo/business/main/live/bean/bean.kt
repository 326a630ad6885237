/*
 * Carries only an item type, which a multi-type list adapter uses to pick the row layout.
 */
package com.garrezo.business.main.live.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class bean(override val itemType: Int) : MultiItemEntity

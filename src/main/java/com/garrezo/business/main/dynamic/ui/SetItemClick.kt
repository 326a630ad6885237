/*
 * Callback that passes the clicked Historical record to its listener.
 */
package com.garrezo.business.main.dynamic.ui

import com.garrezo.business.main.dynamic.bean.Historical

interface SetItemClick {
    fun itemClick(
        item: Historical
    )
}

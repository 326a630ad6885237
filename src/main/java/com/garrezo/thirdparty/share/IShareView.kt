/*
 * Contract for a view that is handed a ShareAllocate instance.
 */
package com.garrezo.thirdparty.share

interface IShareView {
    fun setSharePresenter(shareAllocate: ShareAllocate)
}

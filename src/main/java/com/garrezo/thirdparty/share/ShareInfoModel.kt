package com.garrezo.thirdparty.share

import android.graphics.Bitmap

/**
 * What one share sends: texts, the page or mini program it points to, and its pictures.
 */
data class ShareInfoModel(
    var title: String? = null,
    var description: String? = null,
    var url: String? = null,
    var picBitmap: Bitmap? = null,
    var thumbBitmap: Bitmap? = null,
    var thumbData: ByteArray? = null,
    var smallId: String? = null,
    var smallPath: String? = null,
    var momentTitle: String? = null,
    var clipTitle: String? = null
)

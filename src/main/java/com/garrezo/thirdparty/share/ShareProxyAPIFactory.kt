/*
 * Builds share objects for a link, a mini program or a picture. Each one packs its arguments into
 * a ShareInfoModel and pairs it with an EnumShareType inside a private ShareProxy. The proxy gives
 * one ShareAllocate both to the bottom share dialog and to its direct WeChat session and moment
 * calls. createWXFunction returns a separate WxFunctionProxy.
 */
package com.garrezo.thirdparty.share

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager
import com.garrezo.thirdparty.share.view.ImgBottomShareDialog
import com.garrezo.thirdparty.share.view.ShareProxyAPI
import com.garrezo.thirdparty.share.view.WxFunctionAPI

/**
 * Builds the share of a link, a mini program or a picture, and the WeChat functions.
 */
object ShareProxyAPIFactory {

    fun createLinkShare(
        title: String?,
        desc: String?,
        link: String?,
        bitmap: Bitmap?,
        type: EnumShareDialogType = EnumShareDialogType.ALL
    ): ShareProxyAPI = ShareProxy(
        EnumShareType.LINK,
        ShareInfoModel(title = title, description = desc, url = link, thumbBitmap = bitmap)
    )

    /**
     * Here the bitmap goes to picBitmap, not to thumbBitmap as in a link share. path is stored as
     * smallPath.
     */
    fun createMiniProShare(title: String?, desc: String?, link: String?, bitmap: Bitmap?, path: String?): ShareProxyAPI =
        ShareProxy(
            EnumShareType.MINIPRO,
            ShareInfoModel(title = title, description = desc, url = link, picBitmap = bitmap, smallPath = path)
        )

    fun createPicShare(title: String?, desc: String?, bitmap: Bitmap?, link: String?): ShareProxyAPI = ShareProxy(
        EnumShareType.PIC,
        ShareInfoModel(title = title, description = desc, url = link, picBitmap = bitmap)
    )

    fun createWXFunction(): WxFunctionAPI = WxFunctionProxy()

    /**
     * shareAllocate is built once per proxy, so the dialog and the direct calls all work on the
     * same model and type.
     */
    private class ShareProxy(type: EnumShareType, model: ShareInfoModel) : ShareProxyAPI {
        private val shareAllocate = ShareAllocate(type, model)

        override fun showDialog(fm: FragmentManager) {
            // Each call shows a new dialog instance under the tag "share". It gets the same
            // shareAllocate.
            ImgBottomShareDialog().apply { setSharePresenter(shareAllocate) }.show(fm, "share")
        }

        override fun share2WechatSession(context: Context) = shareAllocate.share2WeChat(context)

        override fun share2WechatMoment(context: Context) = shareAllocate.share2WeChatMoment(context)
    }
}

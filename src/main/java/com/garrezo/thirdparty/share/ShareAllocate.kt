/*
 * Sends a share model to a WeChat chat or to moments, saves its picture to external storage, or
 * copies its link to the clipboard. Instance methods report an EnumShareEvent to the listener,
 * then pick a static helper by shareType. Each WeChat helper first runs checkParams, then resizes
 * the picture as its path needs before calling ShareUtil. The helpers write their results back
 * into the model, so the model is changed after each call.
 */
package com.garrezo.thirdparty.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.garrezo.thirdparty.R
import com.garrezo.thirdparty.share.utils.ShareBitmapUtils
import com.garrezo.thirdparty.share.utils.ToastUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * All three properties are mutable and nullable, and each share call reads them when it runs, so
 * they can be swapped between shares.
 */
class ShareAllocate constructor(var shareType: EnumShareType?, var shareModel: ShareInfoModel?, var listener: OnShareListener? = null) {
    companion object {

        /**
         * Sends the model as a link card to a WeChat chat (false flag) and logs the response.
         */
        fun shareLink2WechatSession(context: Context, shareModel: ShareInfoModel) {
            checkParams(context, shareModel)
            val resp = ShareUtil.shareLink2Weixin(context, shareModel, false)
            Log.i("SHARE", resp.toString())
        }

        /**
         * Shares the model as a mini program when an id is known, and falls back to a link share
         * otherwise.
         */
        fun shareMiniProgram2WechatSession(context: Context, shareModel: ShareInfoModel) {
            checkParams(context, shareModel)

            // A model with no id takes the one stored under xcx_id in preferences.
            if (TextUtils.isEmpty(shareModel.smallId)) {
                shareModel.smallId = getSmallId(context)
            }
            // If the id is still null or empty, the link path runs checkParams a second time on
            // the same model.
            if (TextUtils.isEmpty(shareModel.smallId)) {
                shareLink2WechatSession(context, shareModel)
            } else {
                // The picture is compressed with limit 102400, then encoded into thumbData with
                // limit 131072 for the mini-program card.
                shareModel.picBitmap = ShareBitmapUtils.compress(shareModel.picBitmap, 102400)
                shareModel.thumbData = ShareBitmapUtils.bmp2ByteArrayQualityCompress(shareModel.picBitmap, 131072)
                ShareUtil.shareWeixinMiniProgram(context, shareModel)
            }
        }

        /**
         * Sends the picture as a full image to a WeChat chat.
         */
        fun shareBigPic2WechatSession(context: Context, shareModel: ShareInfoModel) {

            checkParams(context, shareModel)
            // Both big-picture paths pass the larger 1048576 limit and replace the model's
            // picBitmap with the result.
            shareModel.picBitmap = ShareBitmapUtils.compress(shareModel.picBitmap, 1048576)
            val resp = ShareUtil.sharePic2Weixin(context, shareModel, false)
            Log.i("SHARE", resp.toString())
        }

        /**
         * Sends the link to moments (true flag).
         */
        fun shareLink2WechatMoment(context: Context, shareModel: ShareInfoModel) {

            checkParams(context, shareModel)

            // A non-empty momentTitle overwrites title in the model itself, so later shares of the
            // same model keep the moment title.
            if (!TextUtils.isEmpty(shareModel.momentTitle)) {
                shareModel.title = shareModel.momentTitle
            }
            val resp = ShareUtil.shareLink2Weixin(context, shareModel, true)
            Log.i("SHARE", resp.toString())
        }

        /**
         * Same as the chat big-picture path, but sent with the true flag for moments.
         */
        fun shareBigPic2WechatMoment(context: Context, shareModel: ShareInfoModel) {

            checkParams(context, shareModel)

            shareModel.picBitmap = ShareBitmapUtils.compress(shareModel.picBitmap, 1048576)
            val resp = ShareUtil.sharePic2Weixin(context, shareModel, true)
            Log.i("SHARE", resp.toString())
        }


        /**
         * 做一些传空、裁剪工作
         */
        private fun checkParams(context: Context, shareModel: ShareInfoModel) {

            // A missing thumbnail falls back to the bundled share_icon drawable.
            if (shareModel.thumbBitmap == null) {
                shareModel.thumbBitmap = NBSBitmapFactoryInstrumentation
                        .decodeResource(context.resources, R.drawable.share_icon)
            }
            // The thumbnail is compressed on every call, so a second pass compresses an already
            // compressed bitmap again.
            shareModel.thumbBitmap = ShareBitmapUtils.compress(shareModel.thumbBitmap, 28672);

            // picBitmap only gets the fallback icon here; each caller chooses its own compression
            // limit.
            if (shareModel.picBitmap == null) {
                shareModel.picBitmap = NBSBitmapFactoryInstrumentation
                        .decodeResource(context.resources, R.drawable.share_icon)
            }
        }


        /**
         * Returns the empty default when the key is absent; callers test the result with
         * TextUtils.isEmpty, so null and empty are treated alike.
         */
        private fun getSmallId(context: Context): String? {
            val sharedPreferences = context.getSharedPreferences("xcx_id", Context.MODE_PRIVATE)
            return sharedPreferences.getString("xcx_id", "")
        }
    }

    /**
     * PIC sends a big picture and MINIPRO a mini program; LINK or a null shareType sends a link.
     */
    fun share2WeChat(context: Context) {
        // Without a model nothing happens, not even the listener callback.
        val model = shareModel ?: return
        listener?.onShare(EnumShareEvent.WeChatSession)
        when (shareType) {
            EnumShareType.PIC -> {//大图
                shareBigPic2WechatSession(context, model)
            }
            EnumShareType.MINIPRO -> {//小程序
                shareMiniProgram2WechatSession(context, model)
            }
            else -> {//默认
                shareLink2WechatSession(context, model)
            }
        }
    }

    /**
     * Only LINK and PIC share to moments; MINIPRO or a null type still notifies the listener but
     * shares nothing.
     */
    fun share2WeChatMoment(context: Context){
        val model = shareModel ?: return
        listener?.onShare(EnumShareEvent.WeChatMoment)
        when (shareType) {
            EnumShareType.LINK -> {//链接 微信朋友圈
                shareLink2WechatMoment(context, model)
            }
            EnumShareType.PIC -> {//大图 微信朋友圈
                shareBigPic2WechatMoment(context, model)
            }
            else -> {}
        }
    }

    /**
     * Writes picBitmap as a JPEG under external storage, asks the media scanner to index it, and
     * toasts the outcome.
     */
    fun download(context: Context){
        // The listener fires before any check, even when shareModel is null.
        listener?.onShare(EnumShareEvent.Download)
        var result = "保存图片成功"

        // If mkdir cannot create the folder, the FileOutputStream below throws
        // FileNotFoundException, which is handled as a failure.
        val appDir = File(Environment.getExternalStorageDirectory(), "licaishi")
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        // The file is named from the current time in milliseconds plus .jpg.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(appDir, fileName)
        try {
            // use closes the stream on both success and exception; quality 100 is the JPEG
            // maximum.
            FileOutputStream(file).use { fos ->
                shareModel?.picBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
        } catch (e: FileNotFoundException) {
            // Each failure toasts and returns before the scanner broadcast, so no scan is
            // requested.
            e.printStackTrace()
            result = "保存图片失败"
            ToastUtil.showMessage(context, result)
            return
        } catch (e: IOException) {
            e.printStackTrace()
            result = "保存图片失败"
            ToastUtil.showMessage(context, result)
            return
        }

        // 通知图库更新
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        // This runs only after a successful write and passes a file Uri for the saved image.
        val uri = Uri.fromFile(file)
        intent.data = uri
        context.sendBroadcast(intent)

        ToastUtil.showMessage(context, result)
        val map = HashMap<String, String>()
        map["channel"] = "2"
    }

    /**
     * Copies the model's link text to the clipboard and toasts success or failure.
     */
    fun copy(ctx: Context){
        listener?.onShare(EnumShareEvent.CopyLink)
        try {
            // The listener has already fired; a null model returns with no toast.
            val model = this.shareModel ?: return
            // clipTitle wins whenever it is non-null, even if empty; url is used only when
            // clipTitle is null.
            val url = model.clipTitle ?: model.url
            // A missing clipboard service, or one that is not a ClipboardManager, also returns
            // with no toast.
            val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
            val clip = ClipData.newPlainText("Label", url)
            clipboard.setPrimaryClip(clip)
            ToastUtil.showMessage(ctx, "复制成功")
        } catch (e: Exception) {
            ToastUtil.showMessage(ctx, "复制失败")
        }

    }
}

/*
 * Wraps the WeChat open SDK. Each method builds its own IWXAPI from getWeChatShareAppKey, fills
 * one request object and passes it to sendReq, so no API instance or state is kept between calls.
 * Mini program launch, login and one-time subscription send without registering the app. The three
 * share methods call registerApp first and return sendReq's result. Share requests carry a
 * WXMediaMessage, with thumbnail bytes from ShareBitmapUtils or the model and a transaction id
 * from buildTransaction.
 */
package com.garrezo.thirdparty.share

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils

import com.garrezo.lib.hijack.HostHijack
import com.garrezo.lib.hijack.getWeChatShareAppKey
import com.garrezo.thirdparty.share.utils.ShareBitmapUtils
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ShareUtil {

	companion object {
		private const val WEIBO_REDICTURL = "https://api.weibo.com/oauth2/default.html"
		const val WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY"

		/**
		 * 跳转小程序
		 */
		fun bringUpMiniProgram(context: Context, userName: String, path: String) {
			val api: IWXAPI = WXAPIFactory.createWXAPI(context, getWeChatShareAppKey())
			val req = WXLaunchMiniProgram.Req()
			req.userName = userName // 填小程序原始id
			req.path = path  // 拉起小程序页面的路径，不填路径则是首页
			// 测试环境拉起体验版(2)，其余拉起正式版(0)
			req.miniprogramType = if (HostHijack.getHostEnv() == "a1b2c3" + HostHijack.Env.DEF.ordinal) {
				0
			} else if (HostHijack.getHostEnv() == "a1b2c3" + HostHijack.Env.TEST.ordinal) {
				2
			} else {
				0
			}
			api.sendReq(req)
		}

		/**
		 * 微信登陆
		 */
		fun wxLogin(context: Context): Boolean {
			val api: IWXAPI = WXAPIFactory.createWXAPI(context, getWeChatShareAppKey())
			// Returns false without sending when WeChat is not installed. True means only that the
			// auth request was handed to sendReq; sendReq's own result is ignored.
			if (api == null || !api.isWXAppInstalled) {
				return false
			}
			val wxStateStr = "qijianbao_wechat_login_android"
			val req = SendAuth.Req()
			req.scope = "snsapi_userinfo"
			req.state = wxStateStr
			api.sendReq(req)
			return true
		}

		fun hasWx(context: Context): Boolean {
			val api: IWXAPI = WXAPIFactory.createWXAPI(context, getWeChatShareAppKey())
			return api != null && api.isWXAppInstalled
		}


		/**
		 * 一次性订阅消息
		 */
		fun subscribeWxOnceMSG(context: Context, scene: Int, templateID: String, reserved: String) {
			val api: IWXAPI = WXAPIFactory.createWXAPI(context, getWeChatShareAppKey())
			val req = SubscribeMessage.Req()
			req.scene = scene
			req.templateID = templateID
			req.reserved = reserved
			api.sendReq(req)
		}

		/**
		 * 分享小程序到微信 好友/朋友圈
		 *
		 * @param model 数据
		 */
		fun shareWeixinMiniProgram(context: Context, model: ShareInfoModel): Boolean {
			val api: IWXAPI = WXAPIFactory.createWXAPI(context, getWeChatShareAppKey())
			api?.registerApp(getWeChatShareAppKey())
			val title = model.title
			val description = model.description
			val url = model.url
			val smallPath = model.smallPath
			val picBitmap = model.picBitmap
			val smallId = model.smallId
			val msg = WXMediaMessage()
			val miniProgramObj = WXMiniProgramObject()
			// 兼容低版本
			miniProgramObj.webpageUrl = if (TextUtils.isEmpty(url)) "http://www.share-fallback.example" else url
			miniProgramObj.userName = smallId // 小程序原始id
			miniProgramObj.path = smallPath //小程序页面路径；对于小游戏来说，这里填零字符串
			msg.mediaObject = miniProgramObj
			// 小程序消息title
			msg.title = title
			// 小程序消息desc
			msg.description = description

			// 缩略图超过128KB时改用model中的缩略图数据
			if (picBitmap != null) {
				// The bitmap is encoded first. If the result reaches 128 KB (size / 1024 >= 128,
				// so 131072 bytes or more) and the model's thumbData is under 128 KB, the model's
				// bytes replace it. Example: a 200 KB encoding with a 60 KB model thumb sends 60
				// KB. If both are over 128 KB, the oversized encoded bytes are kept.
				msg.thumbData = ShareBitmapUtils.bmp2ByteArray(picBitmap, false)
				if (msg.thumbData.size / 1024 >= 128 && model.thumbData != null && model.thumbData!!.size / 1024 < 128) {
					msg.thumbData = model.thumbData
				}
			} else {
				// With no bitmap, the model's thumbData is used only when it is under 128 KB;
				// otherwise thumbData stays unset. Because of integer division, 131071 bytes
				// counts as 127 KB and still passes.
				if (model.thumbData != null && model.thumbData!!.size / 1024 < 128) {
					msg.thumbData = model.thumbData
				}
			}


			val req = SendMessageToWX.Req()
			req.transaction = buildTransaction("webpage")
			req.message = msg
			// Mini program cards always go to a chat session, since this method takes no scene
			// flag.
			req.scene = SendMessageToWX.Req.WXSceneSession
			return api?.sendReq(req) ?: false
		}


		/**
		 * 分享链接到微信
		 *
		 * @param model 内容
		 */
		fun shareLink2Weixin(context: Context, model: ShareInfoModel, isWXSceneTimeline: Boolean): Boolean {
			val api: IWXAPI = WXAPIFactory.createWXAPI(context, getWeChatShareAppKey())
			api?.registerApp(getWeChatShareAppKey())
			val title = model.title //标题
			val content = model.description //内容
			val targetUrl = model.url //网页url
			val thumbBitmap = model.thumbBitmap //缩略图

			val webPage = WXWebpageObject()
			webPage.webpageUrl = ShareBitmapUtils.appendSinaNewsWM(targetUrl)
			val msg = WXMediaMessage(webPage)
			msg.title = title
			msg.description = content
			var sceneType = SendMessageToWX.Req.WXSceneSession
			//微信朋友圈
			if (isWXSceneTimeline) {
				sceneType = SendMessageToWX.Req.WXSceneTimeline
			}

			val req = SendMessageToWX.Req()
			req.transaction = buildTransaction("img")
			req.message = msg
			req.scene = sceneType
			// req holds a reference to msg, so a thumbnail attached after req.message was set
			// still goes out with the request. A null thumbBitmap sends no thumbnail.
			if (thumbBitmap != null) {
				msg.thumbData = ShareBitmapUtils.getThumbBitmapByteArray(thumbBitmap)
			}
			return api?.sendReq(req) ?: false
		}

		/**
		 * 分享图片到微信
		 */
		fun sharePic2Weixin(context: Context, model: ShareInfoModel, isWXSceneTimeline: Boolean): Boolean {
			val api: IWXAPI = WXAPIFactory.createWXAPI(context, getWeChatShareAppKey())
			api?.registerApp(getWeChatShareAppKey())
			val bitmap = model.picBitmap
			val msg = WXMediaMessage()
			val image = WXImageObject(bitmap)
			msg.mediaObject = image

			var sceneType = SendMessageToWX.Req.WXSceneSession
			//微信朋友圈
			if (isWXSceneTimeline) {
				sceneType = SendMessageToWX.Req.WXSceneTimeline
			}
			val req = SendMessageToWX.Req()
			req.transaction = buildTransaction("webpage")
			req.message = msg
			req.scene = sceneType
			// The same bitmap supplies both the full image and its thumbnail bytes.
			if (bitmap != null) {
				msg.thumbData = ShareBitmapUtils.getThumbBitmapByteArray(bitmap)
			}
			return api?.sendReq(req) ?: false
		}

		/**
		 * Puts the current millisecond count after type, giving for example "webpage" followed by
		 * the millis. A null type yields the millis alone.
		 */
		private fun buildTransaction(type: String?): String {
			return if (type == null) System.currentTimeMillis().toString() else "$type${System.currentTimeMillis()}"
		}

	}

}

/*
 * Holds a fixed QR-code address and a few small helpers. A receiver lambda and an extension both
 * set a Car's color, and decorator functions wrap a Text callback between printed markers.
 */
package com.garrezo.thirdparty.share.view

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils

import com.garrezo.thirdparty.share.utils.ShareBitmapUtils

import org.w3c.dom.Text

/**
 * 分享图片里面包含的内容，如二维码
 */
class ShareBitmapFactor(context: Context?) {
	private val mCodeUrl = "https://qr.example/code" //二维码图片地址

	val yellowCar: Car.() -> Unit = { color = "yellow" }

	fun Car.ye() {
		color = "yellow"
	}

	fun setUrl(url: String?, qrcode: String?) {
		TextUtils.isEmpty(qrcode)
	}

	fun getBigBitmap(bitmap: Bitmap) {
		ShareBitmapUtils.compress(bitmap, 1024 * 1024) // 质量压缩
	}

	// 修饰器可以被传递
	fun preDecorated(decorated: (Text) -> Unit): (Text) -> Unit {
		// Background is applied outermost. For an input v, the printed order is the ANSI
		// yellow-background code, "_", decorated(v), "_", then the ANSI reset.
		return { v: Text ->
			background(v) { x: Text ->
				underline(x) { vv: Text ->
					decorated(vv)
				}
			}
		}
	}

	fun underline(text: Text, decorated: (Text) -> Unit) {
		print("_")
		decorated(text)
		print("_")
	}

	fun background(text: Text, decorated: (Text) -> Unit) {
		print("\u001B[43m")
		decorated(text)
		print("\u001B[0m")
	}


	/**
	 * Applies yellowCar to two cars and ye to one of them, so each ends with color "yellow" and
	 * keeps doors at 3.
	 */
	fun getCar() {
		yellowCar(Car())
		val carr = Car()
		yellowCar(carr)
		carr.ye()

	}


	class Car {
		var color = "red"
		var doors = 3
	}

}

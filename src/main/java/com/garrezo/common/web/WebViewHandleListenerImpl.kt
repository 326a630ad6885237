/*
 * Acts as the native side of a prompt-based bridge. A web page sends a JSON message through a
 * JavaScript prompt, and hijackJsPrompt reads its name, token and param fields and dispatches on
 * the name. Some names are answered at once: Gson serializes the data and hands it to the web
 * view's callHandler together with the request token. Other names forward to listener callbacks
 * such as title, share, back and refresh handling. The pay name creates an order in a GlobalScope
 * coroutine, runs the WeChat or Alipay flow, posts a buy_class event on LocalEventBus and replies
 * to the page with the outcome.
 */
package com.garrezo.common.web

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.JsPromptResult
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.getActivity
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.isSuccessful
import com.garrezo.lib.utils.LogUtils
import com.garrezo.thirdparty.pay.Pay
import com.garrezo.thirdparty.pay.PayRepo
import com.garrezo.thirdparty.pay.PayResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Implementers inherit this prompt dispatch as a default method. The callbacks it calls, such as
 * onReceivedTitle, goBack and enableRefresh, are resolved on the implementing object.
 */
interface WebViewHandleListenerImpl : SylWebViewHandle.WebViewHandleListener {

    override fun hijackJsPrompt(
        webView: InsWebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ) {
        try {
            LogUtils.i("hijackJsPrompt" + message)
            // The message must be a JSON object. A malformed one throws here and falls through to
            // the Throwable catch at the end, so the page gets no reply.
            val jsonObject = JSONObject(message)
            val name = jsonObject.getString("name")
            // optInt yields 0 when token is absent. Every reply below sends this value back to the
            // page inside its JSON.
            val token = jsonObject.optInt("token")
            // getJSONObject throws when param is missing. So every message needs a param object to
            // be dispatched, even names like getUserModel or goHistory that ignore it.
            val param = jsonObject.getJSONObject("param")
            when (name) {
                "getUserModel" -> {
                    // Nothing is sent back when userModel is null.
                    UserSystem.userModel?.let {
                        val gson = Gson()
                        val json = gson.toJson(UserModelInfo(it, token))
                        webView?.callHandler(json)
                    }
                }
                "setNavigationBarTitle" -> {
                    // Swaps the page title 隐私政策 (privacy policy) for 个人信息保护指引 (personal
                    // information protection guide). Any other title is passed through unchanged.
                    if (param.getString("title") == "隐私政策") {
                        onReceivedTitle("个人信息保护指引")
                    } else {
                        onReceivedTitle(param.getString("title"))
                    }
                }
                "share" -> {
                    // Param is turned back into JSON text so Gson can map it onto ShareContent.
                    onReceiveShareContent(
                        Gson().fromJson(
                            param.toString(),
                            ShareContent::class.java
                        )
                    )
                }
                "cs_user_service" -> {

                }
                "goHistory" -> {
                    goBack()
                }
                "need_refresh" -> {
                    enableRefresh()
                }
                "NativeUniversalJump" -> {
                    // Gson maps param onto a Route, and the null-safe call skips navigation when
                    // Gson returns null.
                    val route =
                        Gson().fromJson(param.toString(), Route::class.java)
                    route?.to()
                }
                "keyboard" -> {
                    webView?.apply {
                        // Focus is requested first so the input method has a focused view.
                        // toggleSoftInput with SHOW_FORCED shows the keyboard when it is hidden,
                        // but hides it when it is already showing.
                        requestFocus(View.FOCUS_DOWN)
                        val imm =
                            webView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.toggleSoftInput(0, InputMethodManager.SHOW_FORCED)
                    }
                }
                "pay" -> {
                    // getInt and getString throw on missing keys before any coroutine starts. A
                    // pay message lacking type, pay_type, class_id or sub_type is therefore
                    // dropped by the outer catch without a reply.
                    val type = param.getInt("type")
                    val payType = param.getInt("pay_type")
                    // 课程id
                    val classId = param.getString("class_id")
                    val ticketId = param.getString("sub_type")
                    // The order request runs in a GlobalScope coroutine on the default dispatcher.
                    // Every toast, event post and callHandler reply below is launched on
                    // Dispatchers.Main.
                    GlobalScope.launch {
                        val response =
                            PayRepo.createOrder(type, payType, classId, ticketId)
                        // Only a successful response with content moves on to a payment SDK.
                        // Anything else takes the 创建订单失败 (order creation failed) branch.
                        if (response.isSuccessful() && response.hasContent()) {
                            // A pay_type other than 14 or 15 matches no branch. After a successful
                            // order nothing is launched, and the page gets no reply.
                            when (payType) {
                                14 -> {//微信
                                    GlobalScope.launch(Dispatchers.Main) {
                                        (webView!!.context.getActivity() as AppCompatActivity).lifecycle.let {
                                            // The observer for wx_pay_result is registered before
                                            // Pay.wxPay is called, with the hosting activity's
                                            // lifecycle passed along. The Intent it receives
                                            // carries the boolean result extra read below.
                                            LocalEventBus.observe(
                                                "wx_pay_result", it, true
                                            ) {
                                                // A missing result extra counts as failure. On
                                                // success, buy_class carries classId and
                                                // success=true, a toast shows, and the page receives
                                                // PayBean(true, 成功).
                                                if (it.getBooleanExtra("result", false)) {
                                                    GlobalScope.launch(Dispatchers.Main) {
                                                        LocalEventBus.post(
                                                            "buy_class",
                                                            Intent().apply {
                                                                putExtra("classId", classId)
                                                                putExtra("success", true)
                                                            }
                                                        )
                                                        ToastUtils.showShort("支付成功")
                                                        webView.callHandler(
                                                            Gson().toJson(
                                                                PayInfo(
                                                                    PayBean(
                                                                        true,
                                                                        "成功"
                                                                    ), token
                                                                )
                                                            )
                                                        )
                                                    }
                                                } else {
                                                    // This failure path posts buy_class with only
                                                    // success=false and no classId. Unlike the Alipay
                                                    // failure path, it shows no toast.
                                                    GlobalScope.launch(Dispatchers.Main) {
                                                        LocalEventBus.post(
                                                            "buy_class",
                                                            Intent().apply {
                                                                putExtra("success", false)
                                                            }
                                                        )
                                                        webView.callHandler(
                                                            Gson().toJson(
                                                                PayInfo(
                                                                    PayBean(
                                                                        false,
                                                                        "失败"
                                                                    ), token
                                                                )
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                        Pay.wxPay(
                                            webView.context,
                                            response.data!!.wx
                                        )
                                    }
                                }
                                15 ->  {//支付宝
                                    // aliPay is called directly from the background coroutine, and
                                    // its return value is used at once as the payment outcome.
                                    // PayResult parses that raw value into resultStatus and
                                    // result.
                                    val m = Pay.aliPay(
                                        webView!!.context.getActivity()!!,
                                        response.data!!.ali_url
                                    )
                                    val p = PayResult(m)
                                    // Only a resultStatus equal to the string 9000 is treated as
                                    // success. Every other status goes to the failure branch, with
                                    // p.result as the message sent to the page.
                                    if (p.resultStatus == "9000") {
                                        GlobalScope.launch(Dispatchers.Main) {
                                            ToastUtils.showShort("支付成功")
                                            LocalEventBus.post(
                                                "buy_class",
                                                Intent().apply {
                                                    putExtra("classId", classId)
                                                    putExtra("success", true)
                                                }
                                            )
                                            // The reply to the page waits 300 ms after the
                                            // buy_class event is posted. The Alipay failure branch
                                            // has no such pause.
                                            delay(300)
                                            webView.callHandler(
                                                Gson().toJson(
                                                    PayInfo(
                                                        PayBean(
                                                            true,
                                                            p.result
                                                        ), token
                                                    )
                                                )
                                            )
                                        }
                                    } else {
                                        GlobalScope.launch(Dispatchers.Main) {
                                            ToastUtils.showShort("支付失败")
                                            LocalEventBus.post(
                                                "buy_class",
                                                Intent().apply {
                                                    putExtra("success", false)
                                                }
                                            )
                                            webView!!.callHandler(
                                                Gson().toJson(
                                                    PayInfo(
                                                        PayBean(
                                                            false,
                                                            p.result
                                                        ), token
                                                    )
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            // Reached for a failed or empty order response whatever the pay_type.
                            // The fixed message 创建订单失败 goes to both the toast and the page, and
                            // the reply uses the safe call on webView.
                            GlobalScope.launch(Dispatchers.Main) {
                                ToastUtils.showShort("创建订单失败")
                                LocalEventBus.post(
                                    "buy_class",
                                    Intent().apply {
                                        putExtra("success", false)
                                    }
                                )
                                webView?.callHandler(
                                    Gson().toJson(
                                        PayInfo(
                                            PayBean(
                                                false,
                                                "创建订单失败"
                                            ), token
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
                "getCookies" -> {
                    LogUtils.i("hijackJsPrompt getCookies")
                    // A null webView skips the whole branch, including the cookie parsing, since
                    // the reply has nowhere to go.
                    if (webView != null) {
                        val gson = Gson()
                        try {
                            // UserSystem.cookieInfo is parsed as JSON into Ret and wrapped with
                            // the token. If parsing or serialization throws, the inner catch
                            // prints the error and no reply is sent.
                            val json = gson.toJson(
                                CookInfo(
                                    gson.fromJson(
                                        UserSystem.cookieInfo,
                                        Ret::class.java
                                    ), token
                                )
                            )
                            webView.callHandler(json)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Catches anything thrown while parsing or dispatching on the calling thread. Errors
            // raised inside the launched coroutines do not pass through this catch.
            e.printStackTrace()
        }
    }
}

/*
 * Binds one InsWebView to a lifecycle owner, applies its settings and installs a chrome client and
 * a page client that forward page events to an optional WebViewHandleListener. setupWithWebView
 * must run first, because every other entry point acts on the stored web view and does nothing
 * while it is null. The chrome client turns JS prompts into listener calls, swaps the web view's
 * layout for full-screen video, and runs the file-upload flow from permissions through a
 * gallery/camera chooser back to the page's callback. The page client keeps the view's pageLoaded
 * flag in step with page loads and lets the listener intercept navigation. On destroy, the view is
 * blanked, detached and released, and a shared flag tells later JS prompts to cancel.
 */
package com.garrezo.common.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.lib.ext.ensurePermissions
import com.garrezo.lib.ext.getActivity
import com.garrezo.lib.ext.startActivityForResult
import com.garrezo.lib.utils.FileUtils
import java.io.File

class SylWebViewHandle : DefaultLifecycleObserver {
    /**
     * Implementers must supply enableRefresh and goBack; every other callback defaults to a no-op,
     * and the two hijack hooks default to letting the web view proceed.
     */
    interface WebViewHandleListener {
        fun onReceivedTitle(title: String?) {}
        fun onReceiveShareContent(shareContent : ShareContent) {}
        fun onReceiveShareAction(shareContent: ShareContent) {}
        fun onProgressChanged(newProgress : Int){}
        fun enableRefresh()
        fun onPageStart(){}
        fun onPageFinish(){}
        fun showEmptyLayout(msg: String?) {}
        /**
         * Returning true stops the web view from loading the URL itself; the page client returns
         * this value directly.
         */
        fun hijackShouldOverrideUrlLoading(view: InsWebView?, uri: Uri?, url: String?): Boolean {
            return false
        }

        /**
         * Called for every JS prompt while the handle is alive; the prompt is confirmed after this
         * returns, so any answer must be set on result here.
         */
        fun hijackJsPrompt(webView: InsWebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?) {
        }

        fun goBack()
    }

    private var mWebViewHandleListener: WebViewHandleListener? = null
    private var mWebView: InsWebView? = null
    /**
     * Written only by onDestroy and read by onJsPrompt, so prompts that arrive during or after
     * teardown are cancelled rather than sent to the listener.
     */
    private var isDestroyed = false

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // JavaScript is switched back on at every resume, not only at setup.
        mWebView?.settings?.javaScriptEnabled = true
        mWebView?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Set before teardown so a prompt raised while the page is being blanked is already
        // cancelled.
        isDestroyed = true
        mWebView?.run {
            // A blank page is loaded twice, once directly and once through the analytics helper,
            // then history is cleared before the view is removed from its parent and destroyed.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(this, null, "", "text/html", "utf-8", null)
            clearHistory()
            (parent as ViewGroup).removeView(this)
            destroy()
        }
        // After this, loadUrl, reLoad, canGoBack and setUserAgent all become no-ops.
        mWebView = null
        super.onDestroy(owner)
    }

    private fun setWebViewSetting() {
        // Returns quietly if setupWithWebView has not stored a view yet.
        val settings = mWebView?.settings ?: return
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // The cache limit is 1024 * 1024 * 80 = 83,886,080 bytes.
        settings.setAppCacheMaxSize((1024 * 1024 * 80).toLong())
        settings.setAppCachePath(mWebView?.context?.cacheDir?.absolutePath)
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // Appends to the existing agent, so version name 1.2.0 yields "<default
        // agent>/cs_android_1.2.0"; setUserAgent later replaces the whole string, suffix included.
        settings.userAgentString = settings.userAgentString + "/cs_android_" + getAppVersion(mWebView?.context!!)
        settings.setSupportZoom(true)// 支持缩放
        settings.builtInZoomControls = true// 开启webView中内置的缩放机制
        settings.useWideViewPort = true// 适应屏幕大小
        settings.displayZoomControls = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.loadWithOverviewMode = true
        // Plain file access is allowed, but scripts loaded from file URLs may not read other file
        // URLs.
        settings.allowFileAccess = true
        settings.setAppCacheEnabled(true)
        settings.setAllowFileAccessFromFileURLs(false)
        settings.pluginState = WebSettings.PluginState.ON
        settings.defaultTextEncodingName = "utf-8"
        settings.textSize = WebSettings.TextSize.NORMAL
        //默认不能https和http混用
        //Android 5.0以上默认不支持Mixed Content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http sub-resources such as images.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    fun loadUrl(url: String) {
        // Only URLs beginning with "http" get through, which admits both http and https;
        // javascript:, file: and other schemes are dropped silently.
        if (url.startsWith("javascript:")) return
        if (!url.startsWith("http")) return
        mWebView?.let { webView ->
            loadHijackUrl(webView, url)
        }
    }

    /**
     * Same scheme filter as the single-argument overload; the cookie JSON is handed on with the
     * URL.
     */
    fun loadUrl(url: String, cookieJson: String) {
        if (url.startsWith("javascript:")) return
        if (!url.startsWith("http")) return
        mWebView?.let { webView ->
            loadHijackUrl(webView, url,cookieJson)
        }
    }

    fun reLoad(cookieJson: String) {
        mWebView?.let { web ->
            reLoadHijackUrl(web, cookieJson)
        }
    }

    /**
     * Order matters: the view is stored before setWebViewSetting reads it, and the listener is
     * stored last, so events raised before then find no listener.
     */
    fun setupWithWebView(lifecycleOwner: LifecycleOwner, webView: InsWebView, mWebViewHandleListener: WebViewHandleListener? = null) {
        lifecycleOwner.lifecycle.addObserver(this)
        mWebView = webView
        setWebViewSetting()
        webView.webChromeClient = IWebChromeClient()
        webView.webViewClient = IWebViewClient()
        this.mWebViewHandleListener = mWebViewHandleListener
    }

    fun setUserAgent(userAgentString: String?) {
        mWebView?.settings?.userAgentString = userAgentString
    }

    /**
     * Despite the name, this navigates back when history allows and returns true; false tells the
     * caller the web view has nothing to go back to.
     */
    fun canGoBack(): Boolean {
        val webView = mWebView ?: return false
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    /**
     * Its file-upload members keep state between onShowFileChooser and the chooser result, so only
     * one upload can be pending at a time.
     */
    internal inner class IWebChromeClient : WebChromeClient() {
        var mUploadCallBack: android.webkit.ValueCallback<Array<Uri>>? = null
        var customView: View? = null
        var customViewCallback: CustomViewCallback? = null

        override fun onJsPrompt(
            webView: WebView,
            url: String,
            message: String,
            defaultValue: String,
            result: JsPromptResult
        ): Boolean {
            // Returning true keeps the default prompt dialog from appearing; cancel is wrapped
            // because the result may fail once the view is torn down.
            if (isDestroyed) {
                try {
                    result.cancel()
                } catch (ignore: Exception) {

                }
                return true
            }
            try {
                // A failure in the listener, including a failed cast to InsWebView, is only
                // printed, and the prompt is still confirmed below.
                mWebViewHandleListener?.hijackJsPrompt(webView as InsWebView, url, message, defaultValue, result)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            result.confirm()
            return true
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            mWebViewHandleListener?.onProgressChanged(newProgress)
            // The listener's onPageFinish comes only from here, when progress reaches 100; the
            // page client's onPageFinished does not call it.
            if (newProgress == 100) {
                Log.i("IWebViewClient", "::onProgressChanged ====> end load url :" + view.url)
                mWebViewHandleListener?.onPageFinish()
            }
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
            Log.e("onShow", "custom View")
            try {
                // If a custom view is already showing, this call only tells the page to hide it
                // and returns without showing the new view.
                if (customViewCallback != null) {
                    customViewCallback?.onCustomViewHidden()
                    customViewCallback = null
                    return
                }
                if (view != null) {
                    // Assumes the web view's grandparent sits inside a FrameLayout; that
                    // grandparent is swapped for the full-screen view, and onHideCustomView puts
                    // it back.
                    val commentScreenView =
                        mWebView!!.parent.parent.parent as FrameLayout
                    val fullScreenLable = mWebView!!.parent.parent as View
                    customView = view
                    // 更改布局，进入类似全屏的状态
                    commentScreenView.removeView(fullScreenLable)
                    val lp = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    commentScreenView.addView(view, lp)
                    // Full screen means landscape with the status bar hidden; onHideCustomView
                    // restores portrait and the status bar.
                    mWebView!!.context.getActivity()!!.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                    ViewCompat.getWindowInsetsController(mWebView!!.context.getActivity()!!.window.decorView)
                        ?.hide(WindowInsetsCompat.Type.statusBars())
                    //隐藏状态栏
                    customViewCallback = callback
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            Log.e("onHide", "custom View")
            // Nothing happens unless onShowCustomView actually installed a view.
            if (customView == null) return
            if (customViewCallback != null) {
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
            }
            val nonCommentScreenView =
                customView!!.parent as FrameLayout
            // The web view is still a descendant of the removed grandparent, so walking up its
            // parents finds the container that must be restored.
            val commentScreenView =
                mWebView!!.parent.parent as View
            nonCommentScreenView.removeView(customView)
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            nonCommentScreenView.addView(commentScreenView, lp)
            customView = null
            mWebView!!.context.getActivity()!!.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            ViewCompat.getWindowInsetsController(mWebView!!.context.getActivity()!!.window.decorView)
                ?.show(WindowInsetsCompat.Type.statusBars())
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            mWebViewHandleListener?.onReceivedTitle(title)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            Log.d("Web Log", "Level=" + consoleMessage?.messageLevel()
                .toString() + ", " + consoleMessage?.message()
                    .toString() + " -- From line " +
                    consoleMessage?.lineNumber() + " of " +
                    consoleMessage?.sourceId()
            )

            // Returning true marks the message as handled, so only the log line above records it.
            return true
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: android.webkit.ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // The callback is kept until uploadResult delivers a value; returning true tells the
            // web view a value will come.
            mUploadCallBack = filePathCallback
            // Request code 1002 covers storage and camera; if any permission is refused, the page
            // gets null so its file input is not left waiting.
            ensurePermissions(
                webView!!.context.getActivity()!! as AppCompatActivity,
                1002,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
            ) {
                if (it) {
                    showFileChooser(webView.context.getActivity()!!)
                } else {
                    uploadResult(null)
                }
            }
            return true
        }

        /**
         * The request code that the chooser is started with and that its result is matched
         * against.
         */
        val REQUEST_CODE_FILE_CHOOSER = 10001
        var mCameraFilePath: String? = null
        internal fun showFileChooser(activity: Activity) {
            //方式1
            val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE)
            galleryIntent.type = "image/*"
            //方式2
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            mCameraFilePath =
                activity.cacheDir.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val uri = FileProvider.getUriForFile(
                    activity,
                    "com.garrezo.cjuniversity.fileprovider",  //与清单文件中<provider>的android:authorities属性一致
                    File(mCameraFilePath!!)
                )
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            } else {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(File(mCameraFilePath!!)))
            }
            val chooser = Intent(Intent.ACTION_CHOOSER)
            chooser.putExtra(Intent.EXTRA_TITLE, "选择方式")
            chooser.putExtra(Intent.EXTRA_INTENT, galleryIntent)
            // The gallery intent is the chooser's main target and the camera is offered as an
            // extra entry.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(cameraIntent))
            (activity as AppCompatActivity).startActivityForResult(chooser, REQUEST_CODE_FILE_CHOOSER) { resultCode, data ->
                if (resultCode != Activity.RESULT_OK) {
                    uploadResult(null)
                    return@startActivityForResult
                }
                var uri = data?.data
                var file: File
                // A camera capture usually returns no data URI, so the saved cache file is used
                // when it exists; a gallery pick returns its URI in data.
                if (uri == null && !TextUtils.isEmpty(mCameraFilePath)) {
                    file = File(mCameraFilePath!!)
                    if (file.exists()) {
                        uri = Uri.fromFile(file)
                        // 通知媒体库扫描拍照生成的文件
                        activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    }
                }
                if (uri != null) {
                    val filePath: String = FileUtils.getPath(activity, uri)
                    if (!TextUtils.isEmpty(filePath)) {
                        file = File(filePath)
                        if (file.exists() && file.isFile) {
                            val fileUri = Uri.fromFile(file)
                            if (fileUri != null) {
                                uploadResult(arrayOf(fileUri))
                                return@startActivityForResult
                            }
                        }
                    }
                }
                uploadResult(null)
            }

        }

        /**
         * Each pending callback gets exactly one value; clearing it makes later calls do nothing.
         */
        internal fun uploadResult(result: Array<Uri>?) {
            mUploadCallBack?.onReceiveValue(result)
            mUploadCallBack = null
        }
    }

    private inner class IWebViewClient : NBSWebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.i("IWebViewClient", "::onPageStarted ====> start load url :" + url)
            mWebViewHandleListener?.onPageStart()
            // pageLoaded stays false from here until onPageFinished sets it back.
            mWebView?.pageLoaded = false
        }

        override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler, sslError: SslError?) {
            // Every SSL error cancels the load, so a page with a certificate problem never
            // displays.
            sslErrorHandler.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The older string-based callback and the request-based one below both go through
            // shouldLoading.
            return shouldLoading(view, Uri.parse(url), url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return shouldLoading(view, request.url, request.url.toString())
        }

        override fun onPageFinished(webView: WebView, s: String) {
            super.onPageFinished(webView, s)
            (webView as InsWebView).let {
                // The flag is set before handlePendingMessages runs on the same view.
                mWebView?.pageLoaded = true
                it.handlePendingMessages()
            }
        }

        private fun shouldLoading(view: WebView, uri: Uri, url: String): Boolean {
            return try {
                // With no listener, false lets the web view load the URL itself.
                mWebViewHandleListener?.hijackShouldOverrideUrlLoading(view as InsWebView, uri, url) ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                // If the listener throws, the navigation is blocked and the empty layout is shown
                // with a load-failure message.
                mWebViewHandleListener?.showEmptyLayout("页面加载失败")
                true
            }
        }
    }
}

/**
 * The app's version name, which the web view's user agent carries.
 */
fun getAppVersion(context: Context): String {
    // Flags 0 requests no extra package data; only versionName is read.
    return context.packageManager.getPackageInfo(context.packageName, 0).versionName
}

/*
 * Shows a web page inside an activity, taking the target URL from the router's r_id parameter and
 * loading it through webHandler with the user's cookie info. Before loading, PDF links open in
 * another app, and policy pages wait until the user accepts a consent dialog. A private listener
 * receives the handler's callbacks, driving the progress bar, title, share menu and refresh
 * switch, and it sends payment, phone and file links to other apps. Launching a payment app sets
 * hasJump, so onResume later steps back through history past entries that are not network pages or
 * are WeChat H5 pay pages.
 */
package com.garrezo.common.web

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.JsPromptResult
import android.webkit.URLUtil
import androidx.appcompat.app.AlertDialog
import com.jaeger.library.StatusBarUtil
import com.garrezo.common.R
import com.garrezo.common.android.BaseActivity
import com.garrezo.common.databinding.ActivityWebBinding
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils
import com.garrezo.lib.utils.SPUtils
import com.garrezo.thirdparty.share.EnumShareDialogType
import com.garrezo.thirdparty.share.ShareProxyAPIFactory

class WebActivity :BaseActivity<ActivityWebBinding>(){

    /**
     * Bound to the WebView in initData; loading, reloading and the back-icon check all go through
     * it, so setupWithWebView must run first.
     */
    private val webHandler = SylWebViewHandle()

    var url: String? = null
    /**
     * Filled by onReceiveShareContent; the toolbar share item does nothing until this is non-null.
     */
    private var shareContent: ShareContent? = null

    /**
     * Set only when a payment scheme is handed to another app; onResume clears it after walking
     * the history.
     */
    var hasJump = false


    override fun initData() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        StatusBarUtil.setLightMode(this)
        binding.toolbar.inflateMenu(R.menu.webview_menu)
        // Returns true for every menu click, so a click is consumed even when there is no share
        // content yet.
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.share && shareContent != null) {
                // The share dialog opens only after the image download calls back with a bitmap.
                ImageLoadFactory.imageLoader.downloadImage(
                    this,
                    shareContent!!.imgUrl
                ) { bitmap ->
                    ShareProxyAPIFactory.createLinkShare(
                        shareContent!!.title,
                        shareContent!!.desc,
                        shareContent!!.link,
                        bitmap,
                        EnumShareDialogType.ALL
                    ).showDialog(supportFragmentManager)
                }
            }
            true
        }
        if (mRouter != null) {
            url = mRouter?.params?.r_id
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        binding.mInsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // The listener keeps a reference to this activity so the callbacks can update its views
        // and fields.
        webHandler.setupWithWebView(this, binding.mInsWebView, ActivityWebViewHandleListenerImpl(this))
        // Both login and logout events reload the current page with fresh cookie info, bound to
        // this activity's lifecycle.
        LocalEventBus.observe(listOf("qijianbao_login_out", "qijianbao_login"),lifecycle, handleEvent = {
            reLoad()
        })

        initWebLoginOut()

        // Closes the activity only when the web history cannot go back; otherwise this click does
        // nothing.
        binding.icBack.setOnClickListener {
            if (!webHandler.canGoBack()) {
                finish()
            }
        }
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            val path = uri.path
            if (path?.endsWith(".pdf") == true && !url!!.contains("files.example/pdf-website")) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                finish()
                return
            }
        }

        if (url?.contains("insurancePolicy") == true) {
            // The flag is kept per user; with no user info the id becomes the text "null", so all
            // signed-out users share one key.
            if (!SPUtils.get("insurance_policy_tips_show${UserSystem.getUserInfo()?.id}", false)) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle("敏感信息提示")
                builder.setMessage("使用保障查询服务，本平台将向第三方调取并存储您的保单信息，其中可能包含您的姓名、性别、出生日期、身份证号码、联系电话和地址等敏感信息，如您点击“同意”，即视为您知悉并同意本平台在此服务范围内获取并使用上述敏感信息；否则将无法继续使用此服务，但不影响您使用本平台其他服务内容。")
                builder.setPositiveButton("同意") { dialog, which ->
                    dialog.dismiss()
                    SPUtils.put("insurance_policy_tips_show${UserSystem.getUserInfo()?.id}", true)
                    // For a first-time policy page, the page loads only here, after the user
                    // agrees.
                    webHandler.loadUrl(url!!,UserSystem.cookieInfo)
                }
                builder.setNegativeButton("拒绝") { dialog, which ->
                    finish()
                    dialog.dismiss()
                }
                builder.setCancelable(false)
                builder.show()
                // Returning stops the load at the bottom of this method until the dialog is
                // answered.
                return
            }
        }
        // A null URL leaves the WebView empty.
        if (url == null) {
            return
        }
        webHandler.loadUrl(url!!,UserSystem.cookieInfo)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // After returning from an external app, step back to the nearest web page that is not a WeChat H5 pay page
        if (hasJump) {
            // Walks back one entry at a time from the current one. Example: if the current index
            // is 3, entry 2 is a WeChat H5 pay page and entry 1 is an https page, index -1 is
            // skipped and goBackOrForward(-2) runs.
            val webHistory = binding.mInsWebView.copyBackForwardList()
            var index = -1
            while (binding.mInsWebView.canGoBackOrForward(index)) {
                val item = webHistory.getItemAtIndex(webHistory.currentIndex + index)
                val url = item.url
                LogUtils.i("onBackPressed" + url)
                if (!URLUtil.isNetworkUrl(url)
                    || WXH5PayHandler.isWXH5Pay(url)
                ) {
                    index--
                } else {
                    hasJump = false
                    binding.mInsWebView.goBackOrForward(index)
                    return
                }
            }
            // If no suitable entry exists, the WebView stays where it is and the flag is still
            // cleared.
            hasJump = false
        }
    }

    private fun initWebLoginOut() {
        // Only the "right_logout" value shows the logout action; any other value leaves the
        // toolbar text as it is.
        when (mRouter?.params?.nativeWeb) {
            "right_logout" -> {
                binding.tvToolbarRightTitle.text = "退出登录"
                // The logout text shows only while a user is logged in.
                if (!UserSystem.isLogin()){
                    binding.tvToolbarRightTitle.gone()
                }else{
                    binding.tvToolbarRightTitle.visible()
                    binding.tvToolbarRightTitle.setOnClickListener {
                        AlertDialog.Builder(this)
                            .setTitle("退出登录？")
                            .setNegativeButton("取消") { d, i ->
                                d?.cancel()
                            }
                            .setPositiveButton("确定") { d, i ->
                                binding.tvToolbarRightTitle.gone()
                                UserSystem.loginOut()
                            }
                            .create()
                            .show()
                    }
                }
            }
            else -> {}
        }
    }

    override fun createViewBinding(): ActivityWebBinding {
        return ActivityWebBinding.inflate(layoutInflater)
    }

    private fun reLoad(){
        // Reloads with the cookie info current at call time, so a new login state reaches the
        // page.
        webHandler.reLoad(UserSystem.cookieInfo)
    }

    private class ActivityWebViewHandleListenerImpl(private val activity: WebActivity) :  WebViewHandleListenerImpl {
        private var mWXH5PayHandler: WXH5PayHandler? = null
        override fun showEmptyLayout(msg: String?) {
            super.showEmptyLayout(msg)
        }

        override fun onProgressChanged(newProgress: Int) {
            super.onProgressChanged(newProgress)
            activity.binding.progressBar.progress = newProgress
        }

        override fun onPageStart() {
            activity.binding.progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinish() {
            activity.binding.progressBar.visibility = View.INVISIBLE
        }

        override fun hijackShouldOverrideUrlLoading(
            view: InsWebView?,
            url: Uri?,
            urlString: String?
        ): Boolean {
            // Payment app schemes are handed to the system and marked so onResume can step back
            if (urlString?.startsWith("weixin://") == true
                || urlString?.startsWith("alipays:") == true
                || urlString?.startsWith("alipay") == true
            ) {
                // startActivity throws if no installed app handles the scheme; the error is only
                // logged, and hasJump is still set.
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(urlString)
                    )
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    view?.context?.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                activity.hasJump = true
                return true
            }

            // Phone links open the dialer through ACTION_VIEW and are never loaded in the WebView.
            if (urlString?.startsWith("tel:") == true) {
                LogUtils.i("hijackShouldOverrideUrlLoading$urlString")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            // Unlike initData, this checks the whole string, so "a.pdf?x=1" stays in the WebView
            // while "a.pdf" opens externally.
            if ((urlString?.endsWith(".pdf") == true && !urlString.contains("files.example/pdf-website")) ||
                urlString?.endsWith(".rar") == true ||
                urlString?.endsWith(".xlsx") == true ||
                urlString?.endsWith(".docx") == true ||
                urlString?.endsWith(".zip") == true
            ) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, url))
                return true
            }

            // All other URLs go to the default handling.
            return super.hijackShouldOverrideUrlLoading(view, url, urlString)
        }

        override fun hijackJsPrompt(
            view: InsWebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ) {
            super.hijackJsPrompt(view, url, message, defaultValue, result)
        }

        override fun onReceivedTitle(title: String?) {
            activity.binding.tvToolbarTitle.text = title
        }

        /**
         * The page starts this share directly, without going through the toolbar menu.
         */
        override fun onReceiveShareAction(shareContent: ShareContent) {
            ImageLoadFactory.imageLoader.downloadImage(
                activity,
                shareContent.imgUrl
            ) { bitmap ->
                ShareProxyAPIFactory.createLinkShare(
                    shareContent.title,
                    shareContent.desc,
                    shareContent.link,
                    bitmap,
                    EnumShareDialogType.ALL
                )
                    .showDialog(activity.supportFragmentManager)
            }
        }

        /**
         * Closes the whole activity rather than stepping back in the web history.
         */
        override fun goBack() {
            activity.finish()
        }

        override fun enableRefresh() {
            // Refresh is only switched on here; nothing in this class turns it off again.
            activity.binding.refreshLayout.setEnableRefresh(true)
        }

        override fun onReceiveShareContent(shareContent: ShareContent) {
            // Shows the first toolbar menu item and stores the content that the menu click
            // listener reads.
            activity.binding.toolbar.menu.getItem(0).isVisible = true
            activity.shareContent = shareContent
        }

    }
}

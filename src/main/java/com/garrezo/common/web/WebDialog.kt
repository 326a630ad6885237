/*
 * Shows a web page inside a dialog fragment, loading the URL taken from the router parameters with
 * the user's cookie info through SylWebViewHandle. initData wires everything before any load: the
 * toolbar share menu, a listener that receives page progress, titles and share data and that hands
 * payment, phone and file links to other apps, a reload on login events, and the optional logout
 * button. A URL whose path ends in .pdf is handed to an external viewer and the dialog closes, and
 * an insurancePolicy page waits for a one-time consent from each user. hasJump is set when a
 * payment app is opened and tells onResume to step the history back past non-network and H5 pay
 * pages.
 */
package com.garrezo.common.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.URLUtil
import androidx.appcompat.app.AlertDialog
import com.garrezo.common.R
import com.garrezo.common.android.BaseDialogFragment
import com.garrezo.common.databinding.ActivityWebBinding
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils
import com.garrezo.lib.utils.SPUtils
import com.garrezo.thirdparty.share.EnumShareDialogType
import com.garrezo.thirdparty.share.ShareProxyAPIFactory

class WebDialog : BaseDialogFragment<ActivityWebBinding>() {

    /**
     * Read only in initData and initWebLoginOut; when it is null, url keeps whatever value it was
     * given and no logout button is set up.
     */
    private var mRouter: Route? = null

    private val webHandler = SylWebViewHandle()

    /**
     * Public so a caller can set it before initData runs; initData overwrites it whenever mRouter
     * is non-null, with null if the router has no params.
     */
    var url: String? = null

    /**
     * Set by onReceiveShareContent; the toolbar share item does nothing while it is null.
     */
    private var shareContent: ShareContent? = null

    /**
     * Set when a payment scheme link is handed off, even if starting the activity threw, and
     * cleared again by onResume.
     */
    var hasJump = false

    override fun initData() {
        // The share item is taken as menu item 0, which onReceiveShareContent makes visible.
        binding.toolbar.inflateMenu(R.menu.webview_menu)

        // Always returns true, so every click counts as handled; the image is downloaded first,
        // and the share dialog opens in the download callback with the bitmap as received, null
        // included.
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.share && shareContent != null) {
                ImageLoadFactory.getImageLoader().downloadImage(
                    requireContext(),
                    shareContent!!.imgUrl
                ) { bitmap: Bitmap? ->
                    ShareProxyAPIFactory.createLinkShare(
                        shareContent!!.title,
                        shareContent!!.desc,
                        shareContent!!.link,
                        bitmap, EnumShareDialogType.ALL
                    ).showDialog(childFragmentManager)
                }
            }
            true
        }
        mRouter?.let { router ->
            url = router.params?.r_id
        }
        // All page events reach this dialog through this listener; overrides that only call super
        // keep the base behaviour.
        webHandler.setupWithWebView(this,binding.mInsWebView, mWebViewHandleListener = object :
            WebViewHandleListenerImpl {

            private var mWXH5PayHandler: WXH5PayHandler? = null

            override fun hijackJsPrompt(
                view: InsWebView?,
                url: String?,
                message: String?,
                defaultValue: String?,
                result: JsPromptResult?
            ) {
                super.hijackJsPrompt(view, url, message, defaultValue, result)
            }

            override fun showEmptyLayout(string: String?) {
                super.showEmptyLayout(string)
            }

            override fun onProgressChanged(newProgress: Int) {
                super.onProgressChanged(newProgress)
                binding.progressBar.progress = newProgress
            }

            //开始加载
            override fun onPageStart() {
                binding.progressBar.visibility = View.VISIBLE
            }

            // 结束加载
            override fun onPageFinish() {
                binding.progressBar.visibility = View.INVISIBLE
            }

            override fun hijackShouldOverrideUrlLoading(
                view: InsWebView?,
                request: Uri?,
                url: String?,
            ): Boolean {


                // Payment app schemes are checked first: the link is opened as an ACTION_VIEW
                // intent in a new task, and returning true keeps the WebView from loading it; an
                // exception from a missing app is only printed.
                if (url?.startsWith("weixin://") == true || url?.startsWith("alipays:") == true || url?.startsWith(
                        "alipay"
                    ) == true
                ) {
                    try {
                        val intent: Intent = Intent().apply {
                            data = Uri.parse(url)
                            action = Intent.ACTION_VIEW
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK;
                        };
                        view?.context?.startActivity(intent);
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace();
                    }
                    hasJump = true
                    return true;
                }

                // Phone links are passed to another app through ACTION_VIEW instead of loading in
                // the page.
                if (url?.startsWith("tel:") == true){
                    LogUtils.i("hijackShouldOverrideUrlLoading"+url)
                    val intent: Intent = Intent().apply {
                        data = Uri.parse(url)
                        action = Intent.ACTION_VIEW
                    };
                    startActivity(intent)
                    return true
                }


                // Because && binds tighter than ||, the host exclusion applies only to .pdf. For
                // example, a.pdf on the excluded host falls through to super, while any .rar,
                // .xlsx, .docx or .zip link always goes to an external app.
                if (url?.endsWith(".pdf") == true && !url.contains("files.example/pdf-website") ||
                    url?.endsWith(".rar") == true ||
                    url?.endsWith(".xlsx") == true ||
                    url?.endsWith(".docx") == true ||
                    url?.endsWith(".zip") == true
                ) {
                    val intent: Intent = Intent().apply {
                        // The intent data is the request Uri, not the url string.
                        data = request
                        action = Intent.ACTION_VIEW
                    };

                    try {
                        startActivity(intent);
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    return true
                }

                // All other links get the handler's default decision.
                return super.hijackShouldOverrideUrlLoading(view, request, url)
            }


            //通知Toolbar的title变化了
            override fun onReceivedTitle(title: String?) {
                binding.tvToolbarTitle.text = title
            }

            // Shares at once when the page asks, without storing the content or showing the menu
            // item.
            override fun onReceiveShareAction(shareContent: ShareContent) {

                ImageLoadFactory.getImageLoader().downloadImage(
                    requireContext(),
                    shareContent.imgUrl
                ) { bitmap: Bitmap? ->

                    ShareProxyAPIFactory.createLinkShare(
                        shareContent.title,
                        shareContent.desc,
                        shareContent.link,
                        bitmap, EnumShareDialogType.ALL
                    ).showDialog(childFragmentManager)
                }
            }

            override fun goBack() {
                dismiss()
            }

            override fun enableRefresh() {
                binding.refreshLayout.setEnableRefresh(true)
            }

            override fun onReceiveShareContent(shareContent: ShareContent) {
                // The share menu item is shown only once the page supplies content.
                binding.toolbar.menu.getItem(0).isVisible = true
                this@WebDialog.shareContent = shareContent
            }
        })
        // Reloads with the current cookie info whenever either login event is posted while the
        // lifecycle is active.
        LocalEventBus.observe(listOf("qijianbao_login_out", "qijianbao_login"), lifecycle) {
            reLoad()
        }

        initWebLoginOut()

        // Dismisses only when the web handler reports no history to go back to.
        binding.icBack.setOnClickListener {
            //判断页面是否能回退到上一级
            if (!webHandler.canGoBack()) {
                //直接关闭
                dismiss()
            }
        }


        // 检查URL是否以".pdf"结尾
        if (!url.isNullOrEmpty()) {
            // Only the path is tested, so a query string after .pdf does not hide the match; the
            // early return skips both the consent check and the page load.
            val uri = Uri.parse(url)
            if (uri?.path?.endsWith(".pdf") == true && !url?.contains("files.example/pdf-website")!!) {

                val intent: Intent = Intent().apply {
                    data = Uri.parse(url)
                    action = Intent.ACTION_VIEW
                };

                try {
                    startActivity(intent);
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                dismiss()
                return
            }
        }

        // The consent key includes the user id, so each user is asked once; with no user, the id
        // part is the string null.
        if (url?.contains("insurancePolicy") == true && SPUtils.get(
                "insurance_policy_tips_show" + UserSystem.userInfo?.id,
                false
            ) == false
        ) {
            val alertDialogBuilder: androidx.appcompat.app.AlertDialog.Builder =
                androidx.appcompat.app.AlertDialog.Builder(requireContext())
            alertDialogBuilder.setTitle("敏感信息提示")
            alertDialogBuilder.setMessage("使用保障查询服务，本平台将向第三方调取并存储您的保单信息，其中可能包含您的姓名、性别、出生日期、身份证号码、联系电话和地址等敏感信息，如您点击“同意”，即视为您知悉并同意本平台在此服务范围内获取并使用上述敏感信息；否则将无法继续使用此服务，但不影响您使用本平台其他服务内容。")
            alertDialogBuilder.setPositiveButton("同意") { d, which ->
                d.dismiss()
                SPUtils.put(
                    "insurance_policy_tips_show" + UserSystem.userInfo?.id,
                    true
                )
                url?.let {
                    webHandler.loadUrl(it, UserSystem.cookieInfo)
                }
            }
            // Refusing closes the whole web dialog, not just the prompt.
            alertDialogBuilder.setNegativeButton("拒绝") { d, which ->
                dismiss()
                d.dismiss()
            }
            // Cancelling is disabled, so one of the two buttons must be chosen.
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.show()
            // Returns so that the page loads only from the positive button, after consent.
            return
        }


        // Reached when no consent is needed or it was already given.
        url?.let {
            webHandler.loadUrl(it, UserSystem.cookieInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasJump == true) {
            //从微信H5支付跳转回来之后，进行拦截回退
            val history = binding.mInsWebView.copyBackForwardList()
            // i is a negative offset from the current history entry, and it moves back while the
            // entry there is not a network URL or is an H5 pay page.
            var i = -1;
            while (binding.mInsWebView.canGoBackOrForward(i)) {
                val itemAtIndex = history.getItemAtIndex(history.currentIndex + i)
                val backUrl = itemAtIndex.url;
                LogUtils.i("onBackPressed" + backUrl)
                if (!URLUtil.isNetworkUrl(backUrl) || WXH5PayHandler.isWXH5Pay(backUrl)) {
                    i--;
                } else {
                    hasJump = false
                    // Jumps straight to the first usable earlier page. For example, with history
                    // A(https), B(pay), C(current), i=-1 finds B, i=-2 finds A, so the call is
                    // goBackOrForward(-2).
                    binding.mInsWebView.goBackOrForward(i);
                    return;
                }
            }
            // No usable page was found, so the history is left as it is.
            hasJump = false
            return;
        }
    }

    private fun initWebLoginOut() {
        // The logout button appears only for this router flag and only while logged in; after a
        // confirmed logout it is hidden.
        if (mRouter?.params?.nativeWeb == "right_logout") {
            binding.tvToolbarRightTitle.text = "退出登录"
            if (!UserSystem.isLogin()) {
                gone(binding.tvToolbarRightTitle)
                return
            } else {
                visible(binding.tvToolbarRightTitle)
                binding.tvToolbarRightTitle.setOnClickListener {
                    val dialog = AlertDialog.Builder(requireContext())
                        .setTitle("退出登录？")
                        .setNegativeButton("取消") { di, which -> di?.cancel() }
                        .setPositiveButton("确定") { _, _ ->
                            gone(binding.tvToolbarRightTitle)
                            UserSystem.loginOut()
                        }
                        .create()
                    dialog.show()
                }
            }
        }

    }

    /**
     * Reloads through the handler with the cookie info current at call time.
     */
    private fun reLoad() {
        webHandler.reLoad(UserSystem.cookieInfo)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityWebBinding {
        return ActivityWebBinding.inflate(layoutInflater, container, false)
    }
}

/*
 * Hosts a web view in a fragment and ties it to the fragment lifecycle. onCreateView builds the
 * root from getWebLayout(), then onViewCreated sets up mWebView once, connects it to
 * SylWebViewHandle and loads initWebViewUrl(). The progress bar and default web view are lazy
 * values shared by the container code and the setup code. Pause and resume are passed on to the
 * web view, and onDestroy empties, detaches and destroys it.
 */
package com.garrezo.common.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

abstract class WebDelegateFragment : BaseDelegate() {

    private lateinit var webViewContainer: LinearLayout

    private val WEB_VIEW_QUEUE = ReferenceQueue<InsWebView?>()

    private var mUrl: String? = null

    protected var mWebView: InsWebView? = null

    /**
     * Lazy caches its first result, so if this is first read while context is null it stays null
     * for the life of the fragment.
     */
    protected val mProgressBar by lazy {
        context?.let {
            ProgressBar(it, null, android.R.attr.progressBarStyleHorizontal).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * When getWebView() returns null, the container and initWebView both fall back to this one
     * instance, so the view that is shown is the view that is set up.
     */
    protected val defWeb by lazy {
        context?.let {
            InsWebView(it).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /**
     * Only the default listener reads this, and only to show the bar; onPageFinish hides it either
     * way.
     */
    protected var enableLoading = true
    private var mIsWebViewAvailable = false

    /**
     * A layout resource id, a ready View, or null to use the default progress bar and web view container.
     */
    abstract fun getWebLayout(): Any?
    abstract fun onBindView(savedInstanceState: Bundle?, rootView: View)

    @SuppressLint("JavascriptInterface")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val web = getWebLayout()

        var root: View? = null
        // Any value other than null, an Int or a View leaves root null, so no view is created and
        // onBindView is skipped.
        if (web == null) {
            initDefParentView()
            root = webViewContainer
        }

        if (web is Int) {
            root = inflater.inflate(web, container, false)
        } else if (web is View) {
            root = web
        }

        root?.apply {
            onBindView(savedInstanceState, this)
        }
        return root
    }

    private fun initDefParentView() {
        context?.apply {
            webViewContainer= LinearLayout(this)
            webViewContainer.orientation = LinearLayout.VERTICAL
            (mProgressBar?.parent as? ViewGroup)?.removeView(mProgressBar)
            webViewContainer.addView(mProgressBar)
            val web = getWebView() ?: defWeb
            (web?.parent as? ViewGroup)?.removeView(web)
            webViewContainer.addView(web)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Setup runs once; after the view is recreated, the existing page is kept and not
        // reloaded.
        if (mWebView == null) {
            // get() is called at once, so mWebView holds the view itself.
            mWebView = WeakReference(
                getWebView() ?:
                        defWeb, WEB_VIEW_QUEUE
            ).get()

            // The !! throws if getWebView() and defWeb are both null, for example when there is no
            // context.
            SylWebViewHandle().setupWithWebView(this, mWebView!!, initWebViewHandleListener()
                ?: object : SylWebViewHandle.WebViewHandleListener {

                    override fun goBack() {
                    }

                    override fun enableRefresh() {
                    }

                    override fun onPageStart() {
                        if (enableLoading){
                            mProgressBar?.visibility = View.VISIBLE
                        }
                    }

                    override fun onProgressChanged(newProgress: Int) {
                        mProgressBar?.progress = newProgress
                    }

                    override fun onPageFinish() {
                        mProgressBar?.visibility = View.GONE
                    }
                })

            // A null URL loads nothing.
            loadUrl(initWebViewUrl())
        }
    }

    protected fun loadUrl(url: String?) {
        mWebView?.apply {
            url?.let { loadHijackUrl(this, it) }
        }
    }

    override fun onPause() {
        super.onPause()
        mWebView?.apply {
            onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        mWebView?.apply {
            onResume()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mIsWebViewAvailable = false
    }

    override fun onDestroy() {
        mWebView?.apply {
            // The blank page is loaded before the history is cleared, the view is detached and
            // destroy is called.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()

            (parent as ViewGroup).removeView(mWebView)
            destroy()
        }

        // Clearing the field lets a later initWebView build a new view.
        mWebView = null
        super.onDestroy()
    }
}

private val TAG = "web view"

/*
 * Shows a bottom sheet with WeChat chat, WeChat moments, download, copy and cancel buttons. Each
 * tap goes to the ShareAllocate presenter given through setSharePresenter, and the sheet then
 * closes. Lifecycle overrides wrap the framework callbacks with tracing and analytics calls.
 */
package com.garrezo.thirdparty.share.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.thirdparty.R
import com.garrezo.thirdparty.share.IShareView
import com.garrezo.thirdparty.share.ShareAllocate

/**
 * 通用的微信分享dialog
 *
 */
class ImgBottomShareDialog : BottomSheetDialogFragment(), View.OnClickListener, IShareView {

	@JvmField
	var _nbs_trace: NBSTraceUnit? = null

	/**
	 * setSharePresenter must run before any share button is clicked, or the click only dismisses
	 * the dialog.
	 */
	private lateinit var shareAllocate: ShareAllocate

	override fun onCreate(savedInstanceState: Bundle?) {
		NBSTraceEngine.startTracingInFragment(javaClass.name)
		super.onCreate(savedInstanceState)
		// The custom bottom-sheet theme is set in onCreate because setStyle only takes effect
		// before the dialog is created.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.LcsShareCustomBottomSheetDialogTheme)
		NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Tracing begin and end calls bracket the inflation. attachToRoot is false because the
		// fragment manager attaches the returned view itself.
		NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name,
				"com.garrezo.thirdparty.share.view.ImgBottomShareDialog", container)
		val view = inflater.inflate(R.layout.dialog_image_share, container, false)
		NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,
				"com.garrezo.thirdparty.share.view.ImgBottomShareDialog")
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Listeners are wired here, after onCreateView has returned the inflated view, so the
		// findViewById lookups find the buttons.
		initView(view)
	}

	/**
	 * Every button, cancel included, uses this fragment as its click listener, so all dispatch
	 * goes through the id switch in onClick.
	 */
	private fun initView(view: View) {
		val ivWX: ImageView = view.findViewById(R.id.iv_wechat)
		val ivWXSession: ImageView = view.findViewById(R.id.iv_wechat_moment)
		val ivDownload: View = view.findViewById(R.id.iv_download)
		val ivCopy: View = view.findViewById(R.id.iv_copy)
		val ivCancel: View = view.findViewById(R.id.btn_cancel)
		ivWX.setOnClickListener(this)
		ivWXSession.setOnClickListener(this)
		ivDownload.setOnClickListener(this)
		ivCopy.setOnClickListener(this)
		ivCancel.setOnClickListener(this)
	}

	override fun setSharePresenter(shareAllocate: ShareAllocate) {
		this.shareAllocate = shareAllocate
	}

	override fun onClick(v: View) {
		NBSActionInstrumentation.onClickEventEnter(v, this)
		// Each action needs a context and a presenter. When the fragment is detached or no presenter
		// is set the action is skipped, but dismiss still runs.
		if (::shareAllocate.isInitialized) when (v.id) {
			R.id.iv_wechat -> {
				context?.let { shareAllocate.share2WeChat(it) }
			}
			R.id.iv_wechat_moment -> {
				context?.let { shareAllocate.share2WeChatMoment(it) }
			}
			R.id.iv_download -> {
				context?.let { shareAllocate.download(it) }
			}
			R.id.iv_copy -> {
				context?.let { shareAllocate.copy(it) }
			}
			else -> {
			}
		}
		// Runs for every id. Cancel and unhandled ids only close the sheet, and share, download
		// and copy close it right after being forwarded.
		dismiss()
		NBSActionInstrumentation.onClickEventExit()
		// The analytics click record is sent last, after the dismiss and the tracing exit.
		SensorsDataAutoTrackHelper.trackViewOnClick(v)
	}

	override fun onPause() {
		// The tracing pause is recorded before the framework pause, along with whether the
		// fragment is still visible.
		NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, isVisible)
		super.onPause()
	}

	override fun onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name,
				"com.garrezo.thirdparty.share.view.ImgBottomShareDialog")
		super.onResume()
		NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name,
				"com.garrezo.thirdparty.share.view.ImgBottomShareDialog")
	}

	override fun onStart() {
		NBSFragmentSession.getInstance()
				.fragmentSessionStarted(javaClass.name, "com.garrezo.thirdparty.share.view.ImgBottomShareDialog")
		super.onStart()
		NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.garrezo.thirdparty.share.view.ImgBottomShareDialog")
	}

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		// Reports the visibility hint to tracing before the framework handles it.
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
		super.setUserVisibleHint(isVisibleToUser)
	}

}

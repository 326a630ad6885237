/*
 * Shows a market comment in a dialog that spans the full screen width and has a transparent window
 * background. build stores the comment bean as a Serializable argument, and onCreate reads it
 * back, so the dialog must be created through build. onViewCreated fills in the text and wires the
 * close button and the live button. The live button first reports a click event. If the comment's
 * router has a type and a relation_id, it navigates with them, and in every case it then dismisses
 * the dialog.
 */
package com.sina.lcs.aquote.home.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.pelredex.LcsEventClick
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.NHSStockModel
import com.sina.lcs.quotation.util.QuotationHelper
import kotlinx.android.synthetic.main.dialog_market_comment.*

class MarketCommentDialog : DialogFragment() {

    companion object {
        private const val COMMENT_MODEL = "COMMENT_MODEL"
        /**
         * Arguments survive fragment recreation, so the comment is passed through the Bundle
         * rather than a constructor.
         */
        fun build(commentInfo: NHSStockModel.MarketCommentBean): MarketCommentDialog {
            val dialog = MarketCommentDialog()
            val bundle = Bundle()
            bundle.putSerializable(COMMENT_MODEL, commentInfo)
            dialog.arguments = bundle
            return dialog
        }
    }

    private var mCommentModel: NHSStockModel.MarketCommentBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if the dialog was created without build, or if the argument is not a
        // MarketCommentBean.
        mCommentModel = arguments!!.getSerializable(COMMENT_MODEL) as NHSStockModel.MarketCommentBean

    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setBackgroundDrawableResource(R.color.transparent)
        val metrics = DisplayMetrics()
        // getMetrics returns Unit, so the early return happens only when the activity, window
        // manager or display is null.
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics) ?: return
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.FILL_HORIZONTAL
        layoutParams.width = metrics.widthPixels
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_market_comment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // mCommentModel was set in onCreate, which always runs before onViewCreated.
        tv_content.text = mCommentModel!!.content

        iv_close.setOnClickListener {
            dismiss()
        }
        tv_open_live.setOnClickListener {
            // The click is reported before the router check, so it is recorded even when no
            // navigation follows.
            LcsEventClick()
                .eventName("行情_市场点评_更多_去看直播")
                .lcsId(mCommentModel?.planner_info?.planner_id)
                .lcsName(mCommentModel?.planner_info?.name)
                .report()
            mCommentModel!!.let {
                val router = it.router
                // If the type or relation_id is empty, the dialog simply closes without
                // navigating.
                if (TextUtils.isEmpty(router.type) || TextUtils.isEmpty(router.relation_id)) {
                    dismiss()
                    return@let
                }
                val bundle = Bundle()
                bundle.putString("type", router.type)
                bundle.putString("relation_id", router.relation_id)

                QuotationHelper.getInstance().navigator.turnToBannerClick(context, bundle, 0, "")

                dismiss()
            }

        }
    }
}

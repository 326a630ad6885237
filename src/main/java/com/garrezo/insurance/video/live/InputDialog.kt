/*
 * Shows a chat input dialog pinned to the bottom of the activity, in a landscape layout
 * (etCommentInputLand, sent through the keyboard's send action) or a portrait layout (llPor, sent
 * with ivSend). A send request goes through preSendMessage, which checks the network and a
 * weighted length limit, stores the text in mWillSendMsg and posts a code to mWeakHandler. The
 * handler either shows a toast or calls sendMessage, which passes the text to the
 * OnTextSendListener, clears the field and dismisses. onCreate must run before onStart and
 * dismiss, since both read the lateinit binding.
 */
package com.garrezo.insurance.video.live

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.DialogLayoutInputBinding
import com.garrezo.lib.ext.isNetworkAvailable
import com.garrezo.lib.ext.toast
import com.garrezo.lib.ext.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * @des 聊天输入框
 */

class InputDialog(
    private val resize: (Int) -> Unit,
    private val activity: Activity,
    private val land: Boolean = false,
    private val msg: String = ""
) :
    Dialog(activity, R.style.customDialog) {

    private lateinit var binding: DialogLayoutInputBinding

    /**
     * 消息上限
     */
    private val MAX_CHAT_INPUT_LENGTH = 600

    /**
     * 消息输入回调
     */
    private var mOnTextSendListener: OnTextSendListener? = null

    /**
     * 即将发送的消息
     */
    private var mWillSendMsg: String = ""

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that constructs the
     * dialog. A send needs text that is still non-empty after trimming characters up to space, so
     * input of only blanks leads to the empty-content toast. Returning false marks the message as
     * not consumed.
     */
    private val mWeakHandler = Handler { msg ->
        when (msg.what) {

            MSG_SEND -> { // 发送消息
                if (mWillSendMsg.isNotEmpty() && mWillSendMsg.trim { it <= ' ' }.isNotEmpty()) {
                    sendMessage(mWillSendMsg, false)
                } else {
                    showTextToast("请输入聊天内容")
                }
            }

            MSG_SEND_FAST -> { // 快捷发送
                if (mWillSendMsg.isNotEmpty() && mWillSendMsg.trim { it <= ' ' }.isNotEmpty()) {
                    sendMessage(mWillSendMsg, true)
                } else {
                    showTextToast("请输入聊天内容")
                }
            }

            MSG_SHOW_KEYBOARD -> { // 自动键盘调出
                if (land) {
                    binding.etCommentInputLand.requestFocus()
                } else {
                    binding.etCommentInput.requestFocus()
                }
            }

            MSG_NO_INTERNET -> showTextToast("当前无网络连接")
            MSG_OVER_MAX -> showTextToast("聊天字数超过限制")
        }
        false
    }

    /**
     * 系统输入类
     */
    private val mInputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private val mActivity = activity


    private fun showTextToast(msg: String) {
        toast(msg)
    }

    override fun onStart() {
        super.onStart()
        // 设置window属性
        setWindow()
        // 设置管理
        if (land) {
            binding.etCommentInputLand.requestFocus()
        } else {
            binding.etCommentInput.requestFocus()
        }

    }

    /**
     * Sets the window full-width and bottom-gravity with no dimming and a transparent background.
     * SOFT_INPUT_ADJUST_RESIZE lets the wrap-content window move up with the keyboard.
     */
    private fun setWindow() {
        val dialogWindow = window ?: return

        // 设置宽度为屏宽, 靠近屏幕底部。

        // 设置window的宽度为手机屏幕宽度，解决宽度不是充满全屏的问题
        val m = DisplayMetrics()
        mActivity.windowManager.defaultDisplay.getMetrics(m)
        val width = m.widthPixels

        dialogWindow.setLayout(width, dialogWindow.attributes.height)

        dialogWindow!!.decorView.setPadding(0, 0, 0, 0)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // 设置高度自适应,紧贴输入法
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        lp.dimAmount = 0f
        dialogWindow.setAttributes(lp)
        dialogWindow.setBackgroundDrawable(ColorDrawable(0))
        // 设置软键盘跟随输入框弹出
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        //自动弹键盘
        GlobalScope.launch(Dispatchers.Main) {
            delay(200)
            if (land) {
                mInputMethodManager?.showSoftInput(binding.etCommentInputLand, 0)
            } else {
                mInputMethodManager?.showSoftInput(binding.etCommentInput, 0)
            }
        }
    }

    /**
     * The landscape branch wires the IME send action and a draft watcher. The portrait branch
     * wires only the send button, so portrait edits are never reported through onTextSave.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogLayoutInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 初始化界面及数据
        if (land) {
            binding.etCommentInputLand.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // 模拟点击发送按钮
                    preSendMessage()
                }
                // Returning false leaves the editor's default action handling in place after
                // preSendMessage runs.
                false
            }

            binding.etCommentInputLand.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                // Every edit is passed to onTextSave, including programmatic ones such as the
                // setText calls in onCreate and sendMessage.
                override fun afterTextChanged(s: Editable?) {
                    mOnTextSendListener?.onTextSave(s.toString())
                }


            })

            binding.flInput.setBackgroundColor(Color.parseColor("#FFB0BEBE"))
            binding.etCommentInputLand.setHorizontallyScrolling(false)
            binding.etCommentInputLand.setMaxLines(2)
            binding.etCommentInputLand.visible()
            // The watcher is already attached, so restoring msg here also reports it through
            // onTextSave if a listener is set.
            binding.etCommentInputLand.setText(msg)
        } else {
            binding.llPor.visible()

            binding.ivSend.setOnClickListener {
                preSendMessage()
            }
        }
    }


    /**
     * 发送消息预处理
     */
    private fun preSendMessage() {
        // Each path sets a code on this pooled Message and sends it exactly once, so the handler
        // decides the outcome.
        val handlerMessage = Message.obtain()
        // 检测网络
        if (!isNetworkAvailable(mActivity)) {
            handlerMessage.what = MSG_NO_INTERNET
            mWeakHandler.sendMessage(handlerMessage)
            return
        }

        // 检测消息字数是否超过最大限制
        if (MAX_CHAT_INPUT_LENGTH < getSpaceCount(if (land) binding.etCommentInputLand.text.toString() else binding.etCommentInput.text.toString())) {
            handlerMessage.what = MSG_OVER_MAX
            mWeakHandler.sendMessage(handlerMessage)
            return
        }

        mWillSendMsg = if (land) binding.etCommentInputLand.text.toString() else binding.etCommentInput.text.toString()
        handlerMessage.what = MSG_SEND
        mWeakHandler.sendMessage(handlerMessage)

    }

    /**
     * Hides the keyboard using the token of whichever field the current layout uses, then closes
     * the dialog.
     */
    override fun dismiss() {
        if (land) {
            if (mInputMethodManager != null) {
                mInputMethodManager.hideSoftInputFromWindow(binding.etCommentInputLand.windowToken, 0)
            }
        } else {
            if (mInputMethodManager != null) {
                mInputMethodManager.hideSoftInputFromWindow(binding.etCommentInput.windowToken, 0)
            }
        }
        super.dismiss()
    }


    interface OnTextSendListener {
        fun onTextSend(msg: String?, isFast: Boolean)
        fun onTextSave(msg: String?)
    }

    fun setOnTextSendListener(onTextSendListener: OnTextSendListener?) {
        mOnTextSendListener = onTextSendListener
    }

    /**
     * 发送消息
     * @param messageText 消息
     * @param isFast 是否为快捷发送
     */
    fun sendMessage(messageText: String, isFast: Boolean) {
        // With no listener set, this returns early, so the text is kept and the dialog stays open.
        val listener = mOnTextSendListener ?: return
        listener.onTextSend(messageText, isFast)
        if (land) {
            // In landscape this empty setText fires the watcher, so onTextSave receives an empty
            // string and the saved draft is cleared.
            binding.etCommentInputLand.setText("") // 清空输入框内容
        } else {
            binding.etCommentInput.setText("") // 清空输入框内容
        }
        dismiss()
    }

    /**
     * 获取消息字数，中文字符按两个计
     */
    fun getSpaceCount(source: String): Int {
        // Each character counts once, and each CJK ideograph in the range counts once more. For
        // example, "ab你好" has a length of 4 plus 2, giving 6.
        return if (source.length > 0) {
            source.length + getSpaceChineseCount(source)
        } else 0
    }

    /**
     * 获取中文数量
     */
    fun getSpaceChineseCount(source: String): Int {
        var count = 0
        val p: Pattern = Pattern.compile("[\u4E00-\u9FA5]") // 按中文编码：基本汉字[19968-40869]
        var m: java.util.regex.Matcher = p.matcher(source)
        // The pattern has no capture groups, so groupCount() is 0 and the inner loop adds exactly
        // one per matched character. The pattern is compiled again on every call.
        while (m.find()) {
            for (j in 0..m.groupCount()) count++
        }
        return count
    }

    /**
     * These are the codes on the Messages posted to mWeakHandler. They select which branch of its
     * callback runs.
     */
    companion object {
        private const val MSG_SEND = 1
        private const val MSG_NO_INTERNET = 2
        private const val MSG_OVER_MAX = 3
        private const val MSG_SHOW_KEYBOARD = 4
        private const val MSG_SEND_FAST = 5
    }

}

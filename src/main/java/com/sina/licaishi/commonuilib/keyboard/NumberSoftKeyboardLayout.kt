/*
 * Android view that inflates a ten-digit keypad with a delete key, passes each tap to an
 * unfiltered NumberSoftKeyboard and reports the resulting text to the registered listener. The
 * init block picks a portrait or landscape layout from a styled attribute and wires every key to
 * this view's onClick, which maps view ids to digits. The text lives only inside the keyboard
 * instance, so it builds up across taps for the life of this view.
 */
package com.sina.licaishi.commonuilib.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sina.licaishi.commonuilib.R

class NumberSoftKeyboardLayout @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var onInputChangeListener: OnInputChangeListener? = null
    /**
     * Created with no filter, so every digit is accepted; it is built on the first key tap.
     */
    private val numberSoftKeyboard by lazy {
        NumberSoftKeyboard()
    }
    /**
     * Because this view is passed as the parent, View.inflate attaches the layout and returns this
     * view itself, so the lookups below search its children.
     */
    private var content: View

    fun setOnInputListener(changeListener: OnInputChangeListener) {
        onInputChangeListener = changeListener
    }

    init {
        // When attrs is null, as when the view is built from code, the orientation falls back to
        // the default 0.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberSoftKeyboardLayout)
        // 0 为竖向布局，其他值为横向布局
        val orien = typedArray.getInt(R.styleable.NumberSoftKeyboardLayout_custom_orientation, 0)
        content = if (orien == 0) View.inflate(context, R.layout.layout_number_soft_keyboard, this)
            else View.inflate(context, R.layout.landscape_layout_number_soft_keyboard, this)
        // Recycled once the orientation is read, because the attribute array is not used after
        // this point.
        typedArray.recycle()
        // Both layouts must contain every one of these ids, because a missing view makes this call
        // throw during construction.
        content.findViewById<TextView>(R.id.tv1).setOnClickListener(this)
        content.findViewById<TextView>(R.id.tv2).setOnClickListener(this)
        content.findViewById<TextView>(R.id.tv3).setOnClickListener(this)
        content.findViewById<TextView>(R.id.tv4).setOnClickListener(this)
        content.findViewById<TextView>(R.id.tv5).setOnClickListener(this)
        content.findViewById<TextView>(R.id.tv6).setOnClickListener(this)
        content.findViewById<TextView>(R.id.tv7).setOnClickListener(this)
        content.findViewById<TextView>(R.id.tv8).setOnClickListener(this)
        content.findViewById<TextView>(R.id.tv9).setOnClickListener(this)
        content.findViewById<TextView>(R.id.tv0).setOnClickListener(this)
        content.findViewById<ImageView>(R.id.iv_delete).setOnClickListener(this)
    }

    /**
     * Each digit branch first appends through the keyboard and then passes the full text plus the
     * digit. The keyboard records input even when no listener is set. A null view or an unknown id
     * does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv1 -> {
                onInputChangeListener?.onInput(numberSoftKeyboard.onInput(1), 1)
            }
            R.id.tv2 -> {
                onInputChangeListener?.onInput(numberSoftKeyboard.onInput(2), 2)
            }
            R.id.tv3 -> {
                onInputChangeListener?.onInput(numberSoftKeyboard.onInput(3), 3)
            }
            R.id.tv4 -> {
                onInputChangeListener?.onInput(numberSoftKeyboard.onInput(4), 4)
            }
            R.id.tv5 -> {
                onInputChangeListener?.onInput(numberSoftKeyboard.onInput(5), 5)
            }
            R.id.tv6 -> {
                onInputChangeListener?.onInput(numberSoftKeyboard.onInput(6), 6)
            }
            R.id.tv7 -> {
                onInputChangeListener?.onInput(numberSoftKeyboard.onInput(7), 7)
            }
            R.id.tv8 -> {
                onInputChangeListener?.onInput(numberSoftKeyboard.onInput(8), 8)
            }
            R.id.tv9 -> {
                onInputChangeListener?.onInput(numberSoftKeyboard.onInput(9), 9)
            }
            R.id.tv0 -> {
                onInputChangeListener?.onInput(numberSoftKeyboard.onInput(0), 0)
            }
            R.id.iv_delete -> {
                // Deleting when there is no input reports an empty string.
                onInputChangeListener?.onDelete(numberSoftKeyboard.onDelete())
            }
        }
    }
}

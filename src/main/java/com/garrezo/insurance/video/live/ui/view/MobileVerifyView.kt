/*
 * A hidden EditText, limited to as many characters as there are boxes, holds the code. Each text
 * change repaints every box: the box at each typed position shows its character, and the cursor
 * sits on the box at index equal to the text length. The watcher is told after every repaint.
 * Tapping the view focuses the field and opens the keyboard.
 */
package com.garrezo.insurance.video.live.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import com.garrezo.insurance.video.databinding.ViewMobileVerifyBinding

/**
 * A four-box code input: a hidden field takes the digits, each box shows one, the cursor marks the
 * next. The watcher gets the whole code on every change.
 */
class MobileVerifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    interface MobileTextWatcher {
        fun onTextChanged(num: String?)
    }

    private val binding = ViewMobileVerifyBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The box order here is the digit order; the length filter and the cursor logic both rely on
     * this list.
     */
    private val items = listOf(binding.itemView1, binding.itemView2, binding.itemView3, binding.itemView4)
    private var watcher: MobileTextWatcher? = null

    init {
        binding.etInput.filters = arrayOf(InputFilter.LengthFilter(items.size))
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                items.forEachIndexed { i, item ->
                    item.setNumber(if (i < text.length) text[i].toString() else "")
                    item.setCursorVisible(i == text.length)
                }
                // Called on every change, including the empty string after reset.
                watcher?.onTextChanged(text)
            }
        })
        // The initial state matches an empty code, with the cursor on the first box.
        items.forEachIndexed { i, item -> item.setCursorVisible(i == 0) }
        setOnClickListener { showSoftInput() }
    }

    fun setTextWatcher(watcher: MobileTextWatcher) {
        this.watcher = watcher
    }

    /** Clears the code so it can be typed again. */
    fun reset() {
        // Goes through the text watcher, so the boxes are cleared and the watcher receives "".
        binding.etInput.setText("")
    }

    fun disMissSoftInput() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.etInput.windowToken, 0)
    }

    private fun showSoftInput() {
        binding.etInput.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(binding.etInput, 0)
    }
}

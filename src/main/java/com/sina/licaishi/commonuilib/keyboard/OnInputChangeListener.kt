/*
 * Told after each keyboard change; only the input callback also receives the digit entered.
 */
package com.sina.licaishi.commonuilib.keyboard

/**
 * 软键盘内容变化监听：text 为变化后的全部内容
 */
interface OnInputChangeListener {

    fun onInput(text: String, num: Int)

    fun onDelete(text: String)
}

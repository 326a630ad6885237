/*
 * Checked before each append, with one overload for a digit and one for a character.
 */
package com.sina.licaishi.commonuilib.keyboard

/**
 * 软键盘输入过滤：text 为当前内容，返回 false 时不追加
 */
interface InputFilter {

    fun allowToAppend(text: String, num: Int): Boolean

    fun allowToAppend(text: String, c: Char): Boolean
}

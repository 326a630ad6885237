/*
 * Contract for a soft keyboard that builds its text from digits, characters and deletions.
 */
package com.sina.licaishi.commonuilib.keyboard

/**
 * 软键盘：每次输入或删除后返回当前的全部内容
 */
interface ISoftKeyboard {

    fun onDelete(): String

    fun onInput(num: Int): String

    fun onInput(c: Char): String

    val text: String
}

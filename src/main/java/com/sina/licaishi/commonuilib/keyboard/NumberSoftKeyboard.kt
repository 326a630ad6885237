/*
 * Keeps the typed characters in one StringBuilder and returns the whole text after each edit;
 * appends go through the optional filter first, and delete removes the last character.
 */
package com.sina.licaishi.commonuilib.keyboard

/**
 * 软键盘实现，按照传入的过滤器过滤输入，不过滤全部允许
 */
class NumberSoftKeyboard(private val filter: InputFilter? = null): ISoftKeyboard {

    /**
     * 输入的内容
     */
    private val sbText by lazy {
        StringBuilder()
    }

    /**
     * 删除
     */
    override fun onDelete(): String {
        return if (sbText.isEmpty()){
            ""
        } else {
            // deleteCharAt returns the same builder, so the result is the text after removal.
            sbText.deleteCharAt(sbText.length - 1).toString()
        }
    }

    /**
     * 输入数字
     */
    override fun onInput(num: Int): String {
        // With a null filter the check gives null, which is not false, so the append goes through;
        // only an explicit false rejects it.
        return if (filter?.allowToAppend(text, num) != false) {
            sbText.append(num).toString()
        }else {
            sbText.toString()
        }
    }

    /**
     * 输入字符
     */
    override fun onInput(c: Char): String {
        return if (filter?.allowToAppend(text, c) != false) {
            sbText.append(c).toString()
        }else {
            sbText.toString()
        }
    }

    /**
     * 获取输入结果
     */
    override val text: String
        get() = sbText.toString()

}

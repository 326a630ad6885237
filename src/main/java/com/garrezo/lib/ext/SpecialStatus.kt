/*
 * States that decide whether a screen shows its base view or an error, empty-data or loading page
 * instead.
 */
package com.garrezo.lib.ext

enum class SpecialStatus {
    /**
     * baseView不显示，展示错误页面
     */
    ERROR,

    /**
     * baseView不显示，展示空数据页面
     */
    NO_CONTENT,

    /**
     * baseView显示，隐藏额外页面
     */
    NORMAL,

    /**
     * baseView不显示，展示加载页面
     */
    LOADING,

    /**
     * 其他情况，不做单独处理
     */
    OTHER
}

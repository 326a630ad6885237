@file:JvmName("TransformsKt")

package com.garrezo.insuarce.ui

// 页面最小的透明度
private const val MIN_ALPHA = 0.85f

// 页面最小的缩放比例
private const val MIN_SCALE = 0.85f

/*
 * Bundles class_list entries with class_group and class_major into one immutable value.
 */
package com.garrezo.business.main.mine.bean

data class ClassDetailBean(
    val class_list: List<ClassBean2>,
    val class_group: List<ClassGroup>,
    val class_major: ClassMajor
)

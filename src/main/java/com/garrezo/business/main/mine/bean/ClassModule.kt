/*
 * Holds a module's optional intro text together with its list of ClassBean2 videos.
 */
package com.garrezo.business.main.mine.bean

data class ClassModule(val module_intro: String?, val video: List<ClassBean2>)

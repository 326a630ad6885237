/*
 * Immutable record of a teacher's name, image and teacher_id string.
 */
package com.garrezo.business.main.mine.bean

data class TeacherBean(val name: String, val image: String, val teacher_id: String)

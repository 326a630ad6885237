/*
 * Planner record holding p_uid, name and image, each as a string.
 */
package com.garrezo.business.main.home.bean

data class Planner(val p_uid: String, val name: String, val image: String)

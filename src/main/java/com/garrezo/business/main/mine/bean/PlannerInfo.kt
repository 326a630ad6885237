/*
 * Holds a planner's image, name and uid as non-null strings.
 */
package com.garrezo.business.main.mine.bean

data class PlannerInfo (
    val p_image:String,
    val p_name:String,
    val p_uid:String
)

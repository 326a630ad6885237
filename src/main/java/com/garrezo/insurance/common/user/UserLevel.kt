/*
 * Holds a user's level, its display name and service type as strings.
 */
package com.garrezo.insurance.common.user

data class UserLevel(val level: String, val name:String,val service_type:String)

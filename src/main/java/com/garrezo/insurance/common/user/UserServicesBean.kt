/*
 * Groups services under one level and service type; the list may be null.
 */
package com.garrezo.insurance.common.user

data class UserServicesBean(val level: String, val list: List<ServiceBean>?, val service_type:String,val service_name:String, val name: String)

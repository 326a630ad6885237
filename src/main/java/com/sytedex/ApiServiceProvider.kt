/*
 * Hands out one Retrofit service per interface class, building it through ServiceUtil on first
 * request and caching it by class name until clearCache empties the map.
 */
package com.sytedex

import java.util.HashMap

object ApiServiceProvider {
    private val serviceCache: HashMap<String, Any> by lazy { HashMap<String, Any>() }

    fun <T> provideApiService(clazz: Class<T>): T{
        var service = serviceCache[clazz.name]
        if(service == null){
            service = ServiceUtil.create(clazz)
            service.also { serviceCache[clazz.name] = it as Any }
        }
        return (service as Any) as T
    }

    fun clearCache(){
        serviceCache.clear()
    }


}

/**
 * Reified shortcut that passes T's class to provideApiService.
 */
inline fun <reified T: Any> ApiServiceProvider.getApiService(): T{
    return provideApiService(T::class.java) as T
}

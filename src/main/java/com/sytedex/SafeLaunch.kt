/*
 * Provides the safeLaunch entry point and unwraps DataWrapper responses, throwing ApiException for
 * unsuccessful ones so that safeLaunch can route them by server code.
 */
package com.sytedex

import com.pelrezo.framework.network.DataWrapper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * 构造器函数，new一个实例 safeLaunch公共前缀
 * 形式上是 CoroutineScope相关的扩展方法
 * 负责接受传递过来的配置
 */
fun CoroutineScope.safeLaunch(config:CoroutineScopeConfig.() ->Unit): Job {
    // The config lambda runs first, so tryBlock and catchError are set before launch reads them.
    return CoroutineScopeConfig(this).also(config)
        .launch()
}

fun <T> DataWrapper<T>.result(): T{
    if (isSuccessful()){
        return data        //返回数据
    }else{
        // The wrapper's code, msg and login flag become the exception's fields.
        throw ApiException(code,msg,isLogin())
    }
}
@Throws(ApiException::class)
fun <T> DataWrapper<T>.resultFull():DataWrapper<T>{
    if (isSuccessful()){
        return this    //返回数据
    }else{
        throw ApiException(code,msg,isLogin())
    }
}

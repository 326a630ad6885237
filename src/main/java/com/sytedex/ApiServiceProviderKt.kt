package com.sytedex

/**
 * Reified T lets callers write getApiService<Foo>() without passing a Class.
 */
inline fun <reified T: Any> ApiServiceProvider.getApiService(): T{
    return provideApiService(T::class.java) as T
}

/*
 * Runs a configured suspend producer in a coroutine on the given scope, hands its value to a
 * result callback, and routes failures to a catch callback. Callers set emitBlock, resultBlock and
 * catchBlock through the setter methods before calling safeFlow, since the lateinit fields are
 * only read inside the launched coroutine. Errors are turned into ApiException, may be shown as a
 * toast, and are then passed on.
 */
package com.garrezo.lib.network

import android.util.Log

import com.garrezo.lib.ext.toast

import java.util.concurrent.CancellationException
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import retrofit2.HttpException

class FlowConfig<T>(val scope: CoroutineScope) {
    lateinit var emitBlock:suspend ()->T
    lateinit var resultBlock:(T)->Unit
    lateinit var catchBlock:(Throwable)->Unit
    /**
     * Last-resort logger for exceptions thrown from the catch stage itself, for example by
     * catchBlock or by reading an unset lateinit field.
     */
    private val globalExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("SafeLaunch", "查找协程异常，报错信息位子SafeLaunch class line 36:" + throwable.message)
    }
    private var isToastError = true

    fun emitBlock(block:suspend ()->T){
        emitBlock = block
    }
    fun resultBlock(block:(T)->Unit){
        resultBlock = block
    }
    /**
     * Passing false suppresses the toast, but catchBlock is still invoked.
     */
    fun catchBlock(toastError:Boolean = true,block: (Throwable) -> Unit){
        isToastError = toastError
        catchBlock = block
    }

    fun safeFlow(): Job {
       return scope.launch(globalExceptionHandler) {
            flow {
                // A single emission, so resultBlock runs at most once for each safeFlow call.
                emit(emitBlock())
            }.onStart {

            }.onEach {
                resultBlock(it)
            }.catch { e: Throwable ->
                if (e is CancellationException) {
                    // Cancellation is rethrown so the launched job ends as cancelled instead of
                    // being reported as an error.
                    throw e
                } else {
                    // Because onEach sits upstream of catch, exceptions thrown by resultBlock are
                    // handled here too.
                    handleException(convertException(e),catchBlock)
                }
            }.onCompletion {

            }.collect()
        }
    }

    /**
     * HttpException keeps its status code and message; UnknownHostException and any other error
     * get code "-1" with a fixed message.
     */
    private fun convertException(e:Throwable):ApiException{
        if (e is ApiException){
            return e
        }else if (e is HttpException){
            return ApiException(e.code().toString(),e.message())
        }else if (e is UnknownHostException){
            return ApiException("-1","网络环境差")
        }else{
            return ApiException("-1","未知错误")
        }
    }

    private fun toastError(e:Throwable){
        val errorMessage = when(e){
            is ApiException -> e.errMessage
            else -> "未知错误"
        }
        // A null errMessage shows no toast.
        errorMessage?.let { toast(it) }
    }

    /**
     * From safeFlow only ApiException arrives here, because convertException always returns one.
     * An errCode of "999" skips both the toast and the callback.
     */
    private fun handleException(e: Throwable, block: ((Throwable) -> Unit)?) {
        when (e) {
            is ApiException -> {
                if (e.errCode != "999") {
                    if (isToastError) toastError(e)
                    //向外抛出异常
                    block?.invoke(e)
                }
            }
            else -> {
                toast("未知错误")
            }
        }
    }


}

/*
 * Runs a suspend block in a coroutine on the given scope and routes its failures. Callers set
 * tryBlock and, optionally, catchError, then call launch. A cancellation is rethrown untouched.
 * Any other throwable is turned into an ApiException, which handleException routes by error code
 * to EventBus events and login clearing; the caller's catchBlock then gets the original throwable.
 */
package com.sytedex

import com.pelrezo.framework.FrameworkApp
import com.pelrezo.framework.network.volley.MessageEvent

import android.util.Log

import java.util.concurrent.CancellationException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import retrofit2.HttpException

class CoroutineScopeConfig(val scope: CoroutineScope) {

    /**
     * Stays null unless catchError is called; failures are then still routed by handleException,
     * but nothing else sees them.
     */
    private var catchBlock: ((Throwable) -> Unit)? = null
    /**
     * Must be set through tryBlock before launch; if it isn't, reading it inside the try throws,
     * and that error is handled like any other failure, as a -1000.
     */
    lateinit var tryBlock: (suspend CoroutineScope.() -> Unit)

    /**
     * Only logs; tryBlock failures are caught inside launch, so this sees only what escapes the
     * catch branch itself.
     */
    private val globalExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.e("SafeLaunch", "查找协程异常，报错信息位子SafeLaunch class line 36:${exception.message}")
            }
        }

    private var isToastError = true

    fun tryBlock(tryBlock: suspend CoroutineScope.() -> Unit) {
        this.tryBlock = tryBlock
    }

    fun catchError(
        toastError: Boolean = true,
        catchBlock: (Throwable) -> Unit
    ) {
        isToastError = toastError
        this.catchBlock = catchBlock
    }

    private fun toastError(e: Throwable) {
        when (e) {
            is ApiException -> {
                e.errMessage
            }
        }
    }

    fun launch() = scope.launch(globalExceptionHandler) {
        try {
            tryBlock.invoke(this)
        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }
            // The converted exception drives the routing, while catchBlock gets the raw throwable,
            // so an HttpException reaches it as an HttpException.
            handleException(convertException(e),catchBlock)
            catchBlock?.invoke(e)
        }
    }

    private fun handleException(e: Throwable, catchBlock: ((Throwable) -> Unit)?) {
        when (e) {
            is ApiException -> {
                // A non-numeric errCode makes toInt throw here, leaving launch's catch before
                // catchBlock runs. Example: HTTP 401 becomes -1001, which posts
                // MessageEvent(-1001, message) and clears login; -2004 posts its event but keeps
                // login.
                when (e.errCode.toInt()) {
                    -1001 -> {
                        EventBus.getDefault().post(MessageEvent(-1001, e.errMessage))
                        FrameworkApp.getInstance().clearLoginStatus()
                    }
                    -701 -> {
                        EventBus.getDefault().post(MessageEvent(-701, e.errMessage))
                        FrameworkApp.getInstance().clearLoginStatus()
                    }
                    -1032 -> {
                        EventBus.getDefault().post(MessageEvent(-1032, e.errMessage))
                        FrameworkApp.getInstance().clearLoginStatus()
                    }
                    -1031 -> {
                        EventBus.getDefault().post(MessageEvent(-1031, e.errMessage))
                        FrameworkApp.getInstance().clearLoginStatus()
                    }
                    -1030 -> {
                        EventBus.getDefault().post(MessageEvent(-1030, e.errMessage))
                        FrameworkApp.getInstance().clearLoginStatus()
                    }
                    -2004 -> {
                        EventBus.getDefault().post(MessageEvent(-2004, e.errMessage))
                    }
                    else -> if (isToastError) {
                        toastError(e)
                    }
                }
                // Checked after the code switch, so a server error with isLogin 0 also posts -1002
                // and clears login again; exceptions built in convertException carry 1 and skip
                // this.
                if (e.isLogin == 0) {
                    EventBus.getDefault().post(MessageEvent(-1002, "logout"))
                    FrameworkApp.getInstance().clearLoginStatus()
                }
            }
        }
    }

    /**
     * An HttpException with status 401 becomes -1001, which clears login status; any other failure
     * becomes -1000.
     */
    private fun convertException(e: Throwable): ApiException {
        // An incoming ApiException passes through with its server code and isLogin intact.
        return when (e) {
            is ApiException -> return e
            is HttpException -> return if (e.code() == 401) {
                ApiException("-1001", "未登录", 1)
            } else {
                ApiException("-1000", "网络异常，请稍后再试", 1)
            }
            else -> return ApiException("-1000", "网络异常，请稍后再试", 1)
        }
    }
}

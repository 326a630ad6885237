/*
 * Runs a suspending producer inside the given scope, passing its value to a result callback or its
 * error message to a failure callback; set all three blocks before safeFlow.
 */
package com.garrezo.common.asyn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FlowConfig<T>(val scope: CoroutineScope) {
    /**
     * Lateinit: reading a block before its setter has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emitBlock: suspend () -> T
    lateinit var catchBlock: (String) -> Unit
    lateinit var resultBlock: (T) -> Unit

    fun emitBlock(emitBlock: suspend () -> T) {
        this.emitBlock = emitBlock
    }

    fun resultBlock(resultBlock: (T) -> Unit) {
        this.resultBlock = resultBlock
    }

    fun catchBlock(catchBlock: (String) -> Unit) {
        this.catchBlock = catchBlock
    }

    fun safeFlow(): Job {
        return scope.launch {
            flow<T> { emit(emitBlock()) }
                .onStart {
                }
                .catch {
                    // A null message arrives as the text "null"; catch only sees failures from
                    // emitBlock, not ones thrown inside resultBlock.
                    catchBlock(it.message.toString())
                }
                .onCompletion {
                }
                .collect {
                resultBlock(it)
            }
        }
    }
}

/*
 * Sends one instrument-list request per industry over the quote socket and gathers the answers
 * into a single map, emitted once and keyed by industry in the list's order. A temporary
 * OnQuoMsgListener registered with QuoListenerManager sees every received packet but keeps only
 * answers carrying a request id it issued. It removes itself when the last answer arrives, or when
 * the subscriber cancels.
 */
package com.sina.lcs.lcs_quote_service.provider

import com.sina.lcs.lcs_quote_service.fd.Industry
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto
import com.sina.lcs.lcs_quote_service.socket.QuoListenerManager
import com.sina.lcs.lcs_quote_service.socket.api.QuoSocketApi
import com.sina.lcs.lcs_quote_service.socket.listener.OnQuoMsgListener
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap

/**
 * Instrument lists of industries over the quote socket, as observables.
 */
object RxSocketApi {

    /**
     * One map, industries in the given order, each with its whole code list, once all have answered.
     */
    fun requestIndexInstrumentList(industries: List<Industry>): Observable<Map<Industry, List<String>>> {
        return Observable.create { emitter ->
            val answers = ConcurrentHashMap<Long, List<String>>()
            val reqIds = LinkedHashMap<Industry, Long>()
            val listener = object : OnQuoMsgListener() {
                override fun onResponseInstrumentList(reqId: Long, market: String?, instrument: String?, data: ServiceProto.ResponseInstrumentList) {
                    // All requests are sent while holding this same lock. An answer that arrives
                    // before every request id is recorded therefore waits here, instead of failing
                    // the containsValue check and being dropped.
                    synchronized(reqIds) {
                        if (!reqIds.containsValue(reqId)) return
                        answers[reqId] = data.instrumentList
                        if (answers.size < reqIds.size) return
                    }
                    QuoListenerManager.getInstance().removeListener(this)
                    val result = LinkedHashMap<Industry, List<String>>()
                    reqIds.forEach { (industry, id) -> result[industry] = answers[id]!! }
                    emitter.onNext(result)
                    emitter.onComplete()
                }
            }
            QuoListenerManager.getInstance().addListener(listener)
            emitter.setCancellable { QuoListenerManager.getInstance().removeListener(listener) }
            synchronized(reqIds) {
                industries.forEach {
                    // Passing Long.MIN_VALUE for both bounds sends no start and no end, which asks
                    // for the whole list.
                    reqIds[it] = QuoSocketApi.requestInstrumentList(it.market, it.code, Long.MIN_VALUE, Long.MIN_VALUE).reqId
                }
            }
            // With no industries no answer can ever come, so an empty map is emitted here.
            // Completing the emitter also runs the cancellable, which removes the listener.
            if (industries.isEmpty()) {
                emitter.onNext(LinkedHashMap())
                emitter.onComplete()
            }
        }
    }
}

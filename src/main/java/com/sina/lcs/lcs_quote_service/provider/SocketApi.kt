/*
 * Requests one slice of an industry's instrument list and pushes the returned codes into a
 * caller's emitter. A one-off listener added to QuoListenerManager ignores every answer except the
 * one carrying its own request id, and then removes itself. Cancelling the emitter also removes
 * the listener.
 */
package com.sina.lcs.lcs_quote_service.provider

import com.sina.lcs.lcs_quote_service.fd.Industry
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto
import com.sina.lcs.lcs_quote_service.socket.QuoListenerManager
import com.sina.lcs.lcs_quote_service.socket.api.QuoSocketApi
import com.sina.lcs.lcs_quote_service.socket.listener.OnQuoMsgListener
import io.reactivex.ObservableEmitter

/**
 * Instrument lists of industries over the quote socket, handed to an emitter.
 */
object SocketApi {

    /**
     * Emits the codes of the industry's list from position startId to endId, once.
     */
    @JvmStatic
    fun requestInstrumentList(industry: Industry, startId: Long, endId: Long, emitter: ObservableEmitter<List<String>>) {
        val listener = object : OnQuoMsgListener() {
            @Volatile
            var reqId = 0L

            override fun onResponseInstrumentList(reqId: Long, market: String?, instrument: String?, data: ServiceProto.ResponseInstrumentList) {
                // The assignment of reqId below runs under this same lock. An answer that arrives
                // before reqId is set therefore waits here, rather than being compared against 0.
                synchronized(this) { if (reqId != this.reqId) return }
                QuoListenerManager.getInstance().removeListener(this)
                emitter.onNext(data.instrumentList)
            }
        }
        QuoListenerManager.getInstance().addListener(listener)
        emitter.setCancellable { QuoListenerManager.getInstance().removeListener(listener) }
        synchronized(listener) {
            listener.reqId = QuoSocketApi.requestInstrumentList(industry.market, industry.code, startId, endId).reqId
        }
    }
}

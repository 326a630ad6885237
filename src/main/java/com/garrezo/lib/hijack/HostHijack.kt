/*
 * Rewrites request URLs so the app talks to a chosen backend environment. The choice is stored in
 * SPUtils as ENCODE followed by an Env ordinal, and the protocol choice as a ProtocolEnv name.
 * handleUrl first honours the app.server system property and leaves URLs alone in DEF. Otherwise
 * it applies handleProtocol, then swaps known hosts through URL_POOL, caching each swap in
 * proxyHosts until setHostEnv clears it. H gives the gateway base for each stored environment
 * string.
 */
package com.garrezo.lib.hijack

import com.garrezo.lib.utils.SPUtils
import java.net.URL

object HostHijack {
    const val ENVHOST = "envh"
    private const val ENVPRO = "envp"
    private const val LIVE_24 = "test-api.live.example"
    private const val LIVE_235 = "api.live.example"
    private const val LIVE_PRO = "api.live.example"
    private const val API_24 = "test-api.service.example"
    private const val API_235 = "emu-api.service.example"
    private const val API_PRO = "api.service.example"
    private const val WEB_24 = "test-web.portal-a.example"
    private const val WEB_235 = "emu-web.portal-a.example"
    private const val WEB_PRO = "web.portal-a.example"
    private const val WEB_NIU_24 = "test-m.portal-b.example"
    private const val WEB_NIU_235 = "emu-m.portal-b.example"
    private const val WEB_NIU_PRO = "m.portal-b.example"
    private const val TRACKING_PROD = "trk.tracking.example"
    private const val TRACKING_TEST = "test-trk.tracking.example"
    private const val TRACKING_235 = "emu-trk.tracking.example"
    private const val H_PROD = "https://gw.service.example"
    private const val H_TEST = "https://test-gw.service.example"
    private const val H_235 = "https://emu-gw.service.example"
    private var can = false

    /**
     * Three slices of five hosts, in TEST, PRE, PRO order to match Env ordinals 1 to 3; each slice
     * lists the host kinds in the same order.
     */
    private val URL_POOL = listOf(
        WEB_NIU_24, WEB_24, API_24, LIVE_24, TRACKING_TEST,
        WEB_NIU_235, WEB_235, API_235, LIVE_235, TRACKING_235,
        WEB_NIU_PRO, WEB_PRO, API_PRO, LIVE_PRO, TRACKING_PROD,
    )

    /**
     * Number of slices in URL_POOL; handleUrl derives the slice length 15 / 3 = 5 from it.
     */
    private const val ENV_TYPE_SIZE = 3

    enum class Env {
        DEF, TEST, PRE, PRO
    }

    /**
     * The initial value, the one stored last, is assigned to the backing field directly, so it is
     * not written to SPUtils again. Only later assignments are stored.
     */
    private var currentEnv = SPUtils[ENVHOST, ENCODE + Env.DEF.ordinal]
        set(value) {
            field = value
            SPUtils.put(ENVHOST, value)
        }
    var currentProtocolEnv = SPUtils[ENVPRO, ProtocolEnv.DEF.toString()]
        private set

    enum class ProtocolEnv {
        DEF, HTTP, HTTPS
    }


    /**
     * Maps a matched pool entry to its replacement host. It holds only for the current
     * environment, so setHostEnv clears it.
     */
    private val proxyHosts by lazy {
        HashMap<String, String>()
    }

    /**
     * True only while the stored environment is DEF, the state in which handleUrl leaves hosts
     * unchanged.
     */
    fun canDebug() = currentEnv == ENCODE + Env.DEF.ordinal

    fun getHostEnv() = currentEnv


    fun setHostEnv(env: Env) {
        currentEnv = ENCODE + env.ordinal
        proxyHosts.clear()
    }

    fun setCurrentProtocolEnv(env: ProtocolEnv) {
        currentProtocolEnv = env.toString()
        // Saved on every call, so the choice survives restarts like currentEnv.
        SPUtils.put(ENVPRO, env.toString())
    }

    fun handleUrl(url: String?): String {
        if (url.isNullOrBlank()) return ""
        // The setting app.server (e.g. http://127.0.0.1:8080) takes scheme, host and port of every absolute URL.
        System.getProperty("app.server")?.let { return url.replaceFirst(Regex("^(https?|wss?)://[^/?#]+"), it.trimEnd('/')) }

        if (currentEnv == ENCODE + Env.DEF.ordinal) return url

        val protocolHandledUrl = handleProtocol(url)
        val urlObject = URL(protocolHandledUrl)
        // A known host is swapped for the host at the same position in the selected environment's slice of URL_POOL.
        URL_POOL.forEachIndexed { index, s ->
            if (urlObject.host?.contains(s) == true) {
                var proxyHost = proxyHosts[s]
                if (proxyHost == null) {
                    val duration = URL_POOL.size / ENV_TYPE_SIZE
                    // Strips ENCODE to get the ordinal and steps back one because DEF has no
                    // slice, then keeps the host's position within its slice. With PRE (2) and a
                    // host matching API_24 (index 2), (2 - 1) * 5 + 2 % 5 = 7 selects API_235.
                    proxyHost = URL_POOL[((this.currentEnv.replace(ENCODE, "").toInt() - 1) * duration) + index % duration]
                    proxyHosts[s] = proxyHost
                }

                // Replaces the whole host of the protocol-adjusted URL, even when the pool entry
                // matched only part of it.
                return urlObject.toString().replaceFirst(urlObject.host ?: proxyHost, proxyHost)
            }
        }
        return url
    }

    private fun handleProtocol(url: String): String {
        var processedUrl = url
        when (currentProtocolEnv) {
            ProtocolEnv.HTTPS.toString() -> {
                if (processedUrl.startsWith("http://")) {
                    processedUrl = processedUrl.replaceFirst("http", "https")
                }
            }
            ProtocolEnv.HTTP.toString() -> {
                if (processedUrl.startsWith("https://")) {
                    processedUrl = processedUrl.replaceFirst("https", "http")
                }
            }
            else -> {
                // do nothing
            }
        }
        return processedUrl
    }

    /**
     * DEF falls back to the production gateway.
     */
    val H = mapOf(
        ENCODE + Env.TEST.ordinal to H_TEST,
        ENCODE + Env.PRE.ordinal to H_235,
        ENCODE + Env.PRO.ordinal to H_PROD,
        ENCODE + Env.DEF.ordinal to H_PROD,
    )

}

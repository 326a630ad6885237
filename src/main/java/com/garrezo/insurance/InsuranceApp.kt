/*
 * Application entry point. It initialises the common module with the install channel and starts
 * the monitoring agent only once the privacy flag is stored as true.
 */
package com.garrezo.insurance

import com.meituan.android.walle.WalleChannelReader
import com.networkbench.agent.impl.NBSAppAgent
import com.sina.app_common.CommonModuleFactory
import com.pelrezo.framework.FrameworkApp
import com.garrezo.lib.utils.SPUtils

class InsuranceApp : FrameworkApp() {

    override fun onCreate() {
        super.onCreate()
        CommonModuleFactory.init(this, getMarketChannel())
        // This is checked only in onCreate, so agreement saved during a run starts the agent on
        // the next process start.
        if (SPUtils.get("user_privacy_protocol", false)) {
            NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY")
                .withLocationServiceEnabled(true)
                .startInApplication(this)
        }
    }

    // Falls back to "vivo" when the channel can't be read or is blank
    private fun getMarketChannel() = try {
        WalleChannelReader.getChannel(applicationContext)
    } catch (e: Exception) {
        e.printStackTrace()
        "vivo"
    }.let { if (it.isNullOrBlank()) "vivo" else it }
}

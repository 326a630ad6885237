package com.sina.lcs.quotation.optional.ui.warn

import android.content.Intent
import android.widget.TextView
import com.garrezo.business.main.waitUntil
import com.sina.lcs.quotation.R
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.QuoteServer

/** J45 price alerts: the alert settings of a stock show its name and live price from the quote socket. */
@RunWith(RobolectricTestRunner::class)
class WarnSettingTest {
    companion object {
        private lateinit var quotes: QuoteServer

        @BeforeClass @JvmStatic
        fun startQuotes() {
            quotes = QuoteServer.start()
        }

        @AfterClass @JvmStatic
        fun stopQuotes() = quotes.shutdown()
    }

    @Test
    fun alertSettingsShowLivePrice() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(WarnSettingActivity::class.java,
            Intent(app, WarnSettingActivity::class.java).putExtra("symbol", "sh600519")).setup().get()
        waitUntil("贵州茅台 priced") {
            activity.findViewById<TextView>(R.id.tv_symbol_name).text.toString() == "贵州茅台" &&
                (activity.findViewById<TextView>(R.id.tv_new_price).text.toString().toDoubleOrNull() ?: 0.0) > 0
        }
    }
}

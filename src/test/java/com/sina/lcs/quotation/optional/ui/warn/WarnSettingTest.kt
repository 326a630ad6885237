/*
 * Opens the alert settings screen for sh600519 with Robolectric and checks its name and price
 * fields against the quote feed. The first test waits for the name and a positive price. The
 * second takes the activity through stop and restart, blanks the price and requires a new one to
 * arrive. It then requires that destroying the screen leaves the server with no subscription for
 * 600519.
 */
package com.sina.lcs.quotation.optional.ui.warn

import android.content.Intent
import android.widget.TextView
import com.garrezo.business.main.Servers
import com.garrezo.business.main.waitUntil
import com.sina.lcs.quotation.R
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Price alerts: the alert settings of a stock show its name and live price from the quote socket. */
@RunWith(RobolectricTestRunner::class)
class WarnSettingTest {
    /**
     * One class rule is shared by both tests; its quotes member reports subscription counts.
     */
    companion object { @ClassRule @JvmField val quotes = Servers() }

    @Test
    fun alertSettingsShowLivePrice() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(WarnSettingActivity::class.java,
            Intent(app, WarnSettingActivity::class.java).putExtra("symbol", "sh600519")).setup()
        val activity = controller.get()
        waitUntil("贵州茅台 priced") {
            activity.findViewById<TextView>(R.id.tv_symbol_name).text.toString() == "贵州茅台" &&
                (activity.findViewById<TextView>(R.id.tv_new_price).text.toString().toDoubleOrNull() ?: 0.0) > 0
        }
        // leaving the page drops its subscription
        controller.pause().stop().destroy()
    }

    @Test
    fun priceKeepsUpdatingAfterLeavingAndReturning() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(WarnSettingActivity::class.java,
            Intent(app, WarnSettingActivity::class.java).putExtra("symbol", "sh600519")).setup()
        val price = controller.get().findViewById<TextView>(R.id.tv_new_price)
        waitUntil("the first price") { price.text.isNotEmpty() }
        // A full leave-and-return lifecycle round trip on the same activity instance.
        controller.pause().stop().restart().start().resume()
        // Cleared, so only text set after returning can satisfy the next wait.
        price.text = ""
        waitUntil("a price after returning") { price.text.isNotEmpty() }
        // leaving for good drops the subscription taken on each return
        controller.pause().stop().destroy()
        waitUntil("the quote unsubscribed") { quotes.quotes.subscriptionCount("600519") == 0 }
    }
}

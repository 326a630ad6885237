/*
 * Checks that routing cs_feedback starts the SDK's FeedbackActivity, and that four seconds of
 * main-looper time later its title text is black.
 */
package com.garrezo.insurance.common.feedback

import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import com.alibaba.sdk.android.feedback.impl.FeedbackActivity
import com.garrezo.insurance.common.R
import com.garrezo.insurance.common.injector.Injector
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Route cs_feedback opens the feedback page, which the app's activity callback styles. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Test
    fun feedbackRouteOpensTheFeedbackPage() {
        // the SDKs start once the privacy protocols are accepted
        Injector.initSDK()
        // No RouterPath is given; the route name alone leads to the FeedbackActivity asserted
        // below.
        Route(null, "cs_feedback").to()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        // Advances the paused main looper's clock by four seconds and runs any delayed tasks due
        // within it before the title color is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(Color.BLACK, page.findViewById<TextView>(R.id.title_text).currentTextColor)
    }
}

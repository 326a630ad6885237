/*
 * Drives an activity's requested orientation from the gravity sensor. A lifecycle observer gets
 * the sensor in onCreate, listens between onStart and onStop, and sets the paused flag on pause.
 * Each reading becomes a 0–359 degree angle that maps to one of four screen orientations.
 * toggleRotate flips orientation by hand and holds sensor updates off for ten seconds. Top-level
 * helpers read the auto-rotate setting and the current orientation, and switch any activity's
 * orientation.
 */
package com.garrezo.lib.ext

import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.atan2
import kotlin.math.roundToInt
import android.app.Activity
import android.content.res.Configuration
import android.provider.Settings

class OrientationObservable(private val activity: AppCompatActivity) : SensorEventListener {
    /**
     * When false, sensor readings never change orientation, and toggleRotate flips directly with
     * no pause window.
     */
    var enable: Boolean = true
    /**
     * When false, readings in the reverse landscape and reverse portrait bands are ignored rather
     * than applied.
     */
    var enableReverse: Boolean = true

    /**
     * Blocks onSensorChanged while the activity is paused or a toggleRotate pause window is
     * running.
     */
    private var paused: Boolean = false
    private var sensor: Sensor? = null
    private lateinit var sensorManager: SensorManager

    /**
     * The pause window started by toggleRotate; it is null or finished when no window is open.
     */
    private var delayPauseJob: Job? = null

    init {
        // addObserver replays lifecycle events already passed, so onCreate sets sensorManager here
        // even for an activity that is already created.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                sensorManager.registerListener(
                    this@OrientationObservable, sensor, SensorManager.SENSOR_DELAY_UI
                )
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                // Stays paused on resume while a toggleRotate window runs; that coroutine sets the
                // flag itself when the window ends.
                paused = delayPauseJob?.isActive == true
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onStop(owner)
                paused = true
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                sensorManager.unregisterListener(this@OrientationObservable)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                sensorManager.unregisterListener(this@OrientationObservable)
            }

        })
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event ?: return
        if (enable && accelerometerRotationEnabled(activity) && !paused) {
            val values = event.values
            var gravityX = values[0]
            var gravityY = values[1]
            var gravityZ = values[2]
            gravityX = -gravityX
            gravityY = -gravityY
            gravityZ = -gravityZ
            val g = gravityX * gravityX + gravityY * gravityY
            var orientation = ORIENTATION_UNKNOWN

            // An angle is taken only when in-plane gravity is at least half of z, so the device is
            // not near flat; e.g. x=y=0, z=9.8 gives 0 < 96.04 and orientation stays
            // ORIENTATION_UNKNOWN.
            if (4 * g >= gravityZ * gravityZ) {
                // Worked: negated x=9.8, y=0 gives atan2(0, 9.8)=0°, so orientation is 90 (reverse
                // landscape); negated x=0, y=-9.8 gives 90°, so orientation is 0.
                val angle = atan2((-gravityY).toDouble(), gravityX.toDouble()).toFloat() * OneEightyOverPi
                orientation = 90 - angle.roundToInt()
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360
                }
                while (orientation < 0) {
                    orientation += 360
                }
            }
            // The bands leave the values 0, 45, 135, 225 and 315 uncovered, and
            // ORIENTATION_UNKNOWN matches none; in those cases requestedOrientation is left
            // unchanged.
            if (orientation in 46..134) {
                if (enableReverse) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }
            } else if (orientation in 136..224) {
                if (enableReverse) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                }
            } else if (orientation in 226..314) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else if (orientation in 316..359) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else if (orientation in 1..44) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Picks portrait when the configuration is currently landscape, otherwise landscape.
     */
    private fun changeOrientation() {
        if (activity.isFullScreen()) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Cancelling the old job first means repeated calls restart the ten-second count; once it
     * ends, sensor handling resumes only if the activity is resumed.
     */
    fun toggleRotate() {
        if (enable && accelerometerRotationEnabled(activity)) {
            delayPauseJob?.cancel()
            delayPauseJob = null
            delayPauseJob = activity.lifecycleScope.launch {
                paused = true
                changeOrientation()
                delay(10000)
                paused = !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                delayPauseJob = null
            }
        } else {
            changeOrientation()
        }
    }

}

/**
 * Invalid orientation.
 */
internal const val ORIENTATION_UNKNOWN = -1

/**
 * Converts 180 / PI.
 */
internal const val OneEightyOverPi = 57.2957795f

/**
 * The interface member takes precedence over this extension, so the smart-cast branch returns the
 * activity's own observable without recursion.
 */
val Activity.orientationObservable: OrientationObservable?
    get() {
        return if (this is OrientationObserver) {
            orientationObservable
        } else {
            null
        }
    }

/**
 * Whether the system auto-rotate setting is on.
 */
fun accelerometerRotationEnabled(context: Context): Boolean =
    Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

/**
 * Full screen is landscape.
 */
val Activity.isFullScreen: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Turns between portrait and landscape: through the activity's OrientationObservable where it has
 * one, else directly.
 */
fun Activity.switchScreenOrientation() {
    // The run block is used only when there is no observable, because toggleRotate returns Unit,
    // which is non-null.
    orientationObservable?.toggleRotate() ?: run {
        requestedOrientation = if (isFullScreen) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}

/**
 * JvmName avoids a clash, since the extension above compiles to the same static
 * switchScreenOrientation(Activity) signature.
 */
@JvmName("switchScreenOrientationOf")
fun switchScreenOrientation(activity: Activity) = activity.switchScreenOrientation()

/**
 * The function form of [isFullScreen], as OrientationObservable calls it.
 */
@JvmName("isFullScreenNow")
fun Activity.isFullScreen(): Boolean = isFullScreen

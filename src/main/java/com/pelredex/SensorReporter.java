/*
 * Sends each event by name to the Sensors Analytics SDK singleton and converts the property map to
 * a JSONObject.
 */
package com.pelredex;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.util.Map;

/**
 * 神策埋点上报：事件类型为事件名，属性原样带上
 */
public class SensorReporter implements ReporterStrategy {

    @Override
    public void report(String eventType, Map<String, String> properties) {
        try {
            // A null map is passed on as null. Any exception from the SDK is printed and
            // swallowed, so reporting never fails the caller.
            SensorsDataAPI.sharedInstance().track(eventType, properties == null ? null : new JSONObject(properties));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

// Stand-in for the Sensors Analytics Android SDK (com.sensorsdata.analytics.android.sdk), which no
// registry serves: events are kept in memory with the registered super properties merged in, in
// the order they were tracked; nothing is sent.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorsDataAPI {

    public enum DebugMode { DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK }

    public enum AutoTrackEventType { APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN }

    /** One tracked event: its name and its properties (super properties included). */
    public static final class TrackedEvent {
        public final String name;
        public final JSONObject properties;

        TrackedEvent(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private static SensorsDataAPI instance;

    private final List<TrackedEvent> events = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private final List<AutoTrackEventType> autoTrackTypes = new ArrayList<>();
    private String serverUrl;
    private DebugMode debugMode = DebugMode.DEBUG_OFF;

    /**
     * Unlike the real SDK, which gives a do-nothing instance until the SDK is initialized, this
     * always creates and then reuses one shared instance that records every event.
     */
    public static synchronized SensorsDataAPI sharedInstance() {
        if (instance == null) instance = new SensorsDataAPI();
        return instance;
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        return sharedInstance();
    }

    public static SensorsDataAPI sharedInstance(Context context, String serverUrl, DebugMode debugMode) {
        SensorsDataAPI api = sharedInstance();
        api.serverUrl = serverUrl;
        api.debugMode = debugMode;
        return api;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject merged = new JSONObject();
        copy(superProperties, merged);
        if (properties != null) copy(properties, merged);
        events.add(new TrackedEvent(eventName, merged));
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public void trackInstallation(String eventName, JSONObject properties) {
        track(eventName, properties);
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        copy(properties, superProperties);
    }

    public synchronized void profileSet(JSONObject properties) {
        copy(properties, profile);
    }

    public synchronized void profileSetOnce(String property, Object value) {
        if (!profile.has(property)) {
            try {
                profile.put(property, value);
            } catch (JSONException ignored) {
            }
        }
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
        autoTrackTypes.addAll(types);
    }

    /**
     * Does nothing here, while the real SDK turns on heat-map click collection.
     */
    public void enableHeatMap() {
    }

    public void showUpX5WebView(Object webView, boolean enableVerify) {
    }

    /** The events tracked so far, oldest first. */
    public synchronized List<TrackedEvent> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    private static void copy(JSONObject from, JSONObject to) {
        if (from == null) return;
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}

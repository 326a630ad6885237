// Stand-in for the Sensors Analytics SDK's auto-track hooks (com.sensorsdata.analytics.android.sdk),
// which no registry serves: a click is tracked as $AppClick through the SensorsDataAPI stand-in;
// the other hooks do what the calls they follow already did.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        if (view == null) return;
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID && view.getResources() != null) {
                try {
                    properties.put("$element_id", view.getResources().getResourceEntryName(view.getId()));
                } catch (Exception ignored) {
                }
            }
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", properties);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void trackListView(Object parent, View view, int position) {
        trackViewOnClick(view);
    }

    public static void trackMenuItem(Object object, MenuItem item) {
    }

    /**
     * Follows a web view's loadUrl, which has already loaded the page.
     */
    public static void loadUrl2(Object webView, String url) {
    }

    public static void trackTabLayoutSelected(Object object, Object tab) {
    }

    public static void loadDataWithBaseURL2(Object webView, String baseUrl, String data, String mimeType,
            String encoding, String historyUrl) {
    }
}

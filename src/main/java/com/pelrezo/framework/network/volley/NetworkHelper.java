package com.pelrezo.framework.network.volley;

import android.content.Context;

import com.pelrezo.volley.Request;
import com.pelrezo.volley.RequestQueue;
import com.pelrezo.volley.toolbox.Volley;

/**
 * The one Volley request queue of the app; requests go in under their tag.
 */
public class NetworkHelper {
    private static NetworkHelper instance;
    private final RequestQueue requestQueue;

    private NetworkHelper(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized NetworkHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkHelper(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        requestQueue.add(request);
    }
}

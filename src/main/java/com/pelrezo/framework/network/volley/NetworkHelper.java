package com.pelrezo.framework.network.volley;

import android.content.Context;

import com.pelrezo.volley.Request;
import com.pelrezo.volley.RequestQueue;
import com.pelrezo.volley.toolbox.BasicNetwork;
import com.pelrezo.volley.toolbox.DiskBasedCache;
import com.pelrezo.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The one Volley request queue of the app; requests go in under their tag.
 */
public class NetworkHelper {
    private static NetworkHelper instance;
    private final RequestQueue requestQueue;

    private NetworkHelper(Context context) {
        // as Volley.newRequestQueue builds it, without touching the Apache HTTP stack the platform no longer has
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        requestQueue.start();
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

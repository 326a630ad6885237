/*
 * Packs fragment arguments into a Bundle by runtime type. It starts the host activity by class
 * name, so no compile-time reference to the host class is needed. obtainArg stores the title under
 * FRAG_TITLE. launchFrag adds the fragment name under FRAG_NAME, then copies every entry of args
 * into the intent's extras.
 */
package com.nortevio.base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Fragment arguments from key/value pairs, and opening a fragment in the app's fragment host
 * (EmptyActivity, which reads the fragment class from "frag_name" and its title from
 * "frag_title").
 */
public class NavHelper {
    private static final String FRAG_HOST = "com.sina.lcs.aquote.home.EmptyActivity";
    private static final String FRAG_NAME = "frag_name";
    private static final String FRAG_TITLE = "frag_title";

    /**
     * keyValues alternate key and value: ("CODE", "600000", "PAGE", 1).
     */
    public static Bundle obtainArg(String title, Object... keyValues) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAG_TITLE, title);
        // Pairs are read two at a time, and a last key with no value is skipped. Example: ("A", 1,
        // "B") stores only A.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Every key must be a String, or this cast throws ClassCastException.
            String key = (String) keyValues[i];
            Object value = keyValues[i + 1];
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable && !(value instanceof String)) {
                bundle.putSerializable(key, (Serializable) value);
            } else {
                // A null value is stored as a null String. Any other type is stored as its
                // toString text.
                bundle.putString(key, value == null ? null : value.toString());
            }
        }
        return bundle;
    }

    public static void launchFrag(Context context, String fragName, Bundle args) {
        Intent intent = new Intent().setClassName(context, FRAG_HOST);
        intent.putExtra(FRAG_NAME, fragName);
        // args is copied after FRAG_NAME is set, so a "frag_name" key inside args replaces
        // fragName.
        intent.putExtras(args);
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

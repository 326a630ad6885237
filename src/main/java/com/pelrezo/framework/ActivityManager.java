package com.pelrezo.framework;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's open activities, oldest first: each adds itself when created and removes itself when
 * finished.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();

    private final List<Activity> activities = new CopyOnWriteArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}

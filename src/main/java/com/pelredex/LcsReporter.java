/*
 * Static entry points, one per event type. Each returns early for a null event or one with an
 * empty v1_element_content name, and report also rejects an empty event type. Each check sits in a
 * try block whose catch prints the stack trace, so an exception from reading the event does not
 * reach the caller.
 */
package com.pelredex;

import android.text.TextUtils;

/**
 * Lcs 埋点接口
 */
public class LcsReporter {

    /**
     * Unlike report, the per-type methods never read getEventType, so an event whose type differs
     * from the method name still passes the guard.
     */
    public static void reportAppStart(LcsEvent event) {
        try {
            // The null check runs first, so getEventName is never called on null.
            if (event == null || TextUtils.isEmpty(event.getEventName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportClick(LcsEvent event) {
        try {
            if (event == null || TextUtils.isEmpty(event.getEventName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportRoll(LcsEvent event) {
        try {
            if (event == null || TextUtils.isEmpty(event.getEventName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportHold(LcsEvent event) {
        try {
            if (event == null || TextUtils.isEmpty(event.getEventName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportLeave(LcsEvent event) {
        try {
            if (event == null || TextUtils.isEmpty(event.getEventName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportVisit(LcsEvent event) {
        try {
            if (event == null || TextUtils.isEmpty(event.getEventName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportExposure(LcsEvent event) {
        try {
            if (event == null || TextUtils.isEmpty(event.getEventName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportLiveVisit(LcsEvent event) {
        try {
            if (event == null || TextUtils.isEmpty(event.getEventName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportShare(LcsEvent event) {
        try {
            if (event == null || TextUtils.isEmpty(event.getEventName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportQuotLog(LcsEvent event) {
        try {
            if (event == null || TextUtils.isEmpty(event.getEventName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void report(LcsEvent event) {

        // Needs both a type and a name. LcsEvent.report is what fills a missing type with CLICK,
        // and a new LcsEvent starts with an empty type, so an event never given a type fails here
        // unless it went through LcsEvent.report first.
        try {
            if (event == null || TextUtils.isEmpty(event.getEventType()) || TextUtils.isEmpty(event.getEventName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Declares marker events; PermissionChangeEvent carries no data and is posted on the bus after
 * stored permissions are saved or cleared.
 */
package com.nortevio.chart.permission;

public class Event {

    public static class PermissionChangeEvent {
    }
}

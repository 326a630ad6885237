// Stand-in for the Tingyun (networkbench) APM agent, which no registry serves. An APM probe: it measures
// nothing, so each hook does only what the call it wraps does.
package com.networkbench.agent.impl.instrumentation;

import android.view.MenuItem;
import android.view.View;

public class NBSActionInstrumentation {
    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onLongClickEventEnter(View view, Object listener) {
    }

    public static void onLongClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object listener) {
    }

    public static void onItemClickExit() {
    }

    public static void onPageSelectedEnter(int position, Object listener) {
    }

    public static void onPageSelectedExit() {
    }

    public static void onOptionsItemSelectedEnter(MenuItem item, Object listener) {
    }

    public static void onOptionsItemSelectedExit() {
    }

    public static void onKeyDownAction(int keyCode, String name) {
    }
}

// Stand-in for the Tingyun (networkbench) APM agent, which no registry serves. An APM probe: it measures
// nothing, so each hook does only what the call it wraps does.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}

// Stand-in for the Tingyun (networkbench) APM agent, which no registry serves. An APM probe: it measures
// nothing, so each hook does only what the call it wraps does.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}

// Stand-in for the Tingyun (networkbench) APM agent, which no registry serves. An APM probe: its
// WebViewClient measures nothing and behaves as the platform's.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}

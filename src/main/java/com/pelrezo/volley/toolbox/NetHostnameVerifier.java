/*
 * Lets an SSL connection go ahead only when FrameworkApp.verifierHost accepts the host name; the
 * session is never looked at.
 */
package com.pelrezo.volley.toolbox;

import com.pelrezo.framework.FrameworkApp;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class NetHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return FrameworkApp.verifierHost(hostname);
    }

}

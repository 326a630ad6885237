/*
 * Host names that HostInterceptor looks for in a URL's authority.
 */
package com.pelrezo.framework.network.httpserver;

public class LcsIP {
    public static final String LCS_IP_API = "api.appserver.example";
    public static final String LCS_IP_SYL = "web.appserver.example";
}

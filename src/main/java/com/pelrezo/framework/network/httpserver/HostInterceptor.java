/*
 * Moves requests aimed at either LcsIP host onto the host of the current environment from
 * AppHostConfig. It finds the LcsIP host inside the URL's authority, keeps everything after it,
 * and prepends the configured API host or the syl H5 host. Requests already on a configured host,
 * or whose rebuilt URL fails to parse, pass through unchanged.
 */
package com.pelrezo.framework.network.httpserver;

import android.util.Log;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HostInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        HttpUrl url = request.url();
        int apiIndex = indexInAuthority(url.toString(), LcsIP.LCS_IP_API);
        int sylIndex = indexInAuthority(url.toString(), LcsIP.LCS_IP_SYL);
        if (apiIndex >= 0 || sylIndex >= 0) {
            // The URL already points at the current environment, so no rewrite is done; this also
            // stops a configured host that contains an LcsIP name from being rewritten again.
            if (url.toString().startsWith(AppHostConfig.Companion.getInstance().getAPIHost())
                    || url.toString().startsWith(AppHostConfig.Companion.getInstance().getCurrentH5Host("syl"))) {
                return chain.proceed(request);
            }

            Log.d("H5UrlHost", "HostInterceptor cur env=" + AppHostConfig.Companion.getInstance().getCurEnv());
            HttpUrl newUrl;
            try {
                // When both hosts appear, the API host wins.
                int index = apiIndex >= 0 ? apiIndex : sylIndex;
                String matchedHost = apiIndex >= 0 ? LcsIP.LCS_IP_API : LcsIP.LCS_IP_SYL;
                // 截取host之后的部分，拼到当前环境的host上
                String pathUrl = url.toString().substring(index + matchedHost.length(), url.toString().length());
                String oldPath = apiIndex >= 0
                        ? AppHostConfig.Companion.getInstance().getAPIHost()
                        : AppHostConfig.Companion.getInstance().getCurrentH5Host("syl");
                String newPath = oldPath + pathUrl;
                Log.d("H5UrlHost", "HostInterceptor result=" + newPath);
                newUrl = HttpUrl.parse(newPath).newBuilder().build();
            } catch (Exception e) {

                // HttpUrl.parse returns null for an unparseable result; the exception that follows
                // lands here and sends the original request.
                return chain.proceed(request);

            }
            request = builder
                    .url(newUrl)
                    .build();

            return chain.proceed(request);
        }

        return chain.proceed(request);
    }

    /**
     * Returns the host's first index only if it lies before the first slash after the scheme, that
     * is, inside the authority; a match only in the path or query gives -1, and a URL with no path
     * accepts any match.
     */
    private static int indexInAuthority(String urlStr, String host) {
        int schemeEnd = urlStr.indexOf("://");
        int pathStart = urlStr.indexOf('/', schemeEnd < 0 ? 0 : schemeEnd + 3);
        int index = urlStr.indexOf(host);
        return index >= 0 && (pathStart < 0 || index < pathStart) ? index : -1;
    }
}

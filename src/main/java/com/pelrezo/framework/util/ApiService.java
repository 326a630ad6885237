package com.pelrezo.framework.util;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a file from its full URL, streaming the body.
 */
public interface ApiService {
    @Streaming
    @GET
    Observable<ResponseBody> downFile(@Url String url);
}

/*
 * Holds the outcome of one request. The result is either a parsed value with its cache entry or a
 * VolleyError, never both. The two static factories are the only way to build it, and isSuccess
 * tells them apart by whether error is null. Listener and ErrorListener are the callbacks that
 * receive each case.
 */
package com.pelrezo.volley;

public class Response<T> {

    public interface Listener<T> {

        void onResponse(T response);
    }

    public interface ErrorListener {

        void onErrorResponse(VolleyError error);
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<T>(result, cacheEntry);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<T>(error);
    }

    public final T result;

    public final Cache.Entry cacheEntry;

    public final VolleyError error;

    /**
     * The only mutable field; it starts false and is set from outside this class.
     */
    public boolean intermediate = false;

    /**
     * A success built with a null result still counts as success, because only error is tested.
     */
    public boolean isSuccess() {
        return error == null;
    }


    private Response(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    /**
     * An error response carries no result and no cache entry. Passing a null error here would make
     * isSuccess report true.
     */
    private Response(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}

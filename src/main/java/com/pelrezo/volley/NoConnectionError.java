/*
 * A NetworkError subtype whose constructors forward either nothing or a causing Throwable to the
 * parent.
 */
package com.pelrezo.volley;

public class NoConnectionError extends NetworkError {

    public NoConnectionError() {
        super();
    }

    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}

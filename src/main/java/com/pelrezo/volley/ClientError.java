/*
 * A ServerError subtype whose two constructors forward a NetworkResponse, or nothing, to the
 * parent.
 */
package com.pelrezo.volley;

public class ClientError extends ServerError {

    public ClientError(NetworkResponse response) {
        super(response);
    }

    public ClientError() {
        super();
    }

}

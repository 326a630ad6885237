/*
 * Serializable response envelope with a login flag, an error code and message, a success test and
 * a settable payload.
 */
package com.pelrezo.framework.network.httpserver;

import java.io.Serializable;

public interface BaseWrapper<Bean> extends Serializable {
    int isLogin();

    int errorCode();

    String errorMsg();

    boolean isSuccessful();

    Bean getData();

    void setData(Bean data);
}

package com.pelrezo.framework.network;

import java.io.Serializable;

/**
 * Paged list inside a DataWrapper: {"data":[...]}.
 */
public class PageDataWrapper<T> implements Serializable {
    private T data;

    public T getData() {
        return data;
    }
}

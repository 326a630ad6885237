package com.nortevio.data;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the quote login server: {"Code":0,"Data":{...}}; Code 0 is success.
 */
public class Result<T> {
    @SerializedName("Code")
    public int code;

    @SerializedName("Data")
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}

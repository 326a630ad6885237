package com.nortevio.data.javabean;

/**
 * Reply of the value-added quote server: {"errorCode":0,"errorMsg":"","datas":...}; errorCode 0
 * is success.
 */
public class Result<T> {
    public int errorCode;
    public String errorMsg;
    public T datas;

    public boolean isSuccess() {
        return errorCode == 0;
    }
}

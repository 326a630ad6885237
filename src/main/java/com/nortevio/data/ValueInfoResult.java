package com.nortevio.data;

/**
 * Reply of the valued-info server: {"Code":0,"Msg":"","Data":...}; Code 0 is success.
 */
public class ValueInfoResult<T> {
    public int Code;
    public String Msg;
    public T Data;

    public boolean isSuccess() {
        return Code == 0;
    }
}

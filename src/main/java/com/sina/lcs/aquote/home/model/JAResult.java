package com.sina.lcs.aquote.home.model;

import java.util.List;

/**
 * CSAPI answer whose data is a list; code 0 is success.
 */
public class JAResult<T> {
    public int code;
    public String msg;
    public List<T> data;

    public boolean isSuccess() {
        return code == 0;
    }
}

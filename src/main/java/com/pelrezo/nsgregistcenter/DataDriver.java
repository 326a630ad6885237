package com.pelrezo.nsgregistcenter;

/**
 * Source of messages: once started it hands each message to the callback set on it, until
 * stopped.
 */
public interface DataDriver {

    void setDataCallBack(DataCallBack callBack);

    void start();

    void stop();

    interface DataCallBack {
        void callBack(Msg msg);
    }
}

package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * An answer of the quote API (see api/CommonApi): code 0 with data is success, msg says why not; data.ask_switch
 * "0" goes on in the app, "1" sends the user to WeChat (the customer service is off duty).
 */
public class Ask_SwitchModel implements Serializable {
    public int code;
    public String msg;
    public Data data;

    public static class Data implements Serializable {
        public String ask_switch;
    }
}

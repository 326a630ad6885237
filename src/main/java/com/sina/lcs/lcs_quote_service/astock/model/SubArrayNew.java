package com.sina.lcs.lcs_quote_service.astock.model;

import java.io.Serializable;
import java.util.List;

/**
 * A subscription list of the A-share quote socket: the codes per market (cn, hk, us).
 */
public class SubArrayNew implements Serializable {
    public SubAryBean subAry;

    public static class SubAryBean implements Serializable {
        public List<String> cn;
        public List<String> hk;
        public List<String> us;
    }
}

package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * A stock's F10 profile: its main per-share figures; DividendsDistributionBean is one row of its
 * dividend history.
 */
public class ProductF10 implements Serializable {

    public FMainIndexBean FMainIndex;

    public static class FMainIndexBean implements Serializable {
        public String Basiceps;
        public String Naps;
    }

    public static class DividendsDistributionBean implements Serializable {
        public String RegDate;
        public String ExDivDate;
        public String DivScheme;
    }
}

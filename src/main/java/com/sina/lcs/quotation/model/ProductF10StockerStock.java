/*
 * Bundles one LiftingSaleSharesBean record with two lists of ProductF10TenStocker shareholder
 * rows.
 */
package com.sina.lcs.quotation.model;

import java.io.Serializable;
import java.util.List;

public class ProductF10StockerStock implements Serializable {

    public LiftingSaleSharesBean LiftingSaleSharesAndroid;
    public List<ProductF10TenStocker> LargestShareholder;
    public List<ProductF10TenStocker> MajorShareholdersCirculation;

    public static class LiftingSaleSharesBean implements Serializable {

        public String Symbol;
        public String ListDate;
        public String NewListingSkamt;
        public String LimEventType;
        public String NewListingRto;
    }

    public static class ProductF10TenStocker implements Serializable {

        public String ShHolderName;
        public String Rank;
        public String DateTim;
        /**
         * This is the only primitive field in these types, so a missing holder ratio reads as 0.0
         * while the other fields stay null.
         */
        public double HolderRto;
        public String HolderSumChg;
    }

}

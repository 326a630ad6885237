package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * The A-share quote home's answer, in parts (see api/CommonApi and aquote's MultiQuotationHsModel); no screen in the
 * build reads their fields yet.
 */
public class NHSStockModel implements Serializable {

    public static class RankingBean implements Serializable {
    }

    public static class MarketCommentBean implements Serializable {
    }

    public static class MarketBean implements Serializable {
    }

    public static class StockChgBean implements Serializable {
    }

    public static class PlateBean implements Serializable {
    }

    public static class MarketChgItemBean implements Serializable {
    }

    public static class ChartsBean implements Serializable {
    }

    public static class PlateChangesBean implements Serializable {
    }
}

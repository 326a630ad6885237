package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * A further tab of a stock's funds page (api/CommonApi getStockFundTab): its title and web page.
 */
public class MStockFundTab implements Serializable {
    private String tab;
    private String url;

    public String getTab() {
        return tab;
    }

    public String getUrl() {
        return url;
    }
}

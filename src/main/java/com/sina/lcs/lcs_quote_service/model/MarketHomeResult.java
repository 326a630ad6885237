package com.sina.lcs.lcs_quote_service.model;

import com.sina.lcs.lcs_quote_service.fd.Industry;

import java.util.List;

/**
 * The lists a market's quote home shows.
 */
public class MarketHomeResult {
    public List<Industry> marketList;
}

package com.sina.lcs.lcs_quote_service.astock.model;

/**
 * One row of the buy/sell point list: a buy and the sell that closed it; either may be missing.
 */
public class BSPointItem {
    public BSPointViewModel.BSPoint buyPoint;
    public BSPointViewModel.BSPoint sellPoint;
}

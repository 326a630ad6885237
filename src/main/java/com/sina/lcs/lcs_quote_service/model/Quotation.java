package com.sina.lcs.lcs_quote_service.model;

/**
 * A stock as a quote list names it.
 */
public class Quotation {
    public String name;
    public String market;
    public String code;
    public String exchange;
    public String ei;
}

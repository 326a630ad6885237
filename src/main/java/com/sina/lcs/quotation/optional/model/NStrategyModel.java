package com.sina.lcs.quotation.optional.model;

import java.util.List;

/**
 * A recommended strategy card: its title and its pool of stocks.
 */
public class NStrategyModel {
    public String id;
    public String goodShapeType;
    public String title;
    public List<NStrategyStock> pool;
}

package com.sina.licaishi.mock_trade.model;

import java.io.Serializable;

/**
 * The answer of myHonor (declared in StockUrlApi; the home page keeps a field of it).
 */
public class MMedalsModel implements Serializable {
}

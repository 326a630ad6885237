/*
 * Maps each service interface's simple class name to its base URL, with one table for production
 * and one for test, and getDomain picks the table by the debug flag. Both tables are filled by
 * instance initializers of anonymous HashMap subclasses.
 */
package com.sina.lcs.stock_chart.service;

import java.util.HashMap;
import java.util.Map;

public class ServerConfig {
  /**
   * Keys come from getSimpleName, so two service classes with the same simple name in different
   * packages would share one entry.
   */
  public static Map<String, String> PRODUCT = new HashMap<String, String>() {
    {
      put(QuoteService.class.getSimpleName(), "http://quote-api.example/");
      put(SinaService.class.getSimpleName(), "http://money.finance.sina.com.cn/");
      put(XltgStockService.class.getSimpleName(), "http://prod-api.example/gmg-app/");
      put(SinaProxyService.class.getSimpleName(), "http://prod-api.example/sina-proxy/");
      put(SinaStockService.class.getSimpleName(), "http://stock.finance.sina.com.cn/");
      put(StockDetailService.class.getSimpleName(), "http://prod-api.example/gmg-transaction/");
      put(HSKLineService.class.getSimpleName(), "http://prod-api.example/gmg-app/");
      put(HKUSKLineService.class.getSimpleName(), "http://prod-api.example/gmg-app/");
    }
  };

  /**
   * Not every entry differs from PRODUCT: several point to the same hosts, and the
   * HKUSKLineService entry is identical to its production one.
   */
  public static Map<String, String> TEST = new HashMap<String, String>() {
    {
      put(QuoteService.class.getSimpleName(), "http://quote-api.example/");
      put(SinaService.class.getSimpleName(), "http://money.finance.sina.com.cn/");
      put(XltgStockService.class.getSimpleName(), "http://dev-api.example/gmg-app/");
      put(SinaProxyService.class.getSimpleName(), "http://dev-api.example/sina-proxy/");
      put(SinaStockService.class.getSimpleName(), "http://stock.finance.sina.com.cn/");
      put(StockDetailService.class.getSimpleName(), "http://dev-api.example/gmg-transaction/");
      put(HSKLineService.class.getSimpleName(), "http://dev-api.example/gmg-finance/");
      put(HKUSKLineService.class.getSimpleName(), "http://prod-api.example/gmg-app/");
    }
  };

  /**
   * Returns null when the name is missing from the selected table.
   */
  public static String getDomain(boolean isDebug, String serviceSimpleName) {
    if (isDebug) {
      return TEST.get(serviceSimpleName);
    }
    return PRODUCT.get(serviceSimpleName);
  }
}

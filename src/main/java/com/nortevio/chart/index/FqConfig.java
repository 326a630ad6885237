/*
 * Holds one integer setting whose default is QFQ_VALUE, through a single lazily created instance.
 */
package com.nortevio.chart.index;

public class FqConfig extends IntIndexConfig {
  /**
   * QFQ_VALUE is a compile-time constant, so this forward reference reads 0.
   */
  private static final int[] DEFAULT_INDEX_VALUES = {
      FqConfig.QFQ_VALUE,
  };
  public static final int QFQ_VALUE = 0;
  public static final int BFQ_VALUE = 1;
  public static final int AFQ_VALUE = 2;
  private static FqConfig instance;

  private FqConfig() {
    super(DEFAULT_INDEX_VALUES);
  }

  public static FqConfig getInstance() {
    if (instance == null) {
      instance = new FqConfig();
    }
    return instance;
  }
}

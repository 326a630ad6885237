package com.garrezo.insurance;

/**
 * Holds only int keys; values match com.garrezo.insurance.common.BR exactly.
 */
public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}

package com.garrezo.insurance.common;

/**
 * Same keys and values as com.garrezo.insurance.BR; changing one breaks matching.
 */
public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}

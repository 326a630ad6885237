package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * Answer type the quote home's API declarations name (api/MvvmCommonApi).
 */
public class NKCAtalasProgressStockModel implements Serializable {
}

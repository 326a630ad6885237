package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * An answer of the quote news API (see api/NewsApi); no screen in the build reads its fields yet.
 */
public class ProductNews implements Serializable {
}

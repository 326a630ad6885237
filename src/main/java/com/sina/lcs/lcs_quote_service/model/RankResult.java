package com.sina.lcs.lcs_quote_service.model;

import java.io.Serializable;

/**
 * A stock of a rank list, as a row of the quote lists (item/Level1) holds it.
 */
public class RankResult implements Serializable {
}

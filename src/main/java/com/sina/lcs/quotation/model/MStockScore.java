package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * A stock's rating (api/CommonApi getScoreSymbol): its score, and whether the score is a percent.
 */
public class MStockScore implements Serializable {
    public int score;
    public boolean isPercent;
}

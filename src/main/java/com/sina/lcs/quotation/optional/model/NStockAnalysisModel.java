package com.sina.lcs.quotation.optional.model;

import java.io.Serializable;
import java.util.List;

/**
 * The signals of one watched stock.
 */
public class NStockAnalysisModel implements Serializable {
    public String symbol;
    public String symbol_name;
    public List<NSignalModel> signal;

    public String getSymbol_name() {
        return symbol_name;
    }

    public List<NSignalModel> getSignal() {
        return signal;
    }
}

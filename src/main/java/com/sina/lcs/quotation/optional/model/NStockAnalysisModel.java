package com.sina.lcs.quotation.optional.model;

import java.io.Serializable;
import java.util.List;

/**
 * The signals of one watched stock, with its change rate.
 */
public class NStockAnalysisModel implements Serializable {
    public String symbol;
    public String symbol_name;
    /** The stock's change rate, e.g. "1.23", kept live while the dialog shows. */
    public String rate;
    public List<NSignalModel> signal;

    public String getSymbol_name() {
        return symbol_name;
    }

    public List<NSignalModel> getSignal() {
        return signal;
    }
}

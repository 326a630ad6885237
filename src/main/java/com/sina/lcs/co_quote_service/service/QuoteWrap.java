package com.sina.lcs.co_quote_service.service;

import com.sina.lcs.lcs_quote_service.proto.quote.BasePriceProto;
import com.sina.lcs.lcs_quote_service.proto.quote.DynaProto;
import com.sina.lcs.lcs_quote_service.proto.quote.StaticProto;
import com.sina.lcs.lcs_quote_service.proto.quote.StatisticsProto;

/**
 * The latest data QuoteService holds for one instrument; a part is null until its first response.
 */
public class QuoteWrap {
    public StaticProto.Static staticData;
    public StatisticsProto.Statistics statistics;
    public DynaProto.Dyna dyna;
    public BasePriceProto.BasePrice basePrice;

    /**
     * The name from the static data, "" before it came.
     */
    public String getInstrumentName() {
        return staticData == null ? "" : staticData.getInstrumentName();
    }

    public String getExchangeID() {
        return staticData == null ? "" : staticData.getExchangeID();
    }

    public String getInstrumentID() {
        return staticData == null ? "" : staticData.getInstrumentID();
    }
}

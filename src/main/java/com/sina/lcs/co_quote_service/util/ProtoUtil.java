/*
 * Reads the previous reference price from a Statistics message, preferring the pre-settlement
 * price and falling back to the pre-close price.
 */
package com.sina.lcs.co_quote_service.util;

import com.sina.lcs.lcs_quote_service.proto.quote.StatisticsProto;

public class ProtoUtil {
    public static double getPreSettlementOrClosePrice(StatisticsProto.Statistics statistics){
        // When neither field is set, this returns the unset pre-close field's default. Callers can
        // check hasPreSettlementOrClosePrice first to tell that case apart.
        return statistics.hasPreSettlementPrice() ? statistics.getPreSettlementPrice() : statistics.getPreClosePrice();
    }

    public static boolean hasPreSettlementOrClosePrice(StatisticsProto.Statistics statistics){
        return statistics.hasPreSettlementPrice() || statistics.hasPreClosePrice();
    }
}

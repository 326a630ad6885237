package com.nortevio.chart.interfaces;

import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;

/**
 * Told when a contract's K-lines or minutes of one line type have arrived, or failed to.
 */
public interface IResponseListener {

    void processSuccessResponse(String market, String code, LineType lineType, QueryType queryType, KlineServiceType serviceType);

    void processErrorResponse(Throwable e, String market, String code, LineType lineType, QueryType queryType, KlineServiceType serviceType);
}

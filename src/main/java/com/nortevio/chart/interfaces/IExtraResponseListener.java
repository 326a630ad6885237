/*
 * Callback contract for extra quote data requests: one method receives parsed trade records,
 * system alarms, instrument status and subscription type for a market and code, and the other
 * receives the failure for that market and code.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.chart.entity.QuoteTradeData;
import com.sina.lcs.lcs_quote_service.proto.quote.InstStatusProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.proto.quote.SysAlarmProto;

import java.util.List;

public interface IExtraResponseListener {
    /**
     * 如果有额外的额外数据成功响应，首先将响应解析
     * @param quoteTradeDataList
     * @param sysAlarmList
     * @param status
     * @param subType
     * @param market
     * @param code
     */
    void processSuccessResponse(List<QuoteTradeData> quoteTradeDataList, List<SysAlarmProto.SysAlarm> sysAlarmList, InstStatusProto.TypeInstStatus status, ServiceProto.SubType subType, String market, String code);

    void processErrorResponse(Throwable t, String market, String code);
}

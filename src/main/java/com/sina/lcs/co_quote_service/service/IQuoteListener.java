/*
 * Contract QuoteService uses to push QuoteWrap updates to a subscriber, track its subscription
 * keys and filter by message ID.
 */
package com.sina.lcs.co_quote_service.service;

import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;

import java.util.List;

public interface IQuoteListener {


    void onReceive(QuoteWrap quoteWrap);

    List<String> getQuoteKeyList();

    void addQuoteKey(String key);

    void removeQuoteKey(String instrumentCode);

    boolean shouldProcess(MsgIDProto.EnumMsgID enumMsgID);
}

/*
 * Base listener that records its subscription keys in a list without duplicates and accepts every
 * message ID by default, so subclasses need only implement onReceive and may narrow shouldProcess.
 */
package com.sina.lcs.co_quote_service.service;

import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractQuoteListener implements IQuoteListener {

    private List<String> keyList = new ArrayList<>();

    @Override
    public List<String> getQuoteKeyList() {
        return keyList;
    }

    @Override
    public void addQuoteKey(String key) {
        if (!keyList.contains(key)) {
            keyList.add(key);
        }
    }

    @Override
    public void removeQuoteKey(String key) {
        keyList.remove(key);
    }

    @Override
    public boolean shouldProcess(MsgIDProto.EnumMsgID enumMsgID) {
        return true;
    }

}

/*
 * Receives tick, alarm and instrument-status responses for one market and contract, and handles
 * only packets whose request id this instance sent. subscribeQuote and queryHistoryTick register
 * the shared packet listener and record the packet id; unSubscribeQuote removes the listener and
 * drops the id. Each accepted packet is parsed from protobuf, checked, written into the matching
 * extra data provider when it belongs to this market and contract, and then passed to every
 * listener. Any exception during handling is logged and reported to every listener through
 * processErrorResponse.
 */
package com.nortevio.chart.dataCenter;

import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.api.QuoteSubscribeHelper;
import com.nortevio.chart.dataProvider.AlarmDataProvider;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.InstStatusDataProvider;
import com.nortevio.chart.dataProvider.TickDataProvider;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.interfaces.IExtraResponseListener;
import com.nortevio.chart.model.SubscribeType;
import com.nortevio.chart.util.ChartHelper;
import com.sina.lcs.co_quote_service.tcpimpl.ChartQuotePacketListener;
import com.sina.lcs.co_quote_service.tcpimpl.IQuoPacket;
import com.sina.lcs.co_quote_service.tcpimpl.QuotePacket;
import com.sina.lcs.co_quote_service.tcpimpl.QuoteProxy;
import com.sina.lcs.lcs_quote_service.proto.quote.InstStatusProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.proto.quote.SysAlarmProto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtraDataCenter {

    /**
     * Copy-on-write, so dispatch loops iterate over a snapshot while listeners are added or
     * removed.
     */
    private final List<IExtraResponseListener> extraResponseListeners = new CopyOnWriteArrayList<>();
    private final String contractCode;
    private final String market;
    private final SubscribeType subscribeType;

    public static final String TYPE_PLATE = "typePlate";

    /**
     * Request ids of packets this instance sent; shouldProcess accepts only replies carrying one
     * of them.
     */
    protected final List<Long> requestIds = new CopyOnWriteArrayList<>();

    private final ChartQuotePacketListener subPacketListener = new ChartQuotePacketListener() {
        @Override
        public boolean shouldProcess(QuotePacket quotePacket) {
            // Packets for other data centers sharing the QuoteProxy are skipped here.
            return requestIds.contains(quotePacket.getReqId());
        }

        @Override
        public void processReceiverPacket(QuotePacket quotePacket) {
            try {
                // Message ids other than the three handled cases fall through and are ignored.
                switch (quotePacket.getEnumMsgID()) {
                    case Msg_Quotation_RspTick: {
                        ServiceProto.ResponseTick contentData = ServiceProto.ResponseTick.parseFrom(quotePacket.getMsgData());


                        ServiceProto.SubType subType = contentData.getSub();
                        // Replies to SubOff requests carry no data to show, so they are dropped
                        // without notifying anyone.
                        if (ServiceProto.SubType.SubOff == subType) {
                            return;
                        }

                        if (!isSuccess(contentData.getResult(), quotePacket)) {
                            return;
                        }

                        List<QuoteTradeData> quoteTradeDataList = ChartHelper.toQuoteTradeDataListByTick(contentData.getTickDataList());
                        // The sub type is passed along, so a SubNone reply is prepended while
                        // pushed ticks are set or appended.
                        updateExtraDataProvider(quoteTradeDataList, subType, market, contractCode);

                        for (IExtraResponseListener listener : extraResponseListeners) {
                            // Tick replies fill only the first data slot; the alarm and status
                            // slots are null.
                            listener.processSuccessResponse(quoteTradeDataList, null, null, subType, market, contractCode);
                        }
                        break;
                    }
                    case Msg_Quotation_RspSysAlarm: {
                        ServiceProto.ResponseSysAlarm contentData = ServiceProto.ResponseSysAlarm.parseFrom(quotePacket.getMsgData());

                        ServiceProto.SubType subType = contentData.getSub();
                        if (ServiceProto.SubType.SubOff == subType) {
                            return;
                        }

                        if (!isSuccess(contentData.getResult(), quotePacket)) {
                            return;
                        }

                        List<SysAlarmProto.SysAlarm> sysAlarmList;
                        List<SysAlarmProto.SysAlarm> sysAlarms  = contentData.getSysAlarmDataList();
                        // Copies into a mutable list, using a new empty list when there is no
                        // data, so listeners never receive null.
                        if(ArrayUtils.isEmpty(sysAlarms)){
                            sysAlarmList = new ArrayList<>();
                        }else{
                            sysAlarmList = new ArrayList<>(sysAlarms);
                        }

                        // The provider ignores an empty list, but listeners are still notified
                        // with it.
                        updateAlarmDataProvider(sysAlarmList, market, contractCode);
                        for (IExtraResponseListener listener : extraResponseListeners) {
                            listener.processSuccessResponse(null, sysAlarmList, null, subType, market, contractCode);
                        }
                        break;
                    }
                    case Msg_Quotation_RspInstrumentStatus: {
                        ServiceProto.ResponseInstStatus contentData = ServiceProto.ResponseInstStatus.parseFrom(quotePacket.getMsgData());


                        ServiceProto.SubType subType = contentData.getSub();
                        if (ServiceProto.SubType.SubOff == subType) {
                            return;
                        }

                        if (!isSuccess(contentData.getResult(), quotePacket)) {
                            return;
                        }
                        List<InstStatusProto.InstStatus> instStatusList = contentData.getInstStatusDataList();
                        // With no status entries there is nothing to report, so neither the
                        // provider nor the listeners are touched.
                        if (ArrayUtils.isEmpty(instStatusList)) {
                            return;
                        }
                        // Only the first entry's status type is used; later entries are ignored.
                        InstStatusProto.TypeInstStatus typeInstStatus = instStatusList.get(0).getStatusType();
                        updateExtraDataProvider(typeInstStatus, market, contractCode);

                        for (IExtraResponseListener listener : extraResponseListeners) {
                            listener.processSuccessResponse(null, null, typeInstStatus, subType, market, contractCode);
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                for (IExtraResponseListener listener : extraResponseListeners) {
                    listener.processErrorResponse(e, market, contractCode);
                }
            }
        }

        @Override
        public void processSendFailPacket(QuotePacket quotePacket, Exception e) {
        }

        @Override
        public void reConnection() {
            // Reconnection handling is left to QuoteSubscribeHelper.
            QuoteSubscribeHelper.reConnection();
        }
    };

    /**
     * Instances are created by ExtraDataCenterFactory, one per market, contract and subscribe
     * type.
     */
    ExtraDataCenter(String market, String contractCode, SubscribeType subscribeType) {
        this.market = market;
        this.contractCode = contractCode;
        this.subscribeType = subscribeType;
    }

    /**
     * Adds a listener only once and returns this, so calls can be chained.
     */
    public ExtraDataCenter addExtraResponseListener(IExtraResponseListener listener) {
        if (!extraResponseListeners.contains(listener)) {
            extraResponseListeners.add(listener);
        }
        return this;
    }

    public ExtraDataCenter removeExtraResponseListener(IExtraResponseListener listener) {
        extraResponseListeners.remove(listener);
        return this;
    }

    public void subscribeQuote() {
        // The listener is registered before the SubOn packet is sent; a subscribe type with no
        // matching case leaves quoPacket null, and addReqId ignores null.
        QuoteProxy.getInstance().addListener(subPacketListener);
        IQuoPacket quoPacket = null;
        switch (subscribeType) {
            case TICK:
                quoPacket = QuoteSubscribeHelper.subscribeTick(ServiceProto.SubType.SubOn, market, contractCode);
                break;
            case ALARM:
                quoPacket = QuoteSubscribeHelper.subscribePlateAlarm(ServiceProto.SubType.SubOn, market, contractCode);
                break;
            case INSTSTATUS:
                quoPacket = QuoteSubscribeHelper.subscribeInstrumentStatus(ServiceProto.SubType.SubOn, market, contractCode);
                break;
        }
        addReqId(quoPacket);
    }

    public void unSubscribeQuote() {
        // The listener is removed first, so the SubOff reply is not handled here; the handler
        // would skip it anyway.
        QuoteProxy.getInstance().removeListener(subPacketListener);
        IQuoPacket quoPacket = null;
        switch (subscribeType) {
            case TICK:
                quoPacket = QuoteSubscribeHelper.subscribeTick(ServiceProto.SubType.SubOff, market, contractCode);
                break;
            case ALARM:
                quoPacket = QuoteSubscribeHelper.subscribePlateAlarm(ServiceProto.SubType.SubOff, market, contractCode);
                break;
            case INSTSTATUS:
                quoPacket = QuoteSubscribeHelper.subscribeInstrumentStatus(ServiceProto.SubType.SubOff, market, contractCode);
                break;
        }
        removeReqId(quoPacket);
    }

    /**
     * Wrapping the id with Long.valueOf keeps the stored type equal to what shouldProcess looks up
     * and makes remove use the object overload rather than an index.
     */
    protected void addReqId(IQuoPacket quoPacket) {
        if (quoPacket == null) return;
        requestIds.add(Long.valueOf(quoPacket.getReqId()));
    }

    protected void removeReqId(IQuoPacket quoPacket) {
        if (quoPacket == null) {
            return;
        }
        requestIds.remove(Long.valueOf(quoPacket.getReqId()));
    }

    private void updateExtraDataProvider(InstStatusProto.TypeInstStatus data, String market, String contractCode) {
        // Ignores status data for any other market or contract, and ignores null.
        if (!isCurrentQuote(market, contractCode) || data == null) {
            return;
        }

        InstStatusDataProvider dataProvider = (InstStatusDataProvider) ExtraDataProviderFactory.getDataProvider(market, contractCode, SubscribeType.INSTSTATUS);
        dataProvider.setData(data);
    }

    private void updateExtraDataProvider(List<QuoteTradeData> datas, ServiceProto.SubType subType, String market, String contractCode) {
        if (!isCurrentQuote(market, contractCode) || ArrayUtils.isEmpty(datas)) {
            return;
        }

        TickDataProvider dataProvider = (TickDataProvider) ExtraDataProviderFactory.getDataProvider(market, contractCode, SubscribeType.TICK);

        // SubNone replies are prepended before existing ticks; other replies replace an empty
        // provider or are appended to it.
        if (subType == ServiceProto.SubType.SubNone) {
            dataProvider.preAppend(datas);
        } else {
            if (dataProvider.isEmpty()) {
                dataProvider.setDatas(datas);
            } else {
                dataProvider.append(datas);
            }
        }
    }

    private void updateAlarmDataProvider(List<SysAlarmProto.SysAlarm> datas, String market, String contractCode) {
        if (!isCurrentQuote(market, contractCode) || ArrayUtils.isEmpty(datas)) {
            return;
        }

        AlarmDataProvider dataProvider = (AlarmDataProvider) ExtraDataProviderFactory.getDataProvider(market, contractCode, SubscribeType.ALARM);

        // The first batch sets the provider's data and later batches are appended.
        if (dataProvider.isEmpty()) {
            dataProvider.setDatas(datas);
        } else {
            dataProvider.append(datas);
        }
    }

    private boolean isCurrentQuote(String market, String contractCode) {
        // Empty strings never match, even when this center's own market or contract is empty.
        return !TextUtils.isEmpty(market) && !TextUtils.isEmpty(contractCode) && TextUtils.equals(this.market, market) && TextUtils.equals(this.contractCode, contractCode);
    }

    public void queryHistoryTick() {
        // Registers the listener and tracks the id, just as subscribeQuote does; this method does
        // not remove them.
        QuoteProxy.getInstance().addListener(subPacketListener);
        IQuoPacket quoPacket = QuoteSubscribeHelper.queryHistoryTick(market, contractCode);
        addReqId(quoPacket);
    }
}

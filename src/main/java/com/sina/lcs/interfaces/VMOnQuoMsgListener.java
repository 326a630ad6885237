/*
 * Adapts quote-socket responses into view-model objects and routes them to overridable hooks. Each
 * handler first drops the message when market or instrument is empty. Auth and instrument-list
 * responses then go on to the base class. Dyna, tick, mmp, kline, min, base-price and
 * instrument-status payloads go to onRtn* or onRsp* methods whose bodies do nothing here, so a
 * subclass overrides only the hooks it needs. Static, statistics, pre/post dyna, level-2 and
 * broker-row responses get only the emptiness check.
 */
package com.sina.lcs.interfaces;

import android.text.TextUtils;

import com.sina.lcs.aquote.bean.VMKline;
import com.sina.lcs.aquote.bean.VMMmp;
import com.sina.lcs.aquote.bean.VMTick;
import com.sina.lcs.lcs_quote_service.proto.quote.MinProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.socket.listener.OnQuoMsgListener;
import com.sina.lcs.lcs_quote_service.socket.packet.BaseQuoPacket;
import com.sina.lcs.quotation.model.StockStatus;
import com.nortevio.chart.model.LineType;
import com.sina.lcs.viewmodels.VMDyna;

import java.util.List;

public class VMOnQuoMsgListener extends OnQuoMsgListener {
    /**
     * Adds nothing beyond the base class's handling of the packet.
     */
    @Override
    public void onQuoMsgReceive(BaseQuoPacket baseQuoPacket) {
        super.onQuoMsgReceive(baseQuoPacket);
    }

    @Override
    protected void onResponseAuth(long sequenceNo, String market, String instrument, ServiceProto.ResponseAuth data) {
        // Auth and instrument-list responses reach the base class only when market and instrument
        // are both non-empty.
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)) {
            return;
        }
        super.onResponseAuth(sequenceNo, market, instrument, data);
    }

    @Override
    protected void onResponseInstrumentList(long sequenceNo, String market, String instrument, ServiceProto.ResponseInstrumentList data) {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)) {
            return;
        }
        super.onResponseInstrumentList(sequenceNo, market, instrument, data);
    }

    @Override
    protected void onResponseInstStatus(long sequenceNo, String market, String instrument, ServiceProto.ResponseInstStatus data) {
        // Only the first status entry is used, and a response with no entries is dropped.
        if (data.getInstStatusDataCount() <= 0 || TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)) {
            return;
        }
        StockStatus stockStatus = StockStatus.convert(data.getInstStatusData(0));
        onRspInstStatus(sequenceNo, market, instrument, stockStatus);
    }

    /**
     * A public hook for the converted status; its body only repeats the emptiness check, so any
     * effect comes from overrides.
     */
    public void onRspInstStatus(long sequenceNo, String market, String instrument, StockStatus stockStatus) {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)) {
            return;
        }
    }

    @Override
    protected void onResponseStatic(long sequenceNo, String market, String instrument, ServiceProto.ResponseStatic data) {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)) {
            return;
        }
    }

    @Override
    protected void onResponseStatistics(long sequenceNo, String market, String instrument, ServiceProto.ResponseStatistics data) {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)) {
            return;
        }
    }

    @Override
    protected void onResponseDyna(long sequenceNo, String market, String instrument, ServiceProto.ResponseDyna data) {
        if (data.getDynaDataCount() <= 0 || TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)) {
            return;
        }
        // Market and instrument from the response are set on the converted dyna before it reaches
        // onRtnDyna.
        VMDyna dyna = VMDyna.convert(data.getDynaData(0));
        dyna.setMarket(market);
        dyna.setInstrument(instrument);
        onRtnDyna(sequenceNo, market, instrument, dyna);
    }

    @Override
    protected void onResponseDynaPre(long sequenceNo, String market, String instrument, ServiceProto.ResponseDyna data) {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)) {
            return;
        }
    }

    @Override
    protected void onResponseDynaPost(long sequenceNo, String market, String instrument, ServiceProto.ResponseDyna data) {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)) {
            return;
        }
    }

    @Override
    protected void onResponseTick(long sequenceNo, String market, String instrument, ServiceProto.ResponseTick data) {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)) {
            return;
        }
        // Unlike dyna and mmp, ticks have no count check, so an empty tick response still reaches
        // onRtnTick.
        List<VMTick> ticks = VMTick.convert(data.getTickDataList());
        onRtnTick(sequenceNo, market, instrument, ticks);
    }

    @Override
    protected void onResponseMmp(long sequenceNo, String market, String instrument, ServiceProto.ResponseMmp data) {
        if (data.getMmpDataCount() <= 0 || TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)) {
            return;
        }
        // Only the first mmp entry is converted, and a response with none is dropped.
        onRtnMmp(sequenceNo, market, instrument, VMMmp.convert(data.getMmpData(0)));
    }

    @Override
    protected void onResponseLevel2(long sequenceNo, String market, String instrument, ServiceProto.ResponseLevel2 data) {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)) {
            return;
        }
    }


    @Override
    protected void onResponseBrokerRow(long sequenceNo, String market, String instrument, ServiceProto.ResponseBrokerRow data) {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)) {
            return;
        }
    }

    @Override
    protected void onResponseKline(long sequenceNo, String market, String instrument, ServiceProto.PeriodType period, ServiceProto.ResponseKline data) {
        if (data.getKlineDataCount() <= 0 || TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)) {
            return;
        }
        // The protobuf period is mapped to a LineType, so the hook receives the bar period in the
        // chart's own type.
        onRtnKline(sequenceNo, market, instrument, LineType.convertToLineType(period), VMKline.convert(data.getKlineDataList()));
    }

    @Override
    protected void onResponseMin(long sequenceNo, String market, String instrument, ServiceProto.ResponseMin data) {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)) {
            return;
        }
        // Min rows are passed on as raw protobuf objects, without conversion to a view-model type.
        onRtnMin(sequenceNo, market, instrument, data.getMinDataList());
    }


    @Override
    protected void onResponseBasePrice(long sequenceNo, String market, String instrument, ServiceProto.ResponseBasePrice data) {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(instrument)) return;
        // The base-price response is forwarded unconverted to onRspBasePrice.
        onRspBasePrice(sequenceNo, market, instrument, data);
    }

    /**
     * These hooks do nothing by default; the handlers above call them only after their filters
     * pass.
     */
    protected void onRspBasePrice(long sequenceNo, String market, String instrument, ServiceProto.ResponseBasePrice data) {

    }

    protected void onRtnTick(long sequenceNo, String market, String instrument, List<VMTick> tick) {

    }

    protected void onRtnMin(long sequenceNo, String market, String instrument, List<MinProto.Min> min) {

    }

    protected void onRtnKline(long sequenceNo, String market, String instrument, LineType lineType, List<VMKline> kline) {

    }

    protected void onRtnDyna(long sequenceNo, String market, String instrument, VMDyna dyna) {

    }

    protected void onRtnMmp(long sequenceNo, String market, String instrument, VMMmp mmp) {
    }
}

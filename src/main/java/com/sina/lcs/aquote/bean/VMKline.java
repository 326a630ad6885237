/*
 * Copies a protobuf K-line bar field by field into public fields that the screens read directly;
 * the list form converts each bar in order and gives an empty list in place of null.
 */
package com.sina.lcs.aquote.bean;

import com.sina.lcs.lcs_quote_service.proto.quote.KlineProto;

import java.util.ArrayList;
import java.util.List;

/**
 * One K-line bar as the screens read it, taken from a KlineProto.Kline.
 */
public class VMKline {
    public long time;
    public long tradingDay;
    public double openPrice;
    public double highestPrice;
    public double lowestPrice;
    public double closePrice;
    public long volume;
    public double amount;

    /**
     * Copies all eight values one to one, with no change of unit or scale; kline must be non-null,
     * since a getter is called on it straight away.
     */
    public static VMKline convert(KlineProto.Kline kline) {
        VMKline vm = new VMKline();
        vm.time = kline.getTime();
        vm.tradingDay = kline.getTradingDay();
        vm.openPrice = kline.getOpenPrice();
        vm.highestPrice = kline.getHighestPrice();
        vm.lowestPrice = kline.getLowestPrice();
        vm.closePrice = kline.getClosePrice();
        vm.volume = kline.getVolume();
        vm.amount = kline.getAmount();
        return vm;
    }

    /**
     * Always returns a new list: empty when klines is null, otherwise one entry per bar in the
     * same order; each element must be non-null for convert(kline).
     */
    public static List<VMKline> convert(List<KlineProto.Kline> klines) {
        List<VMKline> list = new ArrayList<>();
        if (klines != null) {
            for (KlineProto.Kline kline : klines) {
                list.add(convert(kline));
            }
        }
        return list;
    }
}

/*
 * Copies a protobuf trade tick into public fields the screens read; the list form converts every
 * tick in order and never returns null.
 */
package com.sina.lcs.aquote.bean;

import com.sina.lcs.lcs_quote_service.proto.quote.TickProto;

import java.util.ArrayList;
import java.util.List;

/**
 * One trade tick as the screens read it, taken from a TickProto.Tick.
 */
public class VMTick {
    public long id;
    public long time;
    public double price;
    public long volume;
    public TickProto.TypeOrderDirection orderDirection;

    /**
     * One-to-one copy of id, time, price, volume and the direction enum; tick must be non-null.
     */
    public static VMTick convert(TickProto.Tick tick) {
        VMTick vm = new VMTick();
        vm.id = tick.getID();
        vm.time = tick.getTime();
        vm.price = tick.getPrice();
        vm.volume = tick.getVolume();
        vm.orderDirection = tick.getOrderDirection();
        return vm;
    }

    /**
     * A null input gives an empty new list; the elements of a non-null list must themselves be
     * non-null.
     */
    public static List<VMTick> convert(List<TickProto.Tick> ticks) {
        List<VMTick> list = new ArrayList<>();
        if (ticks != null) {
            for (TickProto.Tick tick : ticks) {
                list.add(convert(tick));
            }
        }
        return list;
    }
}

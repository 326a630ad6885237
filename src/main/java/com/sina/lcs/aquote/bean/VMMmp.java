package com.sina.lcs.aquote.bean;

import com.sina.lcs.lcs_quote_service.proto.quote.MmpProto;

import java.util.ArrayList;
import java.util.List;

/**
 * The bid and ask levels of one instrument as the screens read them, taken from a MmpProto.Mmp.
 */
public class VMMmp {
    public long time;
    public List<Double> buyPrice = new ArrayList<>();
    public List<Long> buyVolume = new ArrayList<>();
    public List<Double> sellPrice = new ArrayList<>();
    public List<Long> sellVolume = new ArrayList<>();

    public static VMMmp convert(MmpProto.Mmp mmp) {
        VMMmp vm = new VMMmp();
        vm.time = mmp.getTime();
        vm.buyPrice = new ArrayList<>(mmp.getBuyPriceList());
        vm.buyVolume = new ArrayList<>(mmp.getBuyVolumeList());
        vm.sellPrice = new ArrayList<>(mmp.getSellPriceList());
        vm.sellVolume = new ArrayList<>(mmp.getSellVolumeList());
        return vm;
    }
}

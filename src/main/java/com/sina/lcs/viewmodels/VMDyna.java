/*
 * Copies a DynaProto.Dyna into a plain object in one step through convert, taking over each field
 * the class holds from the proto getter of the matching name. For fields the message does not
 * carry, the value is whatever that getter returns by default. After conversion, only market and
 * instrument can be changed. Every other field is read-only through its getter.
 */
package com.sina.lcs.viewmodels;

import com.sina.lcs.lcs_quote_service.proto.quote.DynaProto;
import com.sina.lcs.lcs_quote_service.proto.quote.TickProto;

import java.util.ArrayList;
import java.util.List;

/**
 * The dyna quote of one instrument as the screens read it, taken from a DynaProto.Dyna.
 */
public class VMDyna {
    private String market;
    private String instrument;
    private double lastPrice;
    private double closePrice;
    private double highestPrice;
    private double lowestPrice;
    /**
     * volume and lastTradeVol are long while afterTradeVolume is a double, so sums across them
     * need a conversion.
     */
    private long volume;
    private double amount;
    private double averagePrice;
    private double updown;
    private double turnoverRate;
    /**
     * The four order-book lists start empty and convert always replaces them with new lists, so
     * their getters never return null.
     */
    private List<Double> buyPrice = new ArrayList<>();
    private List<Long> buyVolume = new ArrayList<>();
    private List<Double> sellPrice = new ArrayList<>();
    private List<Long> sellVolume = new ArrayList<>();
    private double bidPrice;
    private double askPrice;
    private double sA;
    private double committee;
    private double ratio;
    private double threeMinsUpdown;
    private double fiveMinsUpdown;
    private double wP;
    private double nP;
    private double cirStock;
    private double totStock;
    private double cirVal;
    private double totVal;
    private double limitUp;
    private double limitDown;
    private double nextDayPreClosePrice;
    private double afterTradeVolume;
    private double afterTradeAmount;
    private double wk52High;
    private double wk52Low;
    private double pERatio;
    private double ttm;
    private double pES;
    private double nAV;
    private long lastTradeVol;
    private TickProto.TypeOrderDirection orderDirection;

    /**
     * dyna must be non-null, since the first getter call dereferences it. Each call returns a new
     * VMDyna that shares no state with earlier ones.
     */
    public static VMDyna convert(DynaProto.Dyna dyna) {
        VMDyna vm = new VMDyna();
        vm.market = dyna.getExchangeID();
        vm.instrument = dyna.getInstrumentID();
        vm.lastPrice = dyna.getLastPrice();
        vm.closePrice = dyna.getClosePrice();
        vm.highestPrice = dyna.getHighestPrice();
        vm.lowestPrice = dyna.getLowestPrice();
        vm.volume = dyna.getVolume();
        vm.amount = dyna.getAmount();
        vm.averagePrice = dyna.getAveragePrice();
        vm.updown = dyna.getUpdown();
        vm.turnoverRate = dyna.getTurnoverRate();
        // The repeated fields are copied into new ArrayLists. This object owns its lists, and a
        // later change to them does not touch the message.
        vm.buyPrice = new ArrayList<>(dyna.getBuyPriceList());
        vm.buyVolume = new ArrayList<>(dyna.getBuyVolumeList());
        vm.sellPrice = new ArrayList<>(dyna.getSellPriceList());
        vm.sellVolume = new ArrayList<>(dyna.getSellVolumeList());
        vm.bidPrice = dyna.getBidPrice();
        vm.askPrice = dyna.getAskPrice();
        vm.sA = dyna.getSA();
        vm.committee = dyna.getCommittee();
        vm.ratio = dyna.getRatio();
        vm.threeMinsUpdown = dyna.getThreeMinsUpdown();
        vm.fiveMinsUpdown = dyna.getFiveMinsUpdown();
        vm.wP = dyna.getWP();
        vm.nP = dyna.getNP();
        vm.cirStock = dyna.getCirStock();
        vm.totStock = dyna.getTotStock();
        vm.cirVal = dyna.getCirVal();
        vm.totVal = dyna.getTotVal();
        vm.limitUp = dyna.getLimitUp();
        vm.limitDown = dyna.getLimitDown();
        vm.nextDayPreClosePrice = dyna.getNextDayPreClosePrice();
        vm.afterTradeVolume = dyna.getAfterTradeVolume();
        vm.afterTradeAmount = dyna.getAfterTradeAmount();
        vm.wk52High = dyna.getWk52High();
        vm.wk52Low = dyna.getWk52Low();
        vm.pERatio = dyna.getPERatio();
        vm.ttm = dyna.getTtm();
        vm.pES = dyna.getPES();
        vm.nAV = dyna.getNAV();
        vm.lastTradeVol = dyna.getLastTradeVol();
        // The enum is stored as the proto gives it, with no mapping.
        vm.orderDirection = dyna.getOrderDirection();
        return vm;
    }

    public String getMarket() {
        return market;
    }

    /**
     * market and instrument are the only fields with setters; all others change only through a new
     * convert.
     */
    public void setMarket(String market) {
        this.market = market;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public double getHighestPrice() {
        return highestPrice;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public long getVolume() {
        return volume;
    }

    public double getAmount() {
        return amount;
    }

    public double getAveragePrice() {
        return averagePrice;
    }

    public double getUpdown() {
        return updown;
    }

    public double getTurnoverRate() {
        return turnoverRate;
    }

    /**
     * The getters return the stored lists themselves, so a caller's change to a returned list
     * shows in this object.
     */
    public List<Double> getBuyPrice() {
        return buyPrice;
    }

    public List<Long> getBuyVolume() {
        return buyVolume;
    }

    public List<Double> getSellPrice() {
        return sellPrice;
    }

    public List<Long> getSellVolume() {
        return sellVolume;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public double getAskPrice() {
        return askPrice;
    }

    /**
     * Getter names keep the field's lowercase first letter (getsA, getwP, getnP, getpERatio,
     * getpES, getnAV), which matters when searching for callers.
     */
    public double getsA() {
        return sA;
    }

    public double getCommittee() {
        return committee;
    }

    public double getRatio() {
        return ratio;
    }

    public double getThreeMinsUpdown() {
        return threeMinsUpdown;
    }

    public double getFiveMinsUpdown() {
        return fiveMinsUpdown;
    }

    public double getwP() {
        return wP;
    }

    public double getnP() {
        return nP;
    }

    public double getCirStock() {
        return cirStock;
    }

    public double getTotStock() {
        return totStock;
    }

    public double getCirVal() {
        return cirVal;
    }

    public double getTotVal() {
        return totVal;
    }

    public double getLimitUp() {
        return limitUp;
    }

    public double getLimitDown() {
        return limitDown;
    }

    public double getNextDayPreClosePrice() {
        return nextDayPreClosePrice;
    }

    public double getAfterTradeVolume() {
        return afterTradeVolume;
    }

    public double getAfterTradeAmount() {
        return afterTradeAmount;
    }

    public double getWk52High() {
        return wk52High;
    }

    public double getWk52Low() {
        return wk52Low;
    }

    public double getpERatio() {
        return pERatio;
    }

    public double getTtm() {
        return ttm;
    }

    public double getpES() {
        return pES;
    }

    public double getnAV() {
        return nAV;
    }

    public long getLastTradeVol() {
        return lastTradeVol;
    }

    public TickProto.TypeOrderDirection getOrderDirection() {
        return orderDirection;
    }
}

/*
 * Holds one quote and fund-flow record for a security or a plate, filled from JSON by Gson and
 * able to travel by Java serialization. Rate and Ei each accept either their own key or a
 * plate-prefixed key, so one class reads both stock and plate payloads. MainIn, MainOut,
 * NetMainIn, NetMaxOrd and LsPri are bound by explicit key names, and the other fields by their
 * exact field names. Boxed Double and Integer fields stay null when a key is missing, while the
 * primitive MarketID and BigIn fall back to 0.
 */
package com.sina.lcs.quotation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Finance implements Serializable {
    private Double LastPrice;
    /**
     * Gson fills Rate from the key Rate or, failing that, PlateRate; if both appear in one object,
     * the one read last wins.
     */
    @SerializedName(value = "Rate", alternate = "PlateRate")
    private Double Rate;
    private Double UpDown;

    public String getSecurityName() {
        return SecurityName;
    }

    public void setSecurityName(String securityName) {
        SecurityName = securityName;
    }

    private String SecurityName;

    public String getSecurityCode() {
        return SecurityCode;
    }

    public void setSecurityCode(String securityCode) {
        SecurityCode = securityCode;
    }

    private String SecurityCode;
    private String plateName;
    /**
     * Ei follows the same alternate-key rule as Rate and is read from Ei or PlateEi.
     */
    @SerializedName(value = "Ei", alternate = "PlateEi")
    private Integer Ei;

    /**
     * Returns a fresh instance with every boxed field null and every primitive field at 0; it
     * shares nothing with other instances.
     */
    public static Finance init() {
        return new Finance();
    }

    @SerializedName("LsPri")
    private Double lsPri;

    public Double getLsPri() {
        return lsPri;
    }

    public void setLsPri(Double lsPri) {
        this.lsPri = lsPri;
    }

    public Double getRate() {
        return Rate;
    }

    /**
     * The primitive overload autoboxes its argument, so it can never store null; only the Double
     * overload further down can clear Rate.
     */
    public void setRate(double rate) {
        Rate = rate;
    }

    /**
     * As with setRate, the double overloads of setNetMaxOrd and setNetMainIn always store a value,
     * while their Double twins also accept null.
     */
    public void setNetMaxOrd(double netMaxOrd) {
        this.netMaxOrd = netMaxOrd;
    }

    public void setNetMainIn(double netMainIn) {
        this.netMainIn = netMainIn;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public Integer getEi() {
        return Ei;
    }

    public void setEi(Integer ei) {
        Ei = ei;
    }

    public void setRate(Double rate) {
        Rate = rate;
    }

    public void setNetMaxOrd(Double netMaxOrd) {
        this.netMaxOrd = netMaxOrd;
    }

    public void setNetMainIn(Double netMainIn) {
        this.netMainIn = netMainIn;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getExchCode() {
        return ExchCode;
    }

    public void setExchCode(String exchCode) {
        ExchCode = exchCode;
    }

    public String getInstCode() {
        return InstCode;
    }

    public void setInstCode(String instCode) {
        InstCode = instCode;
    }

    /**
     * Returns a primitive, so a BigIn missing from the input reads as 0 rather than null.
     */
    public long getBigIn() {
        return BigIn;
    }

    public void setBigIn(long bigIn) {
        BigIn = bigIn;
    }

    public Double getUpDown() {
        return UpDown;
    }

    public void setUpDown(Double upDown) {
        UpDown = upDown;
    }

    public Double getTotalIn() {
        return TotalIn;
    }

    public void setTotalIn(Double totalIn) {
        TotalIn = totalIn;
    }

    public Double getMainIn() {
        return mainIn;
    }

    public void setMainIn(Double mainIn) {
        this.mainIn = mainIn;
    }

    public Double getMainOut() {
        return mainOut;
    }

    public void setMainOut(Double mainOut) {
        this.mainOut = mainOut;
    }

    public int getMarketID() {
        return MarketID;
    }

    public void setMarketID(int marketID) {
        MarketID = marketID;
    }

    public Double getLastPrice() {
        return LastPrice;
    }

    public void setLastPrice(Double lastPrice) {
        LastPrice = lastPrice;
    }


    private String ExchCode;
    private String InstCode;

    private String Name;
    /**
     * 主力流入流出同log（op）
     */
    @SerializedName("MainIn")
    private Double mainIn;
    @SerializedName("MainOut")
    private Double mainOut;
    @SerializedName("NetMainIn")
    private Double netMainIn;


        public Double getNetMaxOrd() {
                return netMaxOrd;
            }

            public Double getNetMainIn() {
                return netMainIn;
            }

    @SerializedName("NetMaxOrd")
    private Double netMaxOrd;

    /**
     * 报价市场
     */
    private int MarketID;

    /**
     * d 省略类似mainIn 的参数(日)
     */
    private long BigIn;
    private Double TotalIn;

}

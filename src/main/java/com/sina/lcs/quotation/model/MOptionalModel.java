/*
 * Models one watchlist entry for a stock, combining quote, drift, rating and trading-state fields
 * with locally used values such as browse time, background colour and selection. Identity rests
 * only on symbol: equals and hashCode compare nothing else, so collections treat two entries with
 * the same symbol as one stock. convertStatusCode turns a live StockStatus into the two-character
 * code kept in state_code, where 00 means normal trading. The transient stockInfo is dropped by
 * Java serialization and by Gson's default handling, so it is null on a restored entry.
 */
package com.sina.lcs.quotation.model;

import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.quotation.optional.model.NStockStatus;

import java.io.Serializable;

public class MOptionalModel implements Serializable {

    /**
     * Fixing the version at 0 makes Java serialization compare this constant instead of a hash of
     * the class shape. Adding or removing fields therefore does not by itself make older stored
     * entries unreadable.
     */
    private static final long serialVersionUID = 0;

    public long stockBrowseTime;//本地缓存使用,股票的状态，时间用：本地存贮时间+股票状态持续时间，单位秒

    public int backgroundUpOrDown = 0;//股票背景上涨红色还是下跌绿色 0是隐藏，1是上涨，-1是下跌
    private boolean isTD = false;//是否是通灵定制股票

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String name;

    public int getBackgroundUpOrDown() {
        return backgroundUpOrDown;
    }

    public void setBackgroundUpOrDown(int backgroundUpOrDown) {
        this.backgroundUpOrDown = backgroundUpOrDown;
    }

    /**
     * Maps a StockStatus to its two-character state code. The five halt kinds give 01 to 05 in
     * declaration order, a trading pause gives 07, and null or any other status gives 00. For
     * example, TypeInst_Trade_Halted_HalfDay returns 05. No branch returns 06.
     */
    public static String convertStatusCode (StockStatus status) {
        if(status == null) return "00";

        switch (status) {
            case TypeInst_Trade_Halted_OneHour:
                return "01";
            case TypeInst_Trade_Halted_OneDay:
                return "02";
            case TypeInst_Trade_Halted_Continuity:
                return "03";
            case TypeInst_Trade_Halted_Middle:
                return "04";
            case TypeInst_Trade_Halted_HalfDay:
                return "05";
            case TypeInst_Trade_Pause:
                return "07";
            default:
                return "00";
        }
    }

    /**
     * Starts at -1 rather than the int default of 0, so a score that was never assigned can be
     * told apart from a real zero.
     */
    private int score = -1;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStock_status(NStockStatus stock_status) {
        this.stock_status = stock_status;
    }

    public NStockStatus getStock_status() {
        return stock_status;
    }

    public NStockStatus stock_status;



    private int scoreType; //股票评级：1-5分

    public int getScoreType() {
        return scoreType;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }

    private String Pre_cl_pri;

    public String getPre_cl_pri() {
        return Pre_cl_pri;
    }

    public void setPre_cl_pri(String pre_cl_pri) {
        Pre_cl_pri = pre_cl_pri;
    }

    private String drift_date; //漂移日期

    public String getDrift_date() {
        return drift_date;
    }

    public void setDrift_date(String drift_date) {
        this.drift_date = drift_date;
    }

    private String all_rate;//漂移至今的数据

    public String getAll_rate() {
        return all_rate;
    }

    public int getStockType() {
        return stockType;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public void setAll_rate(String all_rate) {
        this.all_rate = all_rate;
    }

    private int stockType;     //	股票类型
    private String drift_price; //荐股当时价格

    public String getDrift_price() {
        return drift_price;
    }

    public void setDrift_price(String drift_price) {
        this.drift_price = drift_price;
    }

    private long r_count; //未读的消息个数

    public long getR_count() {
        return r_count;
    }

    public void setR_count(long r_count) {
        this.r_count = r_count;
    }

    /**
     * Defaults to 00, the normal trading code, so an entry whose input carries no state_code
     * counts as trading. convertStatusCode produces values in the same code set.
     */
    private String state_code = "00"; //状态码，当状态码是”00”的时候，表示股票正常交易状态，否则不是正常交易状态

    public String getState_code() {
        return state_code;
    }

    public void setState_code(String state_code) {
        this.state_code = state_code;
    }

    /**
     * Defaults to 1 (trading), so an entry that lacks this value is treated as trading.
     */
    private int state_type = 1;//股票状态：1交易、2停牌、3盘中停牌、4节假日、5上市前，6退市

    public int getState_type() {
        return state_type;
    }

    public void setState_type(int state_type) {
        this.state_type = state_type;
    }

    private boolean checkout; //是否是选中状态

    public boolean isCheckout() {
        return checkout;
    }

    public void setCheckout(boolean checkout) {
        this.checkout = checkout;
    }

    private String drift_rate;//漂移

    public String getDrift_rate() {
        return drift_rate;
    }

    public void setDrift_rate(String drift_rate) {
        this.drift_rate = drift_rate;
    }

    /**
     * Starts at 1, the value the existing note gives for a plain stock row.
     */
    public int itemType = 1; //列表的类型 1 股票 2 股票操作 3 股票排序 4 股票

    private String cur_price; //最新价

    public String getCur_price() {
        return cur_price;
    }

    public void setCur_price(String cur_price) {
        this.cur_price = cur_price;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String symbol;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    private String sort;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    private String read_relation_time;

    public String getRead_relation_time() {
        return read_relation_time;
    }

    public void setRead_relation_time(String read_relation_time) {
        this.read_relation_time = read_relation_time;
    }

    private String c_time;

    public String getC_time() {
        return c_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    private String u_time;

    public String getU_time() {
        return u_time;
    }

    public void setU_time(String u_time) {
        this.u_time = u_time;
    }

    private int ask_count;

    public int getAsk_count() {
        return ask_count;
    }

    public void setAsk_count(int ask_count) {
        this.ask_count = ask_count;
    }

    private int view_count;

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    private String last_sub_time;

    public String getLast_sub_time() {
        return last_sub_time;
    }

    public void setLast_sub_time(String last_sub_time) {
        this.last_sub_time = last_sub_time;
    }

    /**
     * Marked transient, so neither Java serialization nor Gson with default settings writes or
     * reads it; it is null on any restored or parsed entry.
     */
    public transient MCommonStockInfo stockInfo;


    public boolean isTD() {
        return isTD;
    }

    public void setTD(boolean TD) {
        isTD = TD;
    }

    /**
     * Holds the live StockStatus as an enum, which Java serialization stores by constant name;
     * convertStatusCode can turn it into a state_code value.
     */
    private StockStatus socketStockStatus;

    public void setSocketStockStatus(StockStatus socketStockStatus) {
        this.socketStockStatus = socketStockStatus;
    }

    public StockStatus getSocketStockStatus() {
        return socketStockStatus;
    }

    public String code;//保留字段， exchange + code = market （SHA3012）
    public String exchange;//保留字段，合约所在交易所 （SH）
    public String market;//保留字段，市场 （SHA）

    public String instrument;//是环球牛A股还是港股，US还是HK 什么市场
    public String yearRate;//年涨幅
    public String weekRate;//周涨幅
    public String monthRate;//月涨幅




    /**
     * Hashes symbol alone, to match equals. The result is 31 plus the symbol's hash, or exactly 31
     * when symbol is null. Changing symbol while the entry sits in a hash-based set or map leaves
     * it filed under the old hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((symbol == null) ? 0 : symbol.hashCode());
        return result;
    }

    /**
     * Two entries are equal only when they have exactly the same runtime class and the same
     * symbol, with two null symbols counting as equal; name, price and every other field are
     * ignored. For example, two entries with the same symbol but different prices are equal, so
     * list lookups and set insertions treat them as one stock.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        MOptionalModel other = (MOptionalModel) obj;
        if (symbol == null) {
            if (other.symbol != null)
                return false;
        } else if (!symbol.equals(other.symbol))
            return false;
        return true;
    }

    /**
     * Lists identity, drift, price, rating and market fields for logging; name, state_code,
     * state_type, code, instrument and the period rates are not included.
     */
    @Override
    public String toString() {
        return "MOptionalModel{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", type='" + type + '\'' +
                ", symbol='" + symbol + '\'' +
                ", sort='" + sort + '\'' +
                ", read_relation_time='" + read_relation_time + '\'' +
                ", c_time='" + c_time + '\'' +
                ", u_time='" + u_time + '\'' +
                ", ask_count=" + ask_count +
                ", view_count=" + view_count +
                ", last_sub_time='" + last_sub_time + '\'' +
                ", title='" + title + '\'' +
                ", r_count=" + r_count +
                ", checkout=" + checkout +
                ", drift_rate='" + drift_rate + '\'' +
                ", drift_date='" + drift_date + '\'' +
                ", all_rate='" + all_rate + '\'' +
                ", drift_price='" + drift_price + '\'' +
                ", cur_price='" + cur_price + '\'' +
                ", Pre_cl_pri='" + Pre_cl_pri + '\'' +
                ", score=" + score +
                ", scoreType=" + scoreType +
                ", stockType=" + stockType +
                ", exchange='" + exchange + '\'' +
                ", market='" + market + '\'' +
                '}';
    }


}

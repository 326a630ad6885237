/*
 * Holds one account snapshot for the mock-trading module as plain fields with matching getters and
 * setters, plus four nested holder types for match settings, match income entries, one stock
 * summary and per-stock holdings. No method computes or validates anything: each getter returns
 * exactly what the matching setter stored. Unset numbers read as 0, while unset objects, lists and
 * strings read as null. The snapshot is Serializable, so the nested objects it keeps in fields
 * must be serializable too for the whole object to pass through Java serialization, and each
 * nested type declared here implements Serializable.
 */
package com.sina.licaishi.mock_trade.model;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are never derived from one another here; for example, asset, value and available_money
 * are stored separately, so a caller that changes one must also set the others if they should
 * agree.
 */
public class MAccountData implements Serializable {

    private double rate;
    private double day_rate;
    private double week_rate;
    private int all_rank;
    private int cur_rank;
    private int week_rank;
    private double init_money;
    private double freeze_money;
    private double yesterday_money;
    private double available_money;
    private double asset;
    private double value;
    private double total_profit;
    private double cur_profit;
    private double succ;
    /**
     * The nested objects and lists below start as null and stay null until their setters run, so
     * readers should null-check them before use.
     */
    private MatchInfoBean match_info;
    private MatchIncome match_income;
    private String trans_rate;
    private SuccInfoBean succ_info;
    /**
     * The list is stored and returned as the same reference rather than copied, so edits made
     * through either side are shared.
     */
    private List<NBanner> banner;
    private List<HoldInfoBean> hold_info;

    public List<NBanner> getBanner() {
        return banner;
    }

    public void setBanner(List<NBanner> banner) {
        this.banner = banner;
    }

    public MatchInfoBean getMatch_info() {
        return match_info;
    }

    public void setMatch_info(MatchInfoBean match_info) {
        this.match_info = match_info;
    }

    /**
     * The accessor pair for match_income is named getMatchIncome and setMatchIncome rather than
     * after the field, unlike the other accessors here, so bean-style property lookup by getter
     * name sees matchIncome for it.
     */
    public MatchIncome getMatchIncome() {
        return match_income;
    }

    public void setMatchIncome(MatchIncome match_income) {
        this.match_income = match_income;
    }

    /**
     * Groups four match settings; is_firstday, is_firstweek and is_end are kept as int rather than
     * boolean, and nothing here limits them to particular values.
     */
    public static class MatchInfoBean implements Serializable {

        public int getIs_firstday() {
            return is_firstday;
        }

        public void setIs_firstday(int is_firstday) {
            this.is_firstday = is_firstday;
        }

        public int getIs_firstweek() {
            return is_firstweek;
        }

        public void setIs_firstweek(int is_firstweek) {
            this.is_firstweek = is_firstweek;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIs_end() {
            return is_end;
        }

        public void setIs_end(int is_end) {
            this.is_end = is_end;
        }

        /**
         * Fields are declared after their accessors; Java allows this, and the order has no effect
         * on behaviour.
         */
        private int is_firstday;
        private int is_firstweek;

        private String url;
        private int is_end;
    }

    /**
     * total is stored on its own and is not computed from list, so it can differ from list.size().
     */
    public static class MatchIncome implements Serializable {

        private int total;

        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Every field is a String, including money and rank, so any arithmetic or ordering on them
         * needs parsing by the caller; a null or non-numeric value passes through unchanged.
         */
        public static class ListBean implements Serializable {
            private String match_uid;
            private String money;
            private String reason;
            private String relation_id;
            private String relation_json;
            private String rank;
            private String c_time;
            private String u_time;

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getMatch_uid() {
                return match_uid;
            }

            public void setMatch_uid(String match_uid) {
                this.match_uid = match_uid;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getRelation_id() {
                return relation_id;
            }

            public void setRelation_id(String relation_id) {
                this.relation_id = relation_id;
            }

            public String getRelation_json() {
                return relation_json;
            }

            public void setRelation_json(String relation_json) {
                this.relation_json = relation_json;
            }

            public String getC_time() {
                return c_time;
            }

            public void setC_time(String c_time) {
                this.c_time = c_time;
            }

            public String getU_time() {
                return u_time;
            }

            public void setU_time(String u_time) {
                this.u_time = u_time;
            }
        }
    }

    /**
     * trans_rate is a String while the other rates are double, so it is returned exactly as given,
     * with no numeric formatting or parsing.
     */
    public String getTrans_rate() {
        return trans_rate;
    }

    public void setTrans_rate(String trans_rate) {
        this.trans_rate = trans_rate;
    }

    /**
     * cost, sale and profit are independent stored values; profit is not worked out from sale
     * minus cost here, so for a record with cost 10 and sale 12, profit reads whatever was set
     * rather than 2.
     */
    public static class SuccInfoBean implements Serializable {

        private String symbol;
        private String name;
        private double cost;
        private double sale;
        private double profit;

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public double getSale() {
            return sale;
        }

        public void setSale(double sale) {
            this.sale = sale;
        }

        public double getProfit() {
            return profit;
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }
    }

    /**
     * Holds one element of the hold_info list; hold and available are int counts, while prices,
     * rates, cost and value are double.
     */
    public static class HoldInfoBean implements Serializable {

        private String name;
        private String symbol;
        private double price;
        private double riseRate;
        private double riseValue;
        private double cost;
        private double value;
        private int hold;
        private int available;
        private boolean isOpen; // 展开标识
        /**
         * close_price sits beside price and is stored separately; riseValue and riseRate are not
         * derived from the two here.
         */
        private double close_price;

        public double getClose_price() {
            return close_price;
        }

        public void setClose_price(double close_price) {
            this.close_price = close_price;
        }

        /**
         * With the boolean field named isOpen, the accessors take the bean form isOpen and
         * setOpen, so the property name seen by bean-style tools is open.
         */
        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public double getRiseValue() {
            return riseValue;
        }

        public void setRiseValue(double riseValue) {
            this.riseValue = riseValue;
        }

        public double getRiseRate() {
            return riseRate;
        }

        public void setRiseRate(double riseRate) {
            this.riseRate = riseRate;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public int getHold() {
            return hold;
        }

        public void setHold(int hold) {
            this.hold = hold;
        }

        public int getAvailable() {
            return available;
        }

        public void setAvailable(int available) {
            this.available = available;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }
    }


    /**
     * The money fields init_money, freeze_money, yesterday_money and available_money have plain
     * accessors with no rounding, so values keep full double precision until some caller formats
     * them.
     */
    public double getInit_money() {
        return init_money;
    }

    public void setInit_money(double init_money) {
        this.init_money = init_money;
    }

    public double getFreeze_money() {
        return freeze_money;
    }

    public void setFreeze_money(double freeze_money) {
        this.freeze_money = freeze_money;
    }

    public double getYesterday_money() {
        return yesterday_money;
    }

    public void setYesterday_money(double yesterday_money) {
        this.yesterday_money = yesterday_money;
    }

    public double getAvailable_money() {
        return available_money;
    }

    public void setAvailable_money(double available_money) {
        this.available_money = available_money;
    }

    public SuccInfoBean getSucc_info() {
        return succ_info;
    }

    public void setSucc_info(SuccInfoBean succ_info) {
        this.succ_info = succ_info;
    }

    /**
     * Returns the stored holdings list reference or null; changes made to that list or to its
     * elements are seen by every other holder of this object.
     */
    public List<HoldInfoBean> getHold_info() {
        return hold_info;
    }

    public void setHold_info(List<HoldInfoBean> hold_info) {
        this.hold_info = hold_info;
    }

    public double getAsset() {
        return asset;
    }

    public void setAsset(double asset) {
        this.asset = asset;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getTotal_profit() {
        return total_profit;
    }

    public void setTotal_profit(double total_profit) {
        this.total_profit = total_profit;
    }

    public double getCur_profit() {
        return cur_profit;
    }

    public void setCur_profit(double cur_profit) {
        this.cur_profit = cur_profit;
    }

    /**
     * rate, day_rate and week_rate are doubles with no fixed scale here; whether 0.05 or 5 means
     * five percent is left to the code that fills and shows them.
     */
    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getDay_rate() {
        return day_rate;
    }

    public void setDay_rate(double day_rate) {
        this.day_rate = day_rate;
    }

    public double getWeek_rate() {
        return week_rate;
    }

    public void setWeek_rate(double week_rate) {
        this.week_rate = week_rate;
    }

    /**
     * Ranks are int, so an unset rank reads as 0, which callers may need to tell apart from a real
     * ranking.
     */
    public int getAll_rank() {
        return all_rank;
    }

    public void setAll_rank(int all_rank) {
        this.all_rank = all_rank;
    }

    public int getCur_rank() {
        return cur_rank;
    }

    public void setCur_rank(int cur_rank) {
        this.cur_rank = cur_rank;
    }

    public int getWeek_rank() {
        return week_rank;
    }

    public void setWeek_rank(int week_rank) {
        this.week_rank = week_rank;
    }

    /**
     * succ is a double kept apart from succ_info, which carries the symbol, name and figures of a
     * single stock; setting one does not touch the other.
     */
    public double getSucc() {
        return succ;
    }

    public void setSucc(double succ) {
        this.succ = succ;
    }
}

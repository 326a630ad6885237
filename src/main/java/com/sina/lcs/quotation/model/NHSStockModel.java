/*
 * Holds the beans that the A-share quote home's answer is read into; each nested class only
 * carries values, through public fields or getters and setters, with no logic of its own. Only
 * RankingBean hangs off the outer class, as the field ranking; the other nested classes are
 * separate holders. ChartsBean and PlateChangesBean also implement Parcelable by hand. For those
 * two, writeToParcel and createFromParcel must handle the same fields in the same order.
 */
package com.sina.lcs.quotation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The A-share quote home's answer, in parts (see api/CommonApi and aquote's MultiQuotationHsModel): the cards of the
 * A-share tab and the market overview read them.
 */
public class NHSStockModel implements Serializable {
    /**
     * Left null until set, so a reader checks it before going into any page.
     */
    public RankingBean ranking;

    /**
     * The stock ranks of the A-share tab, one page of rows per rank and period (see
     * StockRankVH.getSelectedList for the rank_type and rank_subtype each stands for).
     */
    public static class RankingBean implements Serializable {
        /**
         * Some ranks keep their periods as sibling fields here (up_five and up_ten), while others
         * group them in a nested bean (up_down, rise, fall, new_high, new_low, swing). A reader
         * therefore picks a page by the field and, where there is one, by the nested field too.
         */
        public NPageStockModel up_five;
        public NPageStockModel up_ten;
        public NPageStockModel down_five;
        public NPageStockModel down_ten;
        public UpDownBean up_down;
        public NPageStockModel limit_up;
        public RiseBean rise;
        public FallBean fall;
        /**
         * new_high and new_low share PeriodBean, so both offer the same four periods.
         */
        public PeriodBean new_high;
        public PeriodBean new_low;
        public SwingBean swing;
        public NPageStockModel turnover_rate;
        public NPageStockModel quantity;
        /**
         * star_market gathers four ranks (rise, fall, turnover_rate, swing) in one bean, apart
         * from the top-level ranks of the same names.
         */
        public StarMarketBean star_market;
        public NPageStockModel speed_up;

        /**
         * Two pages, one for each direction.
         */
        public static class UpDownBean implements Serializable {
            public NPageStockModel up_three;
            public NPageStockModel down_three;
        }

        public static class RiseBean implements Serializable {
            public NPageStockModel rise_today;
            public NPageStockModel rise_five;
        }

        public static class FallBean implements Serializable {
            public NPageStockModel fall_today;
            public NPageStockModel fall_five;
        }

        /**
         * One page for each period; any period the answer leaves out stays null.
         */
        public static class PeriodBean implements Serializable {
            public NPageStockModel week;
            public NPageStockModel month;
            public NPageStockModel season;
            public NPageStockModel year;
        }

        public static class SwingBean implements Serializable {
            public NPageStockModel swing_today;
            public NPageStockModel swing_five;
        }

        public static class StarMarketBean implements Serializable {
            public NPageStockModel rise;
            public NPageStockModel fall;
            public NPageStockModel turnover_rate;
            public NPageStockModel swing;
        }
    }

    /**
     * The market comment card: a teacher's short comment, with the live room its router leads to.
     */
    public static class MarketCommentBean implements Serializable {
        private PlannerInfoBean planner_info;
        private String tag;
        private String content;
        /**
         * May be null like any unset object field; check it before reading type or relation_id.
         */
        private RouterBean router;

        public PlannerInfoBean getPlanner_info() {
            return planner_info;
        }

        public void setPlanner_info(PlannerInfoBean planner_info) {
            this.planner_info = planner_info;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public RouterBean getRouter() {
            return router;
        }

        public void setRouter(RouterBean router) {
            this.router = router;
        }
    }

    /**
     * The teacher behind a comment: id, name, image and a short summary, all held as strings.
     */
    public static class PlannerInfoBean implements Serializable {
        /**
         * planner_id is text, so two ids are compared with equals, not ==.
         */
        private String planner_id;
        private String name;
        private String image;
        private String short_summary;

        public String getPlanner_id() {
            return planner_id;
        }

        public void setPlanner_id(String planner_id) {
            this.planner_id = planner_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getShort_summary() {
            return short_summary;
        }

        public void setShort_summary(String short_summary) {
            this.short_summary = short_summary;
        }
    }

    /**
     * Where a card leads (type and relation_id, as the banner clicks read them).
     */
    public static class RouterBean implements Serializable {
        /**
         * Both fields are strings, so a numeric type such as 1 has to be matched as "1".
         */
        private String type;
        private String relation_id;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public void setRelation_id(String relation_id) {
            this.relation_id = relation_id;
        }
    }

    /**
     * The market survey card: limit-up to limit-down count ("45:12"), the counts through the day (limit_up,
     * limit_down, one a minute), yesterday's limit-up stocks today, the main-funds net inflow, rise/fall/flat counts.
     */
    public static class MarketBean implements Serializable {
        /**
         * Both counts sit in one string and are split at the colon: "45:12" gives 45 and 12.
         */
        private String limit_up_down_compare;
        /**
         * Entries are boxed Integers, so unboxing a null entry throws a NullPointerException. An
         * entry's index is its minute's place in the day, and limit_down is laid out the same way.
         */
        private List<Integer> limit_up;
        private List<Integer> limit_down;
        private String yesterday_limit_down;
        private String yesterday_symbol;
        /**
         * net_inflow and net_inflow_symbol are both strings; nothing here parses them into
         * numbers.
         */
        private String net_inflow;
        private String net_inflow_symbol;
        /**
         * up_num, down_num and flat_num are counts carried as strings, so a total needs
         * Integer.parseInt on each: "2100", "1800" and "150" give 4050 stocks.
         */
        private String up_num;
        private String down_num;
        private String flat_num;

        public String getLimit_up_down_compare() {
            return limit_up_down_compare;
        }

        public void setLimit_up_down_compare(String limit_up_down_compare) {
            this.limit_up_down_compare = limit_up_down_compare;
        }

        public List<Integer> getLimit_up() {
            return limit_up;
        }

        public void setLimit_up(List<Integer> limit_up) {
            this.limit_up = limit_up;
        }

        public List<Integer> getLimit_down() {
            return limit_down;
        }

        public void setLimit_down(List<Integer> limit_down) {
            this.limit_down = limit_down;
        }

        public String getYesterday_limit_down() {
            return yesterday_limit_down;
        }

        public void setYesterday_limit_down(String yesterday_limit_down) {
            this.yesterday_limit_down = yesterday_limit_down;
        }

        public String getYesterday_symbol() {
            return yesterday_symbol;
        }

        public void setYesterday_symbol(String yesterday_symbol) {
            this.yesterday_symbol = yesterday_symbol;
        }

        public String getNet_inflow() {
            return net_inflow;
        }

        public void setNet_inflow(String net_inflow) {
            this.net_inflow = net_inflow;
        }

        public String getNet_inflow_symbol() {
            return net_inflow_symbol;
        }

        public void setNet_inflow_symbol(String net_inflow_symbol) {
            this.net_inflow_symbol = net_inflow_symbol;
        }

        public String getUp_num() {
            return up_num;
        }

        public void setUp_num(String up_num) {
            this.up_num = up_num;
        }

        public String getDown_num() {
            return down_num;
        }

        public void setDown_num(String down_num) {
            this.down_num = down_num;
        }

        public String getFlat_num() {
            return flat_num;
        }

        public void setFlat_num(String flat_num) {
            this.flat_num = flat_num;
        }
    }

    /**
     * One stock's move: when (c_time, seconds), what (tag, e.g. 快速拉升), its colour (1 rise, -1 fall, else flat).
     */
    public static class StockChgBean implements Serializable {
        private String name;
        private String code;
        /**
         * chg stays the string as sent; nothing here parses it.
         */
        private String chg;
        private String tag;
        /**
         * An int starts at 0, so a bean whose colour was never set reads as flat.
         */
        private int color;
        /**
         * Seconds, not milliseconds: multiply by 1000 before building a java.util.Date or
         * comparing with System.currentTimeMillis().
         */
        private long c_time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getChg() {
            return chg;
        }

        public void setChg(String chg) {
            this.chg = chg;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public long getC_time() {
            return c_time;
        }

        public void setC_time(long c_time) {
            this.c_time = c_time;
        }
    }

    /**
     * The hot plates card: each plate with its change and its leading stock.
     */
    public static class PlateBean implements Serializable {
        /**
         * May be null when the answer sends no list; this bean adds no default.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            private String plate_code;
            private String plate_name;
            /**
             * plate_rate and top_stock_rate are strings as sent and are not parsed here.
             */
            private String plate_rate;
            /**
             * The three top_stock fields describe a single stock, so each plate row carries one
             * leader.
             */
            private String top_stock_code;
            private String top_stock_name;
            private String top_stock_rate;

            public String getPlate_code() {
                return plate_code;
            }

            public void setPlate_code(String plate_code) {
                this.plate_code = plate_code;
            }

            public String getPlate_name() {
                return plate_name;
            }

            public void setPlate_name(String plate_name) {
                this.plate_name = plate_name;
            }

            public String getPlate_rate() {
                return plate_rate;
            }

            public void setPlate_rate(String plate_rate) {
                this.plate_rate = plate_rate;
            }

            public String getTop_stock_code() {
                return top_stock_code;
            }

            public void setTop_stock_code(String top_stock_code) {
                this.top_stock_code = top_stock_code;
            }

            public String getTop_stock_name() {
                return top_stock_name;
            }

            public void setTop_stock_name(String top_stock_name) {
                this.top_stock_name = top_stock_name;
            }

            public String getTop_stock_rate() {
                return top_stock_rate;
            }

            public void setTop_stock_rate(String top_stock_rate) {
                this.top_stock_rate = top_stock_rate;
            }
        }
    }

    /**
     * A market move of the changes strip: type (1 index, 2 stock, 3 rise/fall, 4 news; the overview tab it opens),
     * its text, the stock it names (symbols) and when (c_time, seconds). tag marks the strip's footer row.
     */
    public static class MarketChgItemBean implements Serializable {
        /**
         * Only the four type values listed above have a tab; any other value matches none of them.
         */
        private int type;
        private String type_text;
        private String content;
        /**
         * In seconds like StockChgBean's c_time, so multiply by 1000 to get milliseconds.
         */
        private long c_time;
        /**
         * Holds one StockChgBean despite the plural name, and may be null like any unset object
         * field.
         */
        private StockChgBean symbols;
        private String tag;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getType_text() {
            return type_text;
        }

        public void setType_text(String type_text) {
            this.type_text = type_text;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getC_time() {
            return c_time;
        }

        public void setC_time(long c_time) {
            this.c_time = c_time;
        }

        public StockChgBean getSymbols() {
            return symbols;
        }

        public void setSymbols(StockChgBean symbols) {
            this.symbols = symbols;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * An index the index strip adds to its own (symbol, e.g. sh000001, and name).
     */
    public static class IndexListBean implements Serializable {
        /**
         * One string holds the prefix and the code together: sh000001 is sh followed by 000001.
         */
        private String symbol;
        private String name;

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
    }

    /**
     * The Shanghai index's day for the market-changes chart: its previous close and one point a minute (time in
     * seconds, price, volume, and how many stocks stand up and down at that minute).
     */
    public static class ChartsBean implements Parcelable {
        /**
         * The base for every point's change: a point at 3050 with pre_close_price 3000 is 50 up,
         * or about 1.67%.
         */
        private double pre_close_price;
        /**
         * Across a Parcel, null and empty stay different, because writeToParcel marks a null list
         * with -1.
         */
        private List<LineBean> data;

        public double getPre_close_price() {
            return pre_close_price;
        }

        public void setPre_close_price(double pre_close_price) {
            this.pre_close_price = pre_close_price;
        }

        public List<LineBean> getData() {
            return data;
        }

        public void setData(List<LineBean> data) {
            this.data = data;
        }

        /**
         * LineBean is not Parcelable; ChartsBean writes its five fields inline. A new field here
         * must therefore be added to both writeToParcel and createFromParcel at the same place.
         */
        public static class LineBean {
            public long time;
            public double price;
            public double volume;
            public int up;
            public int down;
        }

        /**
         * Android finds the Creator through this public static final field and uses it to rebuild
         * a ChartsBean from what writeToParcel wrote.
         */
        public static final Creator<ChartsBean> CREATOR = new Creator<ChartsBean>() {
            @Override
            public ChartsBean createFromParcel(Parcel in) {
                ChartsBean bean = new ChartsBean();
                bean.pre_close_price = in.readDouble();
                // The count written by writeToParcel: -1 leaves data null, 0 gives an empty list,
                // and any larger number is read entry by entry.
                int size = in.readInt();
                if (size >= 0) {
                    bean.data = new ArrayList<>();
                    // Reads follow the write order exactly (long, double, double, int, int);
                    // swapping two reads would shift every later value. For two points the Parcel
                    // holds the double, the int 2, then two such groups.
                    for (int i = 0; i < size; i++) {
                        LineBean line = new LineBean();
                        line.time = in.readLong();
                        line.price = in.readDouble();
                        line.volume = in.readDouble();
                        line.up = in.readInt();
                        line.down = in.readInt();
                        bean.data.add(line);
                    }
                }
                return bean;
            }

            @Override
            public ChartsBean[] newArray(int size) {
                // A new array's entries all start null.
                return new ChartsBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because nothing written holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(pre_close_price);
            // The count goes first so createFromParcel knows how many entries to read.
            dest.writeInt(data == null ? -1 : data.size());
            if (data != null) {
                for (LineBean line : data) {
                    dest.writeLong(line.time);
                    dest.writeDouble(line.price);
                    dest.writeDouble(line.volume);
                    dest.writeInt(line.up);
                    dest.writeInt(line.down);
                }
            }
        }
    }

    /**
     * A plate's move on the intraday chart: when (c_time, seconds), the index level then (price), the plate
     * (name, code), what it did (tag, e.g. 快速拉升), its change and colour (1 rise, -1 fall); PlateChanges carries a
     * list of them in a Parcel.
     */
    public static class PlateChangesBean implements Serializable, Parcelable {
        private long c_time;
        /**
         * The index level at c_time, not the plate's own price; together with c_time it places the
         * plate's mark on the index line.
         */
        private double price;
        private String name;
        private String code;
        private String tag;
        private String chg;
        /**
         * An unset colour reads 0, which is neither 1 nor -1.
         */
        private int color;

        public long getC_time() {
            return c_time;
        }

        public double getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getTag() {
            return tag;
        }

        public String getChg() {
            return chg;
        }

        public int getColor() {
            return color;
        }

        /**
         * Rebuilds a PlateChangesBean from what writeToParcel wrote; Android needs this public
         * static final Creator to unparcel the type.
         */
        public static final Creator<PlateChangesBean> CREATOR = new Creator<PlateChangesBean>() {
            @Override
            public PlateChangesBean createFromParcel(Parcel in) {
                PlateChangesBean bean = new PlateChangesBean();
                // Same order as writeToParcel: long, double, four strings, int. Parcel's
                // writeString and readString keep a null string null, so a missing name or tag
                // comes back as null.
                bean.c_time = in.readLong();
                bean.price = in.readDouble();
                bean.name = in.readString();
                bean.code = in.readString();
                bean.tag = in.readString();
                bean.chg = in.readString();
                bean.color = in.readInt();
                return bean;
            }

            @Override
            public PlateChangesBean[] newArray(int size) {
                return new PlateChangesBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because nothing written holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each field is written once, in declaration order. A new field must be added here and
            // in createFromParcel at the same place, or every value after it shifts.
            dest.writeLong(c_time);
            dest.writeDouble(price);
            dest.writeString(name);
            dest.writeString(code);
            dest.writeString(tag);
            dest.writeString(chg);
            dest.writeInt(color);
        }
    }
}

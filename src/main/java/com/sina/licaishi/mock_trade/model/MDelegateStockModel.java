package com.sina.licaishi.mock_trade.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MDelegateStockModel implements Serializable {

    /**
     * Indices 2 and 3 carry the same label. The list adapter writes its own status labels instead
     * of reading this array.
     */
    public static final String[] STOCK_STATUS = {"委托", "已成交", "已撤单","已撤单"};

    public String name;
    public String symbol;
    public String amount;//委托股数
    public double order_price;//委托价格  / 成交均价
    public double deal_price;//成交价格   / 成交均价
    public String deal_time;//成交时间
    public int deal_amount;//成交数量   / 成交数量
    public String hold_avg_cost;
    public int is_soldout; // 0:不是卖出 1 卖出
    public String reason;
    public String c_time;//委托时间   / 成交时间
    public int order_amount;//委托数量   / 委托数量

    //持仓的参数
    public String symbol_name;
    public String profit_weight;
    public String avg_cost;//持仓成本
    public String hqzxj;//最新价
    public String profit;//盈亏
    public String available_sell_amount;//实际可卖出
    public String stock_name;
    public int category;//1买入 2卖出
    public String buy_avg_cost;//买入股票的平均价格
    public String buy_total_amount;//买入股票的总数
    //状态参数
    public int status; // 委托 已成交 已撤单

    public int id;
    public double change_fund;//持仓盈亏金额
    public int type;//类型 1买入 2卖出

    public double wgt_after;//调整后持仓占比
    public double wgt_before;//调整前持仓占比

    public double stock_weight;//持仓比例
    public double transaction_cost;//成交占比
    public double warrant_value;//持仓市值

    /**
     * Collects symbols in list order, keeping duplicates and null symbols. A null list gives an
     * empty, modifiable list.
     */
    public static List<String> getSymbolList(List<MDelegateStockModel> list) {
        List<String> symbols = new ArrayList<>();

        if (list == null)
            return symbols;

        for (MDelegateStockModel model : list) {
            symbols.add(model.symbol);
        }

        return symbols;
    }

}

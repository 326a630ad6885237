/*
 * Shared constants for the mock-trade module: record-type codes, ARouter route paths, and string
 * keys used in parameter maps.
 */
package com.sina.licaishi.mock_trade;

public interface MockTradeConstants {

    /**
     * Four distinct integer codes for record types, from 1 to 4.
     */
    int TODAY_BUSINESS = 1;//当日成交
    int TODAY_DELEGATE = 2;//当日委托
    int HISTORY_BUSINESS = 3;//历史成交
    int HISTORY_DELEGATE = 4;//历史委托

    /**
     * MockTradeInitHelper looks up IMockTradeService at this route path, so it must match the path
     * the implementation is registered under.
     */
    String MOCK_TRADE_HELPSERVICE_PROVIDER = "/mock/trade/helpservice";

    /**
     * Route paths for activities, in ARouter's slash-separated group/path form.
     */
    String MOCK_TRADE_SIMULATED_ACTIVITY = "/mocktrade/simulated/activity";// 模拟交易首页
    String MOCK_TRADE_NEWRULE_ACTIVITY = "/mocktrade/newrule/activity";// 模拟赛新规
    String MOCK_TRADE_ANALOG_ACTIVITY = "/mocktrade/analog/activity";//模拟赛主页

    /**
     * Key strings; each value differs from the others, so they can share one map.
     */
    String MOCK_TRADE_WIN_MATCH_TITLE = "mock_trade_win_match_title";//盈利宣言的title
    String MOCK_TRADE_WIN_RATE = "mock_trade_win_rate";//盈利宣言的盈利率

    String MOCK_TRADE_CLEAR_NAME = "mock_trade_clear_name";//出师证明名称
    String MOCK_TRADE_CLEAR_TITLE = "mock_trade_clear_match_title";//出师证明的title
    String MOCK_TRADE_CLEAR_COST = "mock_trade_clear_cost";//出师证明的cost
    String MOCK_TRADE_CLEAR_VALUE = "mock_trade_clear_value";//出师证明的value
    String MOCK_TRADE_CLEAR_PRICE = "mock_trade_clear_price";//出师证明的price
    String MOCK_TRADE_CLEAR_CODE = "mock_trade_clear_code";//出师证明的code

    String MOCK_TRADE_MEDAL_TYPE = "mock_trade_medal_type";//勋章类型
    String MOCK_TRADE_MEDAL_TITLE = "mock_trade_medal_title";//勋章标题
    String MOCK_TRADE_MEDAL_DATE = "mock_trade_medal_date";//勋章日期
    String MOCK_TRADE_MEDAL_RANK= "mock_trade_medal_rank";//勋章排名

}

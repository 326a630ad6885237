package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * All amounts are primitives, so a missing value reads as 0 and cannot be told apart from a real
 * zero.
 */
public class ProductFunds implements Serializable {
    public double NetMainIn;    //主力流入流出
    /**
     * float, unlike the double fields around it.
     */
    public float NetMainFlowIn; //主力资金净流入

    /**主力流入**/
    public double FlowInBigCapital; //大单流入
    public double FlowInMidCapital; //中单流入
    public double FlowInLittleCapital;//小单流入

    public double FlowInExtraBigCapital; //特大单流入

    public double FlowInTotalCapital; //资金总流入

    /**--主力流出**/
    public double FlowOutBigCapital;//大单流出
    public double FlowOutMidCapital;//中单流出
    public double FlowOutLittleCapital;//小单流出

    public double FlowOutExtraBigCapital;//特大单流出

    public double FlowOutTotalCapital;//资金总流出

    /**--主力流入流出占比**/
    public double Turnover;

    /**--大单净额**/
    public double NetBigFund;//大单净额
    public double NetMidFund;//中单净额
    public double NetMinFund;//小单净额
    public double NetMaxFund;//超大单净额
    public String TradingDay;//交易日

}

package com.sina.lcs.quotation.model;

import java.io.Serializable;
import java.util.List;

/**
 * The similar K-line answer (CommonApi.querySimilayKLines): the stock's own recent candles
 * (oriKline) and the stocks whose candles moved most like them: the most similar of its industry
 * (hySimInst), concept (gnSimInst) and region (dySimInst) plates, and of the whole market (data).
 */
public class CandleResponseBean implements Serializable {
    private String oriSecurityCode;
    private String oriSecurityName;
    private List<OriKlineBean> oriKline;
    private List<SimInstBean> hySimInst;
    private List<SimInstBean> gnSimInst;
    private List<SimInstBean> dySimInst;
    private List<SimInstBean> data;

    public String getOriSecurityCode() {
        return oriSecurityCode;
    }

    public String getOriSecurityName() {
        return oriSecurityName;
    }

    public List<OriKlineBean> getOriKline() {
        return oriKline;
    }

    public List<SimInstBean> getHySimInst() {
        return hySimInst;
    }

    public List<SimInstBean> getGnSimInst() {
        return gnSimInst;
    }

    public List<SimInstBean> getDySimInst() {
        return dySimInst;
    }

    public List<SimInstBean> getData() {
        return data;
    }

    /** One day's candle; tradingDay as yyyyMMdd. */
    public static class OriKlineBean implements Serializable {
        private String tradingDay;
        private String klineTime;
        private double opPri;
        private double hiPri;
        private double loPri;
        private double clPri;
        private double preClPri;

        public String getTradingDay() {
            return tradingDay;
        }

        public String getKlineTime() {
            return klineTime;
        }

        public double getOpPri() {
            return opPri;
        }

        public double getHiPri() {
            return hiPri;
        }

        public double getLoPri() {
            return loPri;
        }

        public double getClPri() {
            return clPri;
        }

        public double getPreClPri() {
            return preClPri;
        }
    }

    /** A similar stock's candle over the period that matched. */
    public static class SimKlineBean extends OriKlineBean {
    }

    /** A similar stock: its code, name, similarity (0..1) and candles. */
    public static class SimInstBean implements Serializable {
        private String simSecurityCode;
        private String simSecurityName;
        private double simRatio;
        private List<SimKlineBean> simKline;

        public String getSimSecurityCode() {
            return simSecurityCode;
        }

        public String getSimSecurityName() {
            return simSecurityName;
        }

        public double getSimRatio() {
            return simRatio;
        }

        public List<SimKlineBean> getSimKline() {
            return simKline;
        }
    }
}

/*
 * Holds one market's advance, decline and flat counts, both current and the Pre-prefixed
 * counterparts, along with totals, suspension count and two profit rates. A nested list groups
 * instruments into sections, each identified by market and code. Every level implements
 * Serializable, so a whole instance can go through Java serialization. Because no field has
 * @SerializedName, a field-name-based mapper such as Gson matches JSON keys to these capitalized
 * names exactly, and renaming a field changes which key it reads.
 */
package com.nortevio.data.quote;

import java.io.Serializable;
import java.util.List;

public class DistributionComData implements Serializable {

    private int TradingDay;
    private int Time;
    private String Market;
    private int UpNum;
    private int DownNum;
    private int FlatNum;
    /**
     * Each Pre-prefixed field sits beside the current count of the same name (UpNum and PreUpNum,
     * for example). The class only stores them and never compares them.
     */
    private int PreUpNum;
    private int PreDownNum;
    private int PreFlatNum;
    /**
     * TotalNum is stored independently. Nothing here recomputes it from the up, down, flat and
     * suspension counts or checks it against them.
     */
    private int TotalNum;
    private int SuspensionNum;
    private double ProfitRate;
    private double PreProfitRate;
    /**
     * getDetail and setDetail hand over this list reference directly without copying it. Changing
     * the returned list therefore changes this object.
     */
    private List<DetailBean> Detail;

    public int getTradingDay() {
        return TradingDay;
    }

    public void setTradingDay(int TradingDay) {
        this.TradingDay = TradingDay;
    }

    public int getTime() {
        return Time;
    }

    public void setTime(int Time) {
        this.Time = Time;
    }

    public String getMarket() {
        return Market;
    }

    public void setMarket(String Market) {
        this.Market = Market;
    }

    public int getUpNum() {
        return UpNum;
    }

    public void setUpNum(int UpNum) {
        this.UpNum = UpNum;
    }

    public int getDownNum() {
        return DownNum;
    }

    public void setDownNum(int DownNum) {
        this.DownNum = DownNum;
    }

    public int getFlatNum() {
        return FlatNum;
    }

    public void setFlatNum(int FlatNum) {
        this.FlatNum = FlatNum;
    }

    public int getPreUpNum() {
        return PreUpNum;
    }

    public void setPreUpNum(int preUpNum) {
        PreUpNum = preUpNum;
    }

    public int getPreDownNum() {
        return PreDownNum;
    }

    public void setPreDownNum(int preDownNum) {
        PreDownNum = preDownNum;
    }

    public int getPreFlatNum() {
        return PreFlatNum;
    }

    public void setPreFlatNum(int preFlatNum) {
        PreFlatNum = preFlatNum;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(int TotalNum) {
        this.TotalNum = TotalNum;
    }

    public int getSuspensionNum() {
        return SuspensionNum;
    }

    public void setSuspensionNum(int SuspensionNum) {
        this.SuspensionNum = SuspensionNum;
    }

    public double getProfitRate() {
        return ProfitRate;
    }

    public void setProfitRate(double ProfitRate) {
        this.ProfitRate = ProfitRate;
    }

    public double getPreProfitRate() {
        return PreProfitRate;
    }

    public void setPreProfitRate(double preProfitRate) {
        PreProfitRate = preProfitRate;
    }

    public List<DetailBean> getDetail() {
        return Detail;
    }

    public void setDetail(List<DetailBean> Detail) {
        this.Detail = Detail;
    }

    /**
     * Detail prints through List.toString. DetailBean has no toString override, so each entry
     * appears as its class name and hash code rather than its fields.
     */
    @Override
    public String toString() {
        return "PublishComData{" +
                "TradingDay=" + TradingDay +
                ", Time=" + Time +
                ", Market='" + Market + '\'' +
                ", UpNum=" + UpNum +
                ", DownNum=" + DownNum +
                ", FlatNum=" + FlatNum +
                ", PreUpNum=" + PreUpNum +
                ", PreDownNum=" + PreDownNum +
                ", PreFlatNum=" + PreFlatNum +
                ", TotalNum=" + TotalNum +
                ", SuspensionNum=" + SuspensionNum +
                ", ProfitRate=" + ProfitRate +
                ", PreProfitRate=" + PreProfitRate +
                ", Detail=" + Detail +
                '}';
    }

    /**
     * Groups instruments under a Section label. SectionNum is a separate value that is not derived
     * from InstInfo's size and not checked against it.
     */
    public static class DetailBean implements Serializable {

        private String Section;
        private int SectionNum;
        private List<InstInfoBean> InstInfo;

        public String getSection() {
            return Section;
        }

        public void setSection(String Section) {
            this.Section = Section;
        }

        public int getSectionNum() {
            return SectionNum;
        }

        public void setSectionNum(int SectionNum) {
            this.SectionNum = SectionNum;
        }

        public List<InstInfoBean> getInstInfo() {
            return InstInfo;
        }

        public void setInstInfo(List<InstInfoBean> InstInfo) {
            this.InstInfo = InstInfo;
        }

        /**
         * Names one instrument by its market and code. Both are strings with no validation or
         * defaults.
         */
        public static class InstInfoBean implements Serializable {

            private String InstMarket;
            private String InstCode;

            public String getInstMarket() {
                return InstMarket;
            }

            public void setInstMarket(String InstMarket) {
                this.InstMarket = InstMarket;
            }

            public String getInstCode() {
                return InstCode;
            }

            public void setInstCode(String InstCode) {
                this.InstCode = InstCode;
            }
        }
    }
}

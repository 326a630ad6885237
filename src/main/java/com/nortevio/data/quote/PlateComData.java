/*
 * Holds a list of plate items together with max and min values for capital inflow and up/down
 * change. The class stores the bounds as given and never computes them from Items. Items are
 * inner, non-static instances tied to an enclosing PlateComData.
 */
package com.nortevio.data.quote;

import java.io.Serializable;
import java.util.List;

public class PlateComData implements Serializable {

    private long CapitalInflowMax;
    private long CapitalInflowMin;
    private double UpDownMax;
    private double UpDownMin;
    private List<ItemsBean> Items;

    public long getCapitalInflowMax() {
        return CapitalInflowMax;
    }

    /**
     * Takes an int and widens it into the long field. When both overloads are visible, an int
     * argument binds here at compile time, and either overload stores the same numeric value.
     */
    public void setCapitalInflowMax(int capitalInflowMax) {
        CapitalInflowMax = capitalInflowMax;
    }

    public void setCapitalInflowMax(long capitalInflowMax) {
        CapitalInflowMax = capitalInflowMax;
    }

    public long getCapitalInflowMin() {
        return CapitalInflowMin;
    }

    public void setCapitalInflowMin(long capitalInflowMin) {
        CapitalInflowMin = capitalInflowMin;
    }

    public double getUpDownMax() {
        return UpDownMax;
    }

    public void setUpDownMax(double upDownMax) {
        UpDownMax = upDownMax;
    }

    public double getUpDownMin() {
        return UpDownMin;
    }

    public void setUpDownMin(double upDownMin) {
        UpDownMin = upDownMin;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    @Override
    public String toString() {
        return "PlateComData{" +
                "CapitalInflowMax=" + CapitalInflowMax +
                ", CapitalInflowMin=" + CapitalInflowMin +
                ", UpDownMax=" + UpDownMax +
                ", UpDownMin=" + UpDownMin +
                ", Items=" + Items +
                '}';
    }

    /**
     * As a non-static inner class, each ItemsBean keeps a reference to its enclosing PlateComData.
     * Creating one in code needs an outer instance (outer.new ItemsBean()), and Java serialization
     * of an item also writes out that enclosing object.
     */
    public class ItemsBean implements Serializable {

        private String Name;
        private String Code;
        private String Market;
        private double UpDown;
        /**
         * Capital inflow is a long, matching the long max and min in the outer class. UpDown and
         * the valuation fields are doubles.
         */
        private long CapitalInflow;
        private double MarketValue;
        private double PED;
        private double PES;
        private int Category;

        public int getCategory() {
            return Category;
        }

        public void setCategory(int category) {
            Category = category;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public double getUpDown() {
            return UpDown;
        }

        public void setUpDown(double UpDown) {
            this.UpDown = UpDown;
        }

        public long getCapitalInflow() {
            return CapitalInflow;
        }

        public void setCapitalInflow(long CapitalInflow) {
            this.CapitalInflow = CapitalInflow;
        }

        public double getMarketValue() {
            return MarketValue;
        }

        public void setMarketValue(double marketValue) {
            MarketValue = marketValue;
        }

        public double getPED() {
            return PED;
        }

        public void setPED(double PED) {
            this.PED = PED;
        }

        public double getPES() {
            return PES;
        }

        public void setPES(double PES) {
            this.PES = PES;
        }

        public String getMarket() {
            return Market;
        }

        public void setMarket(String market) {
            Market = market;
        }

        /**
         * Market is not included in this text, so two items that differ only by market print the
         * same.
         */
        @Override
        public String toString() {
            return "ItemsBean{" +
                    "Category=" + Category +
                    ", Name='" + Name + '\'' +
                    ", Code='" + Code + '\'' +
                    ", UpDown=" + UpDown +
                    ", CapitalInflow=" + CapitalInflow +
                    ", MarketValue=" + MarketValue +
                    ", PED=" + PED +
                    ", PES=" + PES +
                    '}';
        }
    }


}

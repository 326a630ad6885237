package com.sina.lcs.quotation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The A-share quote home's answer, in parts (see api/CommonApi and aquote's MultiQuotationHsModel); no screen in the
 * build reads their fields yet.
 */
public class NHSStockModel implements Serializable {
    public RankingBean ranking;

    /**
     * The stock ranks of the A-share tab, one page of rows per rank and period (see
     * StockRankVH.getSelectedList for the rank_type and rank_subtype each stands for).
     */
    public static class RankingBean implements Serializable {
        public NPageStockModel up_five;
        public NPageStockModel up_ten;
        public NPageStockModel down_five;
        public NPageStockModel down_ten;
        public UpDownBean up_down;
        public NPageStockModel limit_up;
        public RiseBean rise;
        public FallBean fall;
        public PeriodBean new_high;
        public PeriodBean new_low;
        public SwingBean swing;
        public NPageStockModel turnover_rate;
        public NPageStockModel quantity;
        public StarMarketBean star_market;
        public NPageStockModel speed_up;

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

    public static class MarketCommentBean implements Serializable {
    }

    public static class MarketBean implements Serializable {
    }

    public static class StockChgBean implements Serializable {
    }

    public static class PlateBean implements Serializable {
    }

    public static class MarketChgItemBean implements Serializable {
    }

    public static class ChartsBean implements Serializable {
    }

    /**
     * A plate's move on the intraday chart; PlateChanges carries a list of them in a Parcel.
     */
    public static class PlateChangesBean implements Serializable, Parcelable {
        public static final Creator<PlateChangesBean> CREATOR = new Creator<PlateChangesBean>() {
            @Override
            public PlateChangesBean createFromParcel(Parcel in) {
                return new PlateChangesBean();
            }

            @Override
            public PlateChangesBean[] newArray(int size) {
                return new PlateChangesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}

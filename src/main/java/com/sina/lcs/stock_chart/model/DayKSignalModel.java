package com.sina.lcs.stock_chart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The day-K signal answer of one stock (reqStockInfoSignal): the banner under the chart, the
 * magic band, the trend label, the signals with their learning links and the support/pressure
 * prices. Parcelable so the landscape chart gets it in its intent.
 */
public class DayKSignalModel implements Parcelable {
    public String optional_guidance;
    public SourceBannerModel source_banner;
    public MagicalRangeBean magical_range;
    public StockTrendBean stock_trend;
    public BluePinkRibbonBean blue_pink_ribbon;
    public List<SignalBean> signal;
    public List<AdvancedLearningBean> advanced_learning;
    public SubBean sub;

    public DayKSignalModel() {
    }

    public MagicalRangeBean getMagical_range() {
        return magical_range;
    }

    public StockTrendBean getStock_trend() {
        return stock_trend;
    }

    public List<SignalBean> getSignal() {
        return signal;
    }

    public List<AdvancedLearningBean> getAdvanced_learning() {
        return advanced_learning;
    }

    public SubBean getSub() {
        return sub;
    }

    /**
     * A text banner with the route it opens.
     */
    public static class SourceBannerModel implements Serializable {
        public String title;
        public String text;
        public String img;
        public String img2;
        public JSONObject route;
    }

    /**
     * The magic band: whether the user has it (1) or not (0), and its explanation.
     */
    public static class MagicalRangeBean implements Serializable {
        public int is_subscription;
        public String explain;

        public int getIs_subscription() {
            return is_subscription;
        }

        public String getExplain() {
            return explain;
        }
    }

    /**
     * The trend label: is_show "zl" puts it at the pressure price, any other non-empty value at
     * the support price; empty means no trend.
     */
    public static class StockTrendBean implements Serializable {
        public String is_show;
        public String title;

        public String getIs_show() {
            return is_show;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The stock-pool ribbon: is_open "1" when the user may open it, else the route that sells it.
     */
    public static class BluePinkRibbonBean implements Serializable {
        public String is_open;
        public JSONObject route;
    }

    /**
     * One technical signal with how many times it showed.
     */
    public static class SignalBean implements Serializable {
        public int count;

        public int getCount() {
            return count;
        }
    }

    /**
     * A learning link under a signal.
     */
    public static class AdvancedLearningBean implements Serializable {
        public RouteBean route;

        public RouteBean getRoute() {
            return route;
        }

        /**
         * type "planner" (ask a planner the set questions), "course" (a course by relation_id) or
         * "trend".
         */
        public static class RouteBean implements Serializable {
            public String type;
            public String relation_id;
            public String index;
            public String[] speechArray;

            public String getType() {
                return type;
            }

            public String getRelation_id() {
                return relation_id;
            }

            public String getIndex() {
                return index;
            }

            public String[] getSpeechArray() {
                return speechArray;
            }
        }
    }

    /**
     * Pressure (zl), trade and support (zc) prices as text.
     */
    public static class SubBean implements Serializable {
        public String zl;
        public String trade;
        public String zc;

        public String getZl() {
            return zl;
        }

        public String getTrade() {
            return trade;
        }

        public String getZc() {
            return zc;
        }
    }

    /**
     * One wave article of a stock.
     */
    public static class StockWaveBean implements Serializable {
        public String app_article;

        public String getApp_article() {
            return app_article;
        }
    }

    @SuppressWarnings("unchecked")
    protected DayKSignalModel(Parcel in) {
        optional_guidance = in.readString();
        source_banner = (SourceBannerModel) in.readSerializable();
        magical_range = (MagicalRangeBean) in.readSerializable();
        stock_trend = (StockTrendBean) in.readSerializable();
        blue_pink_ribbon = (BluePinkRibbonBean) in.readSerializable();
        signal = (List<SignalBean>) in.readSerializable();
        advanced_learning = (List<AdvancedLearningBean>) in.readSerializable();
        sub = (SubBean) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(optional_guidance);
        dest.writeSerializable(source_banner);
        dest.writeSerializable(magical_range);
        dest.writeSerializable(stock_trend);
        dest.writeSerializable(blue_pink_ribbon);
        dest.writeSerializable(signal == null ? null : new ArrayList<>(signal));
        dest.writeSerializable(advanced_learning == null ? null : new ArrayList<>(advanced_learning));
        dest.writeSerializable(sub);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DayKSignalModel> CREATOR = new Creator<DayKSignalModel>() {
        @Override
        public DayKSignalModel createFromParcel(Parcel in) {
            return new DayKSignalModel(in);
        }

        @Override
        public DayKSignalModel[] newArray(int size) {
            return new DayKSignalModel[size];
        }
    };
}

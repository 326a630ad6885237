package com.nortevio.chart.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;

/**
 * Chart periods. value is the key the tabs, preferences and intents carry; name is the text shown;
 * minutesOfAdjacentData is the minutes between two adjacent bars (negative for the two tabs that
 * open a list of periods instead of showing one).
 */
public enum LineType implements Parcelable {
    avg("avg", "分时", 1),
    avg5d("avg5d", "五日", 1),
    k1m("k1m", "1分钟", 1),
    k5m("k5m", "5分钟", 5),
    k15m("k15m", "15分钟", 15),
    k30m("k30m", "30分钟", 30),
    k60m("k60m", "60分钟", 60),
    k1d("k1d", "日K", 24 * 60),
    dkk1d("dkk1d", "多空日K", 24 * 60),
    k1w("k1w", "周K", 7 * 24 * 60),
    k1M("k1M", "月K", 30 * 24 * 60),
    k3M("k3M", "季K", 90 * 24 * 60),
    k1y("k1y", "年K", 365 * 24 * 60),
    mm("mm", "分钟", -1),
    mp("mp", "更多", -2);

    public final String value;
    public final String name;
    public final int minutesOfAdjacentData;

    LineType(String value, String name, int minutesOfAdjacentData) {
        this.value = value;
        this.name = name;
        this.minutesOfAdjacentData = minutesOfAdjacentData;
    }

    public static LineType getByValue(String value) {
        for (LineType lineType : values()) {
            if (TextUtils.equals(lineType.value, value)) {
                return lineType;
            }
        }
        return null;
    }

    public static LineType getNonNullByValue(String value) {
        LineType lineType = getByValue(value);
        return lineType == null ? avg : lineType;
    }

    public static boolean isAvg(LineType lineType) {
        return lineType == avg || lineType == avg5d;
    }

    public static boolean isAvg5d(LineType lineType) {
        return lineType == avg5d;
    }

    /**
     * Day, week, month (and longer) bars: one bar per trading day or more.
     */
    public static boolean isRZYJN(LineType lineType) {
        return lineType != null && lineType.minutesOfAdjacentData >= k1d.minutesOfAdjacentData;
    }

    /**
     * The K-line period the quote socket is asked for; day bars for the long/short day line, and
     * for the intraday types, which ask for minute lines instead.
     */
    public static ServiceProto.PeriodType getPeriodType(LineType lineType) {
        switch (lineType) {
            case k1m:
                return ServiceProto.PeriodType.Min1;
            case k5m:
                return ServiceProto.PeriodType.Min5;
            case k15m:
                return ServiceProto.PeriodType.Min15;
            case k30m:
                return ServiceProto.PeriodType.Min30;
            case k60m:
                return ServiceProto.PeriodType.Min60;
            case k1w:
                return ServiceProto.PeriodType.Week;
            case k1M:
                return ServiceProto.PeriodType.Month;
            case k3M:
                return ServiceProto.PeriodType.Quarter;
            case k1y:
                return ServiceProto.PeriodType.Year;
            default:
                return ServiceProto.PeriodType.Day;
        }
    }

    /**
     * The line type of a K-line period of the quote socket (day bars for Day).
     */
    public static LineType convertToLineType(ServiceProto.PeriodType periodType) {
        for (LineType lineType : values()) {
            if (lineType != dkk1d && !isAvg(lineType) && lineType.minutesOfAdjacentData > 0
                    && getPeriodType(lineType) == periodType) {
                return lineType;
            }
        }
        return k1d;
    }

    public static String getDK1DString() {
        return dkk1d.name;
    }

    /**
     * Intents and arguments carry a line type as its value.
     */
    public static final Creator<LineType> CREATOR = new Creator<LineType>() {
        @Override
        public LineType createFromParcel(Parcel in) {
            return getByValue(in.readString());
        }

        @Override
        public LineType[] newArray(int size) {
            return new LineType[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

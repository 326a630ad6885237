package com.sina.lcs.stock_chart.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The trading minutes of a day for the intraday chart: its sessions as minutes of the day (e.g. the
 * A-share market 9:30-11:30 and 13:00-15:00), so each minute's data has its place on the x axis.
 */
public class TimerAxis {
    /** Sessions as {start, end} minutes of the day. */
    public final List<int[]> periods = new ArrayList<>();

    /**
     * The sessions of a bond category ("HK", "US", anything else the A-share day); an option index
     * trades the A-share day too.
     */
    public static TimerAxis buildFromBondCategory(String bondCategory, boolean isOptionIndex) {
        TimerAxis axis = new TimerAxis();
        if (!isOptionIndex && "HK".equalsIgnoreCase(bondCategory)) {
            axis.periods.add(new int[]{9 * 60 + 30, 12 * 60});
            axis.periods.add(new int[]{13 * 60, 16 * 60});
        } else if (!isOptionIndex && "US".equalsIgnoreCase(bondCategory)) {
            axis.periods.add(new int[]{9 * 60 + 30, 16 * 60});
        } else {
            axis.periods.add(new int[]{9 * 60 + 30, 11 * 60 + 30});
            axis.periods.add(new int[]{13 * 60, 15 * 60});
        }
        return axis;
    }

    /** Number of trading minutes, the points of a full day. */
    public int getMinutes() {
        int total = 0;
        for (int[] p : periods) {
            total += p[1] - p[0];
        }
        return total;
    }
}

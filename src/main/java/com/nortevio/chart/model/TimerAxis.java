package com.nortevio.chart.model;

import com.sina.lcs.lcs_quote_service.proto.quote.StaticProto;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Minutes;

import java.util.ArrayList;
import java.util.List;

/**
 * The trading sessions of one trading day as times, which lay the intraday chart's minutes out
 * along its width (the breaks between sessions take no space).
 */
public class TimerAxis {

    private final List<RestTime> restTimeList;

    public TimerAxis(List<RestTime> restTimeList) {
        this.restTimeList = restTimeList;
    }

    /**
     * Sessions given in minutes from midnight of the exchange's time zone (timezone hours from
     * UTC). A session that begins later in the day than the first session, or ends past midnight,
     * is an evening session: it belongs to the evening before the trading day (the previous
     * trading day's date).
     */
    public static TimerAxis buildTimerAxis(int timezone, DateTime tradingDay, DateTime preTradingDay,
                                           List<StaticProto.Duration> durations) {
        DateTimeZone zone = DateTimeZone.forOffsetHours(timezone);
        DateTime day = tradingDay.withZone(zone).withTimeAtStartOfDay();
        DateTime preDay = preTradingDay.withZone(zone).withTimeAtStartOfDay();
        List<RestTime> list = new ArrayList<>();
        boolean evening = durations.size() > 1 && durations.get(0).getBegin() > durations.get(durations.size() - 1).getBegin();
        for (StaticProto.Duration duration : durations) {
            long begin = duration.getBegin();
            long end = duration.getEnd();
            DateTime base = evening && begin >= durations.get(0).getBegin() ? preDay : day;
            DateTime start = base.plusMinutes((int) begin);
            DateTime stop = end >= begin ? base.plusMinutes((int) end) : base.plusDays(1).plusMinutes((int) end);
            list.add(new RestTime(start, stop));
        }
        return new TimerAxis(list);
    }

    public List<RestTime> getRestTimeList() {
        return restTimeList;
    }

    /**
     * The number of minute points: every minute of every session, plus the closing minute.
     */
    public int calculateTotalMinutes() {
        int total = 0;
        for (RestTime restTime : restTimeList) {
            total += Minutes.minutesBetween(restTime.getStartTime(), restTime.getEndTime()).getMinutes();
        }
        return total + 1;
    }

    /**
     * One trading session, from its start to its end.
     */
    public static class RestTime {

        private final DateTime startTime;
        private final DateTime endTime;

        public RestTime(DateTime startTime, DateTime endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public DateTime getStartTime() {
            return startTime;
        }

        public DateTime getEndTime() {
            return endTime;
        }
    }
}

/*
 * Holds the alarm messages for one subscription as a list that can be replaced, appended to or
 * cleared, while reads hand out copies.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.base.utils.ArrayUtils;
import com.sina.lcs.lcs_quote_service.proto.quote.SysAlarmProto;

import java.util.ArrayList;
import java.util.List;

public class AlarmDataProvider extends ExtraDataProvider<SysAlarmProto.SysAlarm> {

    private List<SysAlarmProto.SysAlarm> alarmDataList;

    public boolean isEmpty() {
        return alarmDataList == null || alarmDataList.isEmpty();
    }

    @Override
    public List<SysAlarmProto.SysAlarm> getDatas() {
        // Builds a new list on each call, so callers can change the result without touching the
        // stored alarms.
        return ArrayUtils.isEmpty(alarmDataList) ? new ArrayList<SysAlarmProto.SysAlarm>() : new ArrayList<>(alarmDataList);
    }

    @Override
    public void setDatas(List<SysAlarmProto.SysAlarm> alarmDataList) {
        // Keeps the caller's list itself, not a copy, so a later clear or append changes that same
        // list.
        this.alarmDataList = alarmDataList;
    }

    @Override
    public void clear() {
         if(alarmDataList == null){
             return;
         }
         alarmDataList.clear();
    }

    @Override
    public void append(List<SysAlarmProto.SysAlarm> datas) {
        // Creates the list on the first append, so appending works before setDatas is ever called.
        if (this.alarmDataList == null) {
            alarmDataList = new ArrayList<>();
        }
        this.alarmDataList.addAll(datas);
    }
}

package com.nortevio.chart.model;

/**
 * The extra quote data a chart subscribes to besides its lines: ticks, the instrument's trading status, alarms.
 */
public enum SubscribeType {
    TICK, INSTSTATUS, ALARM
}

package com.nortevio.chart.model;

/**
 * The intraday volume bars.
 */
public class VolumeChartData extends ChartData<VolumeDataEntry> {
}

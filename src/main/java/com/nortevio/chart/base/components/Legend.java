package com.nortevio.chart.base.components;

/**
 * The legend of a chart; the charts here keep it switched off.
 */
public class Legend extends AxisBase {
}

package com.sina.lcs.quotation.render;

/**
 * The signal mark under the K-line chart: the radius of its circle, in pixels, from which the
 * chart sizes the mark's tap area.
 */
public class MainKlineBottomRenderImp {
    public static final int SignalCircleRadius = 10;
}

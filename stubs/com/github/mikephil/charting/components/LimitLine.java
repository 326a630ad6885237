// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: holds the data it is given and draws it with plain Canvas.
package com.github.mikephil.charting.components;

/** A line across the chart at one value; the app holds one but never adds it. */
public class LimitLine extends ComponentBase {
}

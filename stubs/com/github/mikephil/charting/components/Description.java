// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: holds the data it is given and draws it with plain Canvas.
package com.github.mikephil.charting.components;

/** The text in the chart's corner; the app only switches it off. */
public class Description extends ComponentBase {
}

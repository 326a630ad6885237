// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: holds the data it is given and draws it with plain Canvas.
package com.github.mikephil.charting.components;

/** The list of data set labels; the app only switches it off. */
public class Legend extends ComponentBase {
}

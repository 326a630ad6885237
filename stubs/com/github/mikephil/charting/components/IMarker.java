// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: holds the data it is given and draws it with plain Canvas.
package com.github.mikephil.charting.components;

/** A view drawn at a highlighted value; the app only hands markers on. */
public interface IMarker {
}

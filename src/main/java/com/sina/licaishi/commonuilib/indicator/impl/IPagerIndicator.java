package com.sina.licaishi.commonuilib.indicator.impl;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under the titles of a CommonNavigator; it is given each title's bounds.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<Rect> titleBounds);
}

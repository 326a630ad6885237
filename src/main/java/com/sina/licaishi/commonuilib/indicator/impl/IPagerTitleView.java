package com.sina.licaishi.commonuilib.indicator.impl;

/**
 * One title of a CommonNavigator, told when it becomes selected or not, and how far the pager
 * has moved onto (enter) or off (leave) it.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

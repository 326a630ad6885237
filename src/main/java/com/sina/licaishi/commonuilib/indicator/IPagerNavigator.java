package com.sina.licaishi.commonuilib.indicator;

/**
 * What MagicIndicator shows and hands the pager's events to.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToIndicator();

    void onDetachFromIndicator();
}

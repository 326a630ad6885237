package com.sina.licaishi.commonuilib.indicator.impl;

/**
 * One title of a CommonNavigator, told when it becomes selected or not, and how far the pager
 * has moved onto (enter) or off (leave) it: the magicindicator stand-in's title calls.
 */
public interface IPagerTitleView extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
}

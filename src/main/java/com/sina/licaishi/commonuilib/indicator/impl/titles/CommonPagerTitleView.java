package com.sina.licaishi.commonuilib.indicator.impl.titles;

import android.content.Context;

import com.sina.licaishi.commonuilib.indicator.impl.IPagerTitleView;

/**
 * Title made of any content view; what selection does to it is left to its listener. The
 * magicindicator stand-in's title view, as a title of this package's CommonNavigator.
 */
public class CommonPagerTitleView extends net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
        implements IPagerTitleView {

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    public interface OnPagerTitleChangeListener
            extends net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener {
    }
}

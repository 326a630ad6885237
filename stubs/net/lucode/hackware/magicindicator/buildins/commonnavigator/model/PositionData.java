// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a scrollable title strip with a line indicator that follows a pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Where one title sits in the strip, in pixels. */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}

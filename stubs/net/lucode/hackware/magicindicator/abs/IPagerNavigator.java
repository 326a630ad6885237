// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a scrollable title strip with a line indicator that follows a pager.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows; it hears the pager's scrolling. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

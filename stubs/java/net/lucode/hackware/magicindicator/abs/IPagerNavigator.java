/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves:
 * replaces its IPagerNavigator. Own code written from the app's callers, not from the library.
 */
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator hosts (the implementation is a View): it gets the pager's events forwarded.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves:
 * replaces its IPagerTitleView. Own code written from the app's callers, not from the library.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title of a CommonNavigator (the implementation must be a View).
 * onSelected / onDeselected: the page became (or stopped being) the selected one.
 * onEnter / onLeave: during a scroll between two pages, how far (0..1) this title has become the
 * current one, or stopped being it; 1 means fully. leftToRight is the scroll direction.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

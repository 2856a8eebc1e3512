/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves:
 * replaces its PositionData. Own code written from the app's callers, not from the library.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Where one title sits in the navigator: its left and right edges, in pixels, in the indicator's
 * coordinates.
 */
public class PositionData {
    public int mLeft;
    public int mRight;
}

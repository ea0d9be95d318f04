/*
 * Stand-in for MagicIndicator (the library is not served): a tab's title, told how far the
 * pager has moved onto (enter) or off (leave) it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The library also passes a leftToRight flag here and to onLeave.
     */
    void onEnter(int index, int totalCount, float enterPercent);

    void onLeave(int index, int totalCount, float leavePercent);
}

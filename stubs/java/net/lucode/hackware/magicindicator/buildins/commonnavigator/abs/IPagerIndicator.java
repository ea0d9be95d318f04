/*
 * Stand-in for MagicIndicator (the library is not served): the mark under the tabs, given the
 * tabs' bounds and the pager's moves.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    /**
     * The library passes PositionData here, not Rect.
     */
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset);
}

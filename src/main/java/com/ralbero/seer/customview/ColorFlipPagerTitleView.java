/*
 * Tab title for MagicIndicator's common navigator that scales and recolors as pages scroll.
 * Selected titles show at full size in selectedColor, and others at minScale in normalColor.
 * During a swipe, onEnter and onLeave change the scale linearly and switch the color once the
 * percent reaches flipPercent.
 */
package com.ralbero.seer.customview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 标签标题：未选中时缩小到 minScale，翻页过半（flipPercent）时切换颜色
 */
public class ColorFlipPagerTitleView extends TextView implements IPagerTitleView {

    private final float minScale;
    private final float flipPercent;
    private int normalColor;
    private int selectedColor;

    public ColorFlipPagerTitleView(Context context, float minScale, float flipPercent) {
        super(context);
        this.minScale = minScale;
        this.flipPercent = flipPercent;
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        scale(1);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        scale(minScale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        setTextColor(enterPercent >= flipPercent ? selectedColor : normalColor);
        // The scale grows linearly from minScale to 1: with minScale 0.8 and enterPercent 0.5 it
        // is 0.8 + 0.2 * 0.5 = 0.9.
        scale(minScale + (1 - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        // Leaving mirrors entering: once leavePercent reaches flipPercent the color switches back
        // to normalColor.
        setTextColor(leavePercent >= flipPercent ? normalColor : selectedColor);
        scale(1 - (1 - minScale) * leavePercent);
    }

    private void scale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}

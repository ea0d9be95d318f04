/*
 * Draws the underline beneath MagicIndicator tab titles. The navigator supplies each title's
 * bounds. On every scroll step the line's left and right edges move from the current title toward
 * the next, each by its own interpolator, and the view is redrawn. In MODE_EXACTLY the line is
 * narrowed to lineWidth and centered on the current title; otherwise it spans the title's full
 * width. Height, width and radius start at zero, so they must be set for anything to show.
 */
package com.ralbero.seer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.ralbero.seer.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签下方的指示线：MODE_EXACTLY 时宽度为 lineWidth，否则与标签同宽；翻页时线的两端分别按
 * start/end 插值器移动
 */
public class HXLinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    /**
     * Starts empty, so scroll events that arrive before the bounds are provided return early.
     */
    private List<Rect> titleBounds = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    public HXLinePagerIndicator(Context context) {
        super(context);
        paint.setColor(getResources().getColor(R.color.colorAccent));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        if (titleBounds.isEmpty()) return;
        Rect current = titleBounds.get(Math.min(position, titleBounds.size() - 1));
        // On the last tab, next is clamped to the same title, so the line stays put instead of
        // reading past the list.
        Rect next = titleBounds.get(Math.min(position + 1, titleBounds.size() - 1));
        // For a title 100 px wide and a lineWidth of 40, the inset is 30, so the line runs from
        // left + 30 to right - 30; the inset uses only the current title's width.
        float inset = mode == MODE_EXACTLY ? (current.width() - lineWidth) / 2 : 0;
        float left = current.left + (next.left - current.left) * startInterpolator.getInterpolation(positionOffset);
        float right = current.right + (next.right - current.right) * endInterpolator.getInterpolation(positionOffset);
        line.set(left + inset, getHeight() - lineHeight, right - inset, getHeight());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}

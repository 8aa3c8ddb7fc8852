/*
 * Paints light grey lines right of and below each child of a RecyclerView. getItemOffsets reserves
 * a strip of mWidth pixels on each child's right and bottom, and onDraw paints into those strips.
 * The grid gets its lines without the cells drawing any borders themselves.
 */
package com.torvolin.bodyscan.ui.smartweight.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin lines right of and below every cell, so a grid or a list reads as a table.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private int mWidth;
    private Paint mPaint;

    public DividerGridItemDecoration(Context context) {
        // Density rounded to whole pixels: 3.0 gives 3 and 0.75 gives 1. The max keeps the line at
        // least one pixel wide if density rounds down to 0.
        mWidth = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        mPaint = new Paint();
        mPaint.setColor(Color.LTGRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right and bottom are reserved, so the first row and column have no line on
        // their top or left.
        outRect.set(0, 0, mWidth, mWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom line runs mWidth past the child's right edge, filling the corner square
            // where the two strips meet.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + mWidth, child.getBottom() + mWidth, mPaint);
            // The right line spans only the child's own height, so the corner is not painted
            // twice.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mWidth, child.getBottom(), mPaint);
        }
    }
}

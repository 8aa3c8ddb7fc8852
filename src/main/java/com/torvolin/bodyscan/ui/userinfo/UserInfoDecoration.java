/*
 * Draws a filled divider of mHeight pixels in the given colour under each row. getItemOffsets
 * pushes the next row down by that height, and onDraw paints the gap across the parent's width
 * inside its horizontal padding.
 */
package com.torvolin.bodyscan.ui.userinfo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of the given height and colour under each row (the callers' HORIZONTAL orientation).
 */
public class UserInfoDecoration extends RecyclerView.ItemDecoration {

    private int mHeight;
    private Paint mPaint;

    public UserInfoDecoration(Context context, int orientation, int height, int color) {
        mHeight = height;
        // Anti-aliasing smooths the edges of the drawn rectangles.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space only below each row, so the last row also gets a divider under it.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // For example, with width 1080 and 16 px padding on each side, the divider spans x 16
            // to 1064, from the row's bottom down mHeight pixels.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + mHeight, mPaint);
        }
    }
}

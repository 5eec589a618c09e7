/*
 * A LinearLayoutManager that, after each scroll along its own orientation, scales every child by
 * how far its centre lies from the centre of the list. A child centred in the list keeps full
 * size, and children shrink linearly to 0.85 at 90% of the half-width or half-height and beyond.
 * Scrolling along the other axis returns 0 and does nothing. Children are rescaled only when a
 * scroll happens, not on a plain layout.
 */
package com.velrirel;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends LinearLayoutManager {

    /**
     * Maximum shrink as a fraction of full size, giving a smallest scale of 1 - 0.15 = 0.85.
     */
    private final float mShrinkAmount = 0.15f;
    /**
     * Fraction of the half-extent at which the minimum scale is reached.
     */
    private final float mShrinkDistance = 0.9f;

    public CenterZoomLayoutManager(Context context){
        super(context);
    }

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {


        // A horizontal list consumes no vertical scroll, so reporting 0 leaves it still.
        if(getOrientation()==LinearLayoutManager.HORIZONTAL) {
            return 0;
        }
        else {
            // The base scroll runs first so the scaling loop measures the children at their new
            // positions.
            int orientation = super.scrollVerticallyBy(dy, recycler, state);

            // Scale each child down the farther its center is from the middle of the list
            float midpoint = getHeight() / 2.f;
            float d0 = 0.f;
            float d1 = mShrinkDistance * midpoint;
            float s0 = 1.f;
            float s1 = 1.f - mShrinkAmount;

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMidpoint =
                        (getDecoratedBottom(child) + getDecoratedTop(child)) / 2.f;
                float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
                // With a height of 1000: midpoint 500, d1 450. A child centred at 725 gives d =
                // 225 and scale 1 - 0.15 × 0.5 = 0.925. A child centred at 1000 is capped at d =
                // 450, giving 0.85.
                float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            // Returns the scroll amount the base class actually consumed.
            return orientation;
        }
    }

    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        if(getOrientation()==LinearLayoutManager.HORIZONTAL) {
            // Mirrors the vertical case on the x axis, using the width and the left and right
            // edges.
            int orientation = super.scrollHorizontallyBy(dx, recycler, state);

            // Scale each child down the farther its center is from the middle of the list
            float midpoint = getWidth() / 2.f;
            float d0 = 0.f;
            float d1 = mShrinkDistance * midpoint;
            float s0 = 1.f;
            float s1 = 1.f - mShrinkAmount;

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMidpoint =
                        (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.f;
                float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
                float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return orientation;
        }
        else {
            return 0;
        }
    }
}

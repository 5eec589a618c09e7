/*
 * Draws a line under each laid-out line of text after the normal text drawing. Its colour,
 * thickness and distance below the baseline follow the current text colour and size.
 */
package com.velrirel.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that draws a line under its text, in the text colour. */
public class UnderlineView extends AppCompatTextView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnderlineView(Context context) {
        super(context);
    }

    public UnderlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnderlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // There is no layout before the first measure, so there is nothing to underline yet.
        if (getLayout() == null) return;
        linePaint.setColor(getCurrentTextColor());
        // Example: text size 30px gives 30/15 = 2px; sizes below 15px clamp to 1px.
        linePaint.setStrokeWidth(Math.max(1f, getTextSize() / 15f));
        // Space below the baseline, for example 30/8 = 3.75px at a 30px text size.
        float gap = getTextSize() / 8f;
        for (int line = 0; line < getLineCount(); line++) {
            // Layout coordinates exclude padding, so the total padding is added to place the line
            // in view coordinates. Line left and right cover only the drawn text, so the line
            // follows the text's width and alignment.
            float y = getTotalPaddingTop() + getLayout().getLineBaseline(line) + gap;
            float left = getTotalPaddingLeft() + getLayout().getLineLeft(line);
            float right = getTotalPaddingLeft() + getLayout().getLineRight(line);
            canvas.drawLine(left, y, right, y, linePaint);
        }
    }
}

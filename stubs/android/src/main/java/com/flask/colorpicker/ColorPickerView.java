// Stand-in for the flask ColorPickerView: a grid of colour dots (greys, then hues by lightness); a tap selects one.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    /**
     * The library's WHEEL_TYPE also has CIRCLE; here FLOWER is the only value, so the dots are
     * always drawn as flower circles unless null is set.
     */
    public enum WHEEL_TYPE {FLOWER}

    private static final float[][] SATURATION_VALUE = {{0.25f, 1f}, {0.5f, 1f}, {0.75f, 1f}, {1f, 1f}, {1f, 0.75f}, {1f, 0.5f}};
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private OnColorSelectedListener listener;
    private int density = 10;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        requestLayout();
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private int rows() {
        return SATURATION_VALUE.length + 1;
    }

    private int colorAt(int row, int column) {
        if (row == 0) {
            int grey = Math.round(255f * (density - 1 - column) / (density - 1));
            return Color.rgb(grey, grey, grey);
        }
        float[] sv = SATURATION_VALUE[row - 1];
        return Color.HSVToColor(new float[]{360f * column / density, sv[0], sv[1]});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width / density * rows());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / density;
        for (int row = 0; row < rows(); row++) {
            for (int column = 0; column < density; column++) {
                int color = colorAt(row, column);
                float cx = (column + 0.5f) * cell;
                float cy = (row + 0.5f) * cell;
                fill.setColor(color);
                if (wheelType == WHEEL_TYPE.FLOWER) {
                    canvas.drawCircle(cx, cy, cell * 0.4f, fill);
                }
                if (color == selectedColor) {
                    int brightness = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
                    ring.setColor(brightness > 160 ? Color.DKGRAY : Color.WHITE);
                    canvas.drawCircle(cx, cy, cell * 0.3f, ring);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = (float) getWidth() / density;
            int column = Math.min(density - 1, Math.max(0, (int) (event.getX() / cell)));
            int row = Math.min(rows() - 1, Math.max(0, (int) (event.getY() / cell)));
            selectedColor = colorAt(row, column);
            invalidate();
            if (listener != null) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }
}

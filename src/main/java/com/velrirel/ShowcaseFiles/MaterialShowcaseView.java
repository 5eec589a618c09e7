/*
 * Full-window overlay that is added to the activity's decor view after a delay. It draws a mask
 * path with a circular hole around the target and places a text box above or below that hole.
 * onLayout recomputes both from the target's screen point and radius, taken relative to the
 * overlay's own screen position. Tapping the dismiss text removes the overlay and runs
 * onDismissed, which is how a sequence advances. Builder configures one instance directly, while a
 * sequence uses apply with a ShowcaseConfig.
 */
package com.velrirel.ShowcaseFiles;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrirel.R;
import com.velrirel.ShowcaseFiles.target.Target;
import com.velrirel.ShowcaseFiles.target.ViewTarget;

/**
 * A tour overlay over the whole window: a dimmed mask with a round hole at the target, a title,
 * a text and a dismiss button. It swallows touches until dismissed.
 */
public class MaterialShowcaseView extends FrameLayout {

    /**
     * Milliseconds before show adds the overlay, unless apply or Builder.setDelay changes it.
     */
    static final long DEFAULT_DELAY = 500;

    private Target target;
    private View targetView;
    private long delay = DEFAULT_DELAY;
    private Runnable onDismissed;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final LinearLayout contentBox;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView dismissView;
    private final int holePadding;
    private final int gap;

    /**
     * setWillNotDraw(false) lets onDraw run in a FrameLayout, and clickable makes the overlay
     * consume touches outside the text box. The default mask is the dimmed primary dark colour.
     * Title, content and dismiss text are stacked vertically, with the dismiss text aligned to the
     * end.
     */
    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        holePadding = dp(10);
        gap = dp(16);
        maskPaint.setColor(dim(ContextCompat.getColor(context, R.color.colorPrimaryDark)));

        contentBox = new LinearLayout(context);
        contentBox.setOrientation(LinearLayout.VERTICAL);
        contentBox.setPadding(dp(24), dp(8), dp(24), dp(8));
        titleView = text(context, 20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        contentView = text(context, 16);
        dismissView = text(context, 16);
        dismissView.setTypeface(Typeface.DEFAULT_BOLD);
        dismissView.setPadding(dp(12), dp(8), dp(12), dp(8));
        dismissView.setOnClickListener(v -> dismiss());
        contentBox.addView(titleView);
        contentBox.addView(contentView);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.END;
        buttonParams.topMargin = dp(8);
        contentBox.addView(dismissView, buttonParams);
        addView(contentBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The colour made translucent, so the screen shows through the mask. */
    static int dim(int colour) {
        // Keeps the RGB bits and replaces the alpha byte, e.g. 0xFF123456 becomes 0xDD123456; a
        // fully transparent colour is made visible the same way.
        return (colour & 0x00FFFFFF) | 0xDD000000;
    }

    private int dp(float value) {
        // Converts dp to pixels with the display density and truncates, e.g. 10dp at density 1.5
        // gives 15 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.WHITE);
        return view;
    }

    /**
     * The view is kept for scrolling, while the ViewTarget supplies the hole's point and radius in
     * onLayout.
     */
    void setTarget(View view) {
        targetView = view;
        target = new ViewTarget(view);
    }

    void setTexts(CharSequence title, CharSequence content, CharSequence dismiss) {
        titleView.setText(title);
        contentView.setText(content);
        dismissView.setText(dismiss);
    }

    /**
     * Replaces the delay, the mask colour and all three text colours; the mask colour is used as
     * given, without dim.
     */
    void apply(ShowcaseConfig config) {
        delay = config.delay;
        maskPaint.setColor(config.maskColour);
        titleView.setTextColor(config.textColour);
        contentView.setTextColor(config.textColour);
        dismissView.setTextColor(config.textColour);
    }

    void setOnDismissed(Runnable onDismissed) {
        this.onDismissed = onDismissed;
    }

    /** Scrolls the target's scrolling parents so that the whole target is on screen. */
    void bringTargetIntoView() {
        // The rect is in the target's own coordinates, and true asks for an immediate scroll.
        if (targetView != null) {
            targetView.requestRectangleOnScreen(new Rect(0, 0, targetView.getWidth(), targetView.getHeight()), true);
        }
    }

    /**
     * Adds the overlay after the delay, skipping it when the activity is finishing or this view
     * already has a parent, so repeated calls add it only once.
     */
    void show(final Activity activity) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(() -> {
            if (!activity.isFinishing() && getParent() == null) {
                decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }, delay);
    }

    /**
     * Removal comes before the callback, so a sequence's next item is added only after this one is
     * gone.
     */
    private void dismiss() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (onDismissed != null) onDismissed.run();
    }

    /**
     * Without a target, the hole stays centred with radius 0, so no hole is cut. A target's screen
     * point is made local by subtracting the overlay's screen origin, e.g. point (300, 900) with
     * origin (0, 75) gives (300, 825). EVEN_ODD turns the circle inside the rectangle into a hole.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        int holeX = width / 2;
        int holeY = height / 2;
        int radius = 0;
        if (target != null) {
            int[] origin = new int[2];
            getLocationOnScreen(origin);
            Point point = target.getPoint();
            holeX = point.x - origin[0];
            holeY = point.y - origin[1];
            radius = target.getRadius() + holePadding;
        }
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, width, height, Path.Direction.CW);
        if (radius > 0) maskPath.addCircle(holeX, holeY, radius, Path.Direction.CW);

        // The text goes below the hole when the hole is in the upper half, above it otherwise.
        int boxHeight = contentBox.getMeasuredHeight();
        int y = holeY < height / 2 ? holeY + radius + gap : holeY - radius - gap - boxHeight;
        // Keeps the box inside the overlay, e.g. with height 1000 and box height 300, y 800
        // becomes 700, and a negative y becomes 0.
        y = Math.max(0, Math.min(y, height - boxHeight));
        // This replaces the position that super.onLayout gave the box; it always spans the full
        // width.
        contentBox.layout(0, y, width, y + boxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the mask is drawn here; the view group draws the text box over it afterwards.
        canvas.drawPath(maskPath, maskPaint);
    }

    /** Builds and shows a single showcase. */
    public static class Builder {

        private final Activity activity;
        private final MaterialShowcaseView view;

        /**
         * The view is created at once, so each setter writes straight into it.
         */
        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.setTarget(target);
            return this;
        }

        public Builder setTitleText(CharSequence text) {
            view.titleView.setText(text);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentView.setText(text);
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissView.setText(text);
            return this;
        }

        public Builder setDismissTextColor(int colour) {
            view.dismissView.setTextColor(colour);
            return this;
        }

        /**
         * Colours the title and content, but not the dismiss text, which has its own setter.
         */
        public Builder setContentTextColor(int colour) {
            view.titleView.setTextColor(colour);
            view.contentView.setTextColor(colour);
            return this;
        }

        public Builder setDismissBackgroundColor(int colour) {
            view.dismissView.setBackgroundColor(colour);
            return this;
        }

        /** The mask colour; an opaque colour is made translucent. */
        public Builder setBackgroundColor(int colour) {
            // Only alpha 0xFF counts as opaque; any other alpha is kept as given.
            view.maskPaint.setColor(Color.alpha(colour) == 0xFF ? dim(colour) : colour);
            return this;
        }

        /**
         * Milliseconds, passed to postDelayed in show.
         */
        public Builder setDelay(int delay) {
            view.delay = delay;
            return this;
        }

        /**
         * Returns the view at once; it is added to the window only after the delay.
         */
        public MaterialShowcaseView show() {
            view.show(activity);
            return view;
        }
    }
}

/*
 * Custom view that draws a ring arc from 12 o'clock, clockwise, in proportion to progress over
 * maxProgress, with the progress number centred inside when text is enabled. It can only be made
 * through Builder, which sets colours, stroke width, cap, maximum and the text flag on a private
 * instance. setProgress then changes the value and redraws the view.
 */
package com.ixvaria.sdk.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** A ring whose arc follows progress against the max, with the number inside when drawText is set. */
public class CircularCountDownBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int maxProgress = 100;
    private int progress;
    private boolean drawText;

    /**
     * Private, so every instance comes from Builder and gets its default colours.
     */
    private CircularCountDownBar(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate schedules onDraw, so the ring changes on the next frame.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the ring inside the view: a 10 px stroke insets
        // the oval by 5 px on each side. Paint's default width of 0 draws a hairline.
        float inset = ringPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Example: with maxProgress 5 and progress 2 the sweep is 360 * 2 / 5 = 144 degrees,
        // starting from -90, the top. Since useCenter is false, only the arc is drawn, with no
        // wedge to the centre.
        canvas.drawArc(bounds, -90, 360f * progress / maxProgress, false, ringPaint);
        if (drawText) {
            textPaint.setTextSize(getHeight() / 3f);
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down far enough to centre the digits vertically.
            float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(progress), getWidth() / 2f, baseline, textPaint);
        }
    }

    public static class Builder {
        private final CircularCountDownBar bar;

        public Builder(Context context) {
            bar = new CircularCountDownBar(context);
            setProgressColor(Color.BLUE);
            setTextColor(Color.WHITE);
        }

        public Builder setMaxProgress(int maxProgress) {
            // Clamped to at least 1 so onDraw never divides by zero; 0 or any negative value
            // becomes 1.
            bar.maxProgress = Math.max(1, maxProgress);
            return this;
        }

        public Builder setProgressColor(int color) {
            bar.ringPaint.setColor(color);
            return this;
        }

        public Builder setStrokeWidth(int strokeWidth) {
            bar.ringPaint.setStrokeWidth(strokeWidth);
            return this;
        }

        public Builder setTextColor(int color) {
            bar.textPaint.setColor(color);
            return this;
        }

        public Builder setRoundedCorners(boolean roundedCorners) {
            bar.ringPaint.setStrokeCap(roundedCorners ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            return this;
        }

        public Builder setDrawText(boolean drawText) {
            bar.drawText = drawText;
            return this;
        }

        /**
         * Returns the same instance every time, so Builder calls made after build still change
         * that view.
         */
        public CircularCountDownBar build() {
            return bar;
        }
    }
}

/*
 * A custom view that sizes everything from its own width and height on every draw. Its stroke is
 * one twelfth of the shorter side. It paints a light track, a blue progress arc over it and
 * optional tick marks. Each setter stores its value and calls invalidate, so the next frame uses
 * it.
 */
package com.quarono.appmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Arc gauge. The arc starts at startAngle and sweeps 360 - disableAngle degrees; progress is
 * drawn in degrees along it, so it fills the arc at 360 - disableAngle.
 */
public class DashboardView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float disableAngle;
    private float startAngle;
    private float progress;
    private boolean showTick;

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setDisableAngle(float disableAngle) {
        this.disableAngle = disableAngle;
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setRoundCap(boolean roundCap) {
        paint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    public void setShowTick(boolean showTick) {
        this.showTick = showTick;
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped to the enabled sweep: with disableAngle 90, progress is capped at 270, and a
        // negative value becomes 0. The clamp uses the current disableAngle, so set that first.
        this.progress = Math.max(0, Math.min(progress, 360 - disableAngle));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 240×300 view gets stroke 20 and an oval inset by 40 on each side, leaving room for the
        // ticks outside the arc.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        oval.set(stroke * 2, stroke * 2, getWidth() - stroke * 2, getHeight() - stroke * 2);
        float sweep = 360 - disableAngle;
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#E6EEFB"));
        // The track is drawn first and progress over it, so the blue arc covers the start of the
        // track.
        canvas.drawArc(oval, startAngle, sweep, false, paint);
        paint.setColor(Color.parseColor("#0066FF"));
        // Canvas.drawArc measures angles in degrees clockwise from the 3 o'clock position.
        canvas.drawArc(oval, startAngle, progress, false, paint);
        if (showTick) {
            // A thin line for ticks; the next onDraw resets the width before drawing the arcs.
            paint.setStrokeWidth(2);
            // Ticks start one stroke outside the oval's edge, while the arc's stroke reaches only
            // half a stroke outward, so they sit clear of it.
            float cx = oval.centerX(), cy = oval.centerY(), r = oval.width() / 2 + stroke;
            // 13 ticks for 12 equal steps put one at each end of the sweep; with a sweep of 270
            // they are 22.5° apart.
            for (int i = 0; i <= 12; i++) {
                double a = Math.toRadians(startAngle + sweep * i / 12);
                float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
                canvas.drawLine(cx + cos * r, cy + sin * r, cx + cos * (r + stroke / 2), cy + sin * (r + stroke / 2), paint);
            }
        }
    }
}

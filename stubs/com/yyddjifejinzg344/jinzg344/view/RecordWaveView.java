// Stand-in for the wave view com.yyddjifejinzg344.jinzg344.view.RecordWaveView (not served): draws a
// moving sine wave whose height follows the value its WaveValueListener gives.
package com.yyddjifejinzg344.jinzg344.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class RecordWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private WaveValueListener ampListener;
    private float phase;

    public RecordWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.parseColor("#0066FF"));
    }

    public void setAmpListener(WaveValueListener listener) {
        ampListener = listener;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int value = ampListener == null ? 0 : ampListener.getValue();
        float mid = getHeight() / 2f;
        float amp = mid * Math.min(value, 6) / 6f;
        path.reset();
        path.moveTo(0, mid);
        for (int x = 0; x <= getWidth(); x += 4) {
            path.lineTo(x, mid + amp * (float) Math.sin(x / 40f + phase));
        }
        canvas.drawPath(path, paint);
        phase += 0.3f;
        postInvalidateDelayed(50);
    }

    public interface WaveValueListener {
        int getValue();
    }
}

/*
 * setLifecycleOwner ties the view to a lifecycle. ON_START registers the battery receiver, ON_STOP
 * unregisters it and ON_DESTROY removes the observer. Each broadcast goes through update, which
 * works out the level and charging state and writes to the shared static BatteryState. It then
 * repaints and, when a listener is set, passes the readings on. onDraw paints a horizontal battery
 * whose fill is proportional to the level.
 */
package com.quarono.appmanager.view.batteryviewlibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.cache.scan.battery.BatteryState;
import app.cache.scan.battery.BatteryUtils;

/**
 * 电池视图: draws the battery with its level and, while its lifecycle owner is started, follows
 * the sticky battery broadcast, keeps BatteryState current and reports to the listener.
 */
public class BatteryView extends View implements LifecycleEventObserver {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Optional; when null, update still refreshes BatteryState and the drawing but skips every
     * callback.
     */
    private OnBatteryPowerListener listener;
    /**
     * Percentage from the last broadcast; 0 until the first one arrives.
     */
    private int power;
    private boolean charging;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update(intent);
        }
    };

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * If the owner is already started, the lifecycle replays ON_START to this observer, so the
     * receiver is still registered; without an owner the view never receives a broadcast.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    public void setOnBatteryPowerListener(OnBatteryPowerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            // The broadcast is sticky: the last one is delivered at once.
            getContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } else if (event == Lifecycle.Event.ON_STOP) {
            // Pairs with the ON_START registration; unregistering a receiver that was never
            // registered throws IllegalArgumentException.
            getContext().unregisterReceiver(receiver);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Removing the observer lets the owner's lifecycle drop its reference to this view.
            source.getLifecycle().removeObserver(this);
        }
    }

    private void update(Intent intent) {
        // A scale of 0 or less falls back to 100, so the division below never divides by zero.
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer arithmetic truncates: level 57 on scale 200 gives 5700 / 200 = 28.
        power = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // Only the CHARGING status counts; FULL leaves charging false, so the fill colour then
        // depends on the level alone.
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING;
        // Written to the static BatteryState, so the last broadcast's values stay there after this
        // view stops listening.
        BatteryState.level = power;
        // The plug type (BatteryManager.BATTERY_PLUGGED_*) decides the charging rate.
        BatteryState.status = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        if (charging) {
            // The time left on battery is only known again once discharging.
            BatteryState.remainingTime = "";
        }
        invalidate();
        if (listener == null) {
            return;
        }
        // Stays -1 below Android 9; computeChargeTimeRemaining also returns -1 when it has no
        // estimate, and milliseconds otherwise.
        long chargeTime = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            chargeTime = ((BatteryManager) getContext().getSystemService(Context.BATTERY_SERVICE)).computeChargeTimeRemaining();
        }
        listener.onChargeTimeRemaining(chargeTime);
        listener.onPower(power);
        listener.onStatus(statusText(status));
        // The extra is in tenths of a degree Celsius: 315 becomes "31.5°C", and a missing extra
        // gives "0.0°C".
        listener.onTemperature(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f + "°C");
        // The raw health code is passed on, 0 when the extra is missing.
        listener.onHealthy(BatteryUtils.healthText(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)));
    }

    /**
     * Maps BatteryManager status codes to display labels; any code not listed, unknown included,
     * gets the default label.
     */
    private static String statusText(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "充电中";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "已充满";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "放电中";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "未充电";
            default:
                return "未知";
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        if (h > w) {
            // Drawn lying down with its cap on the right; a tall view turns it upright.
            canvas.translate(0, h);
            // Translating by h and then rotating by -90° turns the drawing's x axis upward, so the
            // cap ends at the top.
            canvas.rotate(-90);
            // Width and height are swapped so the rest of onDraw lays out in the rotated frame.
            w = getHeight();
            h = getWidth();
        }
        // A 120×40 view gets stroke max(2, 2.5) = 2.5, cap 10 and body 110, with the cap on the
        // right.
        float stroke = Math.max(2, h / 16), cap = w / 12, body = w - cap;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        // The cap covers the middle 40% of the height, from 0.3h to 0.7h.
        canvas.drawRect(body, h * 0.3f, w, h * 0.7f, paint);
        // Green while charging or above 20%, red otherwise: 20% on battery is red and 21% is
        // green.
        paint.setColor(charging || power > 20 ? Color.parseColor("#3CC46E") : Color.parseColor("#F24C3D"));
        // The fill is inset by two strokes and grows with power: in the 120×40 view, 50% runs from
        // 5 to 5 + (110 − 10) × 0.5 = 55.
        canvas.drawRect(stroke * 2, stroke * 2, stroke * 2 + (body - stroke * 4) * power / 100f, h - stroke * 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.GRAY);
        // The outline is inset by half a stroke, so its full width stays inside the body, leaving
        // a one-stroke gap before the fill.
        canvas.drawRect(stroke / 2, stroke / 2, body - stroke / 2, h - stroke / 2, paint);
    }
}

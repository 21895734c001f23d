// Stand-in for CircleDialog's AbsBaseCircleDialog (com.mylhyl:circleDialog, not served here).
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Dialog fragment whose content comes from createView(). The window gets a rounded background in the given
 * colour, the given gravity, and a share of the screen width.
 */
public abstract class AbsBaseCircleDialog extends AppCompatDialogFragment {
    int radius;
    int backgroundColor;
    int gravity = Gravity.CENTER;
    boolean canceledOnTouchOutside = true;
    /**
     * Share of the screen width the window takes.
     */
    float width = 0.8f;

    public AbsBaseCircleDialog() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * Builds the dialog's content view.
     */
    public abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    /**
     * Corner radius, in dp.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Background colour of the window; 0 leaves it transparent so the layout's own background shows.
     */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /**
     * Gravity of the window on the screen.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Whether a touch outside the window cancels the dialog.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(requireContext(), inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        // A touch outside may only cancel what back may cancel: setCanceledOnTouchOutside(true)
        // would otherwise make a non-cancelable dialog cancelable again.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside && isCancelable());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(radius * metrics.density);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(background);
        window.setGravity(gravity);
        window.setLayout((int) (metrics.widthPixels * width), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

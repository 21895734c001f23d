package testing;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows a RecyclerView shows, laid out on a 1080x4000 area, and the text of a row's view.
 */
public final class Rows {
    private Rows() {
    }

    public static List<View> of(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row whose view {@code id} shows {@code text}, or null. */
    public static View find(RecyclerView list, int id, String text) {
        for (View row : of(list)) {
            if (text.equals(text(row, id))) {
                return row;
            }
        }
        return null;
    }
}

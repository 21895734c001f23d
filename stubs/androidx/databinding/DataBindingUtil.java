/* Stand-in for the data-binding runtime (androidx.databinding): sets an activity's content and binds
 * a layout's root view through the app's mapper, found from the root's "layout/<name>_0" tag. */
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper mapper;

    private static synchronized DataBinderMapper mapper(View view) {
        if (mapper == null) {
            mapper = new DataBinderMapperImpl(view.getContext().getApplicationContext() != null
                    ? view.getContext().getApplicationContext() : view.getContext());
        }
        return mapper;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the last child of the content view is bound. The library binds every view the
        // layout added, passing them as an array when there are several.
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            @SuppressWarnings("unchecked") T binding = (T) existing;
            return binding;
        }
        Object tag = root.getTag();
        int layoutId = tag instanceof String ? mapper(root).getLayoutId((String) tag) : 0;
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        return (T) mapper(root).getDataBinder(null, root, layoutId);
    }
}

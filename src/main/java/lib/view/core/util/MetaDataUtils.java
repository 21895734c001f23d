package lib.view.core.util;

import android.content.Context;

import com.quarono.appmanager.net.util.PublicUtil;

public class MetaDataUtils {

    /**
     * The application's manifest meta-data value under key, or "" when it is missing.
     */
    public static String getMetaData(Context context, String key) {
        return PublicUtil.metadata(context, key);
    }
}

package cn.org.bjca.livecheckplugin.util;

import android.content.Context;

/**
 * Unit conversions for views built in code.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

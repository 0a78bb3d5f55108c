package cn.org.bjca.livecheckplugin.view;

import android.content.Context;
import android.widget.ViewFlipper;

/**
 * The pager of the live check's start and step views: it shows one page at a time.
 */
public class CustomViewPager extends ViewFlipper {

    public CustomViewPager(Context context) {
        super(context);
    }
}

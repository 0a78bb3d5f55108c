/*
 * Defines eight int constants whose values are borrowed from string resource ids in the generated
 * R class, so each name gets a distinct number assigned at build time.
 */
package com.google.zxing.camera;

import io.ionic.starter.R;

public interface BJCAScanInfo {
    /**
     * Only the numeric id is used, not the string text; ids can change between builds, so compare
     * against these constants rather than stored numbers.
     */
    public static final int quit= R.string.abc_capital_off;
    public static final int decode= R.string.abc_action_bar_home_subtitle_description_format;
    public static final int return_scan_result = R.string.abc_search_hint;
    public static final int launch_product_query = R.string.abc_activitychooserview_choose_application;
    public static final int restart_preview = R.string.abc_capital_on;
    public static final int decode_succeeded = R.string.abc_action_menu_overflow_description;
    public static final int decode_failed = R.string.abc_action_bar_up_description;
    public static final int auto_focus = R.string.abc_action_bar_home_description_format;
}

/*
 * Builds the plug-in's dialogs; at present a single alert with one button.
 */
package cn.org.bjca.livecheckplugin.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialogs of the live-check plug-in.
 */
public class Components {

    /**
     * The alert cannot be dismissed by the back key or by a touch outside it, only by its one
     * button, which runs listener. It returns the dialog already shown.
     */
    public static AlertDialog showAlert(Context context, String msg, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", listener)
                .show();
    }
}

/*
 * Builds the SDK's blocking progress dialog and a one-button message dialog. The message dialog
 * lives in a single static field, so at most one is open through these methods. showMsg dismisses
 * any earlier one before building the next, and closeTipWindow dismisses it and clears the field.
 */
package cn.org.bjca.signet.helper.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK's wait dialog and its tip window with one button.
 */
public class DialogUtils {

    /**
     * The open tip dialog, or null. Because it is static, it keeps its Activity referenced until
     * closeTipWindow runs.
     */
    private static Dialog tipWindow;

    public static ProgressDialog showProcessDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        // Not cancelable, so the back key cannot close it. The caller must keep the returned
        // dialog and pass it to closeProcessDialog.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void closeProcessDialog(Dialog dialog) {
        // Skips null and already-hidden dialogs, so calling it twice or after the screen has
        // closed the dialog does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows msg under title with one button; listener handles the tap.
     */
    public static void showMsg(Activity activity, String title, String msg, String button, View.OnClickListener listener) {
        // Closes any earlier tip first; without this, the old dialog would stay on screen with no
        // field left pointing to it.
        closeTipWindow();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(activity);
        message.setText(msg);
        layout.addView(message);
        Button btn = new Button(activity);
        btn.setText(button);
        btn.setOnClickListener(listener);
        layout.addView(btn);
        tipWindow = new Dialog(activity);
        tipWindow.setTitle(title);
        // Not cancelable, so the dialog closes only through the button's listener calling
        // closeTipWindow, or through another showMsg.
        tipWindow.setCancelable(false);
        tipWindow.setContentView(layout);
        tipWindow.show();
    }

    public static void closeTipWindow() {
        if (tipWindow != null) {
            tipWindow.dismiss();
            tipWindow = null;
        }
    }
}

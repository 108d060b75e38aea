/*
 * Shows alert and confirmation dialogs titled with ApplicationInfo.APP_NAME, with no title when
 * that is null or empty. Both dialogs are non-cancelable, so only their buttons close them. Both
 * check canShow, so nothing appears for a null context or for a finishing or destroyed Activity.
 */
package com.lorvelin.utilities.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lorvelin.utilities.device.ApplicationInfo;

public class DialogUtils {

    public DialogUtils() {
    }

    public void showalert(String message, Context context) {
        showalert(ApplicationInfo.APP_NAME, message, context);
    }

    /**
     * Returns without building anything when the context cannot show a dialog.
     */
    public void showalert(String title, String message, Context context) {
        if (!canShow(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Shows an OK / Cancel dialog; onOk runs when OK is pressed.
     *
     * @return the dialog, already shown
     */
    public AlertDialog showConfirmationAlert(Context context, String message, DialogInterface.OnClickListener onOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (ApplicationInfo.APP_NAME != null && ApplicationInfo.APP_NAME.length() > 0) {
            builder.setTitle(ApplicationInfo.APP_NAME);
        }
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, onOk)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // The dialog is created whatever the context's state; when canShow is false it is returned
        // without being shown.
        AlertDialog dialog = builder.create();
        if (canShow(context)) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Non-Activity contexts pass as they are; an Activity passes only while it is neither
     * finishing nor destroyed.
     */
    private static boolean canShow(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}

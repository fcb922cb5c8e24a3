/*
 * Builds and shows a two-button AlertDialog and reports which button was pressed to a one-method
 * listener.
 */
package com.brabevel.yytiptool.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class LayoutDialogUtil {

    /**
     * A confirm dialog: the sure button answers true, the cancel button false.
     */
    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean cancelOutside,
                                      String cancel, String sure, final OnResultClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(false);
                    }
                })
                .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true);
                    }
                }).create();
        // cancelable decides whether the back key closes the dialog, and cancelOutside whether a
        // touch outside does; closing it either way presses no button, so the listener is not
        // called.
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.show();
    }

    public interface OnResultClickListener {
        void result(boolean isOK);
    }
}

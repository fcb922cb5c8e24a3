// Stand-in for the yyviewsdklibrary's loading dialog: one progress dialog at a time.
package com.brabevel.yyviewsdklibrary;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog {
    private static ProgressDialog sDialog;

    public enum DialogType {
        CENTER
    }

    public static void show(Activity activity, DialogType type, boolean cancelable, String msg) {
        hidden();
        sDialog = ProgressDialog.show(activity, null, msg, true, cancelable);
    }

    public static void hidden() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}

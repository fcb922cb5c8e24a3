// Stand-in for the yypermissionlibrary, which is not published: granted permissions answer true at
// once; missing ones are requested and answer false. The overlay permission comes from Settings.
package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class YYPerUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static void sdThree(Activity activity, String msg, OnPerListener listener) {
        check(activity, msg, listener, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void cameraThree(Activity activity, String msg, OnPerListener listener) {
        check(activity, msg, listener, Manifest.permission.CAMERA);
    }

    private static void check(Activity activity, String msg, OnPerListener listener, String... permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(permissions, 1);
                listener.result(false, msg);
                return;
            }
        }
        listener.result(true, msg);
    }

    public static boolean hasOp() {
        return Settings.canDrawOverlays(sContext);
    }

    public static void openOp() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + sContext.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(intent);
    }
}

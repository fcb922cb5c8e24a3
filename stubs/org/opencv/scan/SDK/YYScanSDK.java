// Plain stand-in for the camera scanner (a device): the page "scanned" is scan.jpg, or else
// scan.png, in external storage; without either the scan fails.
package org.opencv.scan.SDK;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class YYScanSDK {
    private static final YYScanSDK sInstance = new YYScanSDK();

    public static YYScanSDK getInstance() {
        return sInstance;
    }

    public void cameraScanOne(Activity activity, OnBitmapListResultListener listener) {
        File page = new File(Environment.getExternalStorageDirectory(), "scan.jpg");
        if (!page.exists()) {
            page = new File(page.getParent(), "scan.png");
        }
        Bitmap bitmap = page.exists() ? BitmapFactory.decodeFile(page.getPath()) : null;
        if (bitmap == null) {
            listener.result(false, null);
        } else {
            listener.result(true, Collections.singletonList(bitmap));
        }
    }

    public interface OnBitmapListResultListener {
        void result(boolean isOk, List<Bitmap> bitmaps);
    }
}

package com.brabevel.yytiptool.Util;

import android.graphics.Bitmap;

import com.brabevel.yytiptool.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;

public class ImgUtil {

    /**
     * Writes the bitmap as name.png into the app's files folder and returns its path, or "" when
     * it can't be written.
     */
    public static String saveBitmpToAPPFile(Bitmap bitmap, String name) {
        File file = new File(MyApp.getContext().getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

package com.brabevel.yytiptool.App;

import android.content.Context;

import org.bytedeco.javacpp.BytePointer;
import org.bytedeco.leptonica.PIX;
import org.bytedeco.tesseract.TessBaseAPI;

import java.nio.charset.StandardCharsets;

import static org.bytedeco.leptonica.global.leptonica.pixDestroy;
import static org.bytedeco.leptonica.global.leptonica.pixRead;

/**
 * Reads the text of an image with Tesseract (chi_sim), from the tessdata folder that the
 * TESSDATA_PREFIX setting names.
 */
public class YYOcrUtils {
    private static final YYOcrUtils sInstance = new YYOcrUtils();

    public static YYOcrUtils getInstance() {
        return sInstance;
    }

    /**
     * Runs on the calling thread and hands the text to the listener, "" when nothing is read.
     */
    public void startOCR(Context context, String imgPath, OnORCResultListener listener) {
        String result = "";
        TessBaseAPI api = new TessBaseAPI();
        if (api.Init(System.getenv("TESSDATA_PREFIX"), "chi_sim") == 0) {
            PIX image = pixRead(imgPath);
            api.SetImage(image);
            BytePointer text = api.GetUTF8Text();
            result = text.getString(StandardCharsets.UTF_8).trim();
            text.deallocate();
            pixDestroy(image);
        }
        api.End();
        listener.result(result);
    }

    public interface OnORCResultListener {
        void result(String strResult);
    }
}

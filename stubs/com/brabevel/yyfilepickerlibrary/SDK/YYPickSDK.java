// Stand-in for the yyfilepickerlibrary, which is not published: a dialog lists the files in external
// storage that have one of the extensions, and the one picked is handed back.
package com.brabevel.yyfilepickerlibrary.SDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YYPickSDK {
    private final Activity mActivity;

    private YYPickSDK(Activity activity) {
        mActivity = activity;
    }

    public static YYPickSDK getInstance(Activity activity) {
        return new YYPickSDK(activity);
    }

    public void choseFile(String ext, int max, boolean showAll, OnPickListener listener) {
        choseFileList(max, showAll, listener, ext);
    }

    /**
     * One file is picked; max and showAll are not used.
     */
    public void choseFileList(int max, boolean showAll, final OnPickListener listener, String... exts) {
        final List<File> files = new ArrayList<>();
        find(Environment.getExternalStorageDirectory(), exts, files);
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
        }
        new AlertDialog.Builder(mActivity).setTitle("选择文件").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.result(true, "", Collections.singletonList(files.get(which).getPath()));
            }
        }).show();
    }

    private static void find(File dir, String[] exts, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isDirectory()) {
                find(file, exts, files);
            }
            for (String ext : exts) {
                if (file.getName().endsWith("." + ext)) {
                    files.add(file);
                }
            }
        }
    }

    public interface OnPickListener {
        void result(boolean isSuccess, String error, List<String> docs);
    }
}

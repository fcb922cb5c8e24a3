package com.brabevel.yytiptool.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The first-run flag, and the entry that the prompters and the floating window show.
 */
public class DataUtil {
    public static String nowID;
    public static String nowTitle;
    public static String nowDetail;

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    public static boolean getFisrt(Context context) {
        return getSP(context).getBoolean("first", true);
    }

    public static void setFisrt(Context context, boolean first) {
        getSP(context).edit().putBoolean("first", first).apply();
    }
}

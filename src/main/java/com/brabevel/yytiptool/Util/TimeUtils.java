/*
 * Makes random text IDs from UUIDs and gives the current epoch time in whole seconds as an int.
 */
package com.brabevel.yytiptool.Util;

import java.util.UUID;

public class TimeUtils {

    public static String createID() {
        return UUID.randomUUID().toString();
    }

    /**
     * The current time in seconds.
     */
    public static int getCurrentDateInt() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}

// Stand-in for the yyviewsdklibrary's executor: each task runs on a thread of its own.
package com.brabevel.yyviewsdklibrary.Dialog.util;

public class BackgroundExecutor {

    public static void execute(Runnable runnable) {
        new Thread(runnable).start();
    }
}

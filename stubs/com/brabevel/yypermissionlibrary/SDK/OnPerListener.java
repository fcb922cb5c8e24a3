// Stand-in for the yypermissionlibrary's answer: whether the permissions are granted, and the purpose.
package com.brabevel.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isOK, String msg);
}

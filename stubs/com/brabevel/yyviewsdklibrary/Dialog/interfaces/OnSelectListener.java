// Stand-in for the yyviewsdklibrary's popup listener.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String value);
}

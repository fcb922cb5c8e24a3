// Stand-in for the yyviewsdklibrary, which is not published: showPopup lists the labels, with the
// icons beside them when given, in a popup at the anchor and hands the chosen one to the listener.
package com.brabevel.yyviewsdklibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

public class YYSDK {
    private static final YYSDK sInstance = new YYSDK();

    public static YYSDK getInstance() {
        return sInstance;
    }

    public void showPopup(Activity activity, final String[] labels, final int[] icons, View anchor, final OnSelectListener listener) {
        final ListPopupWindow popup = new ListPopupWindow(activity);
        popup.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (icons != null) {
                    view.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
                }
                return view;
            }
        });
        popup.setAnchorView(anchor);
        popup.setWidth(anchor.getRootView().getWidth() / 2);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                listener.onSelect(position, labels[position]);
            }
        });
        popup.show();
    }
}

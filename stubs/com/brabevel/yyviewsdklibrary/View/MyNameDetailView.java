// Stand-in for the yyviewsdklibrary's settings row: its name from the layout's android:text,
// followed by the detail; a tap goes to onItemClick.
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MyNameDetailView extends TextView {
    private final CharSequence mName;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mName = getText();
    }

    public void setDetail(String detail) {
        setText(mName + "  " + detail);
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v);
            }
        });
    }

    public interface onItemClickListener {
        void onItemClick(View v);

        void onChecked(boolean isCheck);
    }
}

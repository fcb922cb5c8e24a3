package com.brabevel.yytiptool.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brabevel.yytiptool.R;
import com.brabevel.yytiptool.Util.DataUtil;

/**
 * The portrait prompter: DataUtil's entry full screen, the text scrolling up on its own.
 */
public class WordProTiCiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tici);
        ((TextView) findViewById(R.id.id_title)).setText(DataUtil.nowTitle);
        TextView detail = (TextView) findViewById(R.id.id_detail);
        detail.setText(DataUtil.nowDetail);
        autoScroll(detail);
    }

    /**
     * Moves the text up two pixels every 50 ms; once it has passed the top, it starts again from
     * the bottom. It stops when the view is gone from its window.
     */
    public static void autoScroll(final TextView view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.scrollBy(0, 2);
                if (view.getLayout() != null && view.getScrollY() > view.getLayout().getHeight()) {
                    view.scrollTo(0, -view.getHeight());
                }
                view.postDelayed(this, 50);
            }
        }, 50);
    }
}

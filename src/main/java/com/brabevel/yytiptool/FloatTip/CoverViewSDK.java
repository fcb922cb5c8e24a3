/*
 * Keeps at most one overlay TextView at a time in a singleton: show adds it at the top of the
 * screen and starts the same scrolling as the prompter screens, setDetail changes its text, and
 * close, called by a tap or by MyApp.exit, removes it so that show can add a new one.
 */
package com.brabevel.yytiptool.FloatTip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brabevel.yytiptool.Activity.WordProTiCiActivity;

/**
 * The floating prompter: a window over other apps with the entry's text scrolling up. A tap on it
 * closes it.
 */
public class CoverViewSDK {
    private static final CoverViewSDK sInstance = new CoverViewSDK();
    /**
     * Null whenever no window is shown; show and close both test it.
     */
    private TextView mTextView;

    public static CoverViewSDK getInstance() {
        return sInstance;
    }

    /**
     * Adds the window; while it is shown, another call leaves it as it is.
     */
    public void show(Context context) {
        if (mTextView != null) {
            return;
        }
        mTextView = new TextView(context);
        mTextView.setBackgroundColor(0xCC000000);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(20);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // Full width and 600 pixels high; the overlay type needs the draw-over-other-apps
        // permission, and not being focusable lets key input go to the window behind.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, 600,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(mTextView, params);
        WordProTiCiActivity.autoScroll(mTextView);
    }

    /**
     * Call only while the window is shown, since mTextView is null otherwise.
     */
    public void setDetail(String detail) {
        mTextView.setText(detail);
    }

    public void close() {
        if (mTextView != null) {
            ((WindowManager) mTextView.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(mTextView);
            mTextView = null;
        }
    }
}

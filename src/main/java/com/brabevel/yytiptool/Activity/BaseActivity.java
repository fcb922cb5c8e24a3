package com.brabevel.yytiptool.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.brabevel.yytiptool.AD.MyApp;

/**
 * Every screen registers with MyApp while it lives, so that MyApp.exit can finish it.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }
}

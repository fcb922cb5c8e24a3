package com.brabevel.yytiptool.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yytiptool.FloatTip.CoverViewSDK;
import com.brabevel.yytiptool.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The application keeps the open activities so that exit can finish them all, and hands its
 * context to the libraries.
 */
public class MyApp extends Application {
    private static MyApp sInstance;
    private final List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        ToastUtil.init(this);
        YYPerUtils.init(this);
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * Closes the floating window and finishes every open activity.
     */
    public void exit() {
        CoverViewSDK.getInstance().close();
        for (Activity activity : mActivityList) {
            activity.finish();
        }
    }

    /**
     * Puts DataUtil's current entry into the floating window.
     */
    public void updateDetail() {
        CoverViewSDK.getInstance().setDetail(DataUtil.nowTitle + "\n" + DataUtil.nowDetail);
    }
}

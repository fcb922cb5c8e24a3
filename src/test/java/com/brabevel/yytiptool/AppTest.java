package com.brabevel.yytiptool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.brabevel.yytiptool.AD.MyApp;
import com.brabevel.yytiptool.Activity.MainActivity;
import com.brabevel.yytiptool.Bean.WordBeanSqlUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the app does, and drives its views, popups and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /** A new app gets a new database, as on a new install; the helper is a static singleton. */
    @Before
    public void newInstall() throws Exception {
        Field instance = WordBeanSqlUtil.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        startApp();
    }

    /** Starts MainActivity, after closing the one that a test started before. */
    protected void startApp() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void stopApp() {
        MyApp.getInstance().exit();
        controller.pause().stop().destroy();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work that a background thread posts to the main thread. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the activity that a background thread starts. */
    protected static Intent waitForStarted() throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 600 && intent == null; i++) {
            Thread.sleep(50);
            idle();
            intent = nextStarted();
        }
        return intent;
    }

    protected GridView grid() {
        return activity.findViewById(R.id.id_gridview);
    }

    protected View row(int position) {
        return grid().getAdapter().getView(position, null, grid());
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected static void answer(boolean sure) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(sure ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    protected static void choose(int position) {
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position);
        idle();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity that the intent names, as the system would. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}

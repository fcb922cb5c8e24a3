/*
 * Drives the entry editor, the two prompter screens and the floating window from the main screen
 * of a fresh install, which holds four demo entries, and checks what each of them shows.
 */
package com.brabevel.yytiptool;

import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevel.yytiptool.AD.MyApp;
import com.brabevel.yytiptool.Activity.AddWrodActivity;
import com.brabevel.yytiptool.Activity.WordLanTiCiActivity;
import com.brabevel.yytiptool.Activity.WordProTiCiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditorPrompterTest extends AppTest {

    /**
     * Fills both boxes and taps save, which runs the editor's check and then either refuses or
     * saves and finishes.
     */
    private void save(AddWrodActivity editor, String title, String detail) {
        ((EditText) editor.findViewById(R.id.id_title)).setText(title);
        ((EditText) editor.findViewById(R.id.id_detail)).setText(detail);
        click(editor.findViewById(R.id.bt_save));
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void typedEntryIsAddedAndEmptyOnesRefused() {
        click(activity.findViewById(R.id.bt_edit));
        AddWrodActivity editor = open(AddWrodActivity.class, nextStarted());
        // An empty detail is refused: a warning toast appears and the editor stays open.
        save(editor, "开场白", "");
        assertEquals("标题和内容都不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        save(editor, "开场白", "大家好");
        assertTrue(editor.isFinishing());
        // With four entries saved, the new one gets sortNum 4 + 1 = 5 and so lands last, at
        // position 4, once the main screen has been paused and resumed.
        controller.pause().resume();
        assertEquals(5, grid().getAdapter().getCount());
        assertEquals("大家好", text(row(4), R.id.id_detail));
        assertEquals("当前提示词数量：5", text(activity.getWindow().getDecorView(), R.id.id_total));
    }

    @Test
    public void editChangesThatSameEntry() {
        // The more button passes the entry's tipID, so saving takes the update path of
        // WordBeanSqlUtil.add: the count stays 4 and the row keeps its place with the new detail.
        click(row(1).findViewById(R.id.bt_more));
        AddWrodActivity editor = open(AddWrodActivity.class, nextStarted());
        assertEquals("特点一", text(editor.getWindow().getDecorView(), R.id.id_title));
        save(editor, "特点一", "新内容");
        controller.pause().resume();
        assertEquals(4, grid().getAdapter().getCount());
        assertEquals("新内容", text(row(1), R.id.id_detail));
    }

    private void assertScrolls(WordProTiCiActivity prompter, String title) {
        assertEquals(title, text(prompter.getWindow().getDecorView(), R.id.id_title));
        View detail = prompter.findViewById(R.id.id_detail);
        // Runs one second of delayed posts, about 20 ticks of autoScroll at 2 pixels each, so the
        // scroll offset has moved away from 0.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotEquals(0, detail.getScrollY());
    }

    @Test
    public void rowTapShowsPortraitPrompter() {
        click(row(2));
        assertScrolls(open(WordProTiCiActivity.class, nextStarted()), "特点二");
    }

    @Test
    public void landscapePrompterShowsEntry() throws Exception {
        click(row(3).findViewById(R.id.bt_lan));
        WordLanTiCiActivity prompter = open(WordLanTiCiActivity.class, nextStarted());
        assertScrolls(prompter, "特点三");
        // The landscape lock is read from the activity's manifest entry, since the class itself
        // only inherits the portrait prompter.
        ActivityInfo info = activity.getPackageManager().getActivityInfo(prompter.getComponentName(), 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, info.screenOrientation);
    }

    @Test
    public void floatingWindowNeedsOverlayPermissionThenShowsEntry() {
        click(row(0).findViewById(R.id.bt_float));
        // Without the overlay permission no window is shown; the app shows a toast and opens the
        // overlay settings screen instead.
        assertEquals("请先打开悬浮权限！", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        click(row(0).findViewById(R.id.bt_float));
        // The second tap finds the window already shown, so show keeps it and only the text
        // changes, to row 1's title, a newline and its detail.
        click(row(1).findViewById(R.id.bt_float));
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) activity.getApplication().getSystemService(WindowManager.class));
        List<View> views = windows.getViews();
        TextView window = (TextView) views.get(views.size() - 1);
        assertEquals("特点一\n" + text(row(1), R.id.id_detail), window.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotEquals(0, window.getScrollY());
        click(window);
        assertFalse(windows.getViews().contains(window));
        // The tap on the window closed it and set mTextView back to null, so a new tap adds a
        // fresh window and the count returns to what it was.
        click(row(0).findViewById(R.id.bt_float));
        assertEquals(views.size(), windows.getViews().size());
        // exit closes the window, leaving one view fewer than while it was shown.
        MyApp.getInstance().exit();
        assertEquals(views.size() - 1, windows.getViews().size());
    }
}

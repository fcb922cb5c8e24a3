/*
 * Checks the main screen of a fresh install: the list of four demo entries and its count line,
 * search, delete, clear all, exit, the side drawer with its pages, the store link and the feedback
 * dialog.
 */
package com.brabevel.yytiptool;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevel.yytiptool.Activity.WebViewActivity;
import com.brabevel.yytiptool.Util.DataUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    private String total() {
        return ((TextView) activity.findViewById(R.id.id_total)).getText().toString();
    }

    /**
     * The third child of the title bar opens the menu popup; in these tests position 0 clears all
     * entries and position 1 exits.
     */
    private void menu(int position) {
        click(((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(2));
        choose(position);
    }

    @Test
    public void mainScreenListsEntriesWithCount() {
        assertEquals(4, grid().getAdapter().getCount());
        assertEquals("软件简介", ((TextView) row(0).findViewById(R.id.id_title)).getText().toString());
        assertEquals("当前提示词数量：4", total());
        // The empty view stays hidden while there are entries.
        assertEquals(View.GONE, activity.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void demosAreAddedOnFirstStartOnly() {
        // The first-run flag is off after the first start, and a second start on the same database
        // adds no demos again.
        assertFalse(DataUtil.getFisrt(activity));
        startApp();
        assertEquals(4, grid().getAdapter().getCount());
    }

    @Test
    public void searchFiltersAndMarksTitleRed() {
        EditText search = activity.findViewById(R.id.id_search_view);
        // Three of the four demo titles hold the search text; the match in each title is marked
        // with an opaque red span.
        search.setText("特点");
        assertEquals(3, grid().getAdapter().getCount());
        Spanned title = (Spanned) ((TextView) row(0).findViewById(R.id.id_title)).getText();
        ForegroundColorSpan red = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFFFF0000, red.getForegroundColor());
        assertEquals("特点", title.subSequence(title.getSpanStart(red), title.getSpanEnd(red)).toString());
        // An empty search shows all entries again.
        search.setText("");
        assertEquals(4, grid().getAdapter().getCount());
    }

    @Test
    public void deleteRemovesOneEntryOnlyWhenConfirmed() {
        click(row(1).findViewById(R.id.bt_del));
        // Cancel keeps the entry; sure removes only row 1, so the entry below it moves up into row
        // 1.
        answer(false);
        assertEquals(4, grid().getAdapter().getCount());
        click(row(1).findViewById(R.id.bt_del));
        answer(true);
        assertEquals(3, grid().getAdapter().getCount());
        assertEquals("当前提示词数量：3", total());
        assertEquals("特点二", ((TextView) row(1).findViewById(R.id.id_title)).getText().toString());
    }

    @Test
    public void clearAllEmptiesTheListThenWarns() {
        menu(0);
        answer(true);
        assertEquals(0, grid().getAdapter().getCount());
        assertEquals("当前提示词数量：0", total());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
        // Clears the toasts so that the one read below comes from the second clear, which with no
        // entries shows a warning instead of the confirm dialog.
        ShadowToast.reset();
        menu(0);
        assertEquals("当前提示词数量为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitFinishesEveryActivity() {
        // A second screen registered through BaseActivity shows that exit finishes every listed
        // activity, not only the main one.
        WebViewActivity page = open(WebViewActivity.class, new Intent(activity, WebViewActivity.class));
        menu(1);
        assertTrue(activity.isFinishing());
        assertTrue(page.isFinishing());
        startApp();
        // The separate exit button finishes the new main screen as well.
        click(activity.findViewById(R.id.id_bt_exit));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerShowsVersionAndOpensPages() throws Exception {
        // The drawer stays hidden until the first child of the title bar is tapped.
        assertEquals(View.GONE, activity.findViewById(R.id.id_left).getVisibility());
        click(((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_left).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.id_bt_update)).getText().toString().endsWith("当前版本：1.0"));
        for (int id : new int[]{R.id.id_server, R.id.id_private}) {
            click(activity.findViewById(id));
            WebViewActivity page = open(WebViewActivity.class, nextStarted());
            String url = shadowOf((WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl();
            // Opening the asset path taken from the loaded url throws when the page file is
            // missing, so both pages must be bundled with the app.
            activity.getAssets().open(url.substring("file:///android_asset/".length())).close();
        }
    }

    @Test
    public void storeLinkOpensMarketOrSaysItFailed() {
        click(activity.findViewById(R.id.id_bt_update));
        assertEquals("market://details?id=com.brabevel.yytiptool", nextStarted().getDataString());
        // With activity checking on, a start whose intent no activity handles fails, so nothing is
        // started and the failure toast shows.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(activity.findViewById(R.id.id_bt_update));
        assertNull(nextStarted());
        assertEquals("搜索失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackCopiesTheMailAddress() {
        click(activity.findViewById(R.id.id_bt_quetion));
        // Sure on the feedback dialog copies the support mail address to the clipboard.
        answer(true);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}

/*
 * Imports files from external storage through the file button: the popup picks the kind, position
 * 0 for text and 1 for Word, a notice dialog must be confirmed, and a list dialog picks the file;
 * the editor then starts from a background thread with the file's name as title and its text as
 * detail.
 */
package com.brabevel.yytiptool;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImportTest extends AppTest {

    private static File storage(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    /** The popup's choice, the notice dialog's sure, then the named file in the picker. */
    private Intent importFile(int choice, String name) throws InterruptedException {
        // Storage permissions come first; without them the file button opens no popup, as the text
        // test checks before granting them.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.bt_file));
        choose(choice);
        answer(true);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(picker).getItems();
        // Finds the file's position among the picker's items by its name.
        shadowOf(picker).clickOnItem(Arrays.asList(items).indexOf(name));
        // Reading the file runs off the main thread, so the test sleeps and idles until the
        // editor's intent appears.
        Intent intent = waitForStarted();
        assertEquals("com.brabevel.yytiptool.Activity.AddWrodActivity", intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void txtFileOpensEditorWithItsNameAndText() throws Exception {
        click(activity.findViewById(R.id.bt_file));
        assertNull(ShadowListPopupWindow.getLatestListPopupWindow());
        Files.write(storage("演讲稿.txt").toPath(), "第一行\r\n第二行".getBytes(StandardCharsets.UTF_8));
        Intent intent = importFile(0, "演讲稿.txt");
        assertEquals("演讲稿", intent.getStringExtra("title"));
        // Each line comes back ended by a single newline, the last one too, and the .txt extension
        // is dropped from the title.
        assertEquals("第一行\n第二行\n", intent.getStringExtra("detail"));
    }

    @Test
    public void cancelOnTheNoticeOpensNoPicker() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int choice = 0; choice < 2; choice++) {
            click(activity.findViewById(R.id.bt_file));
            choose(choice);
            AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
            answer(false);
            // The same dialog is still the latest, so cancelling opened no picker, for both kinds
            // of file.
            assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    @Test
    public void wordFilesOpenEditorWithTheirText() throws Exception {
        // The .doc comes from the test resources; the .docx below is made with Apache POI in the
        // test itself.
        try (InputStream doc = getClass().getResourceAsStream("/speech.doc")) {
            Files.copy(doc, storage("讲稿.doc").toPath());
        }
        assertTrue(importFile(1, "讲稿.doc").getStringExtra("detail").contains("大家好，欢迎收看。"));

        try (XWPFDocument docx = new XWPFDocument(); FileOutputStream out = new FileOutputStream(storage("新讲稿.docx"))) {
            docx.createParagraph().createRun().setText("今天讲提示词。");
            docx.write(out);
        }
        Intent intent = importFile(1, "新讲稿.docx");
        assertEquals("新讲稿", intent.getStringExtra("title"));
        // trim allows for line breaks that the import may add around the paragraph text.
        assertEquals("今天讲提示词。", intent.getStringExtra("detail").trim());
    }
}

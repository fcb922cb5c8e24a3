package com.brabevel.yytiptool;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScanTest extends AppTest {
    private File page;

    @Before
    public void grantCamera() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Both tests use the same path, and each one writes its own image there before clicking.
        page = new File(Environment.getExternalStorageDirectory(), "scan.png");
    }

    @Test
    public void scannedPageOpensEditorWithItsText() throws Exception {
        try (InputStream image = getClass().getResourceAsStream("/scan.png")) {
            Files.copy(image, page.toPath());
        }
        click(activity.findViewById(R.id.bt_scan));
        // Spaces are removed, so the check does not depend on how the recognized characters are
        // spaced.
        assertEquals("提示词扫描", waitForStarted().getStringExtra("detail").replace(" ", ""));
    }

    @Test
    public void blankPageSaysRecognitionFailed() throws Exception {
        Bitmap blank = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(page)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(activity.findViewById(R.id.bt_scan));
        // This polls rather than asserting at once, because the toast may appear only after the
        // click returns.
        waitFor(() -> "识别失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}

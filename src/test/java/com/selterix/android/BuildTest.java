package com.selterix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.selterix.android.util.ZipUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;

/** The build: the app's manifest, its resource apk with the fixed ids, and its compiled code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void resourceIdsKeepTheirNumbers() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.selterix.android", context.getPackageName());
        assertEquals("CW270", context.getResources().getResourceEntryName(0x7f10006f));
        assertEquals(0x7f10010f, R.id.wx_login);
    }

    @Test
    public void backupZipSkipsTspAndUnzipsBack() throws Exception {
        File src = tmp.newFolder("lua");
        try (FileWriter w = new FileWriter(new File(src, "a.lua"))) {
            w.write("print(1)");
        }
        new File(src, "b.tsp").createNewFile();
        File zip = new File(tmp.getRoot(), "backup.zip");
        assertTrue(ZipUtils.zipFolder(true, src.getPath(), zip.getPath()));
        File out = tmp.newFolder("out");
        ZipUtils.unzipTo(zip.getPath(), out.getPath());
        assertTrue(new File(out, "a.lua").isFile());
        assertTrue(!new File(out, "b.tsp").exists());
    }
}

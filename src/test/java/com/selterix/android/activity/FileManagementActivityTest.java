package com.selterix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;


import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.fragment.MoreFragment;
import com.selterix.android.fragment.PluginDownloadFragment;
import com.selterix.android.fragment.PluginLocalFragment;
import com.selterix.stub.server.BackendServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/** X1-X6: plug-ins, logs and resource files, reached from the More tab's file management. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FileManagementActivityTest.MountedApp.class)
public class FileManagementActivityTest {
    /**
     * The app on a phone whose storage is mounted: its folders lie in this test's own external directory.
     */
    public static class MountedApp extends ScreenTestSupport.GrantedApp {
        @Override
        public void onCreate() {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            super.onCreate();
        }
    }

    private static final File PLUGIN_DIR = new File("/data/data/com.selterix.android/files/plugin");
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();

    @After
    public void removeThePlugin() {
        new File(PLUGIN_DIR, "libdemo.so").delete();
    }

    @Test
    public void X1_listAndDeleteAnInstalledPlugin() throws Exception {
        write(new File(PLUGIN_DIR, "libdemo.so"), "elf");
        Activity_Plugin plugins = open(R.id.more_rl_plug_in, Activity_Plugin.class);
        PluginLocalFragment local = fragment(plugins, PluginLocalFragment.class);
        ListView list = ((PullToRefreshListView) local.getView().findViewById(R.id.plugin_list_view))
                .getRefreshableView();
        int row = row(list, "libdemo.so");

        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        confirm();
        assertFalse(new File(PLUGIN_DIR, "libdemo.so").exists());
        assertEquals(-1, rowOrMinus(list, "libdemo.so"));
    }

    @Test
    public void X2_downloadAPluginFromTheServersList() throws Exception {
        Activity_Plugin plugins = open(R.id.more_rl_plug_in, Activity_Plugin.class);
        plugins.findViewById(R.id.iv_download).performClick();
        PluginDownloadFragment download = fragment(plugins, PluginDownloadFragment.class);
        final ListView list = ((PullToRefreshListView) download.getView().findViewById(R.id.plugin_list_view))
                .getRefreshableView();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return rowOrMinus(list, "strings.lua") >= 0;
            }
        });
        assertTrue(received("/upgrade/so"));
        // The server lists an arm and an x86 build: only this CPU's one is offered, next to tslib.lua.
        assertEquals(2, items(list));

        int row = row(list, "strings.lua");
        final View view = list.getAdapter().getView(row, null, list);
        ScreenTestSupport.clickText(view, plugins.getString(R.string.download));
        // A Lua library goes to the scripts' lua folder.
        final File plugin = new File(PluginDownloadFragment.LUA_DIR, "strings.lua");
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return plugin.exists();
            }
        });
        assertTrue(Files.readAllBytes(plugin.toPath()).length > 0);
        assertTrue(ScreenTestSupport.texts(list.getAdapter().getView(row, null, list))
                .contains(plugins.getString(R.string.downloaded)));
        assertTrue(received("/files/plugins/strings.lua"));
    }

    @Test
    public void X3_viewAndClearTheScriptLogs() throws Exception {
        String logDir = AppApplication.getInstance().getCore().getLogPath();
        write(new File(logDir, "run1.log"), "started");
        write(new File(logDir, "run2.log"), "stopped");
        write(new File(logDir, "notes.txt"), "not a log");
        Activity_Log logs = open(R.id.more_rl_log, Activity_Log.class);
        ListView list = logs.mListView.getRefreshableView();
        row(list, "run1.log");
        row(list, "run2.log");
        assertEquals(-1, rowOrMinus(list, "notes.txt"));

        logs.findViewById(R.id.rlClearLog).performClick();
        confirm();
        assertFalse(new File(logDir, "run1.log").exists());
        assertFalse(new File(logDir, "run2.log").exists());
        assertEquals(0, items(list));
    }

    @Test
    public void X4_browseAndDeleteResourceFiles() throws Exception {
        String resDir = AppApplication.getInstance().getCore().getResourcePath();
        write(new File(resDir, "pics/shot.png"), "png");
        write(new File(resDir, "old.bmp"), "bmp");
        Activity_Resource resources = open(R.id.more_rl_resource, Activity_Resource.class);
        ListView list = resources.mListView.getRefreshableView();
        // Folders come first.
        assertEquals("pics", resources.files.get(0).getName());

        int pics = row(list, "pics");
        list.performItemClick(null, pics, pics);
        assertEquals(View.VISIBLE, resources.rlFilePathShow.getVisibility());
        row(list, "shot.png");
        resources.rlFilePathShow.performClick();
        assertEquals(View.GONE, resources.rlFilePathShow.getVisibility());

        int old = row(list, "old.bmp");
        list.getOnItemLongClickListener().onItemLongClick(list, null, old, old);
        confirm();
        assertFalse(new File(resDir, "old.bmp").exists());
        assertEquals(-1, rowOrMinus(list, "old.bmp"));
    }

    @Test
    public void X4_aFileOfAnUnknownTypeIsNotOpened() throws Exception {
        String resDir = AppApplication.getInstance().getCore().getResourcePath();
        write(new File(resDir, "data.bin"), "???");
        Activity_Resource resources = open(R.id.more_rl_resource, Activity_Resource.class);
        ListView list = resources.mListView.getRefreshableView();
        int row = row(list, "data.bin");
        list.performItemClick(null, row, row);
        ScreenTestSupport.idle();
        assertEquals(resources.getString(R.string.res_not_support_open_type), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(resources).getNextStartedActivity());
    }

    @Test
    public void X5_previewALogFile() throws Exception {
        String logDir = AppApplication.getInstance().getCore().getLogPath();
        write(new File(logDir, "run1.log"), "line one\nline two");
        Activity_Log logs = open(R.id.more_rl_log, Activity_Log.class);
        ListView list = logs.mListView.getRefreshableView();
        int row = row(list, "run1.log");
        list.performItemClick(null, row, row);

        Intent next = shadowOf(logs).getNextStartedActivity();
        assertEquals(ActivityPreview.class.getName(), next.getComponent().getClassName());
        ActivityPreview preview = Robolectric.buildActivity(ActivityPreview.class, next).setup().get();
        String shown = ScreenTestSupport.texts(preview.findViewById(R.id.editor_control)).toString();
        assertTrue(shown, shown.contains("line one") && shown.contains("line two"));
    }

    @Test
    public void X6_editAndSaveATextFile() throws Exception {
        String resDir = AppApplication.getInstance().getCore().getResourcePath();
        File notes = new File(resDir, "notes.txt");
        write(notes, "first");
        Activity_Resource resources = open(R.id.more_rl_resource, Activity_Resource.class);
        ListView list = resources.mListView.getRefreshableView();
        int row = row(list, "notes.txt");
        list.performItemClick(null, row, row);

        Intent next = shadowOf(resources).getNextStartedActivity();
        assertEquals(Activity_Script_Text_Show.class.getName(), next.getComponent().getClassName());
        Activity_Script_Text_Show editor = Robolectric.buildActivity(Activity_Script_Text_Show.class, next).setup().get();
        assertEquals(View.GONE, editor.rightButton.getVisibility());
        EditText text = editor.editor;
        text.setText("first\nsecond");
        assertEquals(View.VISIBLE, editor.rightButton.getVisibility());
        editor.rightButton.performClick();
        assertEquals("first\nsecond", new String(Files.readAllBytes(notes.toPath()), "UTF-8"));
        assertTrue(editor.isFinishing());
    }

    // ---------------------------------------------------------------- the way a user goes

    /** Main screen → More tab → file management → the row → the screen it opens. */
    private static <T extends Activity> T open(int rowId, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenTestSupport.idle();
        ScreenTestSupport.clickText(main.findViewById(R.id.container), main.getString(R.string.more));
        ScreenTestSupport.idle();
        MoreFragment more = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment && f.getView() != null) {
                more = (MoreFragment) f;
            }
        }
        assertNotNull("the More tab is not shown", more);
        more.getView().findViewById(R.id.rl_file).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FileManagementActivity.class.getName(), next.getComponent().getClassName());
        Activity files = Robolectric.buildActivity(FileManagementActivity.class, next).setup().get();
        files.findViewById(rowId).performClick();
        next = shadowOf(files).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        ScreenTestSupport.idle();
        return opened;
    }

    private static <T extends Fragment> T fragment(Activity_Plugin activity, Class<T> type) {
        ScreenTestSupport.idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** The list position (header included) of the row showing name. */
    private static int row(ListView list, String name) {
        int row = rowOrMinus(list, name);
        assertTrue("no row shows " + name, row >= 0);
        return row;
    }

    /** The rows of files, without the pull-to-refresh header and footer. */
    private static int items(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static int rowOrMinus(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            if (view != null && ScreenTestSupport.texts(view).contains(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the confirm button of the dialog shown last. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm_btn).performClick();
        ScreenTestSupport.idle();
    }

    private boolean received(String path) {
        for (BackendServer.Received r : backend.received()) {
            if (r.path.endsWith(path)) {
                return true;
            }
        }
        return false;
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }
}

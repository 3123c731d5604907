package com.selterix.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.selterix.baselib.root.RootShell;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.CommandReceiver;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.ReceiverUtils;
import com.selterix.baselib.utils.RunStatus;
import com.selterix.baselib.utils.io.FileIOUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The settings store, the run-state broadcasts and the root shell, in the app's call forms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaselibRulesTest {
    private static final String ACTION = "com.suspensionwindow.action";

    @Test
    public void settingsSurviveARestartOfTheStore() {
        Context context = RuntimeEnvironment.getApplication();
        String config = new File(context.getFilesDir(), "config").getPath();
        String tscfg = new File(context.getFilesDir(), "tscfg").getPath();
        ConfigStore store = ConfigStore.getInstance();
        store.loadConfig(context, config);
        store.loadTsConfig(context, tscfg);
        store.putLong("QUICK_CONTROL", 2, new boolean[0]);
        store.putString("selectLua.cfg", "demo/main.lua", new boolean[]{false});

        String empty = new File(context.getFilesDir(), "other").getPath();
        store.loadConfig(context, empty);
        store.loadTsConfig(context, empty);
        assertEquals(0, store.getInt("QUICK_CONTROL", 0));
        store.loadConfig(context, config);
        store.loadTsConfig(context, tscfg);

        assertEquals(2, store.getInt("QUICK_CONTROL", 0));
        assertEquals("demo/main.lua", store.getString("selectLua.cfg", "", false));
        assertEquals("demo/main.lua", readFile(new File(tscfg, "selectLua.cfg")));
    }

    @Test
    public void runStatesReachTheFloatingWindowAsItsCommands() {
        Context context = RuntimeEnvironment.getApplication();
        AppUtils.setup(context);
        final List<String> commands = new ArrayList<String>();
        ReceiverUtils.register(context, AppUtils.keyFor(ACTION), new CommandReceiver() {
            @Override
            public void onReceiveCommand(Context context, Intent intent) {
                commands.add(intent.getStringExtra(AppUtils.keyFor(ACTION)));
            }
        });

        AppUtils.setRunStatus(context, RunStatus.RUNNING);
        AppUtils.updateRunStatus(context, RunStatus.PAUSE);
        AppUtils.notifyServiceState(context, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("com.suspensionwindow.run_running", "com.suspensionwindow.run_pause",
                "com.suspensionwindow.service_error"), commands);
    }

    @Test
    public void rootCommandsFailCleanlyWithoutSu() {
        RootShell.CommandResult result = RootShell.execute(new String[]{"getprop ro.product.cpu.abi"});
        assertFalse(result.isSuccess());
        assertEquals("", result.getOutput());
    }

    private static String readFile(File file) {
        try {
            return FileIOUtils.readFileToString(file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

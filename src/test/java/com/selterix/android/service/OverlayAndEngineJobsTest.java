package com.selterix.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.StartApp;
import com.selterix.android.activity.Activity_Login;
import com.selterix.android.activity.Activity_UnlockScreen;
import com.selterix.android.activity.MainActivity;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.Bean_SetTimeInfo;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.core.ResourceController;
import com.selterix.android.test.FloatingWindowService;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.AccountHelper;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.ScheduleStore;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.RunStatus;
import com.selterix.stub.engine.EngineStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The floating windows and the engine link (FW1-FW10, E3-E10), each from the app's start with the
 * backend and engine stand-ins up. The services the app asks to start are created as the system
 * creates them; overlays, accessibility, telephony and boot come from Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class OverlayAndEngineJobsTest {

    @Rule
    public StartApp.StandIns standIns = new StartApp.StandIns();

    private Activity login;
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    @Before
    public void startTheApp() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // A new process: no warning overlay is up yet, and the bridge has not seen the engine yet.
        AccountHelper.isShowing = false;
        ServiceReceive.sEnabled = false;
        ServiceReceive.sRunning = false;
        login = StartApp.launch().get();
        StartApp.acceptPrivacy();
        createStartedServices();
        // The floating button asked the engine for its state; the engine's event channel is open.
        waitFor(() -> engine().receivedTypes().contains(ResourceController.TYPE_LISTEN));
    }

    @After
    public void closeOverlays() {
        AccountHelper.dismiss();
    }

    @Test
    public void FW1_floatingButtonDocksAndShowsTheEnginesState() {
        SuspensionWindow window = service(SuspensionWindow.class);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.rootLayout.getLayoutParams();
        assertEquals(0, params.x);
        assertTrue(overlays().contains(window.rootLayout));
        assertNotNull(shadowOf(window).getLastForegroundNotification());
        assertTrue(services.containsKey(ServiceReceive.class));
        // The button asked the engine for the script state: ended, ready to run.
        waitFor(() -> engine().receivedTypes().contains(ResourceController.TYPE_SCRIPT_STATUS));
        assertEquals(R.drawable.ic_status_end, iconOf(window));
        assertTrue(ScreenTestSupport.texts(window.rootLayout).contains("Menu"));

        // The engine goes down: the bridge's periodic check finds it and the button shows the error.
        checkEngine();
        waitFor(() -> ServiceReceive.sEnabled);
        standIns.engine.stop();
        checkEngine();
        waitFor(() -> iconOf(window) == R.drawable.ic_status_error);
        // Hide on its panel takes the button away.
        openPanel(window).findViewById(R.id.hide).performClick();
        ScreenTestSupport.idle();
        assertNull(window.rootLayout);
        assertFalse(overlays().contains(window.iconView.getRootView()));
    }

    @Test
    public void FW2_panelStartsPausesResumesAndStops() throws Exception {
        logIn("fw2@mail.example.com", true);
        selectScript("hello.lua");
        final SuspensionWindow window = service(SuspensionWindow.class);

        final Dialog first = openPanel(window);
        waitFor(() -> text(first, R.id.speed).endsWith(" ms"));
        assertEquals(app().getString(R.string.idle), text(first, R.id.suspended_title));
        first.findViewById(R.id.start).performClick();
        waitFor(() -> engine().getState() == EngineStandIn.RUNNING);
        waitFor(() -> window.status == RunStatus.RUNNING);
        assertEquals("hello.lua", engine().getLoadedScript());
        assertEquals(R.drawable.ic_status_running, iconOf(window));

        // Opening the panel pauses the run; Start resumes it once the engine's pause came back to the button
        // (which asks for the pause once more).
        final int flags = Collections.frequency(engine().receivedTypes(), ResourceController.TYPE_RUN_FLAG);
        Dialog panel = openPanel(window);
        waitFor(() -> engine().getState() == EngineStandIn.PAUSED
                && Collections.frequency(engine().receivedTypes(), ResourceController.TYPE_RUN_FLAG) >= flags + 2);
        assertEquals(R.drawable.ic_status_pause, iconOf(window));
        panel.findViewById(R.id.start).performClick();
        waitFor(() -> engine().getState() == EngineStandIn.RUNNING);

        panel = openPanel(window);
        panel.findViewById(R.id.stop).performClick();
        waitFor(() -> engine().getState() == EngineStandIn.IDLE && window.status == RunStatus.END);
        assertFalse(ConfigStore.getInstance().getBoolean("SCRIPT_RUN", true));
    }

    @Test
    public void FW2_startWhileTheEngineIsDownOnlySaysSo() {
        standIns.engine.stop();
        Dialog panel = openPanel(service(SuspensionWindow.class));
        panel.findViewById(R.id.start).performClick();
        ScreenTestSupport.idle();
        assertEquals(app().getString(R.string.core_not_connected), ShadowToast.getTextOfLatestToast());
        assertEquals(EngineStandIn.IDLE, engine().getState());
    }

    @Test
    public void FW3_recordAScriptWhenTheEngineAllowsIt() {
        final SuspensionWindow window = service(SuspensionWindow.class);
        // The engine's account state 3: recording is off.
        engine().setAccountState(3);
        final Dialog refused = openPanel(window);
        waitFor(() -> !refused.findViewById(R.id.record).isEnabled());
        refused.dismiss();

        engine().setAccountState(0);
        Dialog panel = openPanel(window);
        waitFor(() -> panel.findViewById(R.id.record).isEnabled());
        panel.findViewById(R.id.record).performClick();
        waitFor(() -> engine().getState() == EngineStandIn.RECORDING && iconOf(window) == R.drawable.ic_status_recording);
        String file = null;
        for (EngineStandIn.Bean request : engine().received()) {
            if (request.type == ResourceController.TYPE_RECORD) {
                file = request.msg1;
            }
        }
        assertTrue(file, file.matches("record\\d+\\.lua"));
    }

    @Test
    public void FW4_screenshotTellsWhereItGoes() {
        Dialog panel = openPanel(service(SuspensionWindow.class));
        panel.findViewById(R.id.snapshot).performClick();
        ScreenTestSupport.idle();
        String folder = ResourceController.getInstance().getResPath();
        assertEquals(String.format(app().getString(R.string.screenshot_finish), folder),
                String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void FW5_scriptPopupRepliesTheChosenButton() {
        // A dialog without a message shows its title.
        PopupSuspensionWindow popup = Robolectric.buildService(PopupSuspensionWindow.class, PopupSuspensionWindow.createIntent(app(),
                "{\"title\":\"Ready?\",\"button1\":\"Go\",\"time\":0}")).create().startCommand(0, 1).get();
        assertTrue(overlayTexts().contains("Ready?"));
        // A running script asks for a dialog; the engine starts the popup service with its JSON,
        // and the new dialog takes the place of the one shown.
        Intent intent = PopupSuspensionWindow.createIntent(app(),
                "{\"title\":\"Continue?\",\"message\":\"Next level\",\"button1\":\"Yes\",\"button2\":\"No\",\"time\":0}");
        popup.onStartCommand(intent, 0, 2);
        assertTrue(overlayTexts().contains("Next level"));
        assertFalse(overlayTexts().contains("Ready?"));
        clickOverlay("No");
        waitFor(() -> popupReply() != null);
        assertEquals(Integer.valueOf(1), popupReply());
        assertFalse(overlayTexts().contains("Next level"));
    }

    @Test
    public void FW6_runControlWindowStopsAtTheVipCheck() throws Exception {
        logIn("fw6@mail.example.com", false);
        selectScript("hello.lua");
        // A volume key with the hint dialog on (the default) opens the run-control window.
        engine().sendEvent("VOLUME_UP", 1);
        waitFor(() -> overlayTexts().contains(app().getString(R.string.control_running_note)));
        clickOverlay(app().getString(R.string.dialog_play));
        waitFor(() -> overlayTexts().contains(app().getString(R.string.invalid_trial_prompt)));
        assertEquals("hello.lua", engine().getLoadedScript());
        assertEquals(EngineStandIn.IDLE, engine().getState());
    }

    @Test
    public void FW7_buildAndSaveAQuickMacro() throws Exception {
        View bar = overlayShowing("▶");
        tap(bar, 0);   // the button expands into the toolbar
        tap(bar, 1);   // "+" shows the menu
        tap(bar, 1);   // "+" again offers the kinds of step
        ListView kinds = (ListView) findOverlay(ListView.class);
        kinds.getOnItemClickListener().onItemClick(kinds, null, 0, 0);   // a tap step
        waitFor(() -> overlayTexts().contains("1"));

        tap(bar, 3);   // save
        View dialog = overlayShowing("支持中文/数字/字母");
        ((TextView) findByHint(dialog, "支持中文/数字/字母")).setText("tapper");
        dialog.findViewById(R.id.tv_title).performClick();
        ScreenTestSupport.idle();
        File saved = new File(ResourceController.getInstance().getLuaPath(), "tapper.lua");
        assertTrue(saved.getPath(), saved.isFile());
        String script = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
        assertTrue(script, script.contains("touchDown(") && script.contains("mSleep("));
    }

    @Test
    public void FW8_playAndStopTheQuickMacro() throws Exception {
        logIn("fw8@mail.example.com", true);
        View bar = overlayShowing("▶");
        tap(bar, 0);
        tap(bar, 1);
        tap(bar, 1);
        ListView kinds = (ListView) findOverlay(ListView.class);
        kinds.getOnItemClickListener().onItemClick(kinds, null, 1, 1);   // a long-press step
        waitFor(() -> overlayTexts().contains("1"));

        tap(bar, 6);   // play
        waitFor(() -> engine().getState() == EngineStandIn.RUNNING);
        assertEquals(".quick_macro.lua", engine().getLoadedScript());
        tap(bar, 7);   // stop
        waitFor(() -> engine().getState() == EngineStandIn.IDLE);
    }

    @Test
    public void FW9_pickAWidgetAndCopyItsLuaSnippet() throws Exception {
        logIn("fw9@mail.example.com", true);
        WidgetService widgets = connectWidgetService();
        AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
        button.setViewIdResourceName("com.demo:id/ok");
        button.setText("OK");
        button.setClickable(true);
        button.setBoundsInScreen(new Rect(100, 200, 300, 260));
        shadowOf(widgets).setRootInActiveWindow(button);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app(), WidgetService.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));

        // The title bar's inspector button (T5) starts the inspector.
        MainActivity main = StartApp.toMainScreenFrom(shadowOf(login).getNextStartedActivity());
        main.findViewById(R.id.tv_guide_icon).performClick();
        createStartedServices();
        View panel = overlayShowing(app().getString(R.string.auto));
        panel.findViewById(R.id.toggle_mode_button).performClick();
        View bounds = findOverlay(com.selterix.android.widget.layoutinspector.LayoutBoundsView.class);
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 230, 0);
        bounds.dispatchTouchEvent(up);
        assertEquals("com.demo:id/ok", ((TextView) panel.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("OK", ((TextView) panel.findViewById(R.id.tv_text)).getText().toString());

        panel.findViewById(R.id.copy_script_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        String snippet = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // the node has no description: an empty one, not "null"
        assertTrue(snippet, snippet.startsWith("varWidget = widget.find({[\"id\"]=\"com.demo:id/ok\",[\"text\"]=\"OK\",[\"desc\"]=\"\"});"));
        assertEquals(Activity_Login.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void FW10_accessibilityServiceSwitchedOnOpensTheApp() {
        WidgetService widgets = connectWidgetService();
        assertEquals(app().getString(R.string.ui_service_start), ShadowToast.getTextOfLatestToast());
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(Activity_Login.class.getName(), opened.getComponent().getClassName());
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        shadowOf(widgets).setRootInActiveWindow(root);
        assertEquals(Collections.singletonList(root), widgets.getRootNodes());
    }

    @Test
    public void E3_engineEndsATimedRunAndItsScheduleIsSwitchedOff() throws Exception {
        File script = selectScript("timed.lua");
        Bean_SetTimeInfo schedule = schedule(script, 8, 30);
        ScheduleStore.saveSchedules(new ArrayList<>(Collections.singletonList(schedule)));
        assertTrue(ScheduleStore.loadSchedules().get(0).isButtonstatus());

        engine().sendEvent("CLOSE_TIMING_SCRIPT" + new Gson().toJson(schedule), 0);
        waitFor(() -> !ScheduleStore.loadSchedules().get(0).isButtonstatus());
    }

    @Test
    public void E4_volumeKeysRunAndStopTheSelectedScript() throws Exception {
        logIn("e4@mail.example.com", true);
        selectScript("hello.lua");
        ConfigStore.getInstance().putBoolean("PREFERENCES_HINT_DIALOG", false);
        engine().sendEvent("VOLUME_DOWN", 1);
        waitFor(() -> engine().getState() == EngineStandIn.RUNNING);
        // A second press within a second counts once.
        Thread.sleep(1100);
        engine().sendEvent("VOLUME_DOWN", 1);
        waitFor(() -> engine().getState() == EngineStandIn.IDLE);

        // A store script only runs with the vendor's licence: the engine does not load it.
        selectScript("store.tsp");
        final int loads = Collections.frequency(engine().receivedTypes(), ResourceController.TYPE_LOAD_SCRIPT);
        Thread.sleep(1100);
        engine().sendEvent("VOLUME_DOWN", 1);
        waitFor(() -> Collections.frequency(engine().receivedTypes(), ResourceController.TYPE_LOAD_SCRIPT) > loads);
        assertEquals("hello.lua", engine().getLoadedScript());
        assertEquals(EngineStandIn.IDLE, engine().getState());
    }

    @Test
    public void E5_scriptShowsAToastAndAHud() throws Exception {
        engine().sendToApp(request(2, "Level done"), 300);
        waitFor(() -> "Level done".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        engine().sendToApp(request(3, "Gold: 120"), 300);
        waitFor(() -> overlayTexts().contains("Gold: 120"));
    }

    @Test
    public void E6_timedFunctionAsksALoggedOutUserToLogIn() throws Exception {
        engine().sendToApp(request(24, null), 300);
        waitFor(() -> overlayTexts().contains(app().getString(R.string.contact_you_swap_account_to_steady_time)));
        assertTrue(overlayTexts().contains(app().getString(R.string.js_login_btn_login)));
    }

    @Test
    public void E7_afterBootTheStoredScriptRunsForAVipUser() throws Exception {
        logIn("e7@mail.example.com", true);
        selectScript("boot.lua");
        // Run-at-boot set on the script row (L8).
        ConfigStore.getInstance().putBoolean("starting_run_on_off", true);
        ConfigStore.getInstance().putString("starting_run_on_off_path", "boot.lua");
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ScreenTestSupport.idle();
        assertTrue(ConfigStore.getInstance().getBoolean("starting_run_on_off2", false));

        // The relaunched app runs the stored script.
        StartApp.toMainScreenFrom(shadowOf(login).getNextStartedActivity());
        waitFor(() -> engine().getState() == EngineStandIn.RUNNING);
        assertEquals("boot.lua", engine().getLoadedScript());
    }

    @Test
    public void E8_afterAnEngineRestartTheLastScriptResumes() throws Exception {
        logIn("e8@mail.example.com", true);
        selectScript("again.lua");
        // The script that ran when the engine went down.
        write(new File(ResourceController.getInstance().getLogPath(), "runScript"), "again.lua");
        checkEngine();
        waitFor(() -> ServiceReceive.sEnabled);

        standIns.engine.stop();
        checkEngine();
        waitFor(() -> ServiceReceive.sRunning);

        standIns.engine = new EngineStandIn();
        standIns.engine.start();
        checkEngine();
        waitFor(() -> engine().getState() == EngineStandIn.RUNNING);
        assertEquals("again.lua", engine().getLoadedScript());

        // The quick-macro toolbar's position reaches the engine with a decimal point in any language.
        overlayShowing("▶");
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), FloatingWindowService.class),
                service(FloatingWindowService.class).onBind(null));
        Locale language = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        ExecutorService asker = Executors.newSingleThreadExecutor();
        try {
            Future<EngineStandIn.Bean> position = asker.submit(
                    () -> engine().sendToApp(request(ServiceReceive.TYPE_POSITION, null), 3000));
            waitFor(position::isDone);
            assertTrue(position.get().msg2, position.get().msg2.matches("\\d+\\.\\d+"));
            assertFalse("the toolbar did not answer", "0.67".equals(position.get().msg2));
        } finally {
            Locale.setDefault(language);
            asker.shutdown();
        }
    }

    @Test
    public void E9_aPhoneCallPausesTheScript() {
        app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        ScreenTestSupport.idle();
        TelephonyManager telephony = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        waitFor(() -> {
            for (EngineStandIn.Bean request : engine().received()) {
                if (request.type == ResourceController.TYPE_PHONE_CALL && Integer.valueOf(1).equals(request.width)) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void E10_schedulesReachTheEngineAndTheScreenWakes() throws Exception {
        File script = selectScript("morning.lua");
        ScheduleStore.saveSchedules(new ArrayList<>(Collections.singletonList(schedule(script, 7, 0))));
        waitFor(() -> {
            for (EngineStandIn.Bean request : engine().received()) {
                if (request.type == ResourceController.TYPE_SCHEDULES && request.msg1.contains("morning.lua")) {
                    return true;
                }
            }
            return false;
        });
        // Removing the last schedule tells the engine that none is left.
        ScheduleStore.saveSchedules(new ArrayList<>());
        waitFor(() -> {
            EngineStandIn.Bean last = null;
            for (EngineStandIn.Bean request : engine().received()) {
                if (request.type == ResourceController.TYPE_SCHEDULES) {
                    last = request;
                }
            }
            return !last.msg1.contains("morning.lua");
        });

        // At the time, the engine opens the unlock screen.
        Activity unlock = Robolectric.buildActivity(Activity_UnlockScreen.class).setup().get();
        PowerManager.WakeLock wake = ShadowPowerManager.getLatestWakeLock();
        assertNotNull(wake);
        assertTrue((unlock.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0);
    }

    // ---------------------------------------------------------------- helpers

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private EngineStandIn engine() {
        return standIns.engine;
    }

    /** Creates the services the app asked to start, as the system does, and those they start in turn. */
    private void createStartedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ComponentName component = intent.getComponent();
            if (component == null) {
                ResolveInfo info = app().getPackageManager().resolveService(intent, 0);
                component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            }
            Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> controller = services.get(type);
            if (controller == null) {
                controller = Robolectric.buildService(type, intent).create();
                services.put(type, controller);
            }
            controller.withIntent(intent).startCommand(0, ++startId);
            ScreenTestSupport.idle();
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends Service> T service(Class<T> type) {
        return (T) services.get(type).get();
    }

    /** The alarm the bridge set fires: it checks the engine. */
    private void checkEngine() {
        Intent check = new Intent(app(), ServiceReceive.class).setAction(ServiceReceive.ACTION_CHECK_ENGINE);
        services.get(ServiceReceive.class).withIntent(check).startCommand(0, ++startId);
    }

    private WidgetService connectWidgetService() {
        WidgetService widgets = Robolectric.buildService(WidgetService.class).create().get();
        // The system connects the service once the user switches it on.
        widgets.onServiceConnected();
        ScreenTestSupport.idle();
        return widgets;
    }

    private void logIn(String account, boolean paid) throws Exception {
        ScreenTestSupport.registerAccount(standIns.backend, account, "abc12345");
        if (paid) {
            standIns.backend.setPaid(account, true);
        }
        BaseData<LoginWXBean> reply = AccountApi.getInstance()
                .login(account, "abc12345", "", "", false, "", false).toBlocking().single();
        assertTrue(reply.getISOK());
        LoginUtils.saveLoginData(reply.getData());
        assertEquals(paid, LoginUtils.isVipOrTrial());
    }

    /** A script in the lua folder, selected as a tap on its row selects it. */
    private File selectScript(String name) throws Exception {
        File file = new File(ResourceController.getInstance().getLuaPath(), name);
        write(file, "sysLog('hi')");
        ConfigStore.getInstance().putString("selectLua.cfg", name, false);
        return file;
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
    }

    private static Bean_SetTimeInfo schedule(File script, int hour, int minute) {
        Bean_SetTimeInfo info = new Bean_SetTimeInfo();
        info.setPath(script.getPath());
        info.setHour(hour);
        info.setMinute(minute);
        info.setWeek(new ArrayList<>(Collections.singletonList(1)));
        info.setButtonstatus(true);
        return info;
    }

    private static EngineStandIn.Bean request(long type, String text) {
        EngineStandIn.Bean bean = new EngineStandIn.Bean();
        bean.type = type;
        bean.msg1 = text;
        bean.width = 0;
        bean.height = 0;
        return bean;
    }

    private Integer popupReply() {
        for (EngineStandIn.Bean request : engine().received()) {
            if (request.type == ResourceController.TYPE_POPUP_RESULT) {
                return request.width;
            }
        }
        return null;
    }

    /** Taps the floating button; the control panel opens. */
    private static Dialog openPanel(SuspensionWindow window) {
        window.rootLayout.performClick();
        ScreenTestSupport.idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int iconOf(SuspensionWindow window) {
        ImageView icon = window.iconView;
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** Taps the quick-macro toolbar's child at index (0 the button, 1 "+", 2-5 the menu, 6 play, 7 stop). */
    private static void tap(View bar, int index) {
        ScreenTestSupport.idle();
        if (bar.getWidth() == 0 || bar.isLayoutRequested()) {
            bar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        }
        View child = ((ViewGroup) bar).getChildAt(index);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ScreenTestSupport.idle();
    }

    private static List<View> overlays() {
        WindowManager windowManager = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(windowManager);
        return new ArrayList<>(shadow.getViews());
    }

    private static List<String> overlayTexts() {
        List<String> out = new ArrayList<>();
        for (View view : overlays()) {
            if (view.getVisibility() == View.VISIBLE) {
                out.addAll(ScreenTestSupport.texts(view));
            }
        }
        return out;
    }

    private static View overlayShowing(String text) {
        for (View view : overlays()) {
            if (ScreenTestSupport.texts(view).contains(text) || findByHint(view, text) != null) {
                return view;
            }
        }
        throw new AssertionError("no overlay shows " + text + ": " + overlayTexts());
    }

    private static void clickOverlay(String text) {
        ScreenTestSupport.clickText(overlayShowing(text), text);
        ScreenTestSupport.idle();
    }

    private static View findOverlay(Class<? extends View> type) {
        for (View view : overlays()) {
            View found = find(view, type);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no overlay holds a " + type.getSimpleName());
    }

    private static View find(View view, Class<? extends View> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findByHint(View view, String hint) {
        if (view instanceof TextView && ((TextView) view).getHint() != null
                && hint.contentEquals(((TextView) view).getHint())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper, its clock going on, until the condition holds (at most 10 s). */
    private void waitFor(ScreenTestSupport.Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time; overlays show " + overlayTexts()
                        + ", engine state " + engine().getState() + " after " + engine().receivedTypes());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package com.selterix.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selterix.android.activity.MainActivity;
import com.selterix.stub.engine.EngineStandIn;
import com.selterix.stub.server.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a phone does and prints what the screen shows:
 * {@code mvn -B test -Dtest=StartApp}. The backend and engine stand-ins run on loopback and
 * {@code server.url} points the app at the backend. Storage access is granted before the app
 * starts (GrantedApp), as a user does in the system settings. The job tests start the app the
 * same way through {@link #launch()}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class StartApp {

    @Rule
    public StandIns standIns = new StandIns();

    /** The backend stand-in on a free loopback port, with server.url set to it, and the engine stand-in. */
    public static class StandIns extends ExternalResource {
        public BackendServer backend;
        public EngineStandIn engine;

        @Override
        protected void before() throws Exception {
            backend = new BackendServer();
            backend.start(0);
            System.setProperty("server.url", backend.getUrl());
            engine = new EngineStandIn();
            // its ports are the app's fixed ones: wait while another run on this machine holds them
            for (int tries = 0; ; tries++) {
                try {
                    engine.start();
                    break;
                } catch (java.net.BindException busy) {
                    engine.stop();
                    if (tries == 150) {
                        throw busy;
                    }
                    Thread.sleep(200);
                }
            }
        }

        @Override
        protected void after() {
            engine.stop();
            backend.stop();
            System.clearProperty("server.url");
        }
    }

    @Test
    public void start() {
        Activity shown = launch().get();
        ScreenTestSupport.idle();
        System.out.println("Screen of " + shown.getClass().getSimpleName() + ":");
        for (String text : screenTexts(shown)) {
            System.out.println("  " + text);
        }
    }

    /** The manifest's launcher intent, started as the home screen starts it. */
    public static ActivityController<? extends Activity> launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(launcher);
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Agrees to the privacy policy, then allows the rights management, as a user does on first start. */
    public static void acceptPrivacy() {
        ScreenTestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        ScreenTestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_tv_confirm).performClick();
        ScreenTestSupport.idle();
    }

    /** Launches the app, accepts the privacy dialogs and opens the main screen the start hands off to. */
    public static MainActivity toMainScreen() {
        Activity login = launch().get();
        acceptPrivacy();
        return toMainScreenFrom(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
    }

    /** Opens the main screen with the intent the start handed off. */
    public static MainActivity toMainScreenFrom(Intent handOff) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, handOff).setup().get();
        ScreenTestSupport.idle();
        return main;
    }

    /** The visible texts of the activity's window and of the dialogs shown over it. */
    public static List<String> screenTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        addVisible(activity.getWindow().getDecorView(), out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                addVisible(dialog.getWindow().getDecorView(), out);
            }
        }
        return out;
    }

    /** Taps the view showing text, in the topmost shown dialog that has it, else in the activity. */
    public static void clickShown(Activity activity, String text) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                roots.add(0, dialog.getWindow().getDecorView());
            }
        }
        for (View root : roots) {
            if (ScreenTestSupport.texts(root).contains(text)) {
                ScreenTestSupport.clickText(root, text);
                ScreenTestSupport.idle();
                return;
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    private static void addVisible(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            String text = ((android.widget.TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addVisible(group.getChildAt(i), out);
            }
        }
    }
}

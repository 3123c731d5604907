package com.selterix.android;

import android.Manifest;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selterix.android.activity.MainActivity;
import com.selterix.android.fragment.MoreFragment;
import com.selterix.android.fragment.MyFragment;
import com.selterix.android.fragment.ScriptFragment;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.AccountHelper;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.stub.server.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import butterknife.internal.DebouncingOnClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shared set-up of the screen tests: the app with storage granted, waiting for replies, stand-in accounts. */
public final class ScreenTestSupport {

    private ScreenTestSupport() {
    }

    /**
     * The app as it starts on a phone where storage access was granted. The app's folder on the "SD card"
     * (/sdcard/SelteRix: storage reads as unmounted here, so every path of the app meets there) is emptied first,
     * so that no test sees another's files. What lives in statics across tests in one JVM starts afresh:
     * ButterKnife's double-tap guard (a test ending right after a tap leaves taps off), the default EventBus
     * (its main-thread poster stays stuck on the previous test's dropped looper message) and the warning overlay's
     * showing flag.
     */
    public static class GrantedApp extends AppApplication {
        @Override
        public void onCreate() {
            delete(new File("/sdcard/SelteRix"));
            AccountHelper.isShowing = false;
            try {
                Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
                Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            Shadows.shadowOf(this).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            super.onCreate();
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds (replies come back on other threads), at most 10 s. */
    public static void idleUntil(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the main screen's More tab and returns its fragment. */
    public static MoreFragment openMoreTab(MainActivity main) {
        idle();
        clickText(main.findViewById(R.id.container), main.getString(R.string.more));
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment && f.getView() != null) {
                return (MoreFragment) f;
            }
        }
        throw new AssertionError("the More tab is not shown");
    }

    /** The My tab's local script list (the main screen's first tab), once it shows the row. */
    public static ListView scriptList(MainActivity main, String row) {
        idle();
        for (Fragment top : main.getSupportFragmentManager().getFragments()) {
            if (top instanceof MyFragment) {
                for (Fragment child : top.getChildFragmentManager().getFragments()) {
                    if (child instanceof ScriptFragment) {
                        ListView list = (ListView) child.getView().findViewById(R.id.listView);
                        waitForRow(list, row);
                        return list;
                    }
                }
            }
        }
        throw new AssertionError("the script list is not shown");
    }

    public static void waitForRow(final ListView list, final String row) {
        idleUntil(() -> rowOf(list, row) != null);
    }

    /** The list row that shows the name, or null. */
    public static View rowOf(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the row's more button, then the item of its pop-up menu. */
    public static void tapMenuItem(ListView list, String row, String item) {
        rowOf(list, row).findViewById(R.id.list_row_more_button).performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickText(menu.getContentView(), item);
        idle();
    }

    /** Writes a script into the app's lua folder (as the storage stands now); returns its full path. */
    public static String writeScript(String name, String text) throws IOException {
        File file = new File(TouchFileUtils.getSelteRixDir("lua"), name);
        file.getParentFile().mkdirs();
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
        return file.getPath();
    }

    /** The texts of every TextView under root. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Taps the view showing text under root (or its first clickable ancestor). */
    public static void clickText(View root, String text) {
        View target = find(root, text);
        if (target == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The backend stand-in on a free port for each test of a class that holds it as a rule, with the
     * app's server.url setting pointing at it.
     */
    public static class Backend extends BackendServer implements TestRule {
        @Override
        public Statement apply(final Statement base, Description description) {
            return new Statement() {
                @Override
                public void evaluate() throws Throwable {
                    start(0);
                    System.setProperty("server.url", getUrl());
                    try {
                        base.evaluate();
                    } finally {
                        System.clearProperty("server.url");
                        stop();
                    }
                }
            };
        }
    }

    /** Registers the account on the stand-in and keeps its session as a login does; returns the token. */
    public static String logIn(BackendServer backend, String accNum, String pwd) throws Exception {
        Uri registered = Uri.parse(registerAccount(backend, accNum, pwd));
        LoginWXBean session = new LoginWXBean();
        session.setToken(registered.getQueryParameter("token"));
        session.setDeviceKey(registered.getQueryParameter("deviceKey"));
        session.setTel(accNum);
        LoginUtils.saveLoginData(session);
        return session.getToken();
    }

    /**
     * Registers an account on the stand-in through its register web page (send code, register)
     * and returns the reg-success address the page leads to.
     */
    public static String registerAccount(BackendServer backend, String accNum, String pwd) throws Exception {
        post(backend.getUrl() + "/reg/send-code", "accNum=" + enc(accNum));
        String page = post(backend.getUrl() + "/reg/register", "accNum=" + enc(accNum) + "&code="
                + enc(backend.lastCode(accNum)) + "&pwd=" + enc(pwd) + "&confirmPwd=" + enc(pwd));
        Matcher m = Pattern.compile("href=\"([^\"]*reg-success[^\"]*)\"").matcher(page);
        if (!m.find()) {
            throw new AssertionError("not registered: " + page);
        }
        return backend.getUrl() + m.group(1).replace("&amp;", "&");
    }

    /** Registers on the stand-in's page; the test's own call makes the account paid; the app logs in. */
    public static void logInPaid(BackendServer backend, String accNum, String pwd) throws Exception {
        registerAccount(backend, accNum, pwd);
        backend.setPaid(accNum, true);
        BaseData<LoginWXBean> reply = AccountApi.getInstance()
                .login(accNum, pwd, "", "", false, "", false).toBlocking().single();
        LoginUtils.saveLoginData(reply.getData());
        if (!reply.getISOK() || !LoginUtils.isVipOrTrial()) {
            throw new AssertionError("not logged in as VIP: " + reply.getMSG());
        }
    }

    /** Posts the form to the address and returns the page that comes back. */
    public static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}

package com.selterix.android.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.baselib.bean.JavaData;
import com.selterix.baselib.root.RootShell;
import com.selterix.baselib.utils.LogUtils;
import com.selterix.baselib.utils.ServerPortConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app's client of the script engine, a separate root process that listens on 127.0.0.1:50005
 * (core) and 127.0.0.1:23222 (script thread).
 * <p>
 * Wire format: every message is one {@link JavaData.Bean} written as one line of JSON. A request
 * opens a connection, writes its bean and reads one reply bean, which reaches the caller's Handler
 * as Message.obj. When the engine cannot be reached the Handler gets an empty bean (width and
 * height null), so the reply handlers take their "no answer" branch. Events come back on one
 * long-lived connection opened with {@link #TYPE_LISTEN}: each line is a bean with msg1 = event
 * type and width = value, handed to {@link CoreCallback#handleEvent(String, int)} on the main
 * looper.
 */
public class ResourceController {
    private static final String TAG = "ResourceController";

    public static final String HOST = "127.0.0.1";
    /** The core: screen, account, parameters, schedules, events. */
    public static final int CORE_PORT = 50005;
    /** The script thread: load, start, stop, pause, record, script status. */
    public static final int SCRIPT_PORT = 23222;

    /** Reply width: 0 ended, 1 running, 2 recording, 3 paused. */
    public static final long TYPE_SCRIPT_STATUS = 1L;
    /** Reply width/height: the screen size. */
    public static final long TYPE_SCREEN_SIZE = 1L << 1;
    /** Reply width: 1 account error, 2 start and record off, 3 record off, else all on. */
    public static final long TYPE_ACCOUNT_STATE = 1L << 2;
    /** msg1 = script path under the lua folder, msg2 = run-mode JSON; reply width != 0 = loaded. */
    public static final long TYPE_LOAD_SCRIPT = 1L << 3;
    /** Reply width: 0 the loaded script can start, 1 no script information. */
    public static final long TYPE_SCRIPT_INFO = 1L << 4;
    public static final long TYPE_START = 1L << 5;
    public static final long TYPE_STOP = 1L << 6;
    /** width = 1 pauses, 0 resumes. */
    public static final long TYPE_RUN_FLAG = 1L << 7;
    /** msg1 = file name of the recording. */
    public static final long TYPE_RECORD = 1L << 8;
    /** msg1 = {"schedules":[…]}. */
    public static final long TYPE_SCHEDULES = 1L << 9;
    /** width = the button chosen in a script popup, -1 timeout. */
    public static final long TYPE_POPUP_RESULT = 1L << 10;
    /** width = -1 when the popup could not be shown. */
    public static final long TYPE_POPUP_FAILED = 1L << 11;
    /** width = 1 on an incoming or active call. */
    public static final long TYPE_PHONE_CALL = 1L << 12;
    /** width = parameter id, height = value. */
    public static final long TYPE_PARAMETER = 1L << 13;
    public static final long TYPE_LAYOUT = 1L << 14;
    public static final long TYPE_DISPLAY = 1L << 15;
    /** Asks the core to open the script port; reply width 1 = listening. */
    public static final long TYPE_OPEN_SCRIPT_PORT = 1L << 16;
    /** Opens the event channel. */
    public static final long TYPE_LISTEN = 1L << 17;
    /** An event on the event channel: msg1 = type, width = value. */
    public static final long TYPE_EVENT = 1L << 18;

    private static final int CONNECT_TIMEOUT_MS = 2000;
    private static final int READ_TIMEOUT_MS = 10000;
    private static final long STATUS_CHECK_DELAY_MS = 3000;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static ResourceController instance;

    private final Gson gson = new Gson();
    /** Requests and queued sends leave in call order, one at a time. */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new DaemonFactory("engine-request"));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Thread eventThread;
    private volatile String loadedScript;

    public static synchronized ResourceController getInstance() {
        if (instance == null) {
            instance = new ResourceController();
        }
        return instance;
    }

    private ResourceController() {
    }

    // ---------------------------------------------------------------- engine processes

    /**
     * Starts the engine through the root shell unless the core already listens. True when it
     * listens or the start command went through, after which the caller waits for the port.
     */
    public boolean startServer(Context context) {
        if (isListening(CORE_PORT)) {
            return true;
        }
        return launchEngine(context);
    }

    /**
     * Starts the core daemon when it does not listen yet.
     */
    public void startCore(Context context) {
        if (!isListening(CORE_PORT)) {
            launchEngine(context);
        }
    }

    /**
     * Makes the script thread listen on its port: true when it listens or the core accepted the
     * request to open it; when the core itself is down the engine is started through the root
     * shell.
     */
    public boolean startScript(Context context) {
        if (isListening(SCRIPT_PORT)) {
            return true;
        }
        if (!isListening(CORE_PORT)) {
            return launchEngine(context);
        }
        JavaData.Bean reply = exchange(CORE_PORT, bean(TYPE_OPEN_SCRIPT_PORT));
        return reply.width != null && reply.width == 1;
    }

    /**
     * The engine binary is the plug-in that MyUtils.installTsPlugin copies into files/plugin; it
     * gets the port of the app's own socket server so it can connect back for UI requests.
     */
    private boolean launchEngine(Context context) {
        try {
            String engine = context.getFilesDir().getPath() + "/plugin/ts.so";
            int appPort = ServerPortConfig.useAlternatePort() ? 12336 : 12333;
            RootShell.CommandResult result = RootShell.execute(new String[]{
                    engine + " " + context.getPackageName() + " " + appPort + " >/dev/null 2>&1 &"});
            boolean launched = result != null && result.isSuccess();
            if (!launched) {
                LogUtils.e(TAG, "engine start failed: " + (result == null ? "" : result.getOutput()));
            }
            return launched;
        } catch (Exception e) {
            LogUtils.e(TAG, "engine start failed: " + e);
            return false;
        }
    }

    /**
     * Probe of the engine's loopback port; the probe connection is closed again.
     */
    public static boolean isListening(int port) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(HOST, port), CONNECT_TIMEOUT_MS);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Whether the emulator's ld utility library is present; there the plug-in page is fixed to
     * the x86 build.
     */
    public boolean isLibLdUtilsPresent() {
        return new File("/system/lib/libldutils.so").exists();
    }

    // ---------------------------------------------------------------- scripts

    /**
     * Loads a script (its path under the lua folder); reply width != 0 means loaded.
     */
    public void runScript(String path, Handler handler) {
        runScript(path, null, handler);
    }

    /**
     * Loads a script with its stored run-mode JSON; reply width != 0 means loaded.
     */
    public void runScript(String path, String jsonParams, Handler handler) {
        loadedScript = path;
        JavaData.Bean request = bean(TYPE_LOAD_SCRIPT);
        request.msg1 = path;
        request.msg2 = jsonParams;
        request(SCRIPT_PORT, request, handler);
    }

    /**
     * Loads the script that ran before the engine restarted; reply as for runScript.
     */
    public void sendMessageWithCallback(String scriptFileName, Handler handler) {
        runScript(scriptFileName, null, handler);
    }

    /**
     * Asks whether the loaded script can start; reply width 1 (or none) = no information.
     */
    public void addCallback(Handler handler) {
        request(SCRIPT_PORT, bean(TYPE_SCRIPT_INFO), handler);
    }

    /**
     * Runs the loaded script. Callers pass the login and VIP-or-trial checks first
     * (MyUtils.runIfVip). The script's path is kept in &lt;log&gt;/runScript, which the app reads to
     * resume after an engine restart and deletes on stop.
     */
    public void start() {
        String script = loadedScript;
        if (!TextUtils.isEmpty(script)) {
            MyUtils.writeFile(getLogPath() + "/runScript", script);
        }
        send(SCRIPT_PORT, bean(TYPE_START));
    }

    public void stop() {
        send(SCRIPT_PORT, bean(TYPE_STOP));
    }

    /**
     * true pauses the running script, false resumes it.
     */
    public void setRunFlag(boolean pause) {
        JavaData.Bean request = bean(TYPE_RUN_FLAG);
        request.width = pause ? 1 : 0;
        send(SCRIPT_PORT, request);
    }

    /**
     * Stops the script and asks for its status once the engine had time to end it, so the app
     * shows the state the engine really reached.
     */
    public void sendAndScheduleTimeout() {
        send(SCRIPT_PORT, bean(TYPE_STOP));
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestScriptStatus(new ScriptStatusHandler(Looper.getMainLooper()));
            }
        }, STATUS_CHECK_DELAY_MS);
    }

    public void startRecord(String fileName) {
        JavaData.Bean request = bean(TYPE_RECORD);
        request.msg1 = fileName;
        send(SCRIPT_PORT, request);
    }

    public void startRecording(String fileName) {
        startRecord(fileName);
    }

    // ---------------------------------------------------------------- requests

    /**
     * Reply width: 0 ended, 1 running, 2 recording, 3 paused.
     */
    public void requestScriptStatus(Handler handler) {
        request(SCRIPT_PORT, bean(TYPE_SCRIPT_STATUS), handler);
    }

    /**
     * Answers once with the current script state (as requestScriptStatus); later changes come
     * as SCRIPT_STATUS events. Handlers may be registered again and again.
     */
    public void registerHandler(Handler handler) {
        requestScriptStatus(handler);
    }

    /**
     * Reply width/height: the screen size the engine works with.
     */
    public void requestScreenSize(Handler handler) {
        request(CORE_PORT, bean(TYPE_SCREEN_SIZE), handler);
    }

    public void requestScreenInfo(Handler handler) {
        requestScreenSize(handler);
    }

    /**
     * Reply width: 1 account error, 2 start and record off, 3 record off, else all allowed.
     */
    public void queryAccountState(Handler handler) {
        request(CORE_PORT, bean(TYPE_ACCOUNT_STATE), handler);
    }

    // ---------------------------------------------------------------- sends

    /** Queued behind earlier requests. */
    public void sendBean(JavaData.Bean bean) {
        send(CORE_PORT, bean);
    }

    /** Sent at once on its own thread, not behind queued requests. */
    public void sendBeanDirect(final JavaData.Bean bean) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                exchange(CORE_PORT, bean);
            }
        }, "engine-direct");
        thread.setDaemon(true);
        thread.start();
    }

    /** Beans from baselib components; the engine's answer arrives as an event if it has one. */
    public void sendBeanWithCallback(JavaData.Bean bean) {
        send(CORE_PORT, bean);
    }

    /** The user's choice in a script popup (-1 = timed out). */
    public void sendWidth(int width) {
        JavaData.Bean request = bean(TYPE_POPUP_RESULT);
        request.width = width;
        send(SCRIPT_PORT, request);
    }

    /** -1 tells the waiting script that its popup could not be shown. */
    public void setRunningCount(int count) {
        JavaData.Bean request = bean(TYPE_POPUP_FAILED);
        request.width = count;
        send(SCRIPT_PORT, request);
    }

    /** 1 on an incoming or active phone call. */
    public void sendLargeWidth(int width) {
        JavaData.Bean request = bean(TYPE_PHONE_CALL);
        request.width = width;
        send(CORE_PORT, request);
    }

    /** Sets engine parameter id to value. */
    public void sendSize(int id, int value) {
        JavaData.Bean request = bean(TYPE_PARAMETER);
        request.width = id;
        request.height = value;
        send(CORE_PORT, request);
    }

    /** The timed scripts the engine runs, as {"schedules":[…]}. */
    public void updateSchedules(String json) {
        JavaData.Bean request = bean(TYPE_SCHEDULES);
        request.msg1 = json;
        send(CORE_PORT, request);
    }

    public void updateLayout() {
        send(CORE_PORT, bean(TYPE_LAYOUT));
    }

    public void refreshDisplay() {
        send(CORE_PORT, bean(TYPE_DISPLAY));
    }

    // ---------------------------------------------------------------- paths

    public String getLuaPath() {
        return TouchFileUtils.getSelteRixDir("lua");
    }

    public String getLuaDir() {
        return getLuaPath();
    }

    public String getScriptDir() {
        return getLuaPath();
    }

    public String getScriptDirPath() {
        return getLuaPath();
    }

    public String getConfigDir() {
        return TouchFileUtils.getSelteRixDir("config");
    }

    public String getConfigDirPath() {
        return getConfigDir();
    }

    public String getResPath() {
        return TouchFileUtils.getSelteRixDir("res");
    }

    public String getResourcePath() {
        return getResPath();
    }

    public String getLogPath() {
        return TouchFileUtils.getSelteRixDir("log");
    }

    public String getLogDir() {
        return getLogPath();
    }

    /** Holds the runScript marker of the running script. */
    public String getWorkDir() {
        return getLogPath();
    }

    public String getScriptRootPath() {
        return getLogPath();
    }

    public String getDownloadPath() {
        return TouchFileUtils.getSelteRixDir("download");
    }

    // ---------------------------------------------------------------- transport

    private static JavaData.Bean bean(long type) {
        JavaData.Bean bean = new JavaData.Bean();
        bean.type = type;
        return bean;
    }

    private void send(final int port, final JavaData.Bean bean) {
        request(port, bean, null);
    }

    private void request(final int port, final JavaData.Bean bean, final Handler handler) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                JavaData.Bean reply = exchange(port, bean);
                if (handler != null) {
                    handler.sendMessage(Message.obtain(handler, 0, reply));
                }
            }
        });
    }

    /**
     * One request and its reply; an empty bean when the engine cannot be reached.
     */
    private JavaData.Bean exchange(int port, JavaData.Bean request) {
        ensureEventChannel();
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(HOST, port), CONNECT_TIMEOUT_MS);
            socket.setSoTimeout(READ_TIMEOUT_MS);
            Writer out = new OutputStreamWriter(socket.getOutputStream(), UTF_8);
            out.write(gson.toJson(request) + "\n");
            out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8));
            String line = in.readLine();
            JavaData.Bean reply = line == null ? null : gson.fromJson(line, JavaData.Bean.class);
            return reply == null ? new JavaData.Bean() : reply;
        } catch (Exception e) {
            LogUtils.e(TAG, "engine not reachable on " + port + " (type " + request.type + "): " + e);
            return new JavaData.Bean();
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Opens the event channel when it is not open and the core listens; it stays open until the
     * engine closes it.
     */
    private synchronized void ensureEventChannel() {
        if (eventThread != null && eventThread.isAlive()) {
            return;
        }
        final Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(HOST, CORE_PORT), CONNECT_TIMEOUT_MS);
            Writer out = new OutputStreamWriter(socket.getOutputStream(), UTF_8);
            out.write(gson.toJson(bean(TYPE_LISTEN)) + "\n");
            out.flush();
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            return;
        }
        eventThread = new Thread(new Runnable() {
            @Override
            public void run() {
                readEvents(socket);
            }
        }, "engine-events");
        eventThread.setDaemon(true);
        eventThread.start();
    }

    private void readEvents(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                final JavaData.Bean event = gson.fromJson(line, JavaData.Bean.class);
                if (event == null || event.type != TYPE_EVENT || event.msg1 == null) {
                    continue;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CoreCallback.handleEvent(event.msg1, event.width == null ? 0 : event.width);
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "event channel closed: " + e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static final class DaemonFactory implements ThreadFactory {
        private final String name;

        DaemonFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        }
    }
}

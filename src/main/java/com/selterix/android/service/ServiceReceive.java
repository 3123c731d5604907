package com.selterix.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.selterix.android.R;
import com.selterix.android.test.FloatingWindowService;
import com.selterix.android.util.CoreServiceUtil;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.ShakeDetector;
import com.selterix.baselib.bean.JavaData;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.SettingsUtils;
import com.selterix.baselib.utils.ShowHud;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.Charset;

/**
 * The app's side of the engine bridge. It runs the socket server (12333, or 12336) that the engine
 * connects to for UI requests of running scripts, hands each request to ServiceMessageHandler on
 * the main looper, answers the floating-window position query, and every ten seconds checks the
 * engine: ScriptStateHandler restarts it after an error and resumes the last script.
 * <p>
 * A request is one line of JSON of a JavaData.Bean: type = the message code that
 * ServiceMessageHandler switches on, msg1 = its text (for 17 the web view id), msg2 = the script
 * for 17, width/height = arg1/arg2. type {@link #TYPE_POSITION} asks for the position and gets one
 * bean back (msg1 = edge, msg2 = ratio).
 */
public class ServiceReceive extends Service {

    public static final String ACTION_SERVICE_RECEIVE = "com.selterix.android.action.SERVICE_RECEIVE";
    static final String ACTION_CHECK_ENGINE = "com.selterix.android.action.CHECK_ENGINE";
    public static final long TYPE_POSITION = 1L << 20;

    private static final String NOTICE_CHANNEL = "script_notice";
    private static final int NOTICE_ID = 0x5e1;
    private static final int POSITION_WAIT_MS = 1000;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** Set while the engine answers; cleared on an engine error. */
    static volatile boolean sEnabled = false;
    /** Set after an engine error until the engine is back and recovered. */
    static volatile boolean sRunning = false;

    Handler handler;
    private Handler stateHandler;
    private Thread serverThread;
    private RotationReceiver rotationReceiver;
    private ShakeDetector shakeDetector;
    private final Gson gson = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper(), new ServiceMessageHandler(this));
        stateHandler = new Handler(Looper.getMainLooper(), new ScriptStateHandler(this, true));

        serverThread = new Thread(new ServerSocketTask(this), "service-receive-server");
        serverThread.setDaemon(true);
        serverThread.start();

        rotationReceiver = new RotationReceiver(this, (WindowManager) getSystemService(Context.WINDOW_SERVICE));
        registerReceiver(rotationReceiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));

        shakeDetector = new ShakeDetector(this);
        shakeDetector.setOnShakeListener(new ShakeForwarder(this));

        AlarmScheduler.startRepeatingService(this, ServiceReceive.class, ACTION_CHECK_ENGINE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_CHECK_ENGINE.equals(intent.getAction())) {
            checkEngine();
        } else {
            handler.post(new StartMessageRunnable(this));
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        AlarmScheduler.cancelRepeatingService(this, ServiceReceive.class, ACTION_CHECK_ENGINE);
        if (rotationReceiver != null) {
            unregisterReceiver(rotationReceiver);
        }
        if (shakeDetector != null) {
            shakeDetector.unregister();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Message 3 when the engine answers, 4 when it does not.
     */
    private void checkEngine() {
        Thread check = new Thread(new Runnable() {
            @Override
            public void run() {
                stateHandler.sendEmptyMessage(CoreServiceUtil.isCoreServiceConnected() ? 3 : 4);
            }
        }, "service-receive-check");
        check.setDaemon(true);
        check.start();
    }

    /**
     * Serves one engine connection on its own thread: one request per line.
     */
    void handleSocket(final Socket socket) {
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                serve(socket);
            }
        }, "service-receive-connection");
        reader.setDaemon(true);
        reader.start();
    }

    private void serve(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), UTF_8);
            String line;
            while ((line = in.readLine()) != null) {
                JavaData.Bean request = gson.fromJson(line, JavaData.Bean.class);
                if (request == null) {
                    continue;
                }
                if (request.type == TYPE_POSITION) {
                    out.write(gson.toJson(queryPosition(request)) + "\n");
                    out.flush();
                } else {
                    handler.sendMessage(toMessage(request));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private Message toMessage(JavaData.Bean request) {
        Message msg = Message.obtain();
        msg.what = (int) request.type;
        msg.arg1 = request.width == null ? 0 : request.width;
        msg.arg2 = request.height == null ? 0 : request.height;
        if (msg.what == 17) {
            Bundle data = new Bundle();
            data.putString("id", request.msg1);
            data.putString("js", request.msg2);
            msg.setData(data);
        } else {
            msg.obj = request.msg1;
        }
        return msg;
    }

    /**
     * Asks the running quick-macro toolbar for its position; "l" and "0.67" when it does not run.
     */
    private JavaData.Bean queryPosition(JavaData.Bean request) throws InterruptedException {
        JavaData.Bean reply = new JavaData.Bean();
        PositionConnection connection = new PositionConnection(this, reply, request);
        boolean bound = bindService(new Intent(this, FloatingWindowService.class), connection, 0);
        long end = System.currentTimeMillis() + POSITION_WAIT_MS;
        while (bound && reply.msg1 == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        if (bound) {
            unbindService(connection);
        }
        if (reply.msg1 == null) {
            reply.type = request.type;
            reply.msg1 = "l";
            reply.msg2 = "0.67";
        }
        return reply;
    }

    /**
     * The script's HUD line, shown over other apps.
     */
    void showHud(String content) {
        ShowHud.with(this, R.drawable.debug_lua).showText(content);
    }

    /**
     * A notice from the script, shown as a notification.
     */
    @SuppressWarnings("deprecation")
    void showNotice(String content) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(NOTICE_CHANNEL,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, NOTICE_CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(content)
                .setAutoCancel(true);
        manager.notify(NOTICE_ID, builder.build());
    }

    /**
     * Resumes a script that was paused while the overlay permission was rechecked.
     */
    void resumeScriptIfRunning() {
        if (ConfigStore.getInstance().getBoolean("SCRIPT_RUN", false)) {
            MyUtils.setRunFlag(false);
        }
    }

    /**
     * The engine reads the screen rotation from the shared settings.
     */
    void saveRotation(int rotation) {
        SettingsUtils.putString(this, ".rotation", String.valueOf(rotation));
    }
}

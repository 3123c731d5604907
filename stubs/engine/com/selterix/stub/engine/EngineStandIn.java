// Stand-in for the native script engine (a root process on the phone), written from the app's ResourceController: it runs no Lua,
// and it refuses to load a store script (.tsp), which only runs with the vendor's authorisation.
package com.selterix.stub.engine;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens on 127.0.0.1:50005 (core) and 127.0.0.1:23222 (script thread), keeps one script state
 * (idle, running, recording, paused) and answers each request with one reply line. Every message
 * is one line of JSON with the fields of the app's JavaData.Bean (type, msg1, msg2, width, height);
 * state changes go to the listening connections as SCRIPT_STATUS events. It can also connect to
 * the app's own server socket (12333) the way the engine sends UI requests.
 * <p>
 * Run: {@code java -cp <test classes>:<gson.jar> com.selterix.stub.engine.EngineStandIn [corePort scriptPort appPort]}
 */
public class EngineStandIn {

    public static final int CORE_PORT = 50005;
    public static final int SCRIPT_PORT = 23222;
    public static final int APP_PORT = 12333;

    // Request types, as ResourceController sends them.
    public static final long TYPE_SCRIPT_STATUS = 1L;
    public static final long TYPE_SCREEN_SIZE = 1L << 1;
    public static final long TYPE_ACCOUNT_STATE = 1L << 2;
    public static final long TYPE_LOAD_SCRIPT = 1L << 3;
    public static final long TYPE_SCRIPT_INFO = 1L << 4;
    public static final long TYPE_START = 1L << 5;
    public static final long TYPE_STOP = 1L << 6;
    public static final long TYPE_RUN_FLAG = 1L << 7;
    public static final long TYPE_RECORD = 1L << 8;
    public static final long TYPE_OPEN_SCRIPT_PORT = 1L << 16;
    public static final long TYPE_LISTEN = 1L << 17;
    public static final long TYPE_EVENT = 1L << 18;

    /** Script states, numbered as the app reads them. */
    public static final int IDLE = 0;
    public static final int RUNNING = 1;
    public static final int RECORDING = 2;
    public static final int PAUSED = 3;

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** One wire message. */
    public static class Bean {
        public long type;
        public String msg1;
        public String msg2;
        public Integer width;
        public Integer height;
    }

    private final Gson gson = new Gson();
    private final int corePort;
    private final int scriptPort;
    private final int appPort;
    private final List<ServerSocket> servers = new ArrayList<ServerSocket>();
    private final List<Socket> connections = new CopyOnWriteArrayList<Socket>();
    private final List<Writer> listeners = new CopyOnWriteArrayList<Writer>();
    private final List<Bean> received = Collections.synchronizedList(new ArrayList<Bean>());

    private int state = IDLE;
    private String loadedScript;
    private int screenWidth = 1080;
    private int screenHeight = 1920;
    private int accountState = 0;

    public EngineStandIn() {
        this(CORE_PORT, SCRIPT_PORT, APP_PORT);
    }

    public EngineStandIn(int corePort, int scriptPort, int appPort) {
        this.corePort = corePort;
        this.scriptPort = scriptPort;
        this.appPort = appPort;
    }

    public static void main(String[] args) throws Exception {
        EngineStandIn engine = args.length >= 3
                ? new EngineStandIn(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]))
                : new EngineStandIn();
        engine.start();
        System.out.println("engine stand-in listening on 127.0.0.1:" + engine.corePort + " and :" + engine.scriptPort);
        Thread.currentThread().join();
    }

    public synchronized void start() throws IOException {
        listen(corePort);
        listen(scriptPort);
    }

    public synchronized void stop() {
        for (ServerSocket server : servers) {
            closeQuietly(server);
        }
        servers.clear();
        for (Socket socket : connections) {
            closeQuietly(socket);
        }
        connections.clear();
        listeners.clear();
    }

    /** Every request received so far, in order (event-channel openings included). */
    public List<Bean> received() {
        synchronized (received) {
            return new ArrayList<Bean>(received);
        }
    }

    /** The types of the requests received so far. */
    public List<Long> receivedTypes() {
        List<Long> types = new ArrayList<Long>();
        for (Bean bean : received()) {
            types.add(bean.type);
        }
        return types;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized String getLoadedScript() {
        return loadedScript;
    }

    public synchronized void setAccountState(int accountState) {
        this.accountState = accountState;
    }

    public synchronized void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    /** The running script reaches its end. */
    public void endScript() {
        setState(IDLE);
    }

    /** Pushes an event (for example VOLUME_UP, LOGIN_OUT) to the app's event channel. */
    public void sendEvent(String type, int value) {
        Bean event = new Bean();
        event.type = TYPE_EVENT;
        event.msg1 = type;
        event.width = value;
        String line = gson.toJson(event) + "\n";
        for (Writer listener : listeners) {
            try {
                synchronized (listener) {
                    listener.write(line);
                    listener.flush();
                }
            } catch (IOException e) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Sends one UI request to the app's own server socket as a running script does, and returns
     * the app's reply, or null when it sends none within the timeout.
     */
    public Bean sendToApp(Bean request, int replyTimeoutMs) throws IOException {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), appPort), 2000);
            socket.setSoTimeout(replyTimeoutMs);
            Writer out = new OutputStreamWriter(socket.getOutputStream(), UTF_8);
            out.write(gson.toJson(request) + "\n");
            out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8));
            String line = in.readLine();
            return line == null ? null : gson.fromJson(line, Bean.class);
        } catch (java.net.SocketTimeoutException e) {
            return null;
        } finally {
            closeQuietly(socket);
        }
    }

    private void listen(int port) throws IOException {
        final ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        servers.add(server);
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket socket = server.accept();
                        connections.add(socket);
                        // accepted while stop() ran: stop() closes the server before the connections
                        if (server.isClosed()) {
                            closeQuietly(socket);
                            return;
                        }
                        Thread reader = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        }, "engine-standin-connection");
                        reader.setDaemon(true);
                        reader.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "engine-standin-" + port);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** One connection: a request per line, a reply per request; LISTEN keeps it for events. */
    private void serve(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), UTF_8);
            String line;
            while ((line = in.readLine()) != null) {
                Bean request = gson.fromJson(line, Bean.class);
                if (request == null) {
                    continue;
                }
                received.add(request);
                if (request.type == TYPE_LISTEN) {
                    listeners.add(out);
                    continue;
                }
                Bean reply = answer(request);
                synchronized (out) {
                    out.write(gson.toJson(reply) + "\n");
                    out.flush();
                }
            }
        } catch (IOException ignored) {
        } finally {
            connections.remove(socket);
            closeQuietly(socket);
        }
    }

    private Bean answer(Bean request) {
        Bean reply = new Bean();
        reply.type = request.type;
        reply.width = request.width;
        int changedTo = -1;
        synchronized (this) {
            if (request.type == TYPE_SCRIPT_STATUS) {
                reply.width = state;
            } else if (request.type == TYPE_SCREEN_SIZE) {
                reply.width = screenWidth;
                reply.height = screenHeight;
            } else if (request.type == TYPE_ACCOUNT_STATE) {
                reply.width = accountState;
            } else if (request.type == TYPE_LOAD_SCRIPT) {
                // An empty path, or a store script (.tsp) that needs the vendor's licence, is refused.
                boolean ok = request.msg1 != null && request.msg1.length() > 0 && !request.msg1.endsWith(".tsp");
                if (ok) {
                    loadedScript = request.msg1;
                }
                reply.msg1 = request.msg1;
                reply.width = ok ? 1 : 0;
            } else if (request.type == TYPE_SCRIPT_INFO) {
                reply.width = loadedScript == null ? 1 : 0;
            } else if (request.type == TYPE_START) {
                if (loadedScript != null && state == IDLE) {
                    changedTo = RUNNING;
                }
                reply.width = loadedScript == null ? 0 : 1;
            } else if (request.type == TYPE_STOP) {
                if (state != IDLE) {
                    changedTo = IDLE;
                }
            } else if (request.type == TYPE_RUN_FLAG) {
                boolean pause = request.width != null && request.width == 1;
                if (pause && state == RUNNING) {
                    changedTo = PAUSED;
                } else if (!pause && state == PAUSED) {
                    changedTo = RUNNING;
                }
            } else if (request.type == TYPE_RECORD) {
                if (state == IDLE) {
                    changedTo = RECORDING;
                }
            } else if (request.type == TYPE_OPEN_SCRIPT_PORT) {
                reply.width = 1;
            }
        }
        if (changedTo >= 0) {
            setState(changedTo);
        }
        return reply;
    }

    private void setState(int newState) {
        synchronized (this) {
            if (state == newState) {
                return;
            }
            state = newState;
        }
        sendEvent("SCRIPT_STATUS", newState);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}

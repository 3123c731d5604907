package com.selterix.android.util;

import com.lzy.okgo.exception.HttpException;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.SendCodeBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * AccountApi's requests go through the OkGo replacement to the server named by server.url: a JSON
 * reply arrives as the typed bean, and an HTTP error ends the Observable with an HttpException.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountApiHttpTest {
    private HttpServer server;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                        + exchange.getRequestHeaders().getFirst("resource") + " " + read(exchange.getRequestBody()));
                boolean sendCode = exchange.getRequestURI().getPath().equals("/client-api/send-code");
                byte[] reply = (sendCode ? "{\"ISOK\":true,\"isOk\":1,\"MSG\":\"sent\",\"data\":{\"time\":60}}" : "down").getBytes("UTF-8");
                exchange.sendResponseHeaders(sendCode ? 200 : 500, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
        System.setProperty("server.url", "http://127.0.0.1:" + server.getAddress().getPort());
        NetworkInitializer.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        System.clearProperty("server.url");
        server.stop(0);
    }

    @Test
    public void typedReplyIsConverted() {
        BaseData<SendCodeBean> reply = AccountApi.getInstance().sendCode("", "forgot", "13800000000").toBlocking().single();

        assertEquals("sent", reply.getMSG());
        assertEquals(60, reply.getData().getTime());
        String request = requests.get(0);
        assertTrue(request, request.startsWith("POST /client-api/send-code android "));
        assertTrue(request, request.contains("accNum=13800000000"));
    }

    @Test
    public void httpErrorReachesTheErrorPath() {
        final List<Throwable> errors = new ArrayList<>();
        AccountApi.getInstance().verifyCode("13800000000", "forgot", "123456").subscribe(new Action1<BaseData>() {
            @Override
            public void call(BaseData reply) {
                errors.add(new AssertionError("no reply expected"));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                errors.add(throwable);
            }
        });

        assertEquals(1, errors.size());
        assertTrue(String.valueOf(errors.get(0)), errors.get(0) instanceof HttpException);
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /client-api/verify-code "));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}

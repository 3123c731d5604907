// Stand-in for the vendor backend (test code, not the vendor's): one parsed request and its answer.
package com.selterix.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A request as the stand-in reads it: the path, the parameters from the query, from a url-encoded
 * form or from a multipart form (its files apart), a JSON body as text, and the headers. Also writes
 * the answer.
 */
public final class HttpCall {

    /** One uploaded file of a multipart form. */
    public static final class Part {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final HttpExchange exchange;
    public final String method;
    public final String path;
    public final String query;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Part> files = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** The body as text when it is neither a url-encoded nor a multipart form (e.g. upJson). */
    public String body = "";

    HttpCall(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getRawPath();
        this.query = exchange.getRequestURI().getRawQuery();
        for (Map.Entry<String, java.util.List<String>> header : exchange.getRequestHeaders().entrySet()) {
            if (header.getKey() != null && !header.getValue().isEmpty()) {
                headers.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue().get(0));
            }
        }
        parseUrlEncoded(query, params);
        byte[] raw = readAll(exchange.getRequestBody());
        String type = header("content-type").toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            parseMultipart(raw, boundaryOf(header("content-type")));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(raw, StandardCharsets.UTF_8), params);
        } else {
            body = new String(raw, StandardCharsets.UTF_8);
        }
    }

    /** A header by its name in any case, or "" when it was not sent. */
    public String header(String name) {
        String value = headers.get(name.toLowerCase(Locale.ROOT));
        return value == null ? "" : value;
    }

    /** A parameter from the query or the form, or "" when it was not sent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** The address the client reached this server under, for the links it hands out. */
    public String base() {
        String host = header("host");
        if (host.isEmpty()) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host;
    }

    void sendJson(int status, Object answer) throws IOException {
        send(status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    void sendText(int status, String contentType, String text) throws IOException {
        send(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    void sendFile(String fileName, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        send(200, "application/octet-stream", bytes);
    }

    void send(int status, String contentType, byte[] bytes) throws IOException {
        Headers out = exchange.getResponseHeaders();
        out.set("Content-Type", contentType);
        if ("HEAD".equals(method) || bytes.length == 0) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream responseBody = exchange.getResponseBody();
            responseBody.write(bytes);
        }
        exchange.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equalsIndex = pair.indexOf('=');
            String name = equalsIndex < 0 ? pair : pair.substring(0, equalsIndex);
            String value = equalsIndex < 0 ? "" : pair.substring(equalsIndex + 1);
            into.put(decode(name), decode(value));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static String boundaryOf(String contentType) {
        for (String piece : contentType.split(";")) {
            String parameter = piece.trim();
            if (parameter.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String boundary = parameter.substring("boundary=".length());
                return boundary.startsWith("\"") && boundary.endsWith("\"")
                        ? boundary.substring(1, boundary.length() - 1) : boundary;
            }
        }
        return "";
    }

    /**
     * Splits a multipart/form-data body at its boundary lines: a part with a file name goes to
     * files, any other to params.
     */
    private void parseMultipart(byte[] raw, String boundary) {
        if (boundary.isEmpty()) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(raw, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 2 <= raw.length && raw[partStart] == '-' && raw[partStart + 1] == '-') {
                break; // closing delimiter
            }
            partStart = skipLineEnd(raw, partStart);
            int next = indexOf(raw, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int partEnd = next;
            if (partEnd >= 2 && raw[partEnd - 2] == '\r' && raw[partEnd - 1] == '\n') {
                partEnd -= 2;
            } else if (partEnd >= 1 && raw[partEnd - 1] == '\n') {
                partEnd -= 1;
            }
            readPart(raw, partStart, partEnd);
            start = next;
        }
    }

    private void readPart(byte[] raw, int from, int to) {
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int split = indexOf(raw, headerEnd, from);
        if (split < 0 || split > to) {
            return;
        }
        String head = new String(raw, from, split - from, StandardCharsets.UTF_8);
        byte[] content = new byte[to - (split + 4)];
        System.arraycopy(raw, split + 4, content, 0, content.length);
        String name = null;
        String fileName = null;
        String contentType = "application/octet-stream";
        for (String line : head.split("\r\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                contentType = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) {
            return;
        }
        if (fileName != null) {
            files.put(name, new Part(fileName, contentType, content));
        } else {
            params.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String line, String attribute) {
        for (String piece : line.split(";")) {
            String parameter = piece.trim();
            if (parameter.startsWith(attribute + "=")) {
                String value = parameter.substring(attribute.length() + 1);
                return value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2
                        ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] raw, int at) {
        if (at < raw.length && raw[at] == '\r') {
            at++;
        }
        if (at < raw.length && raw[at] == '\n') {
            at++;
        }
        return at;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The parameters, for the record of what the stand-in received. */
    Map<String, String> paramsView() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(params));
    }
}

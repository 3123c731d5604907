// Stand-in for the vendor backend (test code, not the vendor's): serves the account, store, pay, upgrade and log paths the app calls.
package com.selterix.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * A plain program that stands in for the vendor's servers on a loopback port. The app reaches it
 * through the OkGo replacement's server.url setting, which keeps each request's path and query, so
 * the paths are served under every host spelling of the code (/client-api/, /tsp-api/, /api/,
 * /pay/, /ts/, /upgrade/, /client_start/).
 * <p>
 * Accounts, codes, sessions, cloud scripts, shares and backups live in memory; the store scripts,
 * banners and plug-ins come from the data folder (default stubs/server/data). Payment and VIP
 * answer unpaid, and every endpoint whose reply the app checks with the vendor's keys refuses.
 * Only a test's own call ({@link #setPaid}) makes a user paid.
 * <p>
 * Usage: {@code java com.selterix.stub.server.BackendServer PORT [DATA_FOLDER]}.
 */
public class BackendServer {

    /** One request as it arrived, for tests to read. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final Map<String, String> params;
        public final Set<String> files;
        public final String body;

        Received(HttpCall call) {
            this.method = call.method;
            this.path = call.path;
            this.query = call.query;
            this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(call.headers));
            this.params = call.paramsView();
            this.files = Collections.unmodifiableSet(new HashSet<>(call.files.keySet()));
            this.body = call.body;
        }
    }

    /** The account endpoints, served under /client-api/, /tsp-api/ and /api/. */
    private static final Set<String> ACCOUNT_PATHS = new HashSet<>(Arrays.asList(
            "send-code", "verify-code", "forgot-pwd", "login", "check-acc-num", "wx-check-acc-num",
            "wechat-login", "get-user-info", "login-vip-check", "check-device", "update-pwd",
            "user-bind-phone", "user-bind-wechat", "unbind-wechat", "reset-acc", "scripts", "markets",
            "exit-markets", "get-backup-data", "del-backup-data", "get-download-url", "backup-local-data",
            "script-download"));

    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();

    private final Catalog catalog;
    private final Accounts book = new Accounts();
    private final List<Received> received = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer() {
        this(new File("stubs/server/data"));
    }

    public BackendServer(File dataDir) {
        this.catalog = new Catalog(dataDir);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.out.println("usage: BackendServer PORT [DATA_FOLDER]");
            System.exit(2);
        }
        BackendServer backend = args.length > 1 ? new BackendServer(new File(args[1])) : new BackendServer();
        int port = backend.start(Integer.parseInt(args[0]));
        System.out.println("[stand-in] vendor backend on http://127.0.0.1:" + port
                + " (data folder " + backend.catalog.dataDir.getAbsolutePath() + ")");
    }

    // ---------------------------------------------------------------- lifecycle and test access

    /** Listens on 127.0.0.1:port (0 picks a free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        if (server != null) {
            return getPort();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The value for -Dserver.url. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The last code sent to this phone number or e-mail address, or null. */
    public String lastCode(String accNum) {
        synchronized (book) {
            return book.lastCodes.get(accNum);
        }
    }

    public boolean hasAccount(String accNum) {
        synchronized (book) {
            return book.byContact(accNum) != null;
        }
    }

    /**
     * For tests only (no HTTP path leads here): makes the account paid VIP for a year, or unpaid.
     */
    public void setPaid(String accNum, boolean paid) {
        synchronized (book) {
            Accounts.Account account = book.byContact(accNum);
            if (account == null) {
                throw new IllegalArgumentException("no account " + accNum);
            }
            account.paidUntil = paid ? System.currentTimeMillis() + TimeUnit.DAYS.toMillis(365) : 0;
        }
    }

    /** Puts a store script into the user's cloud scripts (the app has no call that does it). */
    public void addCloudScript(String accNum, String scriptId) {
        synchronized (book) {
            account(accNum).cloudScripts.put(scriptId, Accounts.now());
        }
    }

    /** Shares a store script of owner with recipient and returns the share's id (mid). */
    public int share(String owner, String scriptId, String recipient) {
        synchronized (book) {
            account(recipient);
            return book.share(account(owner).accNum, scriptId, recipient).mid;
        }
    }

    /** The uploaded backup file of the user ("file_script" or "file_config"), or null. */
    public byte[] backupFile(String accNum, String field) {
        synchronized (book) {
            Accounts.Backup backup = account(accNum).backup;
            if (backup == null) {
                return null;
            }
            return "file_script".equals(field) ? backup.script : "file_config".equals(field) ? backup.config : null;
        }
    }

    /** Every request received so far, oldest first. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private Accounts.Account account(String accNum) {
        Accounts.Account account = book.byContact(accNum);
        if (account == null) {
            throw new IllegalArgumentException("no account " + accNum);
        }
        return account;
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try {
            HttpCall call = new HttpCall(exchange);
            synchronized (received) {
                received.add(new Received(call));
            }
            log(call.method + " " + call.path + (call.query == null ? "" : "?" + call.query));
            route(call);
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }

    private void route(HttpCall call) throws IOException {
        String path = call.path.endsWith("/") && call.path.length() > 1
                ? call.path.substring(0, call.path.length() - 1) : call.path;
        String name = path.substring(path.lastIndexOf('/') + 1);
        String parent = path.substring(0, Math.max(0, path.lastIndexOf('/')));

        if (path.startsWith("/files/")) {
            serveFile(call, path.substring("/files/".length()));
        } else if (path.startsWith("/backup-files/")) {
            serveBackupFile(call, path.substring("/backup-files/".length()));
        } else if (ACCOUNT_PATHS.contains(name)
                && (parent.equals("/client-api") || parent.equals("/tsp-api") || parent.equals("/api"))) {
            Map<String, Object> answer;
            try {
                synchronized (book) {
                    answer = accountEndpoint(call, name);
                }
            } catch (Accounts.Refusal refusal) {
                log("refused " + name + ": " + refusal.code + " " + refusal.getMessage());
                answer = fail(refusal.code, refusal.getMessage());
            }
            if ("script-download".equals(name) && !answer.containsKey("downloadUrl")) {
                call.sendJson(403, answer);
            } else {
                call.sendJson(200, answer);
            }
        } else if (path.equals("/api/auth")) {
            if ("false".equals(call.param("encrypt"))) {
                storeQuery(call);
            } else {
                refuseEncrypted(call);
            }
        } else if (path.equals("/api/ad-auth")) {
            refuseEncrypted(call);
        } else if (path.equals("/api/auth3") || path.equals("/api/tsauth3") || path.endsWith("/api/a-auth")) {
            log("refused " + path + ": device authorisation is the vendor's");
            call.sendJson(200, fail(0, "Authorisation is not available from this server."));
        } else if (path.endsWith("/android-auth/key-binding")) {
            log("refused " + path + ": licence keys are the vendor's");
            call.sendJson(200, fail(0, "This licence key cannot be activated."));
        } else if (path.endsWith("/qr/a-auth") || (path.equals("/api/qrcode") && "tsauth".equals(call.param("action")))) {
            log("refused " + path + ": QR authorisation is the vendor's");
            call.sendText(403, "text/html; charset=utf-8", page("Authorisation refused",
                    "<p>Authorisation is not available from this server.</p>"));
        } else if (path.endsWith("/android-auth/buy-vip") || path.endsWith("/android-auth/wx-wap-result")
                || path.endsWith("/tslib/order/index")) {
            call.sendText(200, "text/html; charset=utf-8", page("Payment",
                    "<p>Payment is not available from this server; the account stays unpaid.</p>"));
        } else if (path.equals("/api/scroll-charts")) {
            banners(call);
        } else if (path.equals("/api/heartbeat")) {
            Map<String, Object> beat = new LinkedHashMap<>();
            beat.put("status", 200);
            beat.put("time", System.currentTimeMillis() / 1000);
            call.sendJson(200, beat);
        } else if (path.equals("/upgrade/so")) {
            plugins(call);
        } else if (path.equals("/client_start/start.php")) {
            Map<String, Object> logged = new LinkedHashMap<>();
            logged.put("status", 200);
            call.sendJson(200, logged);
        } else if (path.equals("/reg/index") || path.equals("/reg/send-code") || path.equals("/reg/register")
                || path.equals("/reg/reg-success")) {
            registerPage(call, name);
        } else if (parent.equals("/acc-num")) {
            bindPage(call, name);
        } else {
            call.sendText(404, "text/plain; charset=utf-8", "not served by the stand-in: " + path);
        }
    }

    /**
     * The replies of auth?encrypt=true and ad-auth are checked with the vendor's keys: refused,
     * with an empty body, which the app's readers take as no data.
     */
    private void refuseEncrypted(HttpCall call) throws IOException {
        log("refused " + call.path + ": its reply needs the vendor's keys");
        call.send(403, "text/plain; charset=utf-8", new byte[0]);
    }

    // ---------------------------------------------------------------- account endpoints

    private Map<String, Object> accountEndpoint(HttpCall call, String name) throws Accounts.Refusal {
        switch (name) {
            case "send-code": {
                String accNum = call.param("accNum").trim();
                String scene = call.param("scenes");
                String code = book.sendCode(accNum, scene);
                log("code for " + accNum + " (" + scene + "): " + code);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("time", 60);
                return ok("The code was sent to " + accNum + ".", data);
            }
            case "verify-code":
                book.verify(call.param("accNum").trim(), call.param("scenes"), call.param("code").trim());
                return ok("The code is right.", null);
            case "forgot-pwd": {
                Accounts.Account account = book.byContact(call.param("accNum").trim());
                if (account == null) {
                    throw new Accounts.Refusal(0, "No account is registered under this phone number or e-mail address.");
                }
                Accounts.checkPasswordRule(call.param("pwd"), call.param("confirmPwd"));
                book.checkCode(call.param("accNum").trim(), "forgot", call.param("code").trim(), true);
                book.setPassword(account, call.param("pwd"));
                book.revokeSessions(account.accNum, null);
                return ok("Your password was reset, please log in.", null);
            }
            case "login": {
                Accounts.Account account = book.checkCredentials(call.param("accNum").trim(), call.param("pwd"));
                String wxid = call.param("wxid");
                if (!wxid.isEmpty()) {
                    linkWechat(account, wxid);
                }
                Accounts.Session session = book.open(account, sysId(call));
                return ok("Logged in.", user(account, session, true));
            }
            case "check-acc-num":
                return ok("The account and password match.",
                        user(book.checkCredentials(call.param("accNum").trim(), call.param("pwd")), null, true));
            case "wx-check-acc-num": {
                String wxid = wxidOf(call.param("code"));
                Accounts.Account account = book.byWxid(wxid);
                Map<String, Object> data = account == null ? new LinkedHashMap<String, Object>() : user(account, null, true);
                data.put("wxid", wxid);
                data.put("wxname", wxnameOf(call.param("code")));
                data.put("success", account != null);
                return ok(account == null ? "This WeChat is not bound to an account yet."
                        : "This WeChat is bound to an account.", data);
            }
            case "wechat-login": {
                Accounts.Account account = book.byWxid(call.param("wxid"));
                if (account == null) {
                    throw new Accounts.Refusal(0, "This WeChat is not bound to an account.");
                }
                return ok("Logged in.", user(account, book.open(account, sysId(call)), true));
            }
            case "get-user-info":
            case "login-vip-check": {
                Accounts.Session session = book.session(token(call));
                return ok("", user(book.find(session.accNum), session, true));
            }
            case "check-device": {
                Accounts.Session session = book.session(token(call));
                if (!session.deviceKey.equalsIgnoreCase(call.header("sysId"))) {
                    throw new Accounts.Refusal(-3, "This login belongs to another device, please log in again.");
                }
                return ok("", user(book.find(session.accNum), session, true));
            }
            case "update-pwd": {
                Accounts.Session session = book.session(token(call));
                Accounts.Account account = book.find(session.accNum);
                if (!Accounts.passwordMatches(account, call.param("oldPwd"))) {
                    throw new Accounts.Refusal(0, "The old password is wrong.");
                }
                Accounts.checkPasswordRule(call.param("newPwd"), call.param("confirmPwd"));
                book.setPassword(account, call.param("newPwd"));
                book.revokeSessions(account.accNum, session);
                return ok("Your password was changed.", null);
            }
            case "user-bind-phone": {
                Accounts.Session session = book.session(token(call));
                Accounts.Account account = book.find(session.accNum);
                String phone = call.param("phone").trim();
                if (!Accounts.isPhone(phone)) {
                    throw new Accounts.Refusal(0, "Enter a valid phone number.");
                }
                Accounts.Account holder = book.byContact(phone);
                if (holder != null && holder != account) {
                    throw new Accounts.Refusal(0, "This phone number belongs to another account.");
                }
                if (!book.takeVerified(phone, "bind")) {
                    throw new Accounts.Refusal(0, "Verify the phone number with a code first.");
                }
                account.tel = phone;
                if (!call.param("wxid").isEmpty()) {
                    linkWechat(account, call.param("wxid"));
                }
                return ok("The phone number was bound.", user(account, session, true));
            }
            case "user-bind-wechat": {
                Accounts.Session session = book.session(call.param("usertoken"));
                Accounts.Account account = book.find(session.accNum);
                if (call.param("code").isEmpty()) {
                    // The account-and-security screen unbinds by sending an empty code.
                    if (account.wxid.isEmpty()) {
                        throw new Accounts.Refusal(0, "WeChat authorisation failed.");
                    }
                    if (account.tel.isEmpty() && account.email.isEmpty()) {
                        throw new Accounts.Refusal(0, "Bind a phone number or an e-mail address before unbinding WeChat.");
                    }
                    account.wxid = "";
                    account.wxname = "";
                    return ok("WeChat was unbound.", user(account, session, true));
                }
                linkWechat(account, wxidOf(call.param("code")));
                account.wxname = wxnameOf(call.param("code"));
                return ok("WeChat was bound.", user(account, session, true));
            }
            case "unbind-wechat": {
                Accounts.Session session = book.session(call.param("usertoken"));
                Accounts.Account account = book.find(session.accNum);
                if (account.wxid.isEmpty() || !account.wxid.equals(call.param("wxid"))) {
                    throw new Accounts.Refusal(0, "This WeChat is not bound to your account.");
                }
                if (account.tel.isEmpty() && account.email.isEmpty()) {
                    throw new Accounts.Refusal(0, "Bind a phone number or an e-mail address before unbinding WeChat.");
                }
                account.wxid = "";
                account.wxname = "";
                return ok("WeChat was unbound.", user(account, session, true));
            }
            case "reset-acc": {
                Accounts.Session session = book.session(token(call));
                Accounts.Account account = book.find(session.accNum);
                if (!Accounts.passwordMatches(account, call.param("pwd"))) {
                    throw new Accounts.Refusal(0, "Wrong password.");
                }
                book.delete(account);
                log("account " + account.accNum + " reset");
                return ok("Your account was reset.", null);
            }
            case "scripts":
                return cloudScripts(call, book.find(book.session(token(call)).accNum));
            case "markets":
                return markets(book.find(book.session(token(call)).accNum));
            case "exit-markets": {
                Accounts.Account account = book.find(book.session(token(call)).accNum);
                for (Accounts.Share share : book.shares) {
                    if (share.owner.equals(account.accNum) && String.valueOf(share.mid).equals(call.param("mid"))
                            && share.scriptId.equals(call.param("id"))) {
                        book.shares.remove(share);
                        return ok("The script is no longer shared.", null);
                    }
                }
                throw new Accounts.Refusal(0, "You have no such share.");
            }
            case "get-backup-data":
                return backupData(call, book.find(book.session(token(call)).accNum));
            case "del-backup-data": {
                Accounts.Account account = book.find(book.session(token(call)).accNum);
                if (account.backup == null) {
                    throw new Accounts.Refusal(0, "There is no cloud backup to delete.");
                }
                account.backup = null;
                return ok("The cloud backup was deleted.", null);
            }
            case "get-download-url":
                return downloadUrls(call, book.find(book.session(token(call)).accNum));
            case "backup-local-data":
                return backupUpload(call, book.find(book.session(token(call)).accNum));
            case "script-download":
                return scriptDownload(call, book.find(book.session(token(call)).accNum));
            default:
                throw new Accounts.Refusal(0, "Unknown request.");
        }
    }

    /** The session token: the token parameter, else the token header. */
    private static String token(HttpCall call) {
        String token = call.param("token");
        return token.isEmpty() ? call.header("token") : token;
    }

    private static String sysId(HttpCall call) {
        String sysId = call.param("sysId");
        if (sysId.isEmpty()) {
            sysId = call.param("sysid");
        }
        return sysId.isEmpty() ? call.header("sysId") : sysId;
    }

    /**
     * WeChat sign-in is a plain stand-in: the authorisation code the app passes on names the
     * WeChat user.
     */
    private static String wxidOf(String code) {
        return "wx_" + code.trim();
    }

    private static String wxnameOf(String code) {
        return "WeChat " + code.trim();
    }

    private void linkWechat(Accounts.Account account, String wxid) throws Accounts.Refusal {
        Accounts.Account holder = book.byWxid(wxid);
        if (holder != null && holder != account) {
            throw new Accounts.Refusal(0, "This WeChat is bound to another account.");
        }
        if (!wxid.equals(account.wxid)) {
            account.wxid = wxid;
            account.wxname = "WeChat " + wxid.substring(wxid.startsWith("wx_") ? 3 : 0);
        }
    }

    /** The account as LoginWXBean reads it; VIP fields say unpaid unless a test set it paid. */
    private Map<String, Object> user(Accounts.Account account, Accounts.Session session, boolean success) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("accNum", account.accNum);
        if (session != null) {
            user.put("token", session.token);
            user.put("deviceKey", session.deviceKey);
        }
        user.put("tel", account.tel);
        user.put("email", account.email);
        user.put("wxid", account.wxid);
        user.put("wxname", account.wxname);
        if (book.isPaid(account)) {
            long days = TimeUnit.MILLISECONDS.toDays(account.paidUntil - System.currentTimeMillis());
            user.put("vip_status", "1");
            user.put("vip_end_time", Accounts.format(account.paidUntil));
            user.put("vip_time_limit", String.valueOf(days));
            user.put("vip_msg", "VIP until " + Accounts.format(account.paidUntil));
        } else {
            user.put("vip_status", "0");
            user.put("vip_end_time", "");
            user.put("vip_time_limit", "0");
            user.put("vip_msg", "Not a VIP member.");
        }
        user.put("run_try", 0);
        user.put("try_time", "");
        user.put("isTry", false);
        user.put("success", success);
        return user;
    }

    // ---------------------------------------------------------------- cloud scripts and shares

    /** type=0: the user's own cloud scripts; type=1: the scripts others share with the user. */
    private Map<String, Object> cloudScripts(HttpCall call, Accounts.Account account) {
        List<Map<String, Object>> all = new ArrayList<>();
        if ("0".equals(call.param("type"))) {
            for (Map.Entry<String, String> entry : account.cloudScripts.entrySet()) {
                Catalog.Script script = catalog.script(entry.getKey());
                if (script != null) {
                    all.add(cloudEntry(call, script, entry.getValue(), "In your cloud"));
                }
            }
        } else {
            for (Accounts.Share share : book.shares) {
                Catalog.Script script = catalog.script(share.scriptId);
                if (share.recipient.equals(account.accNum) && script != null) {
                    all.add(cloudEntry(call, script, share.date, "Shared by " + share.owner));
                }
            }
        }
        int page = Math.max(1, parseInt(call.param("page"), 1));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("page", page);
        pageInfo.put("end", to >= all.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page_info", pageInfo);
        data.put("scripts", new ArrayList<>(all.subList(from, to)));
        return ok("", data);
    }

    private static Map<String, Object> cloudEntry(HttpCall call, Catalog.Script script, String date, String status) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", script.id);
        entry.put("name", script.name);
        entry.put("version", script.version);
        entry.put("custom_version", script.custom_version);
        entry.put("url", call.base() + "/client-api/script-download?id=" + script.id);
        entry.put("script_status", status);
        entry.put("updated_at", date);
        return entry;
    }

    /** The shares the user made, as the my-shares list reads them. */
    private Map<String, Object> markets(Accounts.Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Accounts.Share share : book.shares) {
            Catalog.Script script = catalog.script(share.scriptId);
            if (share.owner.equals(account.accNum)) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("id", parseInt(share.scriptId, 0));
                entry.put("mid", share.mid);
                entry.put("name", script == null ? share.scriptId : script.name);
                entry.put("username", share.recipient);
                entry.put("num", share.num);
                list.add(entry);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("scripts", list);
        return ok("", data);
    }

    /**
     * The download address of a store script; a fetch by a user it was shared with counts on the
     * share.
     */
    private Map<String, Object> scriptDownload(HttpCall call, Accounts.Account account) throws Accounts.Refusal {
        Catalog.Script script = catalog.script(call.param("id"));
        if (script == null || catalog.file(script.file) == null) {
            throw new Accounts.Refusal(0, "No such script.");
        }
        for (Accounts.Share share : book.shares) {
            if (share.recipient.equals(account.accNum) && share.scriptId.equals(script.id)) {
                share.num++;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("downloadUrl", Catalog.link(call.base(), script.file));
        return answer;
    }

    // ---------------------------------------------------------------- backup

    private Map<String, Object> backupUpload(HttpCall call, Accounts.Account account) throws Accounts.Refusal {
        if (!book.isPaid(account)) {
            throw new Accounts.Refusal(0, "Cloud backup is for VIP members.");
        }
        HttpCall.Part script = call.files.get("file_script");
        HttpCall.Part config = call.files.get("file_config");
        if (script == null || config == null) {
            throw new Accounts.Refusal(0, "The backup needs both the script and the config archive.");
        }
        Accounts.Backup backup = new Accounts.Backup();
        backup.key = book.newKey();
        backup.date = Accounts.now();
        backup.scriptCount = call.param("script_count");
        backup.configCount = call.param("config_count");
        backup.script = script.bytes;
        backup.config = config.bytes;
        backup.scriptFileName = safeName(script.fileName, "lua.zip");
        backup.configFileName = safeName(config.fileName, "config.zip");
        account.backup = backup;
        log("backup of " + account.accNum + ": " + backup.script.length + " + " + backup.config.length + " bytes");
        return ok("Backup finished.", null);
    }

    private Map<String, Object> backupData(HttpCall call, Accounts.Account account) throws Accounts.Refusal {
        Accounts.Backup backup = account.backup;
        if (backup == null) {
            throw new Accounts.Refusal(0, "There is no cloud backup yet.");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("date", backup.date);
        data.put("script_count", backup.scriptCount);
        data.put("config_count", backup.configCount);
        data.put("script_url", call.base() + "/backup-files/" + backup.key + "/" + backup.scriptFileName);
        data.put("config_url", call.base() + "/backup-files/" + backup.key + "/" + backup.configFileName);
        return ok("", data);
    }

    /**
     * data is the app's map of store script id to installed version: the answer lists where each
     * script the store knows can be fetched again.
     */
    private Map<String, Object> downloadUrls(HttpCall call, Accounts.Account account) throws Accounts.Refusal {
        List<Map<String, Object>> list = new ArrayList<>();
        String sent = call.param("data");
        if (!sent.isEmpty()) {
            JsonElement ids;
            try {
                ids = JsonParser.parseString(sent);
            } catch (JsonSyntaxException e) {
                throw new Accounts.Refusal(0, "The script list is not readable.");
            }
            if (!ids.isJsonObject()) {
                throw new Accounts.Refusal(0, "The script list is not readable.");
            }
            for (String id : ids.getAsJsonObject().keySet()) {
                if (catalog.script(id) != null) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("scriptId", id);
                    entry.put("url", call.base() + "/client-api/script-download?id=" + id);
                    list.add(entry);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return ok("", data);
    }

    private static String safeName(String name, String fallback) {
        String baseName = name == null ? "" : new File(name).getName();
        return baseName.matches("[A-Za-z0-9._-]+") ? baseName : fallback;
    }

    private void serveBackupFile(HttpCall call, String rest) throws IOException {
        int slash = rest.indexOf('/');
        if (slash > 0) {
            String key = rest.substring(0, slash);
            String file = rest.substring(slash + 1);
            synchronized (book) {
                for (Accounts.Account account : book.accounts.values()) {
                    Accounts.Backup backup = account.backup;
                    if (backup != null && backup.key.equals(key)) {
                        if (file.equals(backup.scriptFileName)) {
                            call.sendFile(file, backup.script);
                            return;
                        }
                        if (file.equals(backup.configFileName)) {
                            call.sendFile(file, backup.config);
                            return;
                        }
                    }
                }
            }
        }
        call.sendText(404, "text/plain; charset=utf-8", "no such backup file");
    }

    // ---------------------------------------------------------------- store data

    private void serveFile(HttpCall call, String relativePath) throws IOException {
        File file = catalog.file(java.net.URLDecoder.decode(relativePath, "UTF-8"));
        if (file == null) {
            call.sendText(404, "text/plain; charset=utf-8", "no such file");
            return;
        }
        call.sendFile(file.getName(), Files.readAllBytes(file.toPath()));
    }

    private void banners(HttpCall call) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Banner banner : catalog.banners()) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("photo_url", Catalog.link(call.base(), banner.photo));
            entry.put("url", Catalog.link(call.base(), banner.url));
            entry.put("paltform", banner.paltform);
            list.add(entry);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("DATA", list);
        call.sendJson(200, answer);
    }

    /** upgrade/so: each plug-in with the md5 of its file and its download address. */
    private void plugins(HttpCall call) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Plugin plugin : catalog.plugins()) {
            File file = catalog.file(plugin.file);
            if (file == null) {
                continue;
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("filename", plugin.filename);
            entry.put("md5", Catalog.md5(file));
            entry.put("url", Catalog.link(call.base(), plugin.file));
            entry.put("shortinfo", plugin.shortinfo);
            entry.put("tag", plugin.tag);
            entry.put("download", 0);
            list.add(entry);
        }
        call.sendJson(200, ok("", list));
    }

    /**
     * auth?encrypt=false: the store scripts for the installed apps (nativeApp, token = the app's
     * "label#package,..." list) or one page of the scripts of one app (scriptlist, read as type =
     * page and token = package name), told apart by the "method" of the body HttpsRequest built.
     */
    private void storeQuery(HttpCall call) throws IOException {
        JsonObject request;
        try {
            JsonElement parsed = JsonParser.parseString(call.body);
            request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (JsonSyntaxException e) {
            request = new JsonObject();
        }
        String action = text(request, "method");
        Map<String, Object> answer = new LinkedHashMap<>();
        if ("nativeApp".equals(action)) {
            answer.put("status", true);
            answer.put("data", matchApps(text(request, "token")));
        } else if ("scriptlist".equals(action)) {
            appScripts(call, text(request, "token"), parseInt(text(request, "type"), 1), answer);
        } else {
            answer.put("status", false);
        }
        call.sendJson(200, answer);
    }

    /** apps is the app's "label#package,label#package" list; the answer counts the store's scripts per package. */
    private List<Map<String, Object>> matchApps(String apps) {
        Map<String, Map<String, Object>> byPackage = new LinkedHashMap<>();
        Set<String> installed = new HashSet<>();
        for (String app : apps.split(",")) {
            int hash = app.lastIndexOf('#');
            installed.add((hash < 0 ? app : app.substring(hash + 1)).trim());
        }
        for (Catalog.Script script : catalog.scripts()) {
            if (script.packagename == null || !installed.contains(script.packagename)) {
                continue;
            }
            Map<String, Object> appEntry = byPackage.get(script.packagename);
            if (appEntry == null) {
                appEntry = new LinkedHashMap<>();
                appEntry.put("packagename", script.packagename);
                appEntry.put("name", script.appname);
                appEntry.put("num", "0");
                byPackage.put(script.packagename, appEntry);
            }
            appEntry.put("num", String.valueOf(Integer.parseInt((String) appEntry.get("num")) + 1));
        }
        return new ArrayList<>(byPackage.values());
    }

    /** One page of the store scripts of one app (its package name). */
    private void appScripts(HttpCall call, String packageName, int page, Map<String, Object> answer) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Catalog.Script script : catalog.scripts()) {
            if (packageName.equals(script.packagename)) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("id", script.id);
                entry.put("name", script.name);
                entry.put("author", script.author);
                entry.put("version", script.version);
                entry.put("type", script.type);
                entry.put("update_time", script.update_time);
                entry.put("url", call.base() + "/client-api/script-download?id=" + script.id);
                all.add(entry);
            }
        }
        int pageCount = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        page = Math.max(1, page);
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        answer.put("status", true);
        answer.put("page", page);
        answer.put("pageCount", pageCount);
        answer.put("scripts", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
    }

    // ---------------------------------------------------------------- register page

    /**
     * The register web page the app shows at reg/index: send a code, then register with it; the
     * result page leads to reg-success?token=..., which the app's web view client watches for.
     */
    private void registerPage(HttpCall call, String step) throws IOException {
        String accNum = call.param("accNum").trim();
        String sysId = sysId(call);
        String note = "";
        if ("send-code".equals(step)) {
            try {
                synchronized (book) {
                    String code = book.sendCode(accNum, "register");
                    log("code for " + accNum + " (register): " + code);
                }
                note = "A code was sent to " + html(accNum) + ".";
            } catch (Accounts.Refusal refusal) {
                note = html(refusal.getMessage());
            }
        } else if ("register".equals(step)) {
            try {
                String link;
                synchronized (book) {
                    Accounts.Account account = book.register(accNum, call.param("code").trim(), call.param("pwd"),
                            call.param("confirmPwd"));
                    Accounts.Session session = book.open(account, sysId);
                    log("registered " + accNum);
                    link = "/reg/reg-success?token=" + enc(session.token) + "&accNum=" + enc(account.accNum)
                            + "&pwd=" + enc(call.param("pwd")) + "&deviceKey=" + enc(session.deviceKey);
                }
                call.sendText(200, "text/html; charset=utf-8", continuePage("Registered", "Your account was registered.", link));
                return;
            } catch (Accounts.Refusal refusal) {
                note = html(refusal.getMessage());
            }
        } else if ("reg-success".equals(step)) {
            call.sendText(200, "text/html; charset=utf-8", page("Registered", "<p>Your account was registered.</p>"));
            return;
        }
        String hidden = "<input type=\"hidden\" name=\"sysId\" value=\"" + html(sysId) + "\">";
        call.sendText(200, "text/html; charset=utf-8", codePage("Register", note, hidden, accNum, "/reg/send-code",
                "/reg/register", "<p>Password <input type=\"password\" name=\"pwd\"></p>"
                        + "<p>Repeat <input type=\"password\" name=\"confirmPwd\"></p>", "Register"));
    }

    // ---------------------------------------------------------------- bind page

    /**
     * The page at acc-num/bind (bind) and acc-num/index (change) that puts a new phone number or
     * e-mail address on the session's account: send a code to it, then confirm with the code; the
     * result leads to acc-num/success?accNum=..., which the app's web view client watches for.
     */
    private void bindPage(HttpCall call, String step) throws IOException {
        String accNum = call.param("accNum").trim();
        String token = token(call);
        String note = "";
        try {
            synchronized (book) {
                Accounts.Account account = book.find(book.session(token).accNum);
                if ("send-code".equals(step)) {
                    log("code for " + accNum + " (bind): " + book.sendCode(accNum, "bind"));
                    note = "A code was sent to " + html(accNum) + ".";
                } else if ("confirm".equals(step)) {
                    book.checkCode(accNum, "bind", call.param("code").trim(), true);
                    if (Accounts.isPhone(accNum)) {
                        account.tel = accNum;
                    } else {
                        account.email = accNum;
                    }
                    log("bound " + accNum + " to " + account.accNum);
                    call.sendText(200, "text/html; charset=utf-8", continuePage("Bound",
                            html(accNum) + " is bound to your account.", "/acc-num/success?accNum=" + enc(accNum)));
                    return;
                } else if ("success".equals(step)) {
                    call.sendText(200, "text/html; charset=utf-8", page("Bound", "<p>Bound.</p>"));
                    return;
                }
            }
        } catch (Accounts.Refusal refusal) {
            note = html(refusal.getMessage());
        }
        String hidden = "<input type=\"hidden\" name=\"token\" value=\"" + html(token) + "\">";
        call.sendText(200, "text/html; charset=utf-8", codePage("Bind", note, hidden, accNum, "/acc-num/send-code",
                "/acc-num/confirm", "", "Bind"));
    }

    /**
     * A page of two forms: one sends a code to the phone number or e-mail address, the other
     * posts it with the code and the further fields; hidden carries the page's own fields.
     */
    private static String codePage(String title, String note, String hidden, String accNum, String sendAction,
                                   String confirmAction, String fields, String button) {
        return page(title, "<p>" + note + "</p>"
                + "<form method=\"post\" action=\"" + sendAction + "\">" + hidden
                + "<p>Phone or e-mail <input name=\"accNum\" value=\"" + html(accNum) + "\"></p>"
                + "<p><button>Send code</button></p></form>"
                + "<form method=\"post\" action=\"" + confirmAction + "\">" + hidden
                + "<input type=\"hidden\" name=\"accNum\" value=\"" + html(accNum) + "\">"
                + "<p>Code <input name=\"code\"></p>" + fields
                + "<p><button>" + button + "</button></p></form>");
    }

    /** A result page whose link (followed at once) leads to the address the app's web view client watches for. */
    private static String continuePage(String title, String message, String link) {
        return page(title, "<p>" + message + "</p><p><a id=\"done\" href=\"" + link + "\">Continue</a></p>"
                + "<script>location.href=document.getElementById('done').href;</script>");
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ISOK", true);
        answer.put("isOk", 1);
        answer.put("MSG", message);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    static Map<String, Object> fail(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ISOK", false);
        answer.put("isOk", code);
        answer.put("MSG", message);
        return answer;
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? ""
                : element.isJsonPrimitive() ? element.getAsString() : GSON.toJson(element);
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String enc(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void log(String line) {
        System.out.println("[stand-in] " + line);
    }
}

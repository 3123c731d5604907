// Stand-in for the vendor backend (test code, not the vendor's): accounts, codes, sessions and per-user data in memory.
package com.selterix.stub.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Everything the stand-in keeps, in memory only: the accounts (made through send-code and
 * register), the codes sent, the sessions (tokens), and per account its cloud scripts, the
 * shares it made and its backup. The caller holds the lock (BackendServer synchronizes on this).
 */
final class Accounts {

    /** Thrown for a request the account rules refuse; code is the reply's isOk value. */
    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Account {
        final String accNum;
        String salt;
        String passwordHash;
        String tel = "";
        String email = "";
        String wxid = "";
        String wxname = "";
        /** End of the paid VIP time in ms, 0 when unpaid. Only a test's own call sets it. */
        long paidUntil;
        /** Store script ids the user keeps in the cloud, with the time each was put there. */
        final Map<String, String> cloudScripts = new LinkedHashMap<>();
        Backup backup;

        Account(String accNum) {
            this.accNum = accNum;
        }
    }

    /** The last backup an account uploaded. */
    static final class Backup {
        String key;
        String date;
        String scriptCount;
        String configCount;
        String scriptFileName;
        String configFileName;
        byte[] script;
        byte[] config;
    }

    static final class Session {
        final String token;
        final String accNum;
        final String deviceKey;
        /** Set when the password changed or the account was reset: the token then answers -3. */
        boolean revoked;

        Session(String token, String accNum, String deviceKey) {
            this.token = token;
            this.accNum = accNum;
            this.deviceKey = deviceKey;
        }
    }

    /** A store script one account shares with another. */
    static final class Share {
        final int mid;
        final String scriptId;
        final String owner;
        final String recipient;
        final String date;
        /** How often the recipient fetched it. */
        int num;

        Share(int mid, String scriptId, String owner, String recipient, String date) {
            this.mid = mid;
            this.scriptId = scriptId;
            this.owner = owner;
            this.recipient = recipient;
            this.date = date;
        }
    }

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    static final long CODE_LIFETIME_MS = TimeUnit.MINUTES.toMillis(10);

    private final SecureRandom random = new SecureRandom();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final List<Share> shares = new ArrayList<>();
    private final Map<String, Code> codes = new LinkedHashMap<>();
    /** Codes that verify-code accepted, by account and scene, with the end of their validity. */
    private final Map<String, Long> verified = new LinkedHashMap<>();
    final Map<String, String> lastCodes = new LinkedHashMap<>();
    private int nextMid = 1;

    static boolean isPhone(String accNum) {
        return accNum.matches("1\\d{10}");
    }

    static boolean isEmail(String accNum) {
        return accNum.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(time));
    }

    Account find(String accNum) {
        return accounts.get(accNum);
    }

    /**
     * The account whose phone or e-mail this is now (a phone or e-mail bound later replaces the
     * one it was registered under).
     */
    Account byContact(String contact) {
        for (Account each : accounts.values()) {
            if (contact.equals(each.tel) || contact.equals(each.email)) {
                return each;
            }
        }
        return null;
    }

    Account byWxid(String wxid) {
        for (Account each : accounts.values()) {
            if (!wxid.isEmpty() && wxid.equals(each.wxid)) {
                return each;
            }
        }
        return null;
    }

    /**
     * Makes a six-digit code for the account and the scene, keeps it for ten minutes and returns
     * it. "register" needs a free number, any other scene an existing account, except "bind",
     * which needs a number no other account holds.
     */
    String sendCode(String accNum, String scene) throws Refusal {
        if (!isPhone(accNum) && !isEmail(accNum)) {
            throw new Refusal(0, "Enter a valid phone number or e-mail address.");
        }
        if (scene.isEmpty()) {
            throw new Refusal(-2, "The form is incomplete.");
        }
        boolean exists = byContact(accNum) != null;
        if (("register".equals(scene) || "bind".equals(scene)) && (exists || accounts.containsKey(accNum))) {
            throw new Refusal(0, "This phone number or e-mail address is already registered.");
        }
        if (!"register".equals(scene) && !"bind".equals(scene) && !exists) {
            throw new Refusal(0, "No account is registered under this phone number or e-mail address.");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(accNum + "|" + scene, new Code(code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        lastCodes.put(accNum, code);
        return code;
    }

    /** Checks a code sent for the account and scene; consume drops it after a match. */
    void checkCode(String accNum, String scene, String code, boolean consume) throws Refusal {
        String key = accNum + "|" + scene;
        Code sent = codes.get(key);
        if (sent == null || sent.expires < System.currentTimeMillis()) {
            codes.remove(key);
            throw new Refusal(0, "The verification code has expired, send a new one.");
        }
        if (!sent.code.equals(code)) {
            throw new Refusal(0, "The verification code is wrong.");
        }
        if (consume) {
            codes.remove(key);
        }
    }

    /** verify-code: checks the code and remembers for ten minutes that the number was verified. */
    void verify(String accNum, String scene, String code) throws Refusal {
        checkCode(accNum, scene, code, false);
        verified.put(accNum + "|" + scene, System.currentTimeMillis() + CODE_LIFETIME_MS);
    }

    /** Whether verify-code accepted a code for the account and scene lately; forgets it. */
    boolean takeVerified(String accNum, String scene) {
        Long until = verified.remove(accNum + "|" + scene);
        return until != null && until >= System.currentTimeMillis();
    }

    static void checkPasswordRule(String password, String confirm) throws Refusal {
        if (!password.matches("[A-Za-z0-9]{6,16}")) {
            throw new Refusal(0, "The password must be 6 to 16 letters or digits.");
        }
        if (!password.equals(confirm)) {
            throw new Refusal(0, "The two passwords differ.");
        }
    }

    /** Registers the account with the code sent for "register". */
    Account register(String accNum, String code, String password, String confirm) throws Refusal {
        if (byContact(accNum) != null || accounts.containsKey(accNum)) {
            throw new Refusal(0, "This phone number or e-mail address is already registered.");
        }
        checkPasswordRule(password, confirm);
        checkCode(accNum, "register", code, true);
        Account account = new Account(accNum);
        if (isPhone(accNum)) {
            account.tel = accNum;
        } else {
            account.email = accNum;
        }
        setPassword(account, password);
        accounts.put(accNum, account);
        return account;
    }

    void setPassword(Account account, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        account.salt = hex(salt);
        account.passwordHash = hash(account.salt, password);
    }

    static boolean passwordMatches(Account account, String password) {
        return account.passwordHash != null && account.passwordHash.equals(hash(account.salt, password));
    }

    /** The account for these credentials, or a refusal that does not tell which one was wrong. */
    Account checkCredentials(String accNum, String password) throws Refusal {
        Account account = byContact(accNum);
        if (account == null || !passwordMatches(account, password)) {
            throw new Refusal(0, "Wrong account or password.");
        }
        return account;
    }

    /**
     * Opens a session: a new token, and the device key that binds the session to the device
     * (derived from the account and the device id the client sent, so the same device gets the
     * same key again).
     */
    Session open(Account account, String sysId) {
        byte[] token = new byte[16];
        random.nextBytes(token);
        Session session = new Session(hex(token), account.accNum,
                hash(account.accNum, sysId).substring(0, 32).toUpperCase(Locale.ROOT));
        sessions.put(session.token, session);
        return session;
    }

    /** The live session of a token: -2 when the token is unknown, -3 when it was revoked. */
    Session session(String token) throws Refusal {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            throw new Refusal(-2, "Your login has expired, please log in again.");
        }
        if (session.revoked || find(session.accNum) == null) {
            throw new Refusal(-3, "Your account has changed, please log in again.");
        }
        return session;
    }

    /** Revokes every session of the account except keep (may be null). */
    void revokeSessions(String accNum, Session keep) {
        for (Session session : sessions.values()) {
            if (session.accNum.equals(accNum) && session != keep) {
                session.revoked = true;
            }
        }
    }

    /** Deletes the account with its cloud scripts, its shares both ways and its backup. */
    void delete(Account account) {
        accounts.remove(account.accNum);
        revokeSessions(account.accNum, null);
        for (Iterator<Share> iterator = shares.iterator(); iterator.hasNext(); ) {
            Share share = iterator.next();
            if (share.owner.equals(account.accNum) || share.recipient.equals(account.accNum)) {
                iterator.remove();
            }
        }
        lastCodes.remove(account.accNum);
    }

    Share share(String owner, String scriptId, String recipient) {
        Share share = new Share(nextMid++, scriptId, owner, recipient, now());
        shares.add(share);
        return share;
    }

    boolean isPaid(Account account) {
        return account.paidUntil > System.currentTimeMillis();
    }

    String newKey() {
        byte[] key = new byte[12];
        random.nextBytes(key);
        return hex(key);
    }

    static String hash(String salt, String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt.getBytes(StandardCharsets.UTF_8));
            digest.update((byte) 0);
            return hex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte value : bytes) {
            hex.append(String.format("%02x", value & 0xff));
        }
        return hex.toString();
    }
}

package com.selterix.android.util;

import java.util.regex.Pattern;

/**
 * Checks the form of an account name: a mainland mobile number (11 digits starting with 13 to 19)
 * or an e-mail address. A null or blank text is neither.
 */
public class AccountValidator {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * The same rule as isEmail.
     */
    public static boolean isEmailAddress(String text) {
        return isEmail(text);
    }
}

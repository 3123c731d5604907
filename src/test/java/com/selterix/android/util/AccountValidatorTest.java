package com.selterix.android.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The account-name rules of the login, register and forgot-password screens. */
public class AccountValidatorTest {

    @Test
    public void phoneNumberIsElevenDigitsStartingWithOneThreeToNine() {
        assertTrue(AccountValidator.isPhoneNumber("13812345678"));
        assertFalse(AccountValidator.isPhoneNumber("1381234567"));
    }

    @Test
    public void emailNeedsAUserADomainAndATopLevelPart() {
        assertTrue(AccountValidator.isEmail("user.name@mail.example.com"));
        assertFalse(AccountValidator.isEmail("user.name@mail"));
    }
}

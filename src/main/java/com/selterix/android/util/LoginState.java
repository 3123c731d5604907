/*
 * Declares seven login-state constants, LOGIN_SUCCESS through AUTH_ERROR_602, with no behavior.
 */
package com.selterix.android.util;

public enum LoginState {

    LOGIN_SUCCESS, REFRESH, CLOSE, LOGINOUT, LOGINOUT_ERROR,CONNECT_ERROR,AUTH_ERROR_602
}

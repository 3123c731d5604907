/*
 * Declares eight constants, such as REGISTER and WX_BIND, with no behavior.
 */
package com.selterix.android.util;

public enum BindType {
    REGISTER_END, WX_BIND, BIND_PHONE, BIND_EMAIL, REGISTER,CHANGE_PHONE, CHANGE_EMAIL,WX_BIND_NEW_ACCOUNT
}

/*
 * Holds a toast's text and duration code, where 0 means short and any other value long.
 */
package com.selterix.android.util;

public class ToastMessage {
    public String text;
    public int duration;

    public ToastMessage(String msg, int time) {
        this.text = msg;
        this.duration = time;
    }
}

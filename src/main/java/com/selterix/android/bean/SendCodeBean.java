package com.selterix.android.bean;

/**
 * Reply data of the send-code and password calls: the seconds to wait before a new code.
 */
public class SendCodeBean {
    private int time;

    public int getTime() {
        return time;
    }
}

package com.selterix.android.bean;

/**
 * Reply data of a licence-key activation: the VIP status and end time the server granted.
 */
public class KeyBinding {
    private String status;
    private String end_time;

    public String getStatus() {
        return status;
    }

    public String getEnd_time() {
        return end_time;
    }
}

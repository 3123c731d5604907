package com.selterix.android.bean;

/**
 * EventBus event posted after a WeChat authorisation; type 1 carries the auth code in msg.
 */
public class SendMsgEvent {
    private int sendType;
    private String msg;

    public SendMsgEvent(int sendType, String msg) {
        this.sendType = sendType;
        this.msg = msg;
    }

    public int getSendType() {
        return sendType;
    }

    public String getMsg() {
        return msg;
    }
}

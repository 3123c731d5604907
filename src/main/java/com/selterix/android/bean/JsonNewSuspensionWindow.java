package com.selterix.android.bean;

/**
 * A popup the engine asks the floating window to show: title, message, up to three button labels
 * ("0" or empty hides a button) and an auto-close time.
 */
public class JsonNewSuspensionWindow {
    private String title;
    private String message;
    private String button1;
    private String button2;
    private String button3;
    private int time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getButton1() {
        return button1;
    }

    public void setButton1(String button1) {
        this.button1 = button1;
    }

    public String getButton2() {
        return button2;
    }

    public void setButton2(String button2) {
        this.button2 = button2;
    }

    public String getButton3() {
        return button3;
    }

    public int getTime() {
        return time;
    }
}

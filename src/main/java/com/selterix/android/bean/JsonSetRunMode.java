package com.selterix.android.bean;

/**
 * How a script runs: mode (the repeat count), the interval between runs, and onClickId, the option
 * chosen on the run-mode screen. Stored as JSON per script and in Bean_SetTimeInfo.cycle.
 */
public class JsonSetRunMode {
    private int mode;
    private int interval;
    private int onClickId;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getOnClickId() {
        return onClickId;
    }

    public void setOnClickId(int onClickId) {
        this.onClickId = onClickId;
    }
}

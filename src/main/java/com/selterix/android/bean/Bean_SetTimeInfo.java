package com.selterix.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One scheduled run of a script: the time of day, the weekdays (1-based, empty for a one-off run),
 * the script path, whether the entry is switched on, and the run mode as JsonSetRunMode JSON in
 * cycle. Stored as a Gson list in timed.cfg and passed between screens as an Intent extra.
 */
public class Bean_SetTimeInfo implements Serializable {
    private int hour;
    private int minute;
    private ArrayList<Integer> week = new ArrayList<Integer>();
    private String path;
    private boolean buttonstatus;
    private String cycle;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public ArrayList<Integer> getWeek() {
        return week;
    }

    public void setWeek(ArrayList<Integer> week) {
        this.week = week;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isButtonstatus() {
        return buttonstatus;
    }

    public void setButtonstatus(boolean buttonstatus) {
        this.buttonstatus = buttonstatus;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }
}

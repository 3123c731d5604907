package com.selterix.android.bean;

/**
 * The user's cloud backup: its date and the download urls of the script and config archives. The
 * counts are filled in locally before the backup dialog shows them.
 */
public class BackupData {
    private String date;
    private String script_url;
    private String config_url;
    private String script_count;
    private String config_count;
    private String local_script_count;
    private String local_config_count;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getScript_url() {
        return script_url;
    }

    public String getConfig_url() {
        return config_url;
    }

    public String getScript_count() {
        return script_count;
    }

    public void setScript_count(String script_count) {
        this.script_count = script_count;
    }

    public String getConfig_count() {
        return config_count;
    }

    public void setConfig_count(String config_count) {
        this.config_count = config_count;
    }

    public String getLocal_script_count() {
        return local_script_count;
    }

    public void setLocal_script_count(String local_script_count) {
        this.local_script_count = local_script_count;
    }

    public String getLocal_config_count() {
        return local_config_count;
    }

    public void setLocal_config_count(String local_config_count) {
        this.local_config_count = local_config_count;
    }
}

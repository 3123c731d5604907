package com.selterix.android.bean;

import java.util.List;

/**
 * Decrypted script-authorisation reply: status 200 on success, the server time, and one ScriptInfo
 * per script id asked about. Field names are the JSON keys.
 */
public class JsonVerityInouireAgreement {
    private int status;
    private long time;
    private List<ScriptInfo> infos;

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public List<ScriptInfo> getInfos() {
        return infos;
    }

    /**
     * Server information about one script: its id, status (404 suspended, 410 removed), the
     * authorisation, an available update and a notice.
     */
    public static class ScriptInfo {
        private int script;
        private int status;
        private AuthEntity auth;
        private UpdateInfo update;
        private TipsEntity tips;

        public int getScript() {
            return script;
        }

        public int getStatus() {
            return status;
        }

        public AuthEntity getAuth() {
            return auth;
        }

        public UpdateInfo getUpdate() {
            return update;
        }

        public void setUpdate(UpdateInfo update) {
            this.update = update;
        }

        public TipsEntity getTips() {
            return tips;
        }
    }

    /**
     * Authorisation of one script for this user: status (200/201 authorised, 202 to renew, 203/204
     * code required), trial and free flags, whether the user is its author, the validity in
     * seconds counted from time, or a fixed end time.
     */
    public static class AuthEntity {
        private int status;
        private boolean trial;
        private boolean free;
        private boolean myself;
        private long effective;
        private long end_time;
        private long time;
        private JsonScriptAuthorizationBean jsonScriptAuthorizationBean;

        public int getStatus() {
            return status;
        }

        public boolean getTrial() {
            return trial;
        }

        public boolean getFree() {
            return free;
        }

        public boolean isMyself() {
            return myself;
        }

        public long getEffective() {
            return effective;
        }

        public long getEnd_time() {
            return end_time;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setJsonScriptAuthorizationBean(JsonScriptAuthorizationBean jsonScriptAuthorizationBean) {
            this.jsonScriptAuthorizationBean = jsonScriptAuthorizationBean;
        }
    }

    /**
     * An update of a script or of the backed-up configuration: the download url, the update log,
     * and a label that tells ConfigUpdater what the download is ("lua" or a config kind).
     */
    public static class UpdateInfo {
        private String label;
        private String url;
        private String update_log;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUpdate_log() {
            return update_log;
        }
    }

    /**
     * A notice about a script, shown in a dialog from the notice badge.
     */
    public static class TipsEntity {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}

package com.selterix.android.bean;

import java.util.List;

/**
 * One page of the user's cloud (or shared) scripts.
 */
public class CloudScriptListBean {
    private List<ScriptsEntity> scripts;
    private Page_infoEntity page_info;

    public List<ScriptsEntity> getScripts() {
        return scripts;
    }

    public Page_infoEntity getPage_info() {
        return page_info;
    }

    public static class Page_infoEntity {
        private boolean end;

        public boolean isEnd() {
            return end;
        }
    }

    /**
     * One cloud script: its id (the local file is id.tsp), download url, name, versions, status and
     * last change.
     */
    public static class ScriptsEntity {
        private String id;
        private String url;
        private String name;
        private String version;
        private String custom_version;
        private String script_status;
        private String updated_at;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        public String getCustom_version() {
            return custom_version;
        }

        public String getScript_status() {
            return script_status;
        }

        public String getUpdated_at() {
            return updated_at;
        }
    }
}

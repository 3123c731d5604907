package com.selterix.android.bean;

import java.util.List;

/**
 * One page of the store scripts made for one app.
 */
public class AppScriptInfoBean {
    private boolean status;
    private int page;
    private int pageCount;
    private List<ScriptsEntity> scripts;

    public boolean getStatus() {
        return status;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<ScriptsEntity> getScripts() {
        return scripts;
    }

    public static class ScriptsEntity {
        private String id;
        private String name;
        private String author;
        private String version;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getVersion() {
            return version;
        }
    }
}

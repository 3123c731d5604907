package com.selterix.android.bean;

import java.util.List;

/**
 * The backed-up store scripts and where to download each.
 */
public class TSPDownloadBean {
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String scriptId;
        private String url;

        public String getScriptId() {
            return scriptId;
        }

        public String getUrl() {
            return url;
        }
    }
}

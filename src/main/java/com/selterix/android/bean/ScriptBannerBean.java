package com.selterix.android.bean;

import java.util.List;

/**
 * Banners of the find-script tab.
 */
public class ScriptBannerBean {
    private List<DATAEntity> DATA;

    public List<DATAEntity> getDATA() {
        return DATA;
    }

    /**
     * One banner: its picture, the page it opens, and paltform ("2" opens the page in an outside
     * browser).
     */
    public static class DATAEntity {
        private String photo_url;
        private String url;
        private String paltform;

        public String getPhoto_url() {
            return photo_url;
        }

        public String getUrl() {
            return url;
        }

        public String getPaltform() {
            return paltform;
        }
    }
}

package com.selterix.android.bean;

import java.util.List;

/**
 * The user's scripts shared to the markets.
 */
public class ShareManageListBean {
    private List<ScriptsEntity> scripts;

    public List<ScriptsEntity> getScripts() {
        return scripts;
    }

    /**
     * One shared script: its id and market id, name, the sharing user, and how often it is used.
     */
    public static class ScriptsEntity {
        private int id;
        private int mid;
        private String name;
        private String username;
        private int num;

        public int getId() {
            return id;
        }

        public int getMid() {
            return mid;
        }

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public int getNum() {
            return num;
        }
    }
}

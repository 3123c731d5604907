package com.selterix.android.bean;

import java.util.List;

/**
 * Reply of the installed-app match: for each known package, how many store scripts it has.
 */
public class LocalAppMatchBean {
    private boolean status;
    private List<DataBean> data;

    public boolean getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String packagename;
        private String name;
        private String num;

        public String getPackagename() {
            return packagename;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }
    }
}

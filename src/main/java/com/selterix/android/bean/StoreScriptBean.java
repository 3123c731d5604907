package com.selterix.android.bean;

import java.util.List;

/**
 * One page of the script store list or of a search.
 */
public class StoreScriptBean {
    private boolean status;
    private List<ScriptsBean> scripts;
    private Page_infoEntity page_info;

    public boolean getStatus() {
        return status;
    }

    public List<ScriptsBean> getScripts() {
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
}

package com.selterix.android.bean;

import java.util.List;

/**
 * Hot search keywords of the script store.
 */
public class JsonRootBean {
    private List<String> hotkeys;

    public List<String> getHotkeys() {
        return hotkeys;
    }
}

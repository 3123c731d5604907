package com.selterix.android.test;

/**
 * 应用选择回调接口
 */
public interface AppSelectCallback {
    /**
     * 应用选择完成时回调
     * @param appName 应用名称
     * @param packageName 包名
     */
    void onAppSelected(String appName, String packageName);
}

package com.selterix.android.bean;

/**
 * Why a session ended, handed to LoginUtils.performLogout.
 */
public class LogInfo {
    private String errorInfo;

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}

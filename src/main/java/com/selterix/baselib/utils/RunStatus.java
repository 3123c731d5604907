package com.selterix.baselib.utils;

/**
 * Run state of the script and the engine service as the floating window shows it. Each state
 * travels to the window as the command named here (see {@link AppUtils#setRunStatus}).
 */
public enum RunStatus {
    END("com.suspensionwindow.run_end"),
    PAUSE("com.suspensionwindow.run_pause"),
    RECORDING("com.suspensionwindow.record_start"),
    REPLY_SUSPEND("com.suspensionwindow.run_reply_suspend"),
    RUNNING("com.suspensionwindow.run_running"),
    SCRIPT_START("com.suspensionwindow.script_start"),
    SERVICE_ERROR("com.suspensionwindow.service_error");

    final String command;

    RunStatus(String command) {
        this.command = command;
    }
}

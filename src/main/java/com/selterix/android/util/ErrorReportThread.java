/*
 * Writes a throwable's message to the error log from its own thread, so the caller does not wait
 * for the write.
 */
package com.selterix.android.util;

final class ErrorReportThread extends Thread {
    final Throwable ex;

    ErrorReportThread(Throwable ex) {
        this.ex = ex;
    }

    @Override
    public void run() {
        super.run();
        MyUtils.writeErrorLog(this.ex.getMessage());
    }
}

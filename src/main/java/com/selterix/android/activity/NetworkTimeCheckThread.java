/*
 * Background check that compares the local clock with the Date header of a web server, and
 * notifies the main screen's handler when the two differ by a day or more.
 */
package com.selterix.android.activity;

import java.net.URL;
import java.net.URLConnection;

class NetworkTimeCheckThread extends Thread {
    final MainActivity activity;

    NetworkTimeCheckThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            URLConnection uc = new URL("http://www.sohu.com").openConnection();
            uc.connect();
            // getDate returns 0 when the header is missing, and that skips the comparison.
            long ld = uc.getDate();
            long time = System.currentTimeMillis();
            // Server date differing from the local clock by a day or more is reported
            if (ld != 0L && Math.abs(time - ld) / 1000L >= 86400L) {
                activity.handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

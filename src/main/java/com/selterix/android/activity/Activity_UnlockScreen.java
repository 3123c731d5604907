/*
 * Wakes the device and shows itself over the lock screen, then steps out of the way. Window flags
 * dismiss the keyguard and turn the screen on. A wake lock that causes wakeup is acquired and
 * released at once to light the display, and the keyguard is disabled while input is restricted.
 * After creation the task is moved to the back, and UnlockFinishRunnable is posted to run 100 ms
 * later.
 */
package com.selterix.android.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import com.selterix.android.R;

public class Activity_UnlockScreen extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparency);

        Window win = getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        //获取电源管理器对象
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        //锁屏状态下获取电源锁，点亮屏幕
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, this.getLocalClassName());
        // Only the wakeup side effect of acquiring is needed, so the lock is released straight
        // away if it is held.
        wakeLock.acquire();
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

        //解锁
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            //获取设备解锁锁
            KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock(this.getLocalClassName());
            //设备解锁
            keyguardLock.disableKeyguard();
        }

        // Delayed by 100 ms so that it runs after the window flags and keyguard call above.
        new Handler().postDelayed(new UnlockFinishRunnable(this), 100);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Moves the task behind others once creation finishes, so the transparent window does not
        // stay in front.
        moveTaskToBack(true);
    }
}

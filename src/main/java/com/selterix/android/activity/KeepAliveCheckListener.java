/*
 * Switch listener for keeping the app alive: it records the choice on the settings screen and in
 * the shared switch checker, then starts or stops background audio to match.
 */
package com.selterix.android.activity;

import android.widget.CompoundButton;

import com.selterix.android.util.BackgroundMusicPlayer;
import com.selterix.baselib.utils.PreferenceSwitchChecker;

class KeepAliveCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PreferencesActivity activity;

    KeepAliveCheckListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.preventSleep = isChecked;
        PreferenceSwitchChecker.getInstance().setKeepAlive(isChecked);
        // Checking starts playback with the screen's context and unchecking stops it, so playback
        // follows the switch state.
        if (isChecked) {
            BackgroundMusicPlayer.getInstance().play(activity.context);
        } else {
            BackgroundMusicPlayer.getInstance().stop();
        }
    }
}

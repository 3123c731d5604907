/*
 * Receives the state chosen in the record control window and runs the matching script action:
 * record, run, set or clear the run flag, stop, or close the service through CoreCallback.
 */
package com.selterix.android.core;

import com.selterix.android.AppApplication;
import com.selterix.android.util.ControlCallback;
import com.selterix.android.util.ControlState;
import com.selterix.android.util.MyUtils;

class RunStateDispatcher implements ControlCallback {
    final CoreMessageHandler handler;

    RunStateDispatcher(CoreMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onStateChanged(ControlState controlState) {
        switch (controlState) {
            case RECORD:
                CoreCallback.startRecording();
                break;
            case RUNNING:
                MyUtils.runSelectedScript();
                break;
            case PAUSE:
                // PAUSE sets the run flag to true, while REPLY_PAUSE sets it to false.
                MyUtils.setRunFlag(true);
                break;
            case STOP:
                MyUtils.stopScript();
                break;
            case REPLY_PAUSE:
                MyUtils.setRunFlag(false);
                break;
            case CLOSE_SERVICE:
                CoreCallback.closeService(AppApplication.getInstance());
                break;
        }
    }
}

/*
 * Declares the operations of a script controller: lifecycle control (start, pause, resume, stop,
 * close, reset, release), handling script files by full path (open, load, save, upload, delete,
 * rename), property setters, and status queries. Many operations take an android.os.Handler, and
 * the two run-state checks take a Context instead.
 */
package com.selterix.baselib.script;

import android.content.Context;
import android.os.Handler;

import com.selterix.baselib.bean.JavaData;

public interface ScriptInterface {

    void start(Handler handler);

    /**
     * flags is a varargs parameter, so callers may pass no flags at all, and implementations then
     * receive an empty array.
     */
    void startWith(Handler handler, boolean... flags);

    void pause(Handler handler);

    void resume(Handler handler);

    void stop(Handler handler);

    /**
     * As with startWith, omitting flags gives an empty array.
     */
    void stopWith(Handler handler, boolean... flags);

    void close();

    void reset();

    void clear();

    void setSpeed(int speed);

    void setScriptPath(String scriptPath);

    String getScriptName();

    String getScriptPath();

    String getStatus();

    String getInfo();

    void refresh(Handler handler);

    void sync(Handler handler);

    void openScript(String scriptFullPath, Handler handler);

    void fetch(Handler handler);

    void saveScript(String content, String fullPath, Handler handler);

    void uploadScript(String scriptFullPath, Handler handler);

    void deleteScript(String scriptFullPath, Handler handler);

    void renameScript(String newName, Handler handler);

    void loadScript(String scriptFullPath, Handler handler);

    void checkStatus(Handler handler);

    void setTitle(String title);

    void setName(String name);

    void setPriority(int priority);

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);

    void setMode(int mode);

    void setRange(int start, int end);

    void query(Handler handler);

    boolean isRunning(Context context);

    boolean isActive(Context context);

    void runScript(int mode, String configParams, Handler handler);

    void stopScript(int mode,  String configParams, Handler handler);

    void runBean(JavaData.Bean javadata);

    void pushBean(JavaData.Bean bean);

    void release();

}

/*
 * Keeps the list of script schedules as JSON under the timed.cfg key in ConfigStore and pushes a
 * filtered copy to the app core. Every write goes through saveSchedules, which stores the full
 * list and then calls syncSchedules. Sync reloads the list, keeps only entries whose path exists
 * as a file, and sends them wrapped in a schedules object. Path lookups match the script's file
 * name, with its leading slash, as a substring of each stored path.
 */
package com.selterix.android.util;

import com.google.gson.Gson;
import com.selterix.android.AppApplication;
import com.selterix.android.bean.Bean_SetTimeInfo;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScheduleStore {
    public static final String CONFIG_FILE = "timed.cfg";

    public static List<Bean_SetTimeInfo> loadSchedules() {
        // An empty stored string makes Gson return null, which becomes an empty list below.
        String configJsonStr = ConfigStore.getInstance().getString(CONFIG_FILE, "", false);
        Gson gson = new Gson();
        List<Bean_SetTimeInfo> list = gson.fromJson(configJsonStr, new ScheduleListTypeToken().getType());
        if(list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static void removeSchedule(Data_AllScriptInfo scriptInfo) {
        List<Bean_SetTimeInfo> list = loadSchedules();
        for(int i = 0 ; i < list.size() ; i ++) {
            if(list.get(i).getPath().equals(scriptInfo.getScriptPath())) {
                // Stepping i back re-checks the entry that shifted into the removed slot, so
                // adjacent matches are all removed.
                list.remove(i);
                i--;
            }
        }
        saveSchedules(list);
    }

    public static void renameScheduledPath(File oldFile, File newFile) {
        List<Bean_SetTimeInfo> scheduleInfoList = loadSchedules();
        for (Bean_SetTimeInfo bean : scheduleInfoList) {
            String oldFileName = oldFile.getAbsolutePath();
            // Keeps the last slash, so "/sdcard/a/run.lua" gives "/run.lua"; every entry
            // containing it is given the new file's full path.
            String fileName = oldFileName.substring(oldFileName.lastIndexOf("/"));
            if (bean.getPath().contains(fileName)) {
                bean.setPath(newFile.getAbsolutePath());
            }
        }
        saveSchedules(scheduleInfoList);
    }

    public static void saveSchedules(List<Bean_SetTimeInfo> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        ConfigStore.getInstance().putString(CONFIG_FILE, json, false);
        // Sync filters only what is sent; entries for files that no longer exist stay in the
        // stored list.
        syncSchedules();
    }

    public static boolean isScheduled(String scriptPath) {
        List<Bean_SetTimeInfo> scheduleInfoList = loadSchedules();
        boolean isTiming = false;
        for (Bean_SetTimeInfo bean : scheduleInfoList) {
            // scriptPath must contain "/", or substring(-1) throws; only entries whose
            // isButtonstatus is true count.
            String fileName = scriptPath.substring(scriptPath.lastIndexOf("/"));

            if (bean.getPath().contains(fileName) && bean.isButtonstatus()) {
                isTiming = true;
            }
        }
        return isTiming;
    }

    public static List<Bean_SetTimeInfo> getSchedulesForPath(String scriptPath) {
        List<Bean_SetTimeInfo> scheduleInfoList = loadSchedules();
        List<Bean_SetTimeInfo> newList = new ArrayList<>();
        for (Bean_SetTimeInfo bean : scheduleInfoList) {
            String fileName = scriptPath.substring(scriptPath.lastIndexOf("/"));
            if (bean.getPath().contains(fileName)) {
                newList.add(bean);
            }
        }
        return newList;
    }

    public static void syncSchedules() {
        List<Bean_SetTimeInfo> newList = new ArrayList<>();
        List<Bean_SetTimeInfo> list = loadSchedules();
        if (list != null && !list.isEmpty()) {
            for (Bean_SetTimeInfo item : list) {
                File file = new File(item.getPath());
                if (file.exists()) {
                    newList.add(item);
                }
            }
        }

        Gson gson = new Gson();
        String json = gson.toJson(newList);
        // An empty list serializes to "[]" and passes through unchanged, giving {"schedules":[]}.
        json = trimEmptyArrays(json);

        String content = "{\"schedules\":" + json + "}";
        LogUtils.e("ScheduleUtil", content);

        // Before the application instance exists nothing is sent, though saveSchedules has already
        // stored the list.
        if(AppApplication.getInstance() != null) {
            AppApplication.getInstance().getCore().updateSchedules(content);
        }
    }

    // 删除JSON中的空数组字段(连同前面的逗号)
    private static String trimEmptyArrays(String content) {
        // Two characters means "[]", an empty list, which must be kept as is rather than cut.
        if (content.length() == 2) {
            return content;
        }

        StringBuilder builder = new StringBuilder(content);
        String subStr = "[]";
        int pos = 0;
        while ((pos = builder.indexOf(subStr)) != -1) {
            // Each "[]" is deleted together with the text back to the nearest preceding comma, so
            // [{"a":1,"b":[]}] becomes [{"a":1}]; the loop repeats until none remain.
            int commaPos = builder.lastIndexOf(",", pos);
            builder.delete(commaPos, pos + subStr.length());
        }
        return builder.toString();
    }
}

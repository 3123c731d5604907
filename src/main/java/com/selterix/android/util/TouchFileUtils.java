/*
 * Finds, describes and moves script files on external storage. getScriptSubDir picks a root from a
 * touch_path.cfg override or a fixed default. listAllScriptPaths takes the mount points from
 * findSdCardPaths and walks each one with collectScriptFiles and ScriptFileFilter.
 * listScriptsOfType and scanScripts read .tsp files as JSON into Data_AllScriptInfo entries, and
 * scanScripts fills the shared static cachedScripts list, which it replaces on each call. moveFile
 * and deleteRecursively call updateScriptRecord first, so the selected-script setting, the app's
 * timeInfoList and the per-path ConfigStore keys follow the file. readFileText, chmodLuaFile and
 * chmodLogOrResFile send chmod commands through RootShell.
 */
package com.selterix.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.Bean_SetTimeInfo;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.bean.JsonScirptBean;
import com.selterix.android.bean.JsonScirptInfoBean;
import com.selterix.android.bean.JsonScirptTryBean;
import com.selterix.baselib.root.RootShell;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.JsonUtils;
import com.selterix.baselib.utils.LogUtils;
import com.selterix.baselib.utils.io.FileIOUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * 触动精灵文件相关工具类
 */
public class TouchFileUtils {
    private static final String TAG = "TouchFileUtils";

    /**
     * Fallback root, used when storage is not mounted or no override is configured; the trailing
     * slash lets a subdirectory name be appended directly.
     */
    private static final String SCRIPT_ROOT = "/sdcard/SelteRix/";

    /**
     * Relative to the external storage directory; getScriptSubDir checks for this file and reads
     * it to override the default root.
     */
    private static final String TOUCH_PATH_CONFIG = "/SelteRix/config/touch_path.cfg";

    public static final String PLUGIN_PATH = "/data/data/com.selterix.android/files/plugin";

    // 路径下所有文件列表
    private static List<Data_AllScriptInfo> cachedScripts = new ArrayList<Data_AllScriptInfo>();

    /**
     * 打开asset资源文件
     *
     * @throws IOException
     */
    public static InputStream openAsset(String fileName, Context context) throws IOException {
        // The caller owns the returned stream and must close it.
        return context.getAssets().open(fileName);
    }

    /**
     * 获取触动的脚本目录(/SelteRix/${subDir}), 目录不存在时创建
     *
     * @param subDir
     * @return 触动的脚本目录
     */
    public static String getSelteRixDir(String subDir) {
        String path;
        String state = Environment.getExternalStorageState();
        // Unlike getScriptSubDir, this never reads touch_path.cfg, so the two methods can return
        // different roots for the same subDir.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            path = sdCardDir.getPath() + "/SelteRix/" + subDir;
        } else {
            path = SCRIPT_ROOT + subDir;
        }
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            // The path is returned whether or not mkdirs succeeds, so callers should not assume
            // the directory exists.
            dirFile.mkdirs();
        }
        return path;

    }


    /**
     * 功能:列举存储卡上的所有脚本文件路径
     *
     * @return 列举出来的脚本文件路径
     */
    public static List<String> listAllScriptPaths() {
        // Results are absolute paths in walk order and are not sorted; findSdCardPaths already
        // drops duplicate mount points.
        List<String> scriptFilePaths = new ArrayList<>();
        List<String> sdCardDirs = findSdCardPaths();
        for (String dir : sdCardDirs) {
            collectScriptFiles(new File(dir), scriptFilePaths);
        }
        return scriptFilePaths;
    }

    /**
     * 扫描脚本信息
     *
     * @param dir         文件目录
     * @param isDirectory true 同时收集非.tsp文件; false 只收集.tsp脚本
     */

    public static List<Data_AllScriptInfo> scanScripts(File dir, boolean isDirectory) {
        // A fresh list is assigned rather than cleared, so a list returned by an earlier call
        // keeps its contents while scanScriptsRecursive fills the new one.
        cachedScripts = new ArrayList<>();
        try {
            // If any directory in the walk cannot be listed, the walk stops and the entries
            // gathered so far are returned.
            scanScriptsRecursive(dir, isDirectory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedScripts;
    }

    /**
     * 列举脚本信息
     *
     * @param dir
     * @param iscontainDirectory true 列表为空时加入空条目, 并在首位加入返回上级条目
     * @param scriptType         脚本类型
     * @return
     */
    public static List<Data_AllScriptInfo> listScriptsOfType(File dir,
                                                             boolean iscontainDirectory, int scriptType) {
        // The precondition is that dir is a directory; passing a regular file throws immediately.
        if (dir.isFile()) {
            throw new RuntimeException("m d z z");
        }

        List<Data_AllScriptInfo> scriptFileInfos = new ArrayList<Data_AllScriptInfo>();
        File[] files = dir.listFiles();

        // A missing or unreadable directory returns here, before the empty placeholder or back
        // entry can be added.
        if (files == null) {
            return scriptFileInfos;
        }

        for (File fileTemp : files) {
            Data_AllScriptInfo scriptFileInfo = new Data_AllScriptInfo();
            // The name starts as the file name; for a .tsp that parses, it is replaced below by
            // the name stored in the script.
            scriptFileInfo.setScriptName(fileTemp.getName());
            scriptFileInfo.setScriptPath(fileTemp.getAbsolutePath());
            // ScriptPath2 holds the parent directory, not the file's own path.
            scriptFileInfo.setScriptPath2(fileTemp.getParent());
            scriptFileInfo.setModfileTime(fileTemp.lastModified());
            scriptFileInfo.setFileName(fileTemp.getName());

            // Suffixes are tested in order and the first match wins. "log", "lua" and "tsp" are
            // checked without a dot, so "catalog" ends with "log" and gets 16.
            if (fileTemp.isFile()) {
                String filename = fileTemp.getName();
                // 判断数据文件
                if (filename.endsWith("traineddata")) {
                    // Each type is a single bit (8192, 16, 2, 4, 32, 64, 256, 512, and 1 for
                    // directories), so callers can combine several in the scriptType mask.
                    scriptFileInfo.setScriptType(8192);
                } else if (filename.endsWith("log")) {
                    // 判断日志
                    scriptFileInfo.setScriptType(16);
                } else if (filename.endsWith("lua")) {
                    // 判断lua
                    scriptFileInfo.setScriptType(2);
                } else if (filename.endsWith(".txt")) {
                    // 判断txt
                    scriptFileInfo.setScriptType(4);
                } else if (filename.endsWith(".txt")) {
                    // 判断txt
                    scriptFileInfo.setScriptType(4);
                } else if (filename.endsWith(".png")) {
                    // 判断png
                    scriptFileInfo.setScriptType(32);
                } else if (filename.endsWith(".bmp")) {
                    // 判断bmp
                    scriptFileInfo.setScriptType(64);
                } else if (filename.endsWith("tsp")) {
                    // Any exception while reading or parsing skips the file entirely. If the
                    // content is empty or parses to null, the file is kept but no type is set
                    // here.
                    try {
                        // 判断触动脚本
                        String context = TspFileReader.readScriptFile(fileTemp.getPath());
                        JsonScirptBean jScirptBean = null;
                        jScirptBean = JsonUtils.fromJson(context, JsonScirptBean.class);
                        if (!TextUtils.isEmpty(context) && jScirptBean != null) {
                            scriptFileInfo.setScriptType(256);
                            // A script whose JSON has no scriptInfo object throws on the next
                            // line, and the catch below skips it.
                            JsonScirptInfoBean sb = jScirptBean.getScriptInfo();
                            scriptFileInfo.setScriptName(sb.getName());
                            scriptFileInfo.setScriptId(sb.getId());
                            scriptFileInfo.setScriptVerid(sb.getVerId());
                            scriptFileInfo.setScriptVersion(sb.getVersion());
                            scriptFileInfo.setScriptEncrypt(sb.getEncrypt());
                            scriptFileInfo.setScriptDescription(sb
                                    .getDescription());
                            scriptFileInfo.setScriptAuthor(sb.getAuthor());

                            // The author set just above is overwritten with a resource string when
                            // it is empty or null.
                            if (TextUtils.isEmpty(sb.getAuthor())) {
                                scriptFileInfo
                                        .setScriptAuthor(AppApplication.getInstance()
                                                .getResources()
                                                .getString(R.string.zzz_not_exist4));
                            } else {
                                scriptFileInfo.setScriptAuthor(sb.getAuthor());
                            }

                            scriptFileInfo.setScriptQq(sb.getQQ());
                            scriptFileInfo.setScriptWangwang(sb.getWangwang());
                            scriptFileInfo.setScriptShop(sb.getShop());
                        }
                    } catch (Exception e) {
                            LogUtils.e(TAG, "===" + e.getMessage());
                            // continue skips the mask test, so a .tsp that failed to parse is
                            // never listed.
                            continue;
                    }
                } else {
                    // Any other regular file falls into the catch-all type 512.
                    scriptFileInfo.setScriptType(512);
                }
            } else {
                scriptFileInfo.setScriptType(1);
            }

            // Example: a mask of 258 (2|256) keeps .lua files and parsed .tsp scripts, while a
            // directory (1 & 258 = 0) is dropped.
            if ((scriptFileInfo.getScriptType() & scriptType) != 0) {
                scriptFileInfos.add(scriptFileInfo);
            }
        }
        // When the mask filtered everything out and a directory view is wanted, a type-4096
        // placeholder keeps the list from being empty.
        if (scriptFileInfos.isEmpty() & iscontainDirectory) {
            Data_AllScriptInfo nullScriptFileInfo = new Data_AllScriptInfo();
            nullScriptFileInfo.setScriptType(4096);
            scriptFileInfos.add(0, nullScriptFileInfo);
        }
        // Sorting uses Data_AllScriptInfo's own ordering. The back entry is inserted after the
        // sort so it always stays at index 0.
        Collections.sort(scriptFileInfos);
        if (iscontainDirectory) {
            Data_AllScriptInfo backScriptFileInfo = new Data_AllScriptInfo();
            backScriptFileInfo.setScriptName(AppApplication.getInstance().getResources().getString(R.string.back));
            // getParent returns null when dir is a filesystem root, and that null is stored as the
            // path.
            backScriptFileInfo.setScriptPath(dir.getParent());
            // 2049 is 2048|1, so the directory bit is also set. sortFoldersFirst tests for exactly
            // 1, so it places this entry with the non-folder group.
            backScriptFileInfo.setScriptType(2049);
            scriptFileInfos.add(0, backScriptFileInfo);
        }

        return scriptFileInfos;
    }

    /**
     * 传入的为扫描后的脚本列表, 对文件夹进行排序
     *
     * @param scriptFileInfoList 需要排序的脚本列表
     * @return 排序好的list
     */
    public static List<Data_AllScriptInfo> sortFoldersFirst(List<Data_AllScriptInfo> scriptFileInfoList) {
        // 保存所有文件夹
        List<Data_AllScriptInfo> dataList1 = new ArrayList<Data_AllScriptInfo>();
        // 保存所有脚本
        List<Data_AllScriptInfo> dataList2 = new ArrayList<Data_AllScriptInfo>();
        // The partition is stable, so each group keeps its original relative order.
        for (int i = 0; i < scriptFileInfoList.size(); i++) {
            // Exact equality: only plain directory entries count as folders, not combined values
            // such as 2049.
            if (scriptFileInfoList.get(i).getScriptType() == 1) {
                dataList1.add(scriptFileInfoList.get(i));
            } else {
                dataList2.add(scriptFileInfoList.get(i));
            }
        }
        // The caller's list is emptied and refilled in place, and the same object is returned.
        // Example: [lua, dirA, tsp, dirB] becomes [dirA, dirB, lua, tsp].
        scriptFileInfoList.removeAll(scriptFileInfoList);
        scriptFileInfoList.addAll(dataList1);
        scriptFileInfoList.addAll(dataList2);
        return scriptFileInfoList;
    }

    /**
     * 功能:删除缓存目录下所有文件
     */
    public static void clearCacheDir(Context context) {
        // Only direct children are deleted, and File.delete does not remove a non-empty directory,
        // so non-empty subdirectories remain.
        File dir = context.getCacheDir();
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * 复制raw资源文件
     *
     * @param filePath        新文件地址
     */
    public static void copyRawResource(Context context, String filePath) {
        try {
            // Always copies the same raw resource, R.raw.app, overwriting whatever exists at
            // filePath.
            InputStream is = context.getResources().openRawResource(R.raw.app);
            FileOutputStream fos = new FileOutputStream(filePath);
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = is.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            if (null != fos) {
                fos.close();
            }
            if (is != null) {
                is.close();
            }

        } catch (Exception e) {
            // Errors are logged and swallowed, so the caller gets no signal that the copy failed.
            LogUtils.log("TouchFileUtils", "复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    /**
     * 没权限的手机授予lua目录用户所有权限
     *
     * @param file 传入file以获取文件名称
     */
    public static void chmodLuaFile(File file) {
        // The target is the lua directory plus the file's name, whatever directory the given file
        // is actually in.
        String scriptSubDir = getScriptSubDir("lua");
        // Nothing happens unless the resolved lua directory contains "/data/media/0".
        if (scriptSubDir.contains("/data/media/0")) {
            RootShell.execute(new String[]{"chmod 777 " + shellQuote(scriptSubDir + File.separator + file.getName())});
        }
    }

    /**
     * @param oldFile 需要删除的old对应的文件
     * @param newFile 需要添加的new对应的文件
     */
    public static void updateScriptRecord(File oldFile, File newFile) {
        // lua随机启动
        boolean isLuaFile = oldFile.getName().endsWith("tsp")
                || oldFile.getName().endsWith("lua") || oldFile.getName().endsWith("luac");
        // The suffixes are checked without a dot, so any name ending in tsp, lua or luac
        // qualifies. Other files leave every record untouched. In both the rename and the delete
        // case, the old path's ConfigStore key is removed at the end.
        if (isLuaFile) {
            // selectLua.cfg stores a path relative to the lua directory. Example: with lua dir
            // /sdcard/SelteRix/lua, the file /sdcard/SelteRix/lua/a/b.lua is stored as "a/b.lua".
            // getSelteRixDir also creates that directory if it is missing.
            String name = ConfigStore.getInstance().getString("selectLua.cfg", "", new boolean[]{false});
            String newLuaPath = oldFile.getAbsolutePath().replace(getSelteRixDir("lua") + "/", "");
            // On a rename, the selection changes only if it pointed at the old file. A delete
            // (newFile null) leaves the selection as it is.
            if (newFile != null && name.equals(newLuaPath)) {
                newLuaPath = newFile.getAbsolutePath().replace(getSelteRixDir("lua") + "/", "");
                ConfigStore.getInstance().putString("selectLua.cfg", newLuaPath, new boolean[]{false});
            }
            if (newFile != null) {
                // timeInfoList is an app-wide list shared with other code. Renames match paths
                // case-insensitively here, while deletes below use exact equals.
                List<Bean_SetTimeInfo> timeInfoList = AppApplication.getInstance().timeInfoList;
                for (Bean_SetTimeInfo info : timeInfoList) {
                    String path = info.getPath();
                    if (path.equalsIgnoreCase(oldFile.getAbsolutePath())) {
                        info.setPath(newFile.getAbsolutePath());
                    }
                }
                // 说明改变名字了
                String lastTime = ConfigStore.getInstance().getString(oldFile.getAbsolutePath(), "");
                if (!TextUtils.isEmpty(lastTime)) {
                    ConfigStore.getInstance().putString(newFile.getAbsolutePath(), lastTime);
                }
            } else {
                // 删除操作
                ListIterator<Bean_SetTimeInfo> iterator = AppApplication.getInstance().timeInfoList.listIterator();
                while (iterator.hasNext()) {
                    Bean_SetTimeInfo info = iterator.next();
                    if (oldFile.getAbsolutePath().equals(info.getPath())) {
                        iterator.remove();
                    }
                }
            }
            // 清除旧路径存储的记录
            ConfigStore.getInstance().getStore().remove(oldFile.getAbsolutePath());
        }
    }

    /**
     * 将某一个文件夹下的所有脚本文件添加到指定list
     *
     * @param file       要查找的文件
     * @param scriptPath 要接收找到的数据的list
     */
    @SuppressLint("DefaultLocale")
    public static void collectScriptFiles(File file, List<String> scriptPath) {
        // Directories recurse through the filter, which drops hidden names and non-script files
        // but lets subdirectories through. Because the filter checks the parent path, the SelteRix
        // folder itself is entered but all its children are rejected.
        if (file.isDirectory()) {
            File[] files = file.listFiles(new ScriptFileFilter());
            if (files != null) {
                for (File path : files) {
                    collectScriptFiles(path, scriptPath);
                }
            }
        } else {
            String filePath = file.getAbsolutePath();
            // The check here ignores case, but the filter's suffix test is case-sensitive. So
            // upper-case names such as A.LUA only reach this point when passed in directly.
            if (filePath.toLowerCase().endsWith(".tsp") || filePath.toLowerCase().endsWith(".lua")
                    || filePath.toLowerCase().endsWith(".luac")) {
                scriptPath.add(filePath);
            }
        }
    }

    /**
     * 复制assets目录下的文件到sd卡
     *
     * @param file 目的路径
     * @param context
     * @param name assets目录
     */
    public static void copyAssetDir(String file, Context context, String name) {

        File dir = new File(file);

        if (!dir.exists()) {
            dir.mkdirs();
        }
        LogUtils.e(TAG, file);
        try {
            String[] fileNames = context.getAssets().list(name);
            for (String name_new : fileNames) {
                // A name with no dot is treated as a subdirectory and copied recursively. The
                // three listed names are copied as single files even though they have no dot.
                if (!name_new.contains(".") && !name_new.equalsIgnoreCase("selteRixCore")
                        && !name_new.equalsIgnoreCase("tsPPOcr") && !name_new.equalsIgnoreCase("tsRemoteIDE")) {
                    // 子目录, 递归复制
                    copyAssetDir(file + File.separator + name_new, context, name + "/" + name_new);
                } else {
                    try {
                        // Each file overwrites any existing target. A failure on one file is
                        // logged and the loop continues with the next.
                        InputStream is = context.getAssets().open(name + "/" + name_new);
                        LogUtils.e(TAG, "name : " + name_new + " fileName/name : " + name + "/" + name_new);
                        FileOutputStream fos = new FileOutputStream(new File(dir, name_new));
                        byte[] buffer = new byte[4096];
                        int len = 0;
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        // 千万别忘记关闭流
                        fos.close();
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param filePath 目标文件路径
     * @param text     存入文件内容
     */
    public static void saveText(String filePath, String text) {
        // Thin wrapper; see writeStringToFile for overwrite and error behaviour.
        writeStringToFile(filePath, text);
    }

    /**
     * 功能:移动脚本文件或目录下所有文件
     *
     * @param oldFile 要移动的文件(目录)名
     * @param newFile 移动的位置
     * @param isMove  true 直接重命名，false 复制后删除原文件
     * @return true 移动成功，false 移动失败
     */
    public static boolean moveFile(File oldFile, File newFile, boolean isMove) {
        // The move is refused when the target exists, for directories as well as files.
        if (newFile.exists()) { // 目标文件存在，则不能移动
            return false;
        } else {
            if (oldFile.isFile()) { // 要移动的是文件
                // 刷新记录列表中对应的文件
                updateScriptRecord(oldFile, newFile);
                if (isMove) {
                    // 直接返回renameTo的结果即可
                    return oldFile.renameTo(newFile);
                } else {
                    FileChannel inChannel = null;
                    FileChannel outChannel = null;
                    boolean success = true;
                    try {
                        inChannel = new FileInputStream(oldFile).getChannel();
                        outChannel = new FileOutputStream(newFile).getChannel();
                        inChannel.transferTo(0, inChannel.size(), outChannel);
                    } catch (Exception e) {
                        e.printStackTrace();
                        success = false;
                    } finally {
                        try {
                            if (inChannel != null) {
                                inChannel.close();
                            }
                            if (outChannel != null) {
                                outChannel.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The source is deleted only after a successful copy, and the result of that
                    // delete is not checked. A failed copy removes the partial target instead.
                    if (success) {
                        oldFile.delete(); // 复制后原文件要删除
                    } else {
                        newFile.delete(); // 复制失败，则把新文件删除
                        return false;
                    }
                    return true;
                }
            } else {
                // For a directory, each child is moved recursively and the child results are
                // ignored. Because delete only removes an empty directory, true comes back only
                // when every child was moved out.
                newFile.mkdirs(); // 要移动的是目录
                File[] files = oldFile.listFiles();
                if (files != null) {
                    for (File fileTemp : oldFile.listFiles()) {
                        // 递归移动每一个文件
                        moveFile(fileTemp, new File(newFile, fileTemp
                                .getName()), isMove);
                    }
                }
                oldFile.delete();
                return !oldFile.exists();
            }
        }
    }

    // 返回内置存储路径
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 在没有权限的手机上 给起终端命令来修改权限
     *
     * @param isLog true 修改log目录下的文件 false 修改res目录下的文件
     */

    public static void chmodLogOrResFile(File file, boolean isLog) {
        // Same rule as chmodLuaFile: nothing runs unless the resolved directory contains
        // "/data/media/0".
        String path = isLog ? getScriptSubDir("log") : getScriptSubDir("res");
        if (path.contains("/data/media/0")) {
            RootShell.execute(new String[]{"chmod 777 " + shellQuote(path + File.separator + file.getName())});
        }
    }

    // 重命名大写的.TSP/.LUA/.LUAC为小写
    public static void lowercaseScriptExtensions(String path) {
        // Each rename goes through an intermediate name, so the change is a real rename even where
        // the file system ignores case. Example: "Run.TSP" becomes "Run.tsptemporary" and then
        // "Run" + ".tsp".
        File home = new File(path);
        String[] list = home.list();
        if (list != null && list.length > 0) {
            for (String fname : list) {
                File file = new File(path, fname);
                if (!file.isDirectory()) {
                    // Only these exact upper-case suffixes match, so a name like "a.Lua" is left
                    // alone. ".LUAC" does not end with ".LUA", so the three checks never overlap.
                    if(fname.endsWith(".TSP")){
                        String temp = fname.substring(0, fname.lastIndexOf(".")) + ".tsptemporary";
                        File newfile = new File(path,temp);
                        file.renameTo(newfile);

                        File newfile2 = new File(path,temp);
                        // The dot index comes from the original name, and the base part of the
                        // temporary name is identical, so the index still fits.
                        temp = newfile2.getName().substring(0, fname.lastIndexOf(".")) + ".tsp";
                        newfile2.renameTo(new File(path, temp));
                    }

                    if (fname.endsWith(".LUA")) {
                        String temp = fname.substring(0, fname.lastIndexOf(".")) + ".luatemporary";
                        File newfile = new File(path,temp);
                        file.renameTo(newfile);

                        File newfile2 = new File(path,temp);
                        temp = newfile2.getName().substring(0, fname.lastIndexOf(".")) + ".lua";
                        newfile2.renameTo(new File(path, temp));
                    }

                    if (fname.endsWith(".LUAC")) {
                        String temp = fname.substring(0, fname.lastIndexOf(".")) + ".luactemporary";
                        File newfile = new File(path,temp);
                        file.renameTo(newfile);

                        File newfile2 = new File(path,temp);
                        temp = newfile2.getName().substring(0, fname.lastIndexOf(".")) + ".luac";
                        newfile2.renameTo(new File(path, temp));
                    }
                } else {
                    // Subdirectories are processed recursively with the same rules.
                    lowercaseScriptExtensions(path + "/" + fname);
                }
            }
        }
    }

    // 将字符串保存到指定路径
    public static void writeStringToFile(String filePath, String string) {
        FileOutputStream fos;
        BufferedOutputStream bos;
        try {
            // Opening the stream truncates any existing file. Bytes use the platform default
            // charset, and errors are only printed.
            fos = new FileOutputStream(filePath);
            bos = new BufferedOutputStream(fos);
            bos.write(string.getBytes());
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能:删除脚本文件或目录下所有文件
     *
     * @param file 要删除的文件(目录)
     * @return true 删除成功，false 删除失败
     */
    public static boolean deleteRecursively(File file) {
        // A path that does not exist counts as successfully deleted.
        if (file.exists()) {
            if (file.isDirectory()) {
                // Only the children go through updateScriptRecord with null, which drops them from
                // timeInfoList; the file passed in does not.
                for (File fileTemp : file.listFiles()) {
                    // 刷新记录列表中对应的文件
                    updateScriptRecord(fileTemp, null);
                    deleteRecursively(fileTemp); // 递归删除每一个文件
                }
            }
            file.delete(); // 删除该文件或目录
            return !file.exists();
        } else {
            return true;
        }
    }

    /**
     * 获取具体文件夹内脚本目录
     *
     * @param subDir 目录名
     * @return
     */
    public static String getScriptSubDir(String subDir) {
        String path;
        /**
         * 优先去读取配置文件,如果配置文件为空 返回默认目录
         */
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            String sdPath = sdCardDir.getPath(); // form 内置
            if (new File(sdPath + TOUCH_PATH_CONFIG).exists()) {
                // A touch_path.cfg file whose trimmed content is non-empty overrides the default
                // root; an empty file falls back to /sdcard/SelteRix/.
                String sPathStr = readFileText(sdPath + TOUCH_PATH_CONFIG).trim();
                if (TextUtils.isEmpty(sPathStr)) {
                    path = SCRIPT_ROOT + subDir;
                } else {
                    path = sPathStr + File.separator + subDir;
                }
            } else {
                path = SCRIPT_ROOT + subDir;
            }
        } else {
            path = SCRIPT_ROOT + subDir;
        }
        return path;
    }

    public static List<String> findSdCardPaths() {

        List<String> sdCardDirs = new ArrayList<>();
        // The internal storage path is always added last unless the mount scan already found it,
        // so the list is never empty.
        String internalStoragePath = getExternalStoragePath();

        try {
            Runtime runtime = Runtime.getRuntime();
            // Runs the mount command and reads its output line by line. If the command fails, only
            // the internal path is returned.
            Process process = runtime.exec("mount");
            InputStream is = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;

            while ((line = br.readLine()) != null) {

                // A line is kept only if it names a fat, fuse or ntfs filesystem and contains none
                // of the listed words anywhere in the line.
                if (!line.contains("system") && !line.contains("cache") && !line.contains("sys") &&
                        !line.contains("data") && !line.contains("tmpfs") && !line.contains("shell") &&
                        !line.contains("root") && !line.contains("acct") && !line.contains("proc") &&
                        !line.contains("misc") && !line.contains("obb") && !line.contains("secure") &&
                        !line.contains("asec") && !line.contains("media") &&
                        (line.contains("fat") || line.contains("fuse") || line.contains("ntfs"))) {

                    // The second space-separated token is taken as the mount point. Example:
                    // "/dev/fuse /storage/sdcard1 fuse rw" gives "/storage/sdcard1".
                    String[] pars = line.split(" ");

                    if (pars != null && pars.length > 1) {
                        String sdCardDir = pars[1];

                        if (sdCardDir != null && !sdCardDirs.contains(sdCardDir)) {
                            // Mount points without "sd" in their path are dropped.
                            if (sdCardDir.contains("sd")) {
                                sdCardDirs.add(pars[1]);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 添加默认的内置存储路径
        if (!sdCardDirs.contains(internalStoragePath)) {
            sdCardDirs.add(internalStoragePath);
        }

        return sdCardDirs;
    }

    /**
     * 扫描脚本信息
     *
     * @param dir             文件目录
     * @param iscontainFolder true 同时收集非.tsp文件 false 只收集.tsp脚本
     */

    private static final void scanScriptsRecursive(File dir, boolean iscontainFolder) {
        // listFiles returns null for an unreadable directory, and the exception that follows ends
        // the walk inside scanScripts.
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                String filename = files[i].getName();
                // Only a lower-case ".tsp" suffix counts as a script here.
                if (filename.endsWith(".tsp")) {
                    Data_AllScriptInfo obj = new Data_AllScriptInfo();
                    JsonScirptBean jScirptBean = null;
                    // The file is read from the path found during the walk.
                    String scriptSource =
                            TspFileReader.readScriptFile(files[i].getAbsolutePath());
                    Gson gson = new Gson();
                    try {

                        // A parse error leaves the bean null, so the file is skipped without
                        // ending the scan.
                        jScirptBean = gson.fromJson(scriptSource, JsonScirptBean.class);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (jScirptBean != null && jScirptBean.getScriptInfo() != null) {
                        // Only scripts whose info has a trys section are added. That section is
                        // replaced by a new bean that keeps just its info text.
                        if (jScirptBean.getScriptInfo().getTrys() != null) {
                            String info = jScirptBean.getScriptInfo().getTrys().getInfo();
                            JsonScirptTryBean tryBean = new JsonScirptTryBean();
                            tryBean.setInfo(info);
                            jScirptBean.getScriptInfo().setTrys(tryBean);
                            JsonScirptInfoBean sb = jScirptBean.getScriptInfo();
                            obj.setScriptName(sb.getName());
                            obj.setScriptPath(files[i].getAbsolutePath());
                            // Example: "/sdcard/x/a.tsp" with name "a.tsp" gives "/sdcard/x/".
                            obj.setScriptPath2(files[i].getAbsolutePath().replaceAll(
                                    files[i].getName(), ""));
                            obj.setScriptId(sb.getId());
                            obj.setScriptVerid(sb.getVerId());
                            // The version is always left empty here, unlike listScriptsOfType,
                            // which copies it from the script.
                            obj.setScriptVersion("");
                            obj.setScriptEncrypt(sb.getEncrypt());
                            obj.setScriptDescription(sb.getDescription());
                            if (sb.getAuthor() == null || "".equals(sb.getAuthor())) {
                                obj.setScriptAuthor(AppApplication.getInstance().getResources().getString(R.string.zzz_not_exist4));
                            } else {
                                obj.setScriptAuthor(sb.getAuthor());
                            }
                            obj.setScriptQq(sb.getQQ());
                            obj.setScriptWangwang(sb.getWangwang());
                            obj.setScriptShop(sb.getShop());
                            cachedScripts.add(obj);
                        }
                    }
                } else {
                    // When the flag is set, other files are recorded with only a name and paths;
                    // the script metadata fields stay unset.
                    if (iscontainFolder) {
                        LogUtils.log(TAG, "这个文件名是:" + files[i].getName());
                        Data_AllScriptInfo obj = new Data_AllScriptInfo();
                        obj.setScriptName(filename);
                        obj.setScriptPath(files[i].getAbsolutePath());
                        obj.setScriptPath2(files[i].getAbsolutePath().replaceAll(files[i].getName(), ""));
                        cachedScripts.add(obj);
                    }
                }
            } else {
                // Subdirectories are always walked, whatever the flag.
                scanScriptsRecursive(files[i], iscontainFolder);
            }
        }
    }

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     */
    public static void copyFile(String oldPath, String newPath) {
        FileInputStream is = null;
        FileOutputStream fos = null;
        FileChannel in = null;
        FileChannel out = null;
        try {
            File oldfile = new File(oldPath);
            // A missing source copies nothing and raises no error.
            if (oldfile.exists()) { // 文件存在时
                is = new FileInputStream(oldPath); // 读入原文件
                fos = new FileOutputStream(newPath);
                in = is.getChannel();//得到对应的文件通道
                out = fos.getChannel();//得到对应的文件通道
                // The whole file is copied channel to channel from offset 0, overwriting newPath.
                in.transferTo(0, in.size(), out);//连接两个通道，并且从in通道读取，然后写入out通道
            }
        } catch (Exception e) {
            LogUtils.log("TouchFileUtils", "复制单个文件操作出错");
            e.printStackTrace();
        } finally {
            // Errors while closing are ignored.
            try {
                is.close();
                fos.close();
                in.close();
                out.close();
            } catch (Exception e) {

            }
        }
    }

    public static String readFileText(String path) {
        String text = "";
        try {
            // 为了防止权限问题, 赋予用户操作权限
            String command = "chmod 777 " + shellQuote(path);
            RootShell.execute(new String[]{command});
            text = FileIOUtils.readFileToString(new File(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;
    }

    // 用单引号包裹路径, 防止shell解析其中的特殊字符
    private static String shellQuote(String arg) {
        // Example: a'b becomes 'a'\''b'. Each quote closes the quoted string, adds an escaped
        // quote, and reopens it.
        return "'" + arg.replace("'", "'\\''") + "'";
    }

    /**
     * 删除文件
     *
     * @param path
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {// 判断文件是否存在
            // The result of delete is not reported to the caller.
            file.delete();// 删除文件
        }
    }

    /**
     * Instance method: it sorts the given list in place by its natural order and returns the same
     * object.
     */
    public List<Data_AllScriptInfo> sortScripts(List<Data_AllScriptInfo> data) {
        Collections.sort(data);
        return data;
    }

}

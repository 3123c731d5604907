package com.selterix.android.bean;

import android.text.TextUtils;

import com.selterix.android.util.TouchFileUtils;
import com.selterix.baselib.utils.ConfigStore;

/**
 * One entry of the local script list, built by TouchFileUtils from a file and, for a .tsp, from
 * the JSON header inside it. scriptType is a bit: 1 folder, 2 lua, 4 txt, 16 log, 32 png, 64 bmp,
 * 256 store script (.tsp), 512 other file, 4096 the empty-list row, 2049 the back row, 8192 OCR
 * data. The server's authorisation and update information is attached with setData.
 */
public class Data_AllScriptInfo implements Comparable<Data_AllScriptInfo> {
    private String fileName;
    private String scriptName;
    private String scriptPath;
    private String scriptPath2;
    private int scriptType;
    private int scriptId = -1;
    private String scriptVerid;
    private String scriptVersion;
    private String scriptEncrypt;
    private String scriptDescription;
    private String scriptAuthor;
    private String scriptQq;
    private String scriptWangwang;
    private String scriptShop;
    private long modfileTime;
    private boolean selected;
    private boolean update;
    private boolean notice;
    private JsonVerityInouireAgreement.ScriptInfo info;

    /**
     * The file extension, without the dot, of a script type; a folder or an unknown type has
     * none.
     */
    public static String getExt(int scriptType) {
        switch (scriptType) {
            case 2:
                return "lua";
            case 4:
                return "txt";
            case 16:
                return "log";
            case 32:
                return "png";
            case 64:
                return "bmp";
            case 256:
                return "tsp";
            case 8192:
                return "traineddata";
            default:
                return "";
        }
    }

    /**
     * Attaches the server's information about this script. An update counts when it carries a
     * download url; a notice counts when it has text and its read time is not yet recorded under
     * "scriptId" + "UpdatedId".
     */
    public void setData(JsonVerityInouireAgreement.ScriptInfo info) {
        this.info = info;
        this.update = info != null && info.getUpdate() != null && !TextUtils.isEmpty(info.getUpdate().getUrl());
        this.notice = info != null && info.getTips() != null
                && (!TextUtils.isEmpty(info.getTips().getTitle()) || !TextUtils.isEmpty(info.getTips().getContent()))
                && ConfigStore.getInstance().getLong(scriptId + "UpdatedId", 0L) == 0L;
    }

    public JsonVerityInouireAgreement.ScriptInfo getInfo() {
        return info;
    }

    /**
     * The authorisation status the server reported, or an empty string before any reply.
     */
    public String getAuthState() {
        if (info == null || info.getAuth() == null) {
            return "";
        }
        return String.valueOf(info.getAuth().getStatus());
    }

    public String getScriptTypeStr() {
        return getExt(scriptType);
    }

    /**
     * Newest file first.
     */
    @Override
    public int compareTo(Data_AllScriptInfo other) {
        if (modfileTime == other.modfileTime) {
            return 0;
        }
        return modfileTime > other.modfileTime ? -1 : 1;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getScriptName() {
        return scriptName;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public String getScriptPath() {
        return scriptPath;
    }

    public void setScriptPath(String scriptPath) {
        this.scriptPath = scriptPath;
    }

    public void setScriptPath2(String scriptPath2) {
        this.scriptPath2 = scriptPath2;
    }

    public int getScriptType() {
        return scriptType;
    }

    public void setScriptType(int scriptType) {
        this.scriptType = scriptType;
    }

    public int getScriptId() {
        return scriptId;
    }

    public void setScriptId(int scriptId) {
        this.scriptId = scriptId;
    }

    public String getScriptVerid() {
        return scriptVerid;
    }

    public void setScriptVerid(String scriptVerid) {
        this.scriptVerid = scriptVerid;
    }

    public String getScriptVersion() {
        return scriptVersion;
    }

    public void setScriptVersion(String scriptVersion) {
        this.scriptVersion = scriptVersion;
    }

    public void setScriptEncrypt(String scriptEncrypt) {
        this.scriptEncrypt = scriptEncrypt;
    }

    public void setScriptDescription(String scriptDescription) {
        this.scriptDescription = scriptDescription;
    }

    public void setScriptAuthor(String scriptAuthor) {
        this.scriptAuthor = scriptAuthor;
    }

    public void setScriptQq(String scriptQq) {
        this.scriptQq = scriptQq;
    }

    public void setScriptWangwang(String scriptWangwang) {
        this.scriptWangwang = scriptWangwang;
    }

    public void setScriptShop(String scriptShop) {
        this.scriptShop = scriptShop;
    }

    public void setModfileTime(long modfileTime) {
        this.modfileTime = modfileTime;
    }

    /**
     * True for the current script: the one whose path, relative to the lua folder, a tap on its
     * row stored in selectLua.cfg.
     */
    public boolean getSelected() {
        String current = ConfigStore.getInstance().getString("selectLua.cfg", "", false);
        return selected || (scriptPath != null && !TextUtils.isEmpty(current)
                && scriptPath.replace(TouchFileUtils.getSelteRixDir("lua") + "/", "").equals(current));
    }

    public boolean getUpdate() {
        return update;
    }

    public boolean getNotice() {
        return notice;
    }

    public void setNotice(boolean notice) {
        this.notice = notice;
    }
}

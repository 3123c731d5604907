/*
 * Handles the save dialog: the entered name becomes a .lua file path, and the script is saved and
 * the dialog hidden only if no file exists at that path yet.
 */
package com.selterix.android.test;

import android.text.TextUtils;

import com.selterix.android.AppApplication;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.baselib.utils.ToastHelper;

import java.io.File;

/**
 * 保存脚本点击监听
 */
class ScriptSaveCallback implements DialogButtonListener {
    final ToolbarTouchListener owner;
    final EditDialogWindow dialog;
    ScriptSaveCallback(ToolbarTouchListener owner, EditDialogWindow dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onCancel() {
    }

    @Override
    public void onSave(String str) {
        // Uses the app's scriptSuffix directory when it is set, otherwise the lua folder from
        // TouchFileUtils; e.g. name demo under suffix /s gives /s/demo.lua.
        String path = !TextUtils.isEmpty(AppApplication.getInstance().scriptSuffix)
                ? AppApplication.getInstance().scriptSuffix + "/" + str + ".lua"
                : TouchFileUtils.getSelteRixDir("lua") + str + ".lua";
        new File(path).getParentFile().mkdirs();
        if (new File(path).exists()) {
            // A duplicate name shows a toast and leaves the dialog open so another name can be
            // entered.
            ToastHelper.builder.makeText(this.owner.service, "脚本名称存在，请重新输入脚本名称！", 0).show();
            return;
        }
        this.owner.service.saveScript(str);
        dialog.hide();
    }
}

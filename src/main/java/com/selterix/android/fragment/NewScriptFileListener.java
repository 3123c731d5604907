/*
 * Handles confirmation of the new-script dialog. It checks the entered name and builds a .lua path
 * under scriptSuffix or the default lua directory. If the file does not exist yet, it creates it
 * empty, refreshes a MyFragment's script list and opens the file in Activity_Script_Text_Show. A
 * rejected or already-taken name leaves the dialog open and shows a toast.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.activity.Activity_Script_Text_Show;
import com.selterix.android.util.ToastUtil;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.android.widget.DialogCallback;

import java.io.File;
import java.io.IOException;

class NewScriptFileListener implements DialogCallback {

    final BaseFragment fragment;

    NewScriptFileListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(DialogInterface dialog, String name) {
        if (TextUtils.isEmpty(name)) {
            // 命名文件名不能为空
            ToastUtil.showQueuedToast(fragment.app.getString(R.string.file_name_can_not_empty), Toast.LENGTH_LONG);
        } else if (name.getBytes().length < 1 | name.getBytes().length > 40) {
            // 文件名不能超过40个字节
            ToastUtil.showQueuedToast(fragment.getString(R.string.max_40_chars), Toast.LENGTH_LONG);
        } else {
            // 正则：1~40个数字、字母、汉字、空白、括号或星号
            if (!name.matches("[\\(*\\)\\\uff08*\\\uff09a-zA-Z0-9\u4e00-\u9fa5\\s]{1,40}")) {
                // 命名文件名不合法
                fragment.showToast(fragment.getString(R.string.file_name_error));
                return;
            }
            String fileName = null;
            // With a non-empty scriptSuffix the file goes in that directory, e.g. suffix "s" and
            // name "a" give "s/a.lua".
            if (!TextUtils.isEmpty(AppApplication.getInstance().scriptSuffix)) {
                String path = AppApplication.getInstance().scriptSuffix;
                fileName = path + "/" + name + ".lua";
            } else {
                fileName = TouchFileUtils.getSelteRixDir("lua") + name + ".lua";
            }
            // Missing parent directories are created first, so createNewFile does not fail for
            // lack of a directory.
            new File(fileName).getParentFile().mkdirs();
            if (!new File(fileName).exists()) {
                // The dialog is dismissed before the file is created, so it closes even if
                // createNewFile throws; that IOException is only printed, and the refresh and the
                // editor launch still run.
                dialog.dismiss();
                try {
                    new File(fileName).createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (fragment instanceof MyFragment) {
                    ((MyFragment) fragment).refreshScriptFragment(true);
                }
                Intent i = Activity_Script_Text_Show.createIntent(fragment.getActivity(), fileName, true);
                fragment.startActivity(i);
            } else {
                // 文件已经存在
                fragment.showToast(fragment.getString(R.string.file_is_exist));
            }
        }
    }
}

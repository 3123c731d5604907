/*
 * Handles confirmation of the new-folder dialog. It checks the entered name, builds a path under
 * the app's scriptSuffix directory or the default lua directory, and creates the folder unless
 * something already exists at that path. A rejected name leaves the dialog open with a toast.
 * After the create attempt, whether it succeeded or found the name taken, it hides the keyboard,
 * dismisses the dialog and, for a MyFragment, refreshes the script list.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.util.ToastUtil;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.android.widget.DialogCallback;
import com.selterix.baselib.utils.FileUtils;

import java.io.File;

class NewFolderInputListener implements DialogCallback{

    final BaseFragment fragment;

    NewFolderInputListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(DialogInterface dialog, String name) {
        if (TextUtils.isEmpty(name)) {
            // 文件夹名不能为空
            ToastUtil.showQueuedToast(fragment.getString(R.string.folder_name_can_not_empty), Toast.LENGTH_LONG);
        } else if (name.getBytes().length < 1 | name.getBytes().length > 40) {
            // 文件夹名不能超过40个字节
            fragment.showToast(fragment.getString(R.string.max_40_chars));
        } else {
            // 正则：1~40个数字、字母、汉字、空白、括号或星号
            if (!name.matches("[\\(*\\)\\\uff08*\\\uff09*a-zA-Z0-9\u4e00-\u9fa5\\s]{1,40}")) {
                // 文件夹名不合法
                fragment.showToast(fragment.getString(R.string.file_name_error1));
                return;
            }
            String filePathName = null;
            // A non-empty scriptSuffix becomes the parent directory; for example, suffix
            // "scripts/a" and name "b" give "scripts/a/b".
            if (!TextUtils.isEmpty(AppApplication.getInstance().scriptSuffix)) {
                String path = AppApplication.getInstance().scriptSuffix;
                filePathName = path + "/" + name;
            } else {
                filePathName = TouchFileUtils.getSelteRixDir("lua") + "/" + name;
            }
            // Missing parent directories are created first, so the mkdir below only has to create
            // the last level.
            new File(filePathName).getParentFile().mkdirs();
            // An existing plain file with the same name also counts as taken, not just a
            // directory.
            if (new File(filePathName).exists() || new File(filePathName).isDirectory()) {
                fragment.showToast(fragment.getString(R.string.folder_is_exist));
            } else {
                new File(filePathName).mkdir();
                fragment.showToast(fragment.getString(R.string.create_folder_success));
            }
            FileUtils.hideKeyboard(fragment.titleBar);
            dialog.dismiss();
            // Other BaseFragment types get only the dismiss and no list refresh.
            if (fragment instanceof MyFragment) {
                ((MyFragment) fragment).refreshScriptFragment(true);
            }
        }
    }
}

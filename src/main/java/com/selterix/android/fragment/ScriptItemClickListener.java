/*
 * Routes taps and long presses on script list items to fragment actions. When the fragment's
 * filterType equals its mode, a tap on a file opens a text or media viewer chosen by extension and
 * stops there, while directories fall through. Otherwise the id of the tapped view picks an
 * action, several of them gated on login, VIP status, network or a connected core service. The
 * default branch handles plain item taps: it checks server auth info for type 256 scripts, then
 * either opens folders by setting luaDir and reloading or stores the script as the selected one.
 */
package com.selterix.android.fragment;

import android.text.TextUtils;
import android.view.View;

import com.selterix.android.R;
import com.selterix.android.activity.ActivityPreview;
import com.selterix.android.activity.Activity_Script_Text_Show;
import com.selterix.android.activity.Activity_SetRunMode;
import com.selterix.android.activity.Activity_SetTime;
import com.selterix.android.activity.Activity_WebView;
import com.selterix.android.adapter.ScriptActionListener;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.util.CoreServiceUtil;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.util.ToastUtil;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.android.widget.MessageDialogBuilder;
import com.selterix.baselib.utils.AppInitializer;
import com.selterix.baselib.utils.ConfigStore;

import java.io.File;

class ScriptItemClickListener implements ScriptActionListener {
    final ScriptFragment fragment;

    ScriptItemClickListener(ScriptFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onItemClick(View view , Data_AllScriptInfo item) {
        // When the two match, a tap on a file ends in this block with a viewer, a preview or a
        // toast; a directory continues to the switch below.
        if (fragment.filterType == fragment.mode) {
            File file = new File(item.getScriptPath());
            String name = file.getName();
            if (!file.isDirectory()) {
                // Each pattern needs at least one character before the dot, so a file named just
                // .txt matches none of them and gets the toast.
                if (name.matches(".+[.](txt|log)")) {
                    fragment.startActivity(Activity_Script_Text_Show.createIntent(fragment.getActivity(), file.getPath(), false));
                    return;
                }

                else if (name.matches(".+[.](wav|wma|ogg|ape|acc|m4a)")  || name.matches(".+[.](mp4|rmvb|flv|mpeg|avi)") || name.matches(".+[.](jpg|jpeg|gif|png|bmp)")) {
                    ActivityPreview.start(fragment.getActivity(), file.getPath(),name);
                    return;
                }
                fragment.showToast(fragment.getString(R.string.can_not_display_content));
                return;
            }
        }


        switch (view.getId()) {
            // Requires a connected core service and a login, runs the device key check, then
            // starts the item with the second flag false.
            case R.id.menu_rename:
                if (!CoreServiceUtil.isCoreServiceConnected()) {
                    ToastUtil.showShortToast(fragment.getString(R.string.core_service_not_connected));
                    return;
                }
                if (!LoginUtils.ensureLogin(fragment.getActivity())) return;
                LoginUtils.handleDeviceKeyMismatch();
                fragment.startScript(item, false);
                return;
            case R.id.menu_share:
                // If not logged in, the login prompt is shown with a last argument of true; if
                // logged in but not VIP, the VIP prompt is shown with false. Only a VIP reaches
                // toggleStartupRun.
                if (!LoginUtils.isLoggedIn()) {
                    LoginUtils.showConfirmDialog(fragment.getActivity(), fragment.getString(R.string.login_first), true);
                    return;
                } else if (!LoginUtils.isVip()) {
                    LoginUtils.showConfirmDialog(fragment.getActivity(), fragment.getString(R.string.register_vip), false);
                    return;
                } else {
                    fragment.toggleStartupRun(item);
                    return;
                }
            // Same login-then-VIP gate as above with different messages; a VIP opens the time
            // settings screen for this script.
            case R.id.menu_delete:
                if (!LoginUtils.isLoggedIn()) {
                    LoginUtils.showConfirmDialog(fragment.getActivity(), fragment.getString(R.string.please_log_in_first), true);
                    return;
                } else if (!LoginUtils.isVip()) {
                    LoginUtils.showConfirmDialog(fragment.getActivity(), fragment.getString(R.string.please_become_vip), false);
                    return;
                } else {
                    fragment.startActivity(Activity_SetTime.newIntent(fragment.getActivity(), item.getScriptName(), item.getScriptPath()));
                    return;
                }
            case R.id.menu_duplicate:
                // The activity gets the path relative to the lua directory: with lua dir D,
                // D/a/b.lua becomes a/b.lua, and a path not containing D/ is passed unchanged.
                fragment.startActivity(Activity_SetRunMode.newIntent(fragment.getActivity(), item.getScriptPath().replace(TouchFileUtils.getSelteRixDir("lua") + "/", "")));
                return;
            case R.id.menu_move:
                fragment.showHiddenDialog(item);
                return;
            case R.id.menu_download_favorite:
                fragment.showUpdateDialog(item);
                return;
            case R.id.button_refuel:
                MyUtils.stopScript();
                return;
            case R.id.del_script_btn:
                // Needs network, then opens the script's preview page by id in the web view.
                if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
                    ToastUtil.showShortToast(fragment.getString(R.string.network_is_not_available));
                    return;
                }
                String formatURL = "https://scripts.example/preview?tsp=" + item.getScriptId();
                fragment.startActivity(Activity_WebView.createIntent(fragment.getActivity(), formatURL));
                return;
            case R.id.button_tag:
                // Clears the notice and stores the current time in seconds under the script id
                // followed by UpdatedId.
                item.setNotice(false);
                ConfigStore.getInstance().put(item.getScriptId() + "UpdatedId", System.currentTimeMillis() / 1000L);
                MessageDialogBuilder mb = new MessageDialogBuilder(
                        fragment.getActivity());
                // Without info, the title and message fall back to resource strings; with info,
                // the tip's title is used, and blank trimmed content also falls back to the
                // resource message.
                mb.setTitle(item.getInfo() == null ? fragment.getString(R.string.str_version_update)
                        : item.getInfo().getTips().getTitle());
                String message = item.getInfo() == null ? ""
                        : item.getInfo().getTips().getContent().trim();
                if (TextUtils.isEmpty(message)) {
                    message = fragment.getString(R.string.have_update_if_you_interested_to_try_to_use);
                }
                mb.setMessage(message);
                // The OK handler redraws the list so the row shows the cleared notice.
                mb.setPositiveButton(fragment.getString(R.string.ok), new DismissNotifyListener(this));
                mb.create().show();
                return;
            case R.id.button_renewal:
                if (!CoreServiceUtil.isCoreServiceConnected()) {
                    ToastUtil.showShortToast(fragment.getString(R.string.core_service_not_connected));
                    return;
                }
                LoginUtils.handleDeviceKeyMismatch();
                // Type 2 scripts, and scripts whose auth marks them as the user's own, go straight
                // to the VIP check and start.
                if (item.getScriptType() == 2 || (item.getInfo() != null && item.getInfo().getAuth().isMyself())) {
                    fragment.checkVipAndStart();
                    return;
                }
                // Only type 256 continues, and only after ensureLogin passes; other types that
                // reach here do nothing.
                if (item.getScriptType() == 256 && LoginUtils.ensureLogin(fragment.getActivity())) {
                    if (item.getInfo() == null) {
                        ToastUtil.showShortToast(fragment.getString(R.string.network_is_not_available));
                        return;
                    }
                    // Act on the authorisation status reported by the server
                    switch (item.getInfo().getAuth().getStatus()) {
                        // Statuses 200 and 201 take the VIP check path, 202 starts with the flag
                        // true, and 203 or 204 start with false. 404 shows a toast, 410 offers the
                        // preview page in a dialog, and any other status does nothing.
                        case 200:
                        case 201:
                            fragment.checkVipAndStart();
                            break;
                        case 202:
                            fragment.startScript(item, true);
                            break;
                        case 203:
                        case 204:
                            fragment.startScript(item, false);
                            break;
                        case 404:
                            fragment.showToastRes(R.string.script_suspended_or_missing);
                            break;
                        case 410:
                            fragment.showIntentDialog(fragment.getString(R.string.script_auth_expired_title), fragment.getString(R.string.out_of_auth_of_script),
                                    Activity_WebView.createIntent(fragment.getActivity(),
                                            "https://scripts.example/preview?tsp=" + item.getScriptId()));
                            break;
                        default:
                            break;
                    }
                }
                return;
            default:
                // Type 256 items with info are checked first. An info status of 404 or 410 stops
                // with a toast; otherwise selectinfobean is set to yes only when the auth status
                // is 202.
                if (item.getScriptType() == 256 && item.getInfo() != null) {
                    if (item.getInfo().getStatus() == 404) {
                        ToastUtil.showShortToast(fragment.getString(R.string.cannot_access_network));
                        return;
                    } else if (item.getInfo().getStatus() == 410) {
                        ToastUtil.showShortToast(fragment.getString(R.string.out_of_auth_of_script));
                        return;
                    } else {
                        // Reset to no first, so a value left by an earlier item does not carry
                        // over.
                        AppInitializer.setValue("selectinfobean", "no");
                        if (item.getInfo().getAuth().getStatus() == 202) {
                            AppInitializer.setValue("selectinfobean", "yes");
                        }
                    }
                }
                // A type with bit 0x800 or bit 1 set is opened like a folder: it becomes luaDir
                // and the list reloads. Types 2 and 256 have neither bit, so they reach the
                // selection branch, and any other type does nothing here.
                if ((item.getScriptType() & 0x800) != 0) {
                    fragment.luaDir = new File(item.getScriptPath());
                    fragment.loadScripts();
                } else if ((item.getScriptType() & 1) != 0) {
                    fragment.luaDir = new File(item.getScriptPath());
                    fragment.loadScripts();
                } else if (item.getScriptType() == 2 || item.getScriptType() == 256) {
                    // Saves the script's path relative to the lua directory under selectLua.cfg,
                    // then redraws the list if the adapter exists.
                    ConfigStore.getInstance().put("selectLua.cfg", item.getScriptPath().replace(TouchFileUtils.getSelteRixDir("lua") + "/", ""),new boolean[]{false});
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
                return;
        }
    }

    @Override
    public void onItemLongClick(View view, Data_AllScriptInfo item, int position) {
        // A long press opens the item menu for this row position.
        fragment.showScriptMenu(item, position);
    }
}

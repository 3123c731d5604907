/*
 * Lists local scripts from the lua directory and offers a dialog for each script action.
 * onCreateView builds and binds the view once. loadScripts runs ScriptLoader through an Rx chain
 * whose result goes to ScriptListCallback, and updateScriptList installs or refreshes the
 * ScriptAdapter and may pass the list to a parent MyFragment. Menus, renaming, hiding, start
 * authorization, updates, deletion and startup-run choices each open a MessageDialogBuilder dialog
 * whose buttons are listener classes that hold this fragment. ConfigStore holds shared state:
 * hidden flags, the startup-run script and the TSLib switch.
 */
package com.selterix.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.library.pulltorefresh.PullToRefreshLayout;
import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.activity.Activity_Base;
import com.selterix.android.adapter.ScriptAdapter;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.FileEvent;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.util.ScheduleStore;
import com.selterix.android.util.SchedulerTransformers;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.android.util.WarningType;
import com.selterix.android.util.AccountHelper;
import com.selterix.android.widget.MessageDialogBuilder;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.RunStatus;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

public class ScriptFragment extends BaseFragment {
    /**
     * Argument key whose int value becomes filterType in onCreateView.
     */
    public static String MASK_KEY = "mask_key";

    public static final String TEMP_SUFFIX = ".temp_file";
    View rootView = null;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;

    /**
     * Resolved once per instance; loadScripts publishes its path to the application object.
     */
    File luaDir = new File(TouchFileUtils.getSelteRixDir("lua"));

    ScriptAdapter adapter;
    /**
     * Overwritten from the MASK_KEY argument on every onCreateView.
     */
    int filterType = 259;
    int mode = 637;
    int sortOrder = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before the cached-view check, so filterType follows the current arguments even when
        // the view is reused; getArguments() must not be null.
        filterType = getArguments().getInt(MASK_KEY);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_script, null);
            // Binding and refresh setup happen only when the view is first built.
            ButterKnife.bind(this, rootView);
            initRefreshLayout();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The progress indicator is hidden each time the view is torn down, even though rootView
        // itself is kept for reuse.
        hideProgress();
        if (rootView != null) {
            ButterKnife.unbind(rootView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until the first list arrives; after that the rows are redrawn on each
        // resume.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Nothing happens before the view exists. With force set it refreshes unconditionally;
     * otherwise only while isMenuVisible() is true. If refreshLayout is null, it calls loadScripts
     * directly instead of autoRefresh.
     */
    public void refreshIfVisible(boolean force) {
        if (rootView == null) {
            return;
        }
        if (force) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            } else {
                loadScripts();
            }
        } else {
            if (isMenuVisible()) {
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                } else {
                    loadScripts();
                }
            }
        }
    }

    public void initRefreshLayout() {
        // Only pull-down refresh is allowed; load-more is turned off.
        refreshLayout.setCanLoadMore(false);
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshListener(new ScriptRefreshListener(this));
    }

    public void loadScripts() {
        // The flag starts false, so the first load deletes luaDir/TSLib.lua if it exists. The flag
        // is then set to true even if the delete threw, so later loads skip this step.
        boolean tslibFlag = ConfigStore.getInstance().getBoolean("tslib_on-off", false, false);
        if (!tslibFlag) {
            try {
                String tslibPath = luaDir.getPath() + "/TSLib.lua";
                File f = new File(tslibPath);
                if (f.exists()) f.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            ConfigStore.getInstance().putBoolean("tslib_on-off", true, false);
        }
        // Publishes the lua directory path on the application object as shared state.
        AppApplication.getInstance().scriptSuffix = luaDir.getPath();

        // RefreshErrorAction runs when the chain is subscribed. ScriptRefreshMapper flattens each
        // ScriptLoader emission before it reaches ScriptListCallback, or ScriptLoadErrorCallback
        // on error.
        Observable.create(new ScriptLoader(this))
                .compose(SchedulerTransformers.computationMain())
                .doOnSubscribe(new RefreshErrorAction(this)).flatMap(new ScriptRefreshMapper(this))
                .subscribe(new ScriptListCallback(this), new ScriptLoadErrorCallback(this));

    }

    /**
     * Reads a system property through reflection on android.os.SystemProperties.get(String),
     * because that class is not public API. Any failure is printed and leaves the result as the
     * empty string, which toggleStartupRun treats the same as an unset property.
     */
    public String getVmHost() {
        String str = "";
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getMethod("get", new Class[]{String.class});
            // The class object is passed as the receiver, which is ignored because get is static.
            str = (String) method.invoke(SystemProperties, new Object[]{"ro.pscloud.vm.host"});
        } catch (Exception e) {
            e.printStackTrace();

        }
        return str;
    }

    /**
     * The name input shows the script name as its hint, and OK passes newFile and info to
     * RenameScriptListener.
     */
    final void confirmScriptAction(Data_AllScriptInfo info, boolean newFile) {
        MessageDialogBuilder builder = new MessageDialogBuilder(getActivity());
        builder.setSubtitle(getString(R.string.button_start));
        builder.setInputHint(info.getScriptName());
        builder.setOptionButton(getString(R.string.button_ok),
                new RenameScriptListener(this, newFile, info));
        builder.setCancelButton(getString(R.string.button_cancel), new ScriptCloseClickListener(this));
        builder.create().show();
    }

    void showHiddenDialog(Data_AllScriptInfo info) {
        // The hidden flag is keyed by script path plus file name, so path /x/ and name a.lua give
        // the key /x/a.lua; it defaults to false.
        boolean isHidden = ConfigStore.getInstance().getBoolean(info.getScriptPath() + info.getFileName(), false);

        MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(getActivity());
        dialogBuilder.setSubtitle(getString(R.string.warning_hidden_script));
        dialogBuilder.setMessage(isHidden ? getString(R.string.warning_hidden_show) : getString(R.string.warning_hidden_hidden));
        // The listener receives the state read above, not a fresh read.
        dialogBuilder.setConfirmButton(getString(R.string.button_ok), new ScriptEnableToggleListener(this, info, isHidden));
        dialogBuilder.setCancelButton(getString(R.string.button_cancel), new HiddenScriptDismissClickListener(this));
        dialogBuilder.create().show();
    }

    /*VIP或者试用客户才可以用的功能*/
    final void checkVipAndStart() {
        if (!LoginUtils.ensureLogin(getActivity()))
            return;
        // Reached only after ensureLogin succeeds. A VIP or trial user sends
        // RunStatus.SCRIPT_START to the application; any other user gets the WD_NOT_VIP_TRIAL
        // warning.
        if (LoginUtils.isVipOrTrial())
            AppUtils.sendRunStatus(AppApplication.getInstance(), RunStatus.SCRIPT_START);
        else {
            AccountHelper.show(getActivity(), WarningType.WD_NOT_VIP_TRIAL);
        }
    }

    void startScript(Data_AllScriptInfo info, boolean force) {
        // Without a network nothing else runs; navigate receives null and the error text.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            navigate(null, getString(R.string.error_network_unavailable));
            return;
        }
        // force requests authorization straight away. Otherwise the user is asked for an authorisation
        // code first, with spaces disallowed.
        if (force) {
            // LoadingStartCallback runs when the request is subscribed, and the result goes to
            // AuthorizationCallback with this script. The subscription is registered with the host
            // activity, which must be an Activity_Base or the cast fails.
            Subscription subscription = AccountApi.getInstance()
                    .getScriptAuthorization(info.getScriptId(), info.getScriptVerid(),
                            null, true)
                    .doOnSubscribe(new LoadingStartCallback(this))
                    .subscribe(new AuthorizationCallback(this, info),
                            new AuthorizationErrorCallback(this));
            ((Activity_Base) getActivity()).addSubscription(subscription);
        } else {
            final MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(getActivity());
            dialogBuilder.setSubtitle(getString(R.string.dialog_input_pass));
            // Spaces are blocked in the code input; ScriptAuthInputListener receives force, which
            // is always false on this path.
            dialogBuilder.setNoSpaces(true);
            dialogBuilder.setInputHint(getString(R.string.pass_edit_hint));
            dialogBuilder.setOptionButton(getString(R.string.button_ok), new ScriptAuthInputListener(this, info, force));
            dialogBuilder.setCancelButton(getString(R.string.button_cancel), new ScriptLogClickListener(this));
            dialogBuilder.create().show();
        }
    }

    /**
     * A message whose confirm button opens the given page (Activity_Base.showIntentDialog).
     */
    void showIntentDialog(String title, String message, Intent intent) {
        ((Activity_Base) getActivity()).showIntentDialog(title, message, intent);
    }

    /*显示脚本的操作菜单*/
    void showScriptMenu(Data_AllScriptInfo script, int position) {
        MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(getActivity());
        // There are three menus, chosen by script type. Type 1 can start or delete. Type 2 can
        // start, show its text, or delete through ArchiveScriptClickListener. Every other type,
        // including 256, offers only delete, with the crypto subtitle for 256 and the no-run
        // subtitle otherwise.
        if (script.getScriptType() == 1) {
            dialogBuilder.setSubtitle(getString(R.string.warning_script_action));
            dialogBuilder.setMessage(script.getScriptName());
            dialogBuilder.setConfirmButton(getString(R.string.button_start), new RunScriptClickListener(this, script));
            dialogBuilder.setOptionButton(getString(R.string.warning_delete_title), new DeleteScriptClickListener(this, script, position));
        } else if (script.getScriptType() != 256 && script.getScriptType() == 2) {
            dialogBuilder.setSubtitle(getString(R.string.warning_crypto_action));
            dialogBuilder.setMessage(script.getScriptName());
            dialogBuilder.setConfirmButton(getString(R.string.button_start), new RunScriptNoFlagClickListener(this, script));
            dialogBuilder.setCancelButton(getString(R.string.button_text), new ShowScriptTextClickListener(this, script));
            dialogBuilder.setOptionButton(getString(R.string.warning_delete_title), new ArchiveScriptClickListener(this, script, position));
        } else {
            dialogBuilder.setSubtitle(getString(R.string.warning_no_run_action));
            if (script.getScriptType() == 256) {
                dialogBuilder.setSubtitle(getString(R.string.warning_crypto_action));
            }
            dialogBuilder.setMessage(getString(R.string.warning_confirm_delete));
            dialogBuilder.setCancelButton(getString(R.string.button_cancel), new ScriptMenuDismissClickListener(this));
            dialogBuilder.setConfirmButton(getString(R.string.warning_delete_title), new ConfirmDeleteClickListener(this, script, position));
        }
        dialogBuilder.create().show();
    }

    void showUpdateDialog(Data_AllScriptInfo script) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            navigate(null, getString(R.string.error_network_unavailable));
        } else {
            // getInfo().getUpdate() must not be null; a null or empty update log falls back to the
            // msg_update_tip text.
            String version = script.getInfo().getUpdate().getUpdate_log();
            if (TextUtils.isEmpty(version))
                version = getString(R.string.msg_update_tip);//更新信息

            MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(getActivity());
            dialogBuilder.setSubtitle(getString(R.string.msg_update_new_version));//标题
            dialogBuilder.setMessage(version);
            dialogBuilder.setConfirmButton(getString(R.string.button_update_immediate), new UpdateDownloadListener(this, script));
            dialogBuilder.setCancelButton(getString(R.string.button_cancel), new DismissListener(this));

            dialogBuilder.create().show();
        }
    }

    void deleteScript(Data_AllScriptInfo info, int position, int type) {
        File file = new File(info.getScriptPath());
        // The path may be a file or a directory; the row is removed and FILE_CHANGE posted on the
        // default EventBus only if the delete succeeds.
        if (TouchFileUtils.deleteRecursively(file)) {
            showToastRes(R.string.msg_delete_ok);
            adapter.removeAt(position);
            EventBus.getDefault().post(FileEvent.FILE_CHANGE);
        } else {
            showToastRes(R.string.msg_delete_err);
        }
        // The schedule entry is removed whether or not the delete succeeded.
        ScheduleStore.removeSchedule(info);
    }

    void toggleStartupRun(Data_AllScriptInfo info) {
        String path = ConfigStore.getInstance().getString("starting_run_on_off_path", "");
        // Strips the lua directory prefix to get a relative path, so <lua>/game/a.lua becomes
        // game/a.lua; a path outside that directory is kept whole.
        String runScript = info.getScriptPath().replace(TouchFileUtils.getSelteRixDir("lua") + "/", "");//获取脚本的路径
        // Since a single stored path is compared, only one script at a time can be the startup
        // script.
        boolean startingRun = path.equals(runScript);//判断是否是开机启动值为true,反之为否
        // When the VM host property is empty, a dialog confirms the change and
        // StartupRunToggleListener applies it; the cancel button is added only when removing the
        // current startup script.
        if (TextUtils.isEmpty(getVmHost())) {
            final MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(getActivity());
            dialogBuilder.setSubtitle(getString(R.string.warning_scheduler_title));//标题
            dialogBuilder.setMessage(startingRun ? getString(R.string.warning_cancel_starting_run) : getString(R.string.warning_add_starting_run));
            dialogBuilder.setConfirmButton(getString(R.string.button_ok), new StartupRunToggleListener(this, startingRun, runScript));
            if (startingRun) {
                dialogBuilder.setCancelButton(getString(R.string.button_cancel), new StartupRunDismissClickListener(this));
            }
            dialogBuilder.create().show();
        } else {
            // When a VM host is set, the change is applied directly. Toggling the stored script
            // a.lua stores false and an empty path; toggling any other script stores true and that
            // script's path.
            ConfigStore.getInstance().putBoolean("starting_run_on_off", !startingRun);
            ConfigStore.getInstance().putString("starting_run_on_off_path", !startingRun ? runScript : "");
            if (adapter != null) {
                adapter.notifyDataSetChanged(); // 更新脚本列表状态
            }
        }
    }

    void updateScriptList(List<Data_AllScriptInfo> scripts) {
        // The adapter is created once, on the first list, and later lists replace its data.
        if (adapter == null) {
            adapter = new ScriptAdapter(getActivity(), scripts, new ScriptItemClickListener(this));
            listView.setAdapter(adapter);

        }else{
            adapter.setScripts(scripts);
        }
        adapter.notifyDataSetChanged();
        //仅在主脚本目录下同步到父页面
        if (!((filterType & 0x100) > 0) ||
                !TouchFileUtils.getSelteRixDir("lua").equals(luaDir.getPath()) ||
                !(getParentFragment() instanceof MyFragment)) {
            // Returns unless filterType has bit 0x100 set, luaDir still equals the main lua
            // directory and the parent is a MyFragment; only then is the list forwarded. For
            // example, the default 259 (0x103) has the bit and 3 does not.
            return;
        }
        ((MyFragment) getParentFragment()).refreshScripts(scripts);
    }
}

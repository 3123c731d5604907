/*
 * Binds one script row of the script adapter and builds that row's popup action menu. bindView is
 * the entry point: it first calls bindItem to reset the recycled views and choose the type icon.
 * Then, for types 256 and 2, it fills the status line, badges the title with run and schedule
 * state, hooks a running update download to the progress bar and writes the selected script's path
 * and state to ConfigStore. Clicks, long presses and menu picks go through small listener classes
 * that reach back to the adapter's listener and to this holder's popup window, which showPopupMenu
 * replaces on each call.
 */
package com.selterix.android.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okserver.OkDownload;
import com.selterix.android.R;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.bean.JsonVerityInouireAgreement;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.ScheduleStore;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.DensityUtils;
import com.selterix.baselib.utils.TimeUtils;

import java.util.Map;

class ScriptItemHolder {
    final ScriptAdapter adapter;
    /**
     * Ten dp converted to pixels once; it is reused as each menu entry's horizontal padding and as
     * the menu's vertical padding.
     */
    private int padding;

    View rowView;
    TextView statusView;
    ImageView moreView;
    ImageView iconView;
    ImageView updateIcon;
    ProgressBar progressBar;
    View itemView;
    /**
     * Set by showPopupMenu and read by the click listeners to dismiss the menu; it is null until
     * the first menu is shown.
     */
    PopupWindow popupWindow;
    TextView titleView;

    /**
     * Finds the row's views once, so the adapter must already hold its context. The title
     * drawables and the status line are cleared here and again on every bind because rows are
     * recycled.
     */
    ScriptItemHolder(ScriptAdapter scriptAdapter, View itemView) {
        adapter = scriptAdapter;
        padding = DensityUtils.dpToPx(adapter.context, 10.0F);

        this.itemView = itemView;
        titleView = (TextView) itemView.findViewById(R.id.txt_script_list_row_header);
        statusView = (TextView) itemView.findViewById(R.id.txt_script_list_row_status);
        moreView = (ImageView) itemView.findViewById(R.id.list_row_more_button);
        iconView = (ImageView) itemView.findViewById(R.id.list_row_folder_image);
        rowView = itemView.findViewById(R.id.v_script_list_row);

        titleView.setCompoundDrawables(null, null, null, null);
        statusView.setVisibility(View.GONE);

        updateIcon = (ImageView) itemView.findViewById(R.id.imageview_update_icon);
        progressBar = (ProgressBar) itemView.findViewById(R.id.download_progressbar);
    }

    /**
     * Builds one menu entry as a tappable TextView with a left icon. Every entry reports the same
     * script, so the view id set here is what tells the entries apart to the listener.
     */
    private TextView createMenuItem(@StringRes int title, @DrawableRes int icon, @IdRes int viewId, Data_AllScriptInfo script) {
        TextView menuItemView = new TextView(adapter.context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuItemView.setBackgroundResource(R.drawable.bg_popup_window_item_selector);
        menuItemView.setLayoutParams(params);
        menuItemView.setGravity(Gravity.CENTER_VERTICAL);
        menuItemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        menuItemView.setTextColor(adapter.context.getResources().getColor(R.color.white));
        menuItemView.setText(title);
        // The WithIntrinsicBounds variant sizes the icon by itself, unlike the title badges, which
        // need explicit bounds.
        menuItemView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        menuItemView.setPadding(padding, 0, padding, 0);
        menuItemView.setId(viewId);
        menuItemView.setOnClickListener(new MenuItemClickListener(this, script));
        return menuItemView;
    }

    /**
     * Resets the parts of a recycled row that an earlier script may have changed, picks the row
     * icon from the script type, and wires the click and long-press listeners to this script and
     * index.
     */
    private void bindItem(final Data_AllScriptInfo script, int index) {
        // rowView must sit in a RelativeLayout for this cast to hold; its margins are zeroed here
        // so a type 2049 offset does not carry over into recycled rows.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rowView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        updateIcon.setVisibility(View.GONE);

        // The switch matches exact values, so a combined type such as 3 falls to the default icon.
        switch (script.getScriptType()) {
            case 1:
                iconView.setImageResource(R.drawable.icon_lua_ordinary);
                break;
            case 2:
            case 1024:
                iconView.setImageResource(R.drawable.icon_open);
                break;
            case 4:
                iconView.setImageResource(R.drawable.icon_lua_esc);
                break;
            case 8:
                iconView.setImageResource(R.drawable.icon_lua_compile);
                break;
            case 16:
                iconView.setImageResource(R.drawable.icon_lua_bytecode);
                break;
            case 32:
                iconView.setImageResource(R.drawable.icon_ini_nor);
                break;
            case 64:
                iconView.setImageResource(R.drawable.icon_lua_ini);
                break;
            case 256:
                // Only type 256 makes the update badge visible; bindView sets its image later when
                // an update or notice applies.
                updateIcon.setVisibility(View.VISIBLE);
                updateIcon.setImageDrawable(null);
                iconView.setImageResource(R.drawable.icon_open);
                break;
            // A ScaleDrawable draws nothing at level 0, so the level is raised to 1 after it is
            // set; with a 0.5 scale and so low a level, the logo shows at about half size,
            // centred.
            case 2049:
                Drawable logoDrawable = adapter.context.getResources().getDrawable(R.drawable.logo_default);
                ScaleDrawable scaleDrawable = new ScaleDrawable(logoDrawable, Gravity.CENTER, 0.5f, 0.5f);
                iconView.setImageDrawable(scaleDrawable);
                ((ScaleDrawable) iconView.getDrawable()).setLevel(1);
                // Sets a left margin of minus 100000 pixels on the row view for this type.
                layoutParams.setMargins(-1000 * 100, 0, 0, 0);
                break;
            default:
                iconView.setImageResource(R.drawable.converted_bmcon_circle);
                break;
        }
        rowView.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
        titleView.setText(script.getScriptName());
        moreView.setVisibility(View.GONE);
        // This listener stays only for types other than 256 and 2; for those two types bindView
        // replaces it with an InfoClickListener.
        moreView.setOnClickListener(new ItemButtonClickListener(this, script));
        titleView.setCompoundDrawables(null, null, null, null);
        titleView.setCompoundDrawablePadding(0);
        itemView.setOnClickListener(new ItemClickDismissListener(this, script));
        itemView.setOnLongClickListener(new ItemLongClickListener(this, script, index));

        // For the last position in the list, the row view is hidden after everything else is
        // bound.
        if (index == adapter.scripts.size() - 1) {
            rowView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new popup for the script at position on each call and replaces the stored window.
     * Which entries appear depends on whether the script has info, whether it is selected, its
     * type, its auth status and the SCRIPT_RUN flag. Copy and move are added after those entries
     * for every script, and type 256 then gets a final delete-script entry.
     */
    final void showPopupMenu(int position) {
        final Data_AllScriptInfo script = adapter.scripts.get(position);
        popupWindow = new PopupWindow(adapter.context);
        LinearLayout popupView = new LinearLayout(adapter.context);
        popupView.setBackgroundColor(Color.BLACK);
        popupView.setOrientation(LinearLayout.VERTICAL);

        if (script.getInfo() != null) {
            // With info, a selected script gets at most one entry here. Type 256 with auth status
            // 202 gets renew. Otherwise type 2, auth status 200 or the user's own script gets
            // start, which becomes burn while SCRIPT_RUN is true.
            if (script.getSelected()) {
                if (script.getScriptType() == 256 && (script.getInfo().getAuth().getStatus() == 202)) {
                    popupView.addView(createMenuItem(R.string.text_extend_renew, R.mipmap.icon_share, R.id.button_renewal, script));
                } else if (script.getScriptType() == 2 || script.getInfo().getAuth().getStatus() == 200 || script.getInfo().getAuth().isMyself()) {
                    if (ConfigStore.getInstance().getBoolean("SCRIPT_RUN", false)) {
                        popupView.addView(createMenuItem(R.string.text_overburning, R.mipmap.icon_burn, R.id.button_refuel, script));
                    } else {
                        popupView.addView(createMenuItem(R.string.text_start_script, R.mipmap.icon_share, R.id.button_renewal, script));
                    }
                }
            }
            // For type 256 with info, the update entry appears only when an update is flagged. The
            // shortcut entry's icon changes with the notice flag but keeps the same id.
            if (script.getScriptType() == 256) {
                if (script.getUpdate()) {
                    popupView.addView(createMenuItem(R.string.text_update_script, R.mipmap.icon_update, R.id.menu_download_favorite, script));
                }
                if (script.getNotice()) {
                    popupView.addView(createMenuItem(R.string.text_produce_shortcuts, R.mipmap.icon_deal, R.id.button_tag, script));
                } else {
                    popupView.addView(createMenuItem(R.string.text_produce_shortcuts, R.mipmap.icon_give, R.id.button_tag, script));
                }
                popupView.addView(createMenuItem(R.string.text_rename_name, R.mipmap.icon_rename, R.id.menu_rename, script));
                // Buy is offered only for paid scripts that belong to someone else.
                if (script.getInfo() != null && script.getInfo().getAuth()!=null &&!script.getInfo().getAuth().getFree()&&!script.getInfo().getAuth().isMyself()) {
                    popupView.addView(createMenuItem(R.string.text_delete, R.mipmap.text_views_list, R.id.del_script_btn, script));
                }
            } else {
                popupView.addView(createMenuItem(R.string.text_share_script, R.mipmap.share, R.id.menu_share, script));
            }
        } else {
            // Without info, type 256 gets the start or burn entry whatever its selection, plus
            // shortcut and rename; other types get start or burn only when selected, plus share.
            if (script.getScriptType() == 256) {
                if (ConfigStore.getInstance().getBoolean("SCRIPT_RUN", false)) {
                    popupView.addView(createMenuItem(R.string.text_overburning, R.mipmap.icon_burn, R.id.button_refuel, script));
                } else {
                    popupView.addView(createMenuItem(R.string.text_start_script, R.mipmap.icon_share, R.id.button_renewal, script));
                }
                popupView.addView(createMenuItem(R.string.text_produce_shortcuts, R.mipmap.icon_give, R.id.button_tag, script));
                popupView.addView(createMenuItem(R.string.text_rename_name, R.mipmap.icon_rename, R.id.menu_rename, script));
            } else {
                if (script.getSelected()) {
                    if (ConfigStore.getInstance().getBoolean("SCRIPT_RUN", false)) {
                        popupView.addView(createMenuItem(R.string.text_overburning, R.mipmap.icon_burn, R.id.button_refuel, script));
                    } else {
                        popupView.addView(createMenuItem(R.string.text_start_script, R.mipmap.icon_share, R.id.button_renewal, script));
                    }
                }
                popupView.addView(createMenuItem(R.string.text_share_script, R.mipmap.share, R.id.menu_share, script));
            }
        }

        // Run mode and auto-update are added for every script, whatever branch ran above.
        popupView.addView(createMenuItem(R.string.text_copy, R.mipmap.icon_copy, R.id.menu_duplicate, script));
        popupView.addView(createMenuItem(R.string.text_move, R.mipmap.icon_dao, R.id.menu_move, script));
        if (script.getScriptType() == 256) {
            popupView.addView(createMenuItem(R.string.text_delete_script, R.mipmap.icon_timing, R.id.menu_delete, script));
        }

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupView.setLayoutParams(linearLayoutParams);
        popupView.setPadding(0, padding, 0, padding);
        // Measuring with unspecified specs gives the menu's natural size, which is then used for
        // the window's size and for its position.
        popupView.measure(0, 0);
        popupWindow.setContentView(popupView);
        popupWindow.setHeight(popupView.getMeasuredHeight());
        popupWindow.setWidth(popupView.getMeasuredWidth());
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // The x offset lines up the menu's right edge with the more button's right edge: a 48 px
        // button and a 300 px menu give an offset of minus 252.
        popupWindow.showAsDropDown(moreView, moreView.getWidth() - popupView.getMeasuredWidth(), 0);
    }

    /**
     * Binds the script at position. bindItem runs first so that the type-specific status, badges
     * and listeners below overwrite its defaults, not the reverse.
     */
    public void bindView(final int position) {
        final Data_AllScriptInfo script = adapter.scripts.get(position);
        progressBar.setVisibility(View.INVISIBLE);
        // Entries 0 to 7 of this array are used below, so it must hold at least eight strings.
        String[] descCn = adapter.context.getResources().getStringArray(R.array.online_script_desc_cn);
        bindItem(script, position);
        if (script.getScriptType() == 256 || script.getScriptType() == 2) {
            statusView.setVisibility(View.VISIBLE);
            moreView.setVisibility(View.VISIBLE);
            moreView.setImageResource(R.drawable.icon_more_option);
            if (script.getScriptType() == 256) {
                StringBuilder builder = new StringBuilder();
                if (script.getInfo() != null) {
                    JsonVerityInouireAgreement.UpdateInfo updateInfo = script.getInfo().getUpdate();
                    // Download tasks are keyed by URL. When one exists for this script's update
                    // URL, the bar is shown and a callback tagged with the position is registered
                    // to drive it.
                    Map<String, com.lzy.okserver.download.DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();

                    if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getUrl())
                            && taskMap.containsKey(updateInfo.getUrl())) {
                        progressBar.setVisibility(View.VISIBLE);
                        com.lzy.okserver.download.DownloadTask downloadTask = taskMap.get(updateInfo.getUrl());
                        DownloadProgressCallback progressCallback = new DownloadProgressCallback(this, position, downloadTask);
                        downloadTask.register(progressCallback);
                    } else {
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    // The status text comes from the first match in this chain, so order decides
                    // precedence: 404 and 410 beat ownership, ownership beats free, free beats
                    // trial, and so on; anything unmatched gets entry 5.
                    if (script.getInfo().getStatus() == 404) {
                        builder.append(adapter.context.getString(R.string.script_has_been_suspended));
                    } else if (script.getInfo().getStatus() == 410) {
                        builder.append(adapter.context.getString(R.string.script_has_been_removed));
                    } else if (script.getInfo().getAuth().isMyself()) {
                        builder.append(descCn[7]);
                    } else if (script.getInfo().getAuth().getFree()) {
                        builder.append(adapter.context.getResources().getString(R.string.text_free_scripts));
                    } else if (script.getInfo().getAuth().getTrial()
                            && script.getInfo().getAuth().getEffective() != 0) {
                        // This and the other authorized branches set SCRIPT_AUTHORIZED to true;
                        // nothing in this method sets it back to false.
                        ConfigStore.getInstance().putBoolean("SCRIPT_AUTHORIZED", true);
                        // With no end time the expiry is effective plus time, so values of 1000
                        // and 500 format the value 1500; otherwise the end time is formatted
                        // directly.
                        if (script.getInfo().getAuth().getEnd_time() == 0){
                            builder.append(descCn[0]).append(TimeUtils.formatDate((script.getInfo().getAuth().getEffective() + script.getInfo().getAuth().getTime()))).append(adapter.context.getString(R.string.text_expire_immediately));
                        }else {
                            builder.append(descCn[0]).append(TimeUtils.formatDate(script.getInfo().getAuth().getEnd_time())).append(adapter.context.getString(R.string.text_expire_immediately));
                        }

                    } else if (script.getInfo().getAuth().getStatus() == 202) {
                        builder.append(descCn[1]);
                    } else if (script.getInfo().getAuth().getStatus() == 204) {
                        builder.append(descCn[2]);
                    } else if (script.getInfo().getAuth().getStatus() == 203) {
                        ConfigStore.getInstance().putBoolean("SCRIPT_AUTHORIZED", true);
                        builder.append(descCn[3]);
                    } else if (!script.getInfo().getAuth().getTrial() &&
                            (script.getInfo().getAuth().getStatus() == 200
                                    || script.getInfo().getAuth().getStatus() == 201)
                            && script.getInfo().getAuth().getEffective() == 0L
                            ) {
                        //0
                        builder.append(descCn[3]);
                    } else if (!script.getInfo().getAuth().getTrial() &&
                            (script.getInfo().getAuth().getStatus() == 200
                                    || script.getInfo().getAuth().getStatus() == 201)
                            && script.getInfo().getAuth().getEffective() != 0L
                            ) {
                        //不为0
                        // 已授权
                        ConfigStore.getInstance().putBoolean("SCRIPT_AUTHORIZED", true);
                        if (script.getInfo().getAuth().getEnd_time() == 0){
                            builder.append(descCn[4]).append(TimeUtils.formatDate((script.getInfo().getAuth().getEffective() + script.getInfo().getAuth().getTime()))).append(adapter.context.getString(R.string.text_expire_immediately));
                        }else {
                            builder.append(descCn[4]).append(TimeUtils.formatDate(script.getInfo().getAuth().getEnd_time())).append(adapter.context.getString(R.string.text_expire_immediately));
                        }
                    } else {
                        builder.append(descCn[5]);
                    }
                    // The separator follows the status only when info exists; the version, if
                    // present, is appended after it.
                    builder.append(" | ");
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                    builder.append(descCn[6]);
                }
                if (!TextUtils.isEmpty(script.getScriptVersion())) {
                    builder.append(adapter.context.getString(R.string.text_script_version))
                            .append(script.getScriptVersion());
                }
                // A logged-out user sees the login prompt in place of the whole built status.
                if (LoginUtils.isLoggedIn()) {
                    statusView.setText(builder);
                } else {
                    statusView.setText(adapter.context.getString(R.string.text_emit_through_login));
                }
            } else {
                statusView.setText(adapter.context.getString(R.string.text_locally_stored));
            }
            String nowOptScriptPath = ConfigStore.getInstance().getString("starting_run_on_off_path", "");
            // Script paths are made relative to the lua directory before comparing, so with that
            // directory at /d/lua the path /d/lua/a/b.lua becomes a/b.lua; doubled slashes in the
            // stored start path are collapsed first.
            String scriptTitle = script.getScriptPath().replace(TouchFileUtils.getSelteRixDir("lua") + "/", "");
            Drawable iconDrawable = null;
            boolean isStartingRun = nowOptScriptPath.replace("//", "/").equals(scriptTitle);
            boolean hasSchedules = ScheduleStore.isScheduled(script.getScriptPath());
            // The running flag's key is the script path with the file name appended directly, with
            // no separator between them.
            boolean isRunning = ConfigStore.getInstance().getBoolean(script.getScriptPath() + script.getFileName(), false);

            // 在线脚本必须要登陆才显示定时图标
            if (script.getScriptType() == 256 && !LoginUtils.isLoggedIn()) {
                hasSchedules = false;
                isStartingRun = false;
            }

            // The first matching combination picks the single title badge, from all three flags
            // down to running alone; with no flag set, the title keeps the drawables bindItem
            // cleared.
            if (isStartingRun && hasSchedules && isRunning) {
                iconDrawable = adapter.context.getResources().getDrawable(R.drawable.starting_run_schedules_selected);
                // setCompoundDrawables uses the drawable's own bounds, so each badge is given its
                // minimum size first; with empty bounds it would draw nothing.
                iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            } else if (isStartingRun && hasSchedules) {
                iconDrawable = adapter.context.getResources().getDrawable(R.drawable.starting_run_schedules);
                iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            } else if (isStartingRun && isRunning) {
                iconDrawable = adapter.context.getResources().getDrawable(R.drawable.starting_run_selected);
                iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            } else if (isRunning && hasSchedules) {
                iconDrawable = adapter.context.getResources().getDrawable(R.drawable.schedules_selected);
                iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            } else if (hasSchedules) {
                iconDrawable = adapter.context.getResources().getDrawable(R.drawable.schedules);
                iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            } else if (isStartingRun) {
                iconDrawable = adapter.context.getResources().getDrawable(R.drawable.starting_run);
                iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            } else if (isRunning) {
                iconDrawable = adapter.context.getResources().getDrawable(R.drawable.selected);
                iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            }

            if (iconDrawable != null) {
                titleView.setCompoundDrawablePadding(DensityUtils.dpToPx(adapter.context, 5.0F));
                titleView.setCompoundDrawables(null, null, iconDrawable, null);
            }

            // Binding a selected row stores its relative path and a type/auth/id string in
            // ConfigStore, so these keys follow whichever selected script was bound last.
            if (script.getSelected()) {
                String selectLuaPath = script.getScriptPath().replace(TouchFileUtils.getSelteRixDir("lua") + "/", "");
                ConfigStore.getInstance().putString("selectLua.cfg", selectLuaPath, false);
                String type = script.getScriptTypeStr();
                String authState = script.getAuthState();
                ConfigStore.getInstance().putString("now_opt_script_state", type + "/" + authState + "/" + script.getScriptId());
            }
            iconView.setSelected(script.getSelected());
            //update or not
            if (script.getUpdate() || script.getNotice()) {
                // The badge image goes by the update flag first, then the notice flag; the badge
                // is visible only where bindItem made it so, for type 256.
                if (script.getUpdate()) {
                    updateIcon.setImageResource(R.drawable.icon_update);
                } else if (script.getNotice()) {
                    updateIcon.setImageResource(R.drawable.icon_oldest_edition);
                } else {
                    updateIcon.setVisibility(View.GONE);
                }
            }

            moreView.setVisibility(View.VISIBLE);
            if (script.getScriptType() == 2 || script != null) {
                moreView.setOnClickListener(new InfoClickListener(this, script, position));
            }
        } else if (script.getScriptType() == 1024) {
            statusView.setText(R.string.text_local_script);
        }
    }
}

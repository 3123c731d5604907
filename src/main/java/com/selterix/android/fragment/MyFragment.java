/*
 * Hosts a three-page ViewPager, one ScriptFragment and two CloudShareScriptFragment pages, plus a
 * message box driven by the user's VIP status. onCreate registers for EventBus events and a
 * file-change broadcast and onDestroy releases both; onCreateView inflates and binds the views,
 * and onActivityCreated builds the pages once and wires tab clicks and the page listener. Login
 * events, file events, the broadcast and one activity result all go through refreshScriptFragment,
 * which forwards to the first page, while login success and becoming visible when logged in re-run
 * checkVipLogin.
 */
package com.selterix.android.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selterix.android.R;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.FileEvent;
import com.selterix.android.util.LoginState;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.widget.ActionTitleBar;
import com.selterix.baselib.utils.AppInitializer;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.CommandReceiver;
import com.selterix.baselib.utils.ReceiverUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.concurrent.TimeUnit;

    public class MyFragment extends BaseFragment implements CommandReceiver {
        @Bind(R.id.script)
        TextView script;
        @Bind(R.id.tv_share_script)
        TextView tvShareScript;
        @Bind(R.id.tv_cloud_script)
        TextView tvCloudScript;
        @Bind(R.id.cursor)
        ImageView cursor;
        @Bind(R.id.viewPager)
        ViewPager viewPager;
        @Bind(R.id.bottom)
        View bottom;
        @Bind(R.id.action_title_bar)
        ActionTitleBar actionTitleBar;
        @Bind(R.id.msg_box)
        ViewGroup msgBox;
        @Bind(R.id.push_text)
        TextView pushText;
        @Bind(R.id.see_msg)
        TextView seeMsg;
        @Bind(R.id.rl_msg)
        RelativeLayout rl_msg;

        /**
         * Gate for updateMsgBox: while false, the message box is not shown for normal users.
         */
        boolean msgEnabled = true;

        /**
         * Last parsed VIP status; isNormalUser reads it, so updateMsgBox stores the new value
         * before calling it.
         */
        private int vipStatus = 0;
        int screenWidth = -1;

        private View rootView2;

        /**
         * Built once in onActivityCreated and kept across view recreation; while null,
         * refreshScriptFragment does nothing.
         */
        Fragment fragments[] = null;
        private FragmentPagerAdapter pagerAdapter;
        private BroadcastReceiver fileChangeReceiver = null;
        private final String updateTag = "UPDATE";

        /**
         * Passed unchanged to the first page under ScriptFragment.MASK_KEY.
         */
        private int defaultFlag = 259;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            rootView2 = inflater.inflate(R.layout.fg_my, null);
            ButterKnife.bind(this, rootView2);
            super.setTitleBar(actionTitleBar);

            // Cached for onActivityCreated, which sizes the tab cursor to a third of this width.
            screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            return rootView2;
        }

        /**
         * 消息盒子渲染数据
         */
        @SuppressLint("NewApi")
        void updateMsgBox(LoginWXBean loginWXBean) {

            //vip信息
            int vipStatus = Integer.parseInt(loginWXBean.getVip_status());

            //设置是否试用
            AppInitializer.putBoolean("IS_TRIAL", loginWXBean.isTry());

            // parseInt above throws NumberFormatException on a non-numeric status; copying the
            // local value to the field here lets isNormalUser below see it, and the trial flag is
            // saved whatever the status.
            this.vipStatus = vipStatus;

            // A status of 0 or below picks the first expiry string; any positive status picks the
            // renewal string.
            String pushTextStr = vipStatus <= 0 ? getString(R.string.touchspriteexpired) : getString(R.string.vip_already_expired_goto_renewal);
            // Normal users have status 2 or any status of 0 or below; status 1, for example, takes
            // the tag-check branch instead.
            if (isNormalUser()) {
                if (msgEnabled) {
                    msgBox.setVisibility(View.VISIBLE);
                    seeMsg.setVisibility(View.GONE);
                    rl_msg.setVisibility(View.VISIBLE);
                    pushText.setText(pushTextStr);
                    rl_msg.setOnClickListener(new RetryClickListener3(this));

                    msgBox.setOnClickListener(new BuyVipClickListener2(this));
                }
            } else if (updateTag.equals(msgBox.getTag())) {
                if (msgBox.getVisibility() != View.VISIBLE) {
                    msgBox.setVisibility(View.GONE);
                }
            }
        }

        final boolean isNormalUser() {
            // Worked cases: -1, 0 and 2 return true; 1 and 3 return false.
            return vipStatus == 2 || vipStatus <= 0;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any intent with a non-empty action triggers a full reload; the receiver is
            // registered in onCreate for the action built from script_list_file_change.
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                refreshScriptFragment(true);
            }
        }

        @SuppressLint("NewApi")
        public void refreshScripts(final List<Data_AllScriptInfo> list) {
            // Waits 500 ms on the io scheduler, then hands the list to MyFragmentUpdateObserver on
            // the main thread.
            rx.Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new MyFragmentUpdateObserver(this, list));
        }

        /**
         * 刷新脚本列表Fragment
         */
        public void refreshScriptFragment(boolean reload) {
            // With reload true the first page is always told to refresh; with false only while
            // this fragment's menu is visible.
            if (fragments != null) {
                if (reload) {
                    ((ScriptFragment) fragments[0]).refreshIfVisible(reload);
                } else {
                    if (isMenuVisible()) {
                        ((ScriptFragment) fragments[0]).refreshIfVisible(false);
                    }
                }
            }
        }

        public void checkVipLogin() {
            // The VIP check runs on the io scheduler; its result and any error reach the two
            // callbacks on the main thread.
            AccountApi.getInstance().loginVipCheck().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new MyFragmentLoginCallback(this), new MyFragmentErrorCallback(this));
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            bottom.setVisibility(View.GONE);

            if (fragments == null) {
                ScriptFragment fragment1 = new ScriptFragment();
                Bundle args = new Bundle();
                args.putInt(ScriptFragment.MASK_KEY, defaultFlag);
                fragment1.setArguments(args);

                // The two cloud pages differ only by their key argument, 0 or 1.
                CloudShareScriptFragment fragment2 = new CloudShareScriptFragment();
                Bundle args2 = new Bundle();
                args2.putString("key", "0");
                fragment2.setArguments(args2);

                CloudShareScriptFragment fragment3 = new CloudShareScriptFragment();
                Bundle args3 = new Bundle();
                args3.putString("key", "1");
                fragment3.setArguments(args3);
                fragments = new Fragment[]{
                        fragment1,
                        fragment2, fragment3
                };
            }
            // One third of the screen per tab: a 1080-pixel screen gives a 360-pixel minimum
            // cursor width.
            cursor.setMinimumWidth(screenWidth / 3);
            // The adapter is built once on the child fragment manager and reattached to a
            // recreated ViewPager.
            if (pagerAdapter == null) {
                pagerAdapter = new MyFragmentPagerAdapter(this, getChildFragmentManager());
                viewPager.setAdapter(pagerAdapter);
            } else {
                viewPager.setAdapter(pagerAdapter);
            }

            script.setOnClickListener(new ScriptTabClickListener(this));
            tvCloudScript.setOnClickListener(new CloudTabClickListener(this));
            tvShareScript.setOnClickListener(new ShareTabClickListener(this));
            // A limit equal to the page count, three, keeps every page alive while swiping.
            viewPager.setOffscreenPageLimit(fragments.length);
            viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only the request and result code pair 666 and 667 triggers a reload.
            if (requestCode == 666 && resultCode == 667) {
                refreshScriptFragment(true);
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registering here and unregistering in onDestroy covers the whole fragment lifetime,
            // not just its view.
            EventBus.getDefault().register(this);
            fileChangeReceiver = ReceiverUtils.register(getActivity(),
                    AppUtils.buildAction("script_list_file_change"), this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
            if (fileChangeReceiver != null) {
                ReceiverUtils.unregister(getActivity(), fileChangeReceiver);
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (null != rootView2) {
                ButterKnife.unbind(rootView2);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LoginState stat) {
            // Logout hides the message box and reloads; login success re-checks VIP status and
            // then reloads.
            if (stat == LoginState.LOGINOUT) {
                msgBox.setVisibility(View.GONE);
                refreshScriptFragment(true);
            }
            if (stat == LoginState.LOGIN_SUCCESS) {
                checkVipLogin();
                refreshScriptFragment(true);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(FileEvent fileEvent) {
            if (fileEvent == FileEvent.FILE_CHANGE) {
                refreshScriptFragment(true);
            }
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            // Becoming visible again re-checks VIP status, but only for a logged-in user.
            if (!hidden && LoginUtils.isLoggedIn()) {
                checkVipLogin();
            }
        }

        int startIndex = 0;
    }

/*
 * Shows a script discovery screen: a banner pager, a horizontal row of installed apps that have
 * matching scripts, and a ranked script list inside a pull-to-refresh layout. onCreateView binds
 * views, attaches the list adapter, wires debounced clicks and asks the refresh layout to start a
 * refresh. The refresh listener, click actions and Rx handlers are helper classes given this
 * fragment; the package-visible methods below are the entry points they can reach. loadScriptRank
 * chains the banner, app-match and rank requests so their results arrive one after another on the
 * main thread. showLocalAppMatches reads localAppList, so loadLocalApps must have set it first.
 */
package com.selterix.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.library.pulltorefresh.PullToRefreshLayout;
import com.selterix.android.R;
import com.selterix.android.activity.ScriptStoresActivity;
import com.selterix.android.adapter.ScriptsAdapter;
import com.selterix.android.bean.HttpsRequest;
import com.selterix.android.bean.LocalAppBean;
import com.selterix.android.bean.LocalAppMatchBean;
import com.selterix.android.bean.ScriptBannerBean;
import com.selterix.android.bean.StoreScriptBean;
import com.selterix.android.rx.ClickObservable;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.widget.BannerViewPager;
import com.selterix.android.widget.MyListView;
import com.selterix.baselib.utils.DisplayUtils;
import com.selterix.baselib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

    /**
     * 发现脚本Fragment
     */
    public class FindScriptFragment extends BaseFragment {
        public static final String APP_NAME_KEY = "appname";
        public static final String PACKAGE_NAME_KEY = "packagename";

        /**
         * Upper bound on matched apps drawn in the horizontal row; more matches than this turn on
         * the more arrow and enable the row.
         */
        private static final int MAX_LOCAL_APPS = 8;

        @Bind(R.id.lv_content)
        MyListView lvContent;
        @Bind(R.id.bannerViewPager)
        BannerViewPager bannerViewPager;
        @Bind(R.id.rl_banner_inner)
        RelativeLayout rlBannerInner;
        @Bind(R.id.refresh_layout)
        PullToRefreshLayout refreshLayout;
        @Bind(R.id.ll_allview)
        LinearLayout llAllview;
        @Bind(R.id.hsl_content)
        HorizontalScrollView hslContent;
        @Bind(R.id.local_app_empty)
        View localAppEmpty;
        @Bind(R.id.iv_more)
        ImageView ivMore;
        @Bind(R.id.rl_local_app_match)
        RelativeLayout rllocalappmatch;
        @Bind(R.id.ll_search)
        LinearLayout llSearch;
        @Bind(R.id.rl_hot_script)
        RelativeLayout rlHotscript;
        @Bind(R.id.rl_lookmore)
        RelativeLayout rlLookmore;
        @Bind(R.id.ll_container)
        LinearLayout llContainer;
        @Bind(R.id.ll_head)
        LinearLayout llhead;

        ScriptsAdapter localAppAdapter;

        /**
         * 脚本列表pageIndex
         */
        private int pageIndex = 0;
        /**
         * Read together with pageIndex by loadScriptRank to build the rank request body; starts at
         * the hot ranking on page 0.
         */
        private String rankType = HOT_TYPE;//脚本排行类型
        public static final String HOT_TYPE = "hot";

        private final int pageSize = 8;
        /**
         * Installed apps whose icons are paired with server matches; null until loadLocalApps
         * replaces it with a new list, and showLocalAppMatches iterates it, so it must be set
         * before matches are shown.
         */
        List<LocalAppBean> localAppList;//本地安装App集合
        StoreScriptBean storeScriptBean;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            // Inflated without a parent, so the root has no container layout params;
            // ButterKnife.bind must run before any bound field is used below.
            View view = inflater.inflate(R.layout.fg_findscript, null);
            ButterKnife.bind(this, view);
            super.setTitleBar(titleBar);


            localAppAdapter = new ScriptsAdapter(getActivity());
            lvContent.setAdapter(localAppAdapter);
            showProgress();
            bindClickEvents();
            initRefreshLayout();
            return view;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Runs the generated binder's unbind, which nulls every bound field, so no bound view
            // may be used after this point.
            ButterKnife.unbind(this);
        }

        void showBanner(List<ScriptBannerBean.DATAEntity> data){
            // The banner keeps a 64:23 width-to-height ratio; with integer math a 1080-pixel-wide
            // screen gives 1080*23/64 = 388 pixels of height.
            int screenWidth = DisplayUtils.getScreenWidth(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    screenWidth*23/64
            );
            rlBannerInner.setLayoutParams(layoutParams);
            // The pager gets the header layout and 20dp converted to pixels for the device density
            // before its adapter, BannerClickHandler, is built from the banner entries and this
            // fragment.
            bannerViewPager.setRootView(llhead);
            bannerViewPager.applyVisibility(View.VISIBLE, DisplayUtils.dip2px(getActivity(),20.0F));
            bannerViewPager.setPagerAdapter(new BannerClickHandler(FindScriptFragment.this, data));
        }

        /**
        * 展示本地应用匹配
        */
        void showLocalAppMatches(List<LocalAppMatchBean.DataBean> localAppMatches){
            // An empty match list hides the row and the more arrow, shows the empty view and
            // disables the row; a null list would throw here.
            if (localAppMatches.size() == 0){//本地安装应用不匹配
                hslContent.setVisibility(View.GONE);
                localAppEmpty.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.GONE);
                rllocalappmatch.setEnabled(false);
            }else {
                hslContent.setVisibility(View.VISIBLE);
                localAppEmpty.setVisibility(View.GONE);
                List<LocalAppBean> localAppMatchList = new ArrayList<>();

                // Up to MAX_LOCAL_APPS matches fit, so the arrow stays hidden and the row
                // disabled; each match is paired with every installed app of the same package
                // name, taking name, package and script count from the server entry and the icon
                // from the installed app.
                if (localAppMatches.size() <= MAX_LOCAL_APPS){//匹配脚本数为8个以内
                    ivMore.setVisibility(View.GONE);
                    rllocalappmatch.setEnabled(false);
                    for (int i = 0;i<localAppMatches.size();i++){
                        for (int j=0;j< localAppList.size();j++){
                            if (localAppMatches.get(i).getPackagename().equals(localAppList.get(j).getPackageName())){//本地安装应该匹配的脚本数
                                LocalAppBean localAppBean = new LocalAppBean();
                                localAppBean.setScriptNumber(localAppMatches.get(i).getNum());
                                localAppBean.setName(localAppMatches.get(i).getName());
                                localAppBean.setPackageName(localAppMatches.get(i).getPackagename());
                                localAppBean.setDrawable(localAppList.get(j).getDrawable());
                                localAppMatchList.add(localAppBean);
                            }
                        }
                    }
                }else {
                    ivMore.setVisibility(View.VISIBLE);
                    rllocalappmatch.setEnabled(true);
                    // This loop visits indexes 0 through MAX_LOCAL_APPS inclusive, so with 10
                    // matches it checks the first 9; the drawing loop below then caps the row at
                    // MAX_LOCAL_APPS items.
                    for (int i = 0;i<=MAX_LOCAL_APPS;i++){
                        for (int j=0;j< localAppList.size();j++){
                            if (localAppMatches.get(i).getPackagename().equals(localAppList.get(j).getPackageName())){//本地安装应该匹配的脚本数
                                LocalAppBean localAppBean = new LocalAppBean();
                                localAppBean.setScriptNumber(localAppMatches.get(i).getNum());
                                localAppBean.setName(localAppMatches.get(i).getName());
                                localAppBean.setPackageName(localAppMatches.get(i).getPackagename());
                                localAppBean.setDrawable(localAppList.get(j).getDrawable());
                                localAppMatchList.add(localAppBean);
                            }
                        }
                    }
                }
                // When no match has an installed counterpart, the container is left untouched and
                // keeps whatever items it showed before.
                if (! localAppMatchList.isEmpty()){
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity= Gravity.CENTER;
                    layoutParams.setMargins(20, 10, 20, 10);
                    // Clearing first keeps repeated calls from stacking old items beside the new
                    // ones.
                    llContainer.removeAllViews();

                    // Caps the drawn count at MAX_LOCAL_APPS: 9 paired entries draw 8, while 5
                    // draw 5.
                    int appMatchNumber = localAppMatchList.size()>MAX_LOCAL_APPS?MAX_LOCAL_APPS:localAppMatchList.size();
                    for (int i = 0;i < appMatchNumber;i++){
                        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.item_local_app_match, null);
                        ImageView localAppIcon = (ImageView)rootView.findViewById(R.id.iv_local_app_icon);
                        TextView localAppTitle = (TextView)rootView.findViewById(R.id.tv_local_app_title);
                        TextView localAppScriptNumber = (TextView)rootView.findViewById(R.id.tv_local_app_scripts_number);
                        LinearLayout   linearLayout= (LinearLayout)rootView.findViewById(R.id.ll_icon);

                        String appName = localAppMatchList.get(i).getName();
                        String packageName = localAppMatchList.get(i).getPackageName();
                        // Each item gets its own click stream that passes the first tap per second
                        // and hands that item's app and package names to AppScriptInfoClickAction.
                        rx.Observable.create(new ClickObservable(linearLayout)).throttleFirst(1L, TimeUnit.SECONDS)
                                .subscribe(new AppScriptInfoClickAction(this, appName, packageName));
                        localAppIcon.setBackgroundDrawable(localAppMatchList.get(i).getDrawable());
                        localAppTitle.setText(localAppMatchList.get(i).getName());
                        localAppScriptNumber.setText(localAppMatchList.get(i).getScriptNumber());
                        llContainer.addView(rootView);
                        llContainer.invalidate();
                    }
                }
            }
        }
        /**
         * 请求服务器接口
         */
        final void loadScriptRank(String packageName) {
            // concat subscribes to the three requests in order, each after the previous completes,
            // and passes every result to the same ScriptDataHandler on the main thread; an error
            // from any of them ends the chain and goes to LoadErrorHandler. The rank request body
            // is serialized from pageIndex and rankType at the moment this method runs.
            rx.Observable.concat(
                    AccountApi.getInstance().getScrollBanners(),
                    AccountApi.getInstance().getNativeAppMatch(packageName),
                    AccountApi.getInstance().uploadAuthData(JsonUtils.toJson(HttpsRequest.scriptRank(pageIndex, rankType)))
            )
            .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    new ScriptDataHandler(FindScriptFragment.this),
                    new LoadErrorHandler(FindScriptFragment.this));
        }

        /**
         * 初始化刷新布局和列表点击事件
         */
        private void initRefreshLayout() {
            // The local-match row starts disabled with the arrow hidden; showLocalAppMatches
            // enables them once more than MAX_LOCAL_APPS matches arrive.
            rllocalappmatch.setEnabled(false);
            ivMore.setVisibility(View.GONE);
            // Only pull-to-refresh is allowed, loading more is off, and autoRefresh asks the
            // layout to start a refresh as the view opens.
            refreshLayout.setCanLoadMore(false);
            refreshLayout.setCanRefresh(true);
            refreshLayout.autoRefresh();

            refreshLayout.setRefreshListener(new FindScriptRefreshListener(this));

            //脚本列表条目点击事件
            lvContent.setOnItemClickListener(new PreviewItemClickListener(this));
        }

        /**
         * 跳转脚本商店，无网络时提示
         */
        final void openScriptStores() {
            // Without a network the store screen is not opened and an offline toast is shown
            // instead.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                showToastRes(R.string.network_offline);
            } else {
                Intent intent = new Intent(getActivity(), ScriptStoresActivity.class);
                startActivity(intent);
            }
        }

        final void loadLocalApps() {
            // A fresh empty list replaces the previous one before loading starts;
            // InstalledAppLoader runs on the io scheduler, results reach SearchTextCallback and
            // errors SearchErrorCallback on the main thread.
            localAppList = new ArrayList<>();
            rx.Observable.create(new InstalledAppLoader(this)).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SearchTextCallback(this), new SearchErrorCallback(this));
        }

        /**
         * 设置点击事件 防抖处理
         */
        private void bindClickEvents() {
            // Each of the four clickable areas gets a stream that passes the first click and drops
            // further clicks for one second, so a double tap runs its handler once.
            rx.Observable.create(new ClickObservable(rllocalappmatch)).throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(new LocalMatchingClickCallback(this));
            //防抖处理
            rx.Observable.create(new ClickObservable(llSearch)).throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(new SearchClickListener(this));
            //防抖处理
            rx.Observable.create(new ClickObservable(rlHotscript)).throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(new ReloadClickListener(this));
            //防抖处理
            rx.Observable.create(new ClickObservable(rlLookmore)).throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(new RetryClickListener(this));
        }
        
}

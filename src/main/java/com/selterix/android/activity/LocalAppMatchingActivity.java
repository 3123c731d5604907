/*
 * Lists installed apps that the server matches. loadLocalApps resets localApps and runs
 * InstalledAppLoader on the io scheduler, passing its output to LocalAppMatchAction on the main
 * thread. queryMatch sends a string to AccountApi.getNativeAppMatch and passes the reply to
 * LocalAppMatchResultAction. showMatchedApps joins a LocalAppMatchBean with localApps by package
 * name and gives the rows to the adapter. localApps must be filled before the join, because only
 * apps found there are shown.
 */
package com.selterix.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.library.pulltorefresh.PullToRefreshLayout;
import com.selterix.android.R;
import com.selterix.android.adapter.LocalAppAdapter;
import com.selterix.android.bean.LocalAppBean;
import com.selterix.android.bean.LocalAppMatchBean;
import com.selterix.android.util.AccountApi;

import java.util.ArrayList;
import java.util.List;

public class LocalAppMatchingActivity extends Activity_Base{

    Context context;

    @Bind(R.id.lv_content)
    ListView lvContent;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;

    /**
     * Installed apps from the latest loadLocalApps. It is replaced with a new empty list at each
     * load and supplies the icons in showMatchedApps.
     */
    List<LocalAppBean> localApps;
    private LocalAppAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_localapp_matching);
        ButterKnife.bind(this);
        context = this;

        initView();
    }

    private void initView() {
        adapter = new LocalAppAdapter(this);
        lvContent.setAdapter(adapter);

        titleBar.setTitle(context.getResources().getString(R.string.never_score_app));
        refreshLayout.autoRefresh();
        // 不能加载更多
        refreshLayout.setCanLoadMore(false);
        refreshLayout.setRefreshListener(new PullRefreshListener(this));
    }

    public void loadLocalApps() {
        localApps = new ArrayList<>();
        rx.Observable
                .create(new InstalledAppLoader(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LocalAppMatchAction(this), new LocalAppErrorIgnoreAction(this));
    }

    void showMatchedApps(LocalAppMatchBean localAppMatchBean) {
        // showState(0) is called only when the server returned at least one entry. An empty reply
        // leaves the layout in its current state.
        if (localAppMatchBean.getData().size() > 0) {
            refreshLayout.showState(0);
        }
        List<LocalAppBean> localAppBeen = new ArrayList<>();
        // Compares every server entry with every installed app. For example, if the server returns
        // 3 packages and 2 are installed, the list gets 2 rows, each with name and script count
        // from the server and icon from the device. A package listed twice in localApps gives two
        // rows, and a server entry with no installed match is dropped.
        for (int i = 0; i < localAppMatchBean.getData().size(); i++){
            for (int j = 0; j < localApps.size(); j++){
                if (localAppMatchBean.getData().get(i).getPackagename().equals(localApps.get(j).getPackageName())){
                    LocalAppBean localApp = new LocalAppBean();
                    localApp.setScriptNumber(localAppMatchBean.getData().get(i).getNum());
                    localApp.setName(localAppMatchBean.getData().get(i).getName());
                    localApp.setPackageName(localAppMatchBean.getData().get(i).getPackagename());
                    localApp.setDrawable(localApps.get(j).getDrawable());
                    localAppBeen.add(localApp);
                }
            }
        }
        // The whole list is replaced before the refresh indicator is stopped.
        adapter.setApps(localAppBeen);
        refreshLayout.finishRefresh();
    }

    void queryMatch(String input) {
        // The input is passed to the API unchanged.
        AccountApi.getInstance().getNativeAppMatch(input)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LocalAppMatchResultAction(this), new LocalAppLoadErrorAction(this));
    }
}

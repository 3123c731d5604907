package com.selterix.android.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.library.pulltorefresh.PullToRefreshLayout;
import com.selterix.android.R;
import com.selterix.android.adapter.ShareScriptActionListener;
import com.selterix.android.adapter.ScriptShareAdapter;
import com.selterix.android.bean.ShareManageListBean;
import com.selterix.android.util.AccountApi;
import com.selterix.android.widget.MessageDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 我的分享: the scripts the user shares on the market, with pull to refresh; a row's icon stops
 * sharing that script after a confirmation.
 */
public class SharingMyScriptActivity extends Activity_Base implements ShareScriptActionListener {

    PullToRefreshLayout refreshLayout;
    ScriptShareAdapter adapter;
    /** The listed scripts; the adapter shows this same list. */
    final List<ShareManageListBean.ScriptsEntity> scripts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sharing_my_script);
        titleBar.setTitle(getString(R.string.screens_share_title));
        titleBar.setRightBtnLabel(getString(R.string.screens_refresh), new SharingRefreshClickListener(this));

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_layout);
        ListView listView = (ListView) findViewById(R.id.list_view);
        adapter = new ScriptShareAdapter(this, this);
        listView.setAdapter(adapter);
        refreshLayout.setCanLoadMore(false);
        refreshLayout.setRefreshListener(new SharingRefreshListener(this));
        // The empty view retries as well.
        refreshLayout.getStatusView(PullToRefreshLayout.STATE_EMPTY).setOnClickListener(new SharingRetryClickListener(this));
        refreshLayout.autoRefresh();
    }

    /**
     * Loads the user's shared scripts (ShareListLoadAction, ShareListErrorAction).
     */
    void loadMyScripts() {
        addSubscription(AccountApi.getInstance().getMarkets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        refreshLayout.finishRefresh();
                    }
                })
                .subscribe(new ShareListLoadAction(this), new ShareListErrorAction(this)));
    }

    /**
     * Lists the scripts of a reply; null shows the current list again (after a row was removed).
     */
    void showScripts(ShareManageListBean bean) {
        if (bean != null) {
            scripts.clear();
            if (bean.getScripts() != null) {
                scripts.addAll(bean.getScripts());
            }
        }
        adapter.setScripts(scripts);
        refreshLayout.showStatus(scripts.isEmpty() ? PullToRefreshLayout.STATE_EMPTY : PullToRefreshLayout.STATE_CONTENT);
    }

    /**
     * A row's icon: stop sharing that script, after a confirmation.
     */
    @Override
    public void onScriptAction(String scriptId, String mid, int position) {
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setSubtitle(getString(R.string.notice));
        builder.setMessage(getString(R.string.screens_share_stop_confirm));
        builder.setConfirmButton(getString(R.string.confirm), new ShareDeleteConfirmListener(this, scriptId, mid, position));
        builder.setCancelButton(getString(R.string.cancel), new ShareDeleteCancelClickListener(this));
        builder.create().show();
    }
}

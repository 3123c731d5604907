package com.selterix.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.library.pulltorefresh.PullToRefreshLayout;
import com.selterix.android.R;
import com.selterix.android.bean.AppScriptInfoBean;
import com.selterix.android.util.AccountApi;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 应用脚本: the store scripts made for one installed app (extras "appname" and "packagename"),
 * page by page with pull to refresh and load more; a tap opens the script's store page.
 */
public class SeeAppScriptInfoActivity extends Activity_Base {

    Context context;
    PullToRefreshLayout refreshLayout;
    /** The "no more" footer, shown on the last page. */
    View footerView;
    int page = 1;
    final List<AppScriptInfoBean.ScriptsEntity> scripts = new ArrayList<>();
    AppScriptAdapter adapter;
    private String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_see_app_script_info);
        context = this;
        String appName = getIntent().getStringExtra("appname");
        packageName = getIntent().getStringExtra("packagename");
        titleBar.setTitle(TextUtils.isEmpty(appName) ? getString(R.string.screens_app_scripts_title) : appName);

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_layout);
        ListView listView = (ListView) findViewById(R.id.list_view);
        footerView = LayoutInflater.from(this).inflate(R.layout.item_screens_no_more, listView, false);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView, null, false);
        adapter = new AppScriptAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AppScriptItemClickListener(this));
        refreshLayout.setRefreshListener(new AppScriptRefreshListener(this));
        refreshLayout.autoRefresh();
    }

    /**
     * Loads page `page` of the app's scripts (AppScriptInfoLoadAction, AppScriptErrorAction).
     */
    void loadScripts() {
        addSubscription(AccountApi.getInstance().getScriptList(page, packageName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppScriptInfoLoadAction(this), new AppScriptErrorAction(this)));
    }

    /**
     * Ends the pull-to-refresh and load-more indicators.
     */
    void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.loadMoreFinish();
    }

    /**
     * One row per script: its name, author and version.
     */
    static class AppScriptAdapter extends BaseAdapter {
        private final Context context;
        private List<AppScriptInfoBean.ScriptsEntity> data = new ArrayList<>();

        AppScriptAdapter(Context context) {
            this.context = context;
        }

        void setData(List<AppScriptInfoBean.ScriptsEntity> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public AppScriptInfoBean.ScriptsEntity getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_app_script_info, parent, false);
            }
            AppScriptInfoBean.ScriptsEntity entity = data.get(position);
            ((TextView) convertView.findViewById(R.id.app_script_name)).setText(entity.getName());
            ((TextView) convertView.findViewById(R.id.app_script_author)).setText(entity.getAuthor());
            ((TextView) convertView.findViewById(R.id.app_script_version)).setText(entity.getVersion());
            return convertView;
        }
    }
}

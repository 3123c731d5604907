/*
 * Shows one category of the script store as a paged list. initList starts a refresh and installs
 * RefreshListener. loadScripts posts a rank request for the current page and category through
 * AccountApi on the io scheduler, with StoreScriptCallback receiving the result on the main
 * thread. handleScriptResult ends the matching refresh or load-more state and either replaces the
 * list for page 0 or appends to it for a higher page.
 */
package com.selterix.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.library.pulltorefresh.PullToRefreshLayout;
import com.selterix.android.R;
import com.selterix.android.adapter.ScriptsAdapter;
import com.selterix.android.bean.HttpsRequest;
import com.selterix.android.bean.ScriptsBean;
import com.selterix.android.bean.StoreScriptBean;
import com.selterix.android.util.AccountApi;
import com.selterix.baselib.utils.JsonUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/*脚本商店*/
public class ScriptListFragment extends BaseFragment {
    public static final String KEY_ARG = "key";
    @Bind(R.id.listView)
    ListView lvContent;
    @Bind(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;

    View footerView;
    ScriptsAdapter adapter;
    private String category;
    int page = 0;
    List<ScriptsBean> scripts;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new view, adapter and script list are built on every call, so nothing is kept across
        // view rebuilds.
        View rootView = inflater.inflate(R.layout.fragment_script_list, null);
        ButterKnife.bind(this, rootView);

        //获取传递过来的数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            // category stays null when no arguments were given, and becomes an empty string when
            // the key is absent.
            category = bundle.getString(KEY_ARG, "");
        }
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_camera, null);

        initList();
        return rootView;
    }

    void handleScriptResult(StoreScriptBean bean) {
        // The indicator is stopped first, so it ends even when the status is false or reading the
        // bean throws.
        updateRefreshState();
        try {
            if (bean.getStatus()) {
                // On the last page, load-more is disabled and the footer row is added below the
                // list.
                if (bean.getPage_info().isEnd()) {
                    refreshLayout.setCanLoadMore(false);
                    lvContent.addFooterView(footerView);
                } else {
                    refreshLayout.setCanLoadMore(true);
                }
                if (page == 0) {
                    // An empty first page shows state view 2, whose click goes to
                    // RefreshClickListener; the previous scripts are left in place.
                    if (bean.getScripts().size() == 0) {
                        refreshLayout.showStateView(2);
                        refreshLayout.getStateView(2).setOnClickListener(new RefreshClickListener(this));
                    } else {
                        scripts.clear();
                        refreshLayout.showStateView(0);
                        scripts.addAll(bean.getScripts());
                        adapter.setScripts(scripts);
                    }
                } else if (page > 0) {
                    scripts.addAll(bean.getScripts());
                    adapter.setScripts(scripts);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initList() {
        scripts = new ArrayList<>();
        adapter = new ScriptsAdapter(getActivity());
        lvContent.setAdapter(adapter);
        lvContent.setOnItemClickListener(new StoreItemClickListener(this));
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshListener(new RefreshListener(this));
    }

    final void loadScripts() {
        // The JSON body carries the current page and category.
        String requestBody = JsonUtils.toJson(HttpsRequest.scriptRank(page, category));
        AccountApi.getInstance().uploadAuthData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StoreScriptCallback(this), new StoreErrorHandler(this));
    }

    /*更新状态*/
    final void updateRefreshState() {
        // The finish call matches how the load began: page 0 ends a pull-down refresh, and a
        // higher page ends a load-more.
        if (page > 0) {
            refreshLayout.loadMoreFinish();
        } else {
            refreshLayout.refreshFinish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}

/*
 * Shows a paged pull-to-refresh list of cloud scripts; the fragment argument picks which of two
 * lists is loaded. loadScripts runs the AccountApi request on an IO thread and hands results on
 * the main thread to onScriptsLoaded. That method replaces the list on page 1 and appends on later
 * pages. EventBus events refresh the adapter or reload the list, and the registration lasts from
 * onCreateView to onDestroyView.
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
import com.selterix.android.adapter.CloudScriptAdapter;
import com.selterix.android.bean.CloudScriptListBean;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.RefreshType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class CloudShareScriptFragment extends BaseFragment {

	public static final String ARG_KEY = "key";
	@Bind(R.id.lv_content) ListView lvContent;
	@Bind(R.id.refresh_layout) PullToRefreshLayout refreshLayout;
	List<CloudScriptListBean.ScriptsEntity> scripts;
	boolean isShareMe;
	/**
	 * One-based page number: page 1 means a full refresh, higher values mean load-more.
	 */
	int page = 1;
	CloudScriptAdapter adapter;
	View footerView;

	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Overrides BaseFragment.onCreateView completely, so its init hooks and rootView caching
		// are not used here.
		View view = inflater.inflate(R.layout.fragment_recommend, null);
		ButterKnife.bind(this, view);
		EventBus.getDefault().register(this);
		Bundle arguments = getArguments();
		if (arguments != null) {
			// isShareMe is true only when the argument is exactly "0"; no arguments or any other
			// value leaves it false.
			isShareMe = "0".equals(arguments.getString(ARG_KEY, ""));
		}
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_cloud_footerview, null);
		initListView();
		return view;
	}

	private void initListView() {
		scripts = new ArrayList<>();
		adapter = new CloudScriptAdapter(getActivity(), isShareMe);
		lvContent.setAdapter(adapter);
		lvContent.setOnItemClickListener(new CloudScriptItemClickListener(CloudShareScriptFragment.this));
		refreshLayout.autoRefresh();
		refreshLayout.setRefreshListener(new CloudScriptRefreshListener(CloudShareScriptFragment.this));
	}

	final void loadScripts() {
		// The request runs on the IO scheduler, and both callbacks run on the main thread, so they
		// may touch views.
		AccountApi.getInstance().getCloudScripts(isShareMe, page).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CloudScriptDataCallback(CloudShareScriptFragment.this), new CloudScriptErrorCallback(CloudShareScriptFragment.this));
	}

	void onScriptsLoaded(CloudScriptListBean scriptListBean) {
		finishRefresh();
		if (scriptListBean != null) {
			try {
				//判断是否为最后一页
				if (scriptListBean.getPage_info().isEnd()) {
					refreshLayout.setCanLoadMore(false);
					lvContent.addFooterView(footerView);
				} else {
					refreshLayout.setCanLoadMore(true);
				}
				// On page 1 an empty result shows the empty state; otherwise old items are cleared
				// first. On later pages items are appended: a page 1 of 10 plus a page 2 of 10
				// gives 20.
				if (page == 1) {
					//判断数据集合是否为空
					if (scriptListBean.getScripts().size() == 0) {
						showEmptyView();
					} else {
						scripts.clear();
						refreshLayout.showState(View.VISIBLE);
						scripts.addAll(scriptListBean.getScripts());
						adapter.setScripts(scripts);
					}
				} else if (page > 1) {
					scripts.addAll(scriptListBean.getScripts());
					adapter.setScripts(scripts);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			showEmptyView();
		}
	}

	final void finishRefresh() {
		// Stops the indicator that matches page: load-more for page 2 and up, pull refresh for
		// page 1.
		if (page > 1) {
			refreshLayout.loadMoreFinish();
		} else {
			refreshLayout.finishRefresh();
		}
	}

	private void showEmptyView() {
		refreshLayout.showState(View.INVISIBLE);
		refreshLayout.getStateView(View.INVISIBLE).setOnTouchListener(new ListTouchBlockListener(CloudShareScriptFragment.this));
		// The message depends on isShareMe, and the button gets a new click handler each time the
		// empty view is shown.
		refreshLayout.getTextView().setText(isShareMe ? R.string.get_share_script_error : R.string.get_recommend_script_error);
		refreshLayout.getBtnView().setOnClickListener(new DocsLinkClickListener(CloudShareScriptFragment.this));
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		// Pairs with the register in onCreateView, so a later onCreateView can register again
		// without a duplicate-registration error.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(RefreshType refreshType) {
		if (refreshType == RefreshType.REFRESH_ADAPTER) {
			// Skipped while nothing has been loaded.
			if (adapter != null && !scripts.isEmpty()) {
				adapter.notifyDataSetChanged();
			}
		} else if(refreshType == RefreshType.REFRESH_SHARE_ME_ADAPTER){
			// Only the fragment whose isShareMe is false reloads on this event.
			if (!isShareMe) {
				refreshLayout.autoRefresh();
			}
		} else if(refreshType == RefreshType.REFRESH_ALL){
			// Reloads through the refresh layout whichever list this fragment shows.
			if (refreshLayout != null) {
				refreshLayout.autoRefresh();
			}
		}
	}
}

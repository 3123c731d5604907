/*
 * Drives script search. onCreate binds views, adds a hidden list footer, installs the editor, list
 * and throttled search-button listeners, then requests hot keywords. Replies come back on the main
 * thread to action objects, which can call addHotKeywords, search and showEmpty on this activity.
 * Each request's Subscription goes into the inherited subscriptions collection.
 */
package com.selterix.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.pulltorefresh.PullToRefreshLayout;
import com.selterix.android.R;
import com.selterix.android.adapter.ScriptsAdapter;
import com.selterix.android.bean.HttpsRequest;
import com.selterix.android.bean.JsonRootBean;
import com.selterix.android.bean.ScriptsBean;
import com.selterix.android.bean.StoreScriptBean;
import com.selterix.android.rx.ClickObservable;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.widget.CoustomFlowLayout;
import com.selterix.baselib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ScriptSearchActivity extends Activity_Base {


    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.flowlayout)
    CoustomFlowLayout flowlayout;
    @Bind(R.id.rl_hotscript)
    RelativeLayout rlHotscript;
    @Bind(R.id.lv_content)
    ListView lvContent;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.rl_search)
    RelativeLayout relativeLayoutSearch;
    JsonRootBean rootBean;
    StoreScriptBean storeScriptBean;

    Context context;
    /**
     * Sent with keyword on each search request. search() reads both fields as they stand, so
     * callers set them first.
     */
    int page = 0;
    int pageCount;
    String keyword;

    ScriptsAdapter adapter;
    List<ScriptsBean> scripts;
    View footerView;

    /**
     * Search-button clicks pass through throttleFirst with a one-second window. Taps at 0.0 s, 0.4
     * s and 1.2 s let the first and third through and drop the second.
     */
    private void setupViews() {
        // The refresh listener is still installed after setCanRefresh(false).
        refreshLayout.setCanRefresh(false);
        refreshLayout.setRefreshListener(new ScriptSearchRefreshListener(this));
        editSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        editSearch.addTextChangedListener(new SearchTextWatcher(this));
        adapter = new ScriptsAdapter(context);
        lvContent.setAdapter(adapter);
        lvContent.setOnItemClickListener(new SearchResultClickListener(this));
        rx.Observable.create(new ClickObservable(relativeLayoutSearch))
                .throttleFirst(1L, TimeUnit.SECONDS).subscribe(new SearchButtonClickAction(this));
    }

    /**
     * With no focused view there is no window token to use, so the keyboard is left as it is.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Tags are appended without removing earlier ones. A null or empty list adds nothing.
     */
    void addHotKeywords(List<String> hot) {
        if (hot != null && !hot.isEmpty()) {
            for (int i = 0; i < hot.size(); i++) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.tag_item, flowlayout, false);
                // These params replace the ones the inflater produced, giving 10 px margins on the
                // left, right and top and none below.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                params.leftMargin = 10;
                params.rightMargin = 10;
                params.topMargin = 10;
                textView.setLayoutParams(params);
                textView.setText(hot.get(i));
                textView.setOnClickListener(new HotkeyClickListener(this, textView));
                flowlayout.addView(textView);
            }
        }
    }


    /**
     * When there is no network, only a toast is shown and no request is made. The request runs on
     * a new thread and its result is delivered on the main thread.
     */
    private void loadHotKeywords() {
        boolean isNetwork = NetworkUtils.isNetworkAvailable(context);
        if (!isNetwork) {
            showToast(R.string.tip_https_connected_error);
            return;
        } else {

            String data = JsonUtils.toJson(HttpsRequest.queryHotkey(""));
            rx.Subscription s = AccountApi.getInstance().uploadAuthData(data)
                    .subscribeOn(rx.schedulers.Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new HotkeysLoadAction(this), new SearchErrorAction(this));
            subscriptions.add(s);
        }
    }

    /**
     * Hides the keyboard first, then posts the page and keyword on the io scheduler. Results and
     * errors come back on the main thread.
     */
    final void search() {
        hideKeyboard(this);
        String data = JsonUtils.toJson(HttpsRequest.searchTsp(page, keyword));
        rx.Subscription s = AccountApi.getInstance().postDeviceAuth(data)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ScriptsLoadAction(this), new SearchErrorCallback(this));
        subscriptions.add(s);
    }


    /**
     * Shows only the empty view and hides both the hot-keyword area and the result list.
     */
    final void showEmpty() {
        rlEmpty.setVisibility(View.VISIBLE);
        rlHotscript.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_script_search);
        ButterKnife.bind(this);
        context = ScriptSearchActivity.this;
        scripts = new ArrayList<>();
        footerView = LayoutInflater.from(context).inflate(R.layout.fragment_script_list_footer, null);
        footerView.setVisibility(View.GONE);
        // The footer is added before setupViews calls setAdapter, as older ListView releases
        // require. Passing false keeps it from being selectable.
        lvContent.addFooterView(footerView, null, false);
        setupViews();
        loadHotKeywords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}

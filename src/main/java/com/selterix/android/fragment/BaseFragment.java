/*
 * Base class for the app's fragments: it caches a root view, shows toasts and a loading dialog,
 * builds input dialogs and passes navigation to the host activity. The first onCreateView runs
 * initData, initView and initState in that order, and a subclass must set rootView inside them
 * through inflateLayout; later calls return the same view. onResume repeats the login checks each
 * time the screen comes back. onActivityResult turns result codes 11 to 14 into a dialog, a new
 * screen or a Wi-Fi transfer window. The dialog-building methods share the dialogBuilder and
 * dialog fields, so each new dialog replaces the previous reference.
 */
package com.selterix.android.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.activity.Activity_Base;
import com.selterix.android.activity.Activity_Text_Lead;
import com.selterix.android.util.CoreServiceStarter;
import com.selterix.android.util.LoadingDialog;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.util.WifiFileUtils;
import com.selterix.android.util.ToastUtil;
import com.selterix.android.webserver.WebServer;
import com.selterix.android.widget.ActionTitleBar;
import com.selterix.android.widget.DialogWindow;
import com.selterix.android.widget.MessageDialogBuilder;
import com.selterix.android.widget.ThemedDialog;

public class BaseFragment extends Fragment implements View.OnClickListener {
	/**
	 * Set at construction and again in onAttach, and holds the runtime subclass name rather than
	 * BaseFragment.
	 */
	public String className = getClass().getSimpleName();
	protected AppApplication app;
	protected LoadingDialog loadingDialog;
	/** title相关 */
	protected ActionTitleBar titleBar;
	/**
	 * Groups Rx subscriptions so they can all be unsubscribed with a single call.
	 */
	protected rx.subscriptions.CompositeSubscription helper = new rx.subscriptions.CompositeSubscription();
	protected View rootView;
	private MessageDialogBuilder dialogBuilder;
	private ThemedDialog dialog;
	@SuppressLint("HandlerLeak")
	private Handler handler = new FragmentHandler(this);

	/**
	 * Lazy loading when the fragment becomes visible.
	 */
	protected void lazyLoad() {

	}

	/**
	 * Runs last in the first onCreateView, after initData and initView, and gets the same
	 * saved-state bundle.
	 */
	protected void initState(Bundle savedInstanceState) {

	}

	protected void initView() {
	}

	/**
	 * Uses the application context from onAttach, so this must run after attach. The parent is
	 * null, so the root element's layout params are not applied. Call it inside an init hook, or
	 * onCreateView returns null.
	 */
	protected void inflateLayout(@LayoutRes int resLayout) {
		rootView = LayoutInflater.from(app).inflate(resLayout, null);
	}

	protected void initData(Bundle savedInstanceState) {
	}

	/**
	 * The generic return lets callers assign the view without a cast. Works only once rootView is
	 * set; before that it throws a NullPointerException.
	 */
	protected <VT extends View> VT findView(@IdRes int idRes) {
		return rootView.findViewById(idRes);
	}

	/**
	 * Posting to the main looper means this can be called from a background thread; the toast
	 * shows on a later pass of the loop.
	 */
	protected void showToastRes(int idRes) {
		new Handler(Looper.getMainLooper()).post(new ShowToastRunnable(BaseFragment.this, idRes));
	}

	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
		className = getClass().getSimpleName();
		// inflateLayout depends on this value, and it is set before onCreateView runs.
		app = AppApplication.getInstance();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Hooks run only on first creation. When the cached view comes back, it is first removed
		// from its old parent, because Android will not add a view that already has one.
		if (rootView == null) {
			initData(savedInstanceState);
			initView();
			initState(savedInstanceState);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	/**
	 * 进入界面执行
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not just the first, so the key and login checks repeat each time.
		LoginUtils.handleDeviceKeyMismatch();
		LoginUtils.refreshLoginState();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only a change to visible triggers lazyLoad; hiding the fragment does nothing.
		if (isVisibleToUser) {
			lazyLoad();
		}
	}

	protected void showToast(String content) {
		// Null or empty text is dropped without a toast.
		if (!TextUtils.isEmpty(content)) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new ToastTask(BaseFragment.this, content));
		}
	}

	public void setTitleBar(ActionTitleBar title) {
		// A null bar is ignored. MyFragment gets a cleared bar filled with script, guide, scan and
		// refresh actions. MoreFragment gets a cleared bar with only a title. Any other subclass
		// just makes the bar visible.
		if (null != title) {
			this.titleBar = title;
			this.titleBar.setVisibility(View.VISIBLE);
			if (this instanceof MyFragment) {
				this.titleBar.hideAll();
				this.titleBar.setMyScript(new TopRightDialogClickListener(BaseFragment.this));

				this.titleBar.setTvAccessibilityGuide(new FloatWindowClickListener(BaseFragment.this));
				this.titleBar.setRightBtnIcon(R.mipmap.scanning_icon, new QrScanClickListener(BaseFragment.this));
				this.titleBar.setRightDownLoadBtnIcon(R.mipmap.btn_refresh_bg, new BaseRefreshClickListener(BaseFragment.this));
			} else if (this instanceof MoreFragment) {
				this.titleBar.hideAll();
				this.titleBar.setTitle(R.string.home_muti_more);
			}
		}
	}

	/**
	 * Starts the check whose result is delivered to the handler.
	 */
	protected void showGuide() {
		// Passes this fragment's handler, so the outcome arrives on the thread that created the
		// handler.
		new CoreServiceStarter(getActivity()).startCoreService(handler);
	}

	/**
	 * Number-only input of at most 9 characters. setCancelable(false) means only the OK and cancel
	 * buttons close it.
	 */
	void showInputCodeDialog() {
		dialogBuilder = new MessageDialogBuilder(getActivity());
		dialogBuilder.setSubtitle(BaseFragment.this.getString(R.string.myscript_launch_accessibility_dialog));
		dialogBuilder.setInputHint(getString(R.string.qr_code_hint));
		dialogBuilder.setMaxLength(9);
		dialogBuilder.setInputType(InputType.TYPE_CLASS_NUMBER);
		dialogBuilder.setOptionButton(BaseFragment.this.getString(R.string.button_ok), new InputDownloadListener(BaseFragment.this));
		dialogBuilder.setCancelButton(BaseFragment.this.getString(R.string.button_cancel), new BaseDismissListener(BaseFragment.this));
		dialog = dialogBuilder.create();
		dialog.setCancelable(false);
		dialog.show();
	}

	public void navigate(String tag, @Nullable String data) {
		// getActivity() is null when the fragment is detached, which also fails this check and
		// throws.
		if (getActivity() instanceof Activity_Base) {
			Activity_Base activity = (Activity_Base) BaseFragment.this.getActivity();
			activity.navigate(tag, data);
		} else {
			throw new RuntimeException("Bug");
		}
	}

	/**
	 * Same host rule as navigate, and target is passed on as given.
	 */
	public void navigateForResult(String tag, @Nullable String data, Intent target) {
		if (getActivity() instanceof Activity_Base) {
			Activity_Base activity = (Activity_Base) BaseFragment.this.getActivity();
			activity.navigateForResult(tag, data, target);
		} else {
			throw new RuntimeException("Bug");
		}
	}

	protected void onPrepare() {
	}

	protected void onRelease() {
	}

	protected void onRefresh() {
	}

	/**
	 * One LoadingDialog is created lazily and reused; later calls only change the message and show
	 * it again.
	 */
	public void showProgress(String msg) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(BaseFragment.this.getActivity(), false);
			loadingDialog.setCancelable(false);
			loadingDialog.setMessage(msg);
			loadingDialog.show();
		} else {
			loadingDialog.setMessage(msg);
			loadingDialog.show();
		}
	}

	/**
	 * On reuse the message resets to the loading string, but the first creation sets no message.
	 */
	public void showProgress() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(BaseFragment.this.getActivity(), false);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		} else {
			loadingDialog.setMessage(BaseFragment.this.getString(R.string.loading));
			loadingDialog.show();
		}
	}

	/**
	 * Does nothing until a progress dialog has been created.
	 */
	public void updateProgress(String msg) {
		if (loadingDialog != null) {
			loadingDialog.setMessage(msg);
		}
	}

	public void hideProgress() {
		// Dismisses only while showing, and keeps the dialog object for later reuse.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The switch is on resultCode, not requestCode, so any activity started from here that
		// returns 11 to 14 triggers these actions.
		switch (resultCode) {
			case 11:
				//新建脚本
				dialogBuilder = new MessageDialogBuilder(getActivity());
				dialogBuilder.setSubtitle(BaseFragment.this.getString(R.string.new_scriptbar_new_script_title));
				dialogBuilder.setInputHint(getString(R.string.new_scriptbar_new_name));
				dialogBuilder.setOptionButton(getString(R.string.button_ok), new NewScriptFileListener(BaseFragment.this));
				dialogBuilder.setCancelButton(getString(R.string.button_cancel), new FileDialogCancelListener(BaseFragment.this));
				dialog = dialogBuilder.create();
				dialog.setCancelable(false);
				dialog.show();
				break;
			case 12:
				dialogBuilder = new MessageDialogBuilder(getActivity());
				dialogBuilder.setSubtitle(BaseFragment.this.getString(R.string.menu_newFolder_label));
				dialogBuilder.setInputHint(getString(R.string.new_scriptbar_new_name));
				dialogBuilder.setOptionButton(getString(R.string.button_ok), new NewFolderInputListener(BaseFragment.this));
				dialogBuilder.setCancelButton(getString(R.string.button_cancel), new FolderDialogCancelListener(BaseFragment.this));
				dialog = dialogBuilder.create();
				dialog.setCancelable(false);
				dialog.show();
				break;
			case 13:
				startActivity(Activity_Text_Lead.newIntent(BaseFragment.this.getActivity()));
				break;
			case 14:
				// Without Wi-Fi a toast is shown and neither the server nor the window is created.
				if (!NetworkUtils.isWifiConnected(BaseFragment.this.getActivity())) {
					ToastUtil.showShortToast(BaseFragment.this.getString(R.string.wifi_no));
					return;
				}
				// Port 8008 must match the one shown in the URL below.
				WebServer server = new WebServer(8008);
				final DialogWindow dialogWindow = new DialogWindow(BaseFragment.this.getActivity(), R.style.Theme_Dialog_Fullscreen);
				dialogWindow.setContentView(R.layout.dialog_wifi);
				TextView tvWifiDesc = dialogWindow.getWindow().getDecorView().findViewById(R.id.tv_wifi_desc);
				tvWifiDesc.setText(Html.fromHtml(getString(R.string.wifi_desc)));
				final TextView tvUrl = dialogWindow.getWindow().getDecorView().findViewById(R.id.tv_url);
				View iv = dialogWindow.getWindow().getDecorView().findViewById(R.id.iv);
				String ip = WifiFileUtils.getLocalIpAddress();
				if (TextUtils.isEmpty(ip)) {
					tvUrl.setText(getString(R.string.can_not_obtain_ip));
				} else {
					tvUrl.setText("http://" + ip + ":" + 8008);
				}
				iv.setOnClickListener(new DialogCloseClickListener(BaseFragment.this, dialogWindow));
				// The server object goes to the dismiss listener, so closing the window by the
				// icon or any other way reaches WebServerStopListener with it.
				dialogWindow.setOnDismissListener(new WebServerStopListener(BaseFragment.this, server));
				dialogWindow.show();
				break;
			default:
				break;
		}
	}
}

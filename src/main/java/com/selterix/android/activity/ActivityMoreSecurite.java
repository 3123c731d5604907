/*
 * Shows the account security screen: which of phone, email and WeChat are bound, plus entry points
 * for changing the password, binding or changing phone and email, binding or unbinding WeChat,
 * Google authentication and closing the account. The saved account under the "LOGIN_BEAN" key is
 * the shared state. onResume refetches it and refreshBindStatus paints the rows from it, while the
 * WeChat bind and unbind calls overwrite it with the server's reply and repaint. The labels that
 * refreshBindStatus writes also steer click, which reads the phone and email labels to choose
 * between a bind flow and a change flow. WeChat binding takes two steps: bindWeixin sends an
 * authorization request, and this screen receives a code only through the event bus into
 * onEventMainThread.
 */
package com.selterix.android.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterix.android.R;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.bean.SendMsgEvent;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.BindType;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.widget.MessageDialogBuilder;
import com.selterix.android.widget.ThemedDialog;
import com.selterix.baselib.utils.AppInitializer;
import com.selterix.baselib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class ActivityMoreSecurite extends Activity_Base {

	@Bind(R.id.tv_phonenumber) TextView tv_phonenumber;
	@Bind(R.id.tv_phonenumber_bind) TextView tv_phonenumber_bind;
	@Bind(R.id.iv_phonenumber) ImageView iv_phonenumber;
	@Bind(R.id.tv_email_number) TextView tv_email_number;
	@Bind(R.id.tv_email_bind) TextView tv_email_bind;
	@Bind(R.id.iv_email) ImageView iv_email;
	@Bind(R.id.tv_wx_id) TextView tv_wx_id;
	@Bind(R.id.tv_wx_bind) TextView tv_wx_bind;
	@Bind(R.id.iv_wx) ImageView iv_wx;

	private LoginWXBean loginWXBean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.y_activity_more_security);
		// Binding must follow setLayout, since the views it looks up come from that layout.
		ButterKnife.bind(this);
		// 注册事件总线
		EventBus.getDefault().register(this);

		toolbar.setTitle(getString(R.string.securite));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding nulls the view fields; the fetch callback in onResume relies on this to skip
		// work after the screen is gone.
		ButterKnife.unbind(this);

		// This matches the register call in onCreate, so no events are delivered to the screen
		// after it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 重新拉取账号信息后刷新绑定状态
		LoginUtils.fetchAccountInfo(new LoginUtils.FetchCallBack() {
			@Override
			public void post(boolean isSuccess) {
				// A null field means ButterKnife.unbind already ran in onDestroy, so the views are
				// gone and painting them is skipped.
				if (tv_phonenumber == null) {
					return;
				}
				refreshBindStatus();
			}
		});
	}

	@OnClick({R.id.ll_change_password, R.id.ll_phonenumber, R.id.ll_email,
			R.id.ll_wx, R.id.ll_google, R.id.rl_close_account})
	public void click (final View v) {
		switch (v.getId()) {
			/**
			 * 修改密码
			 */
			case R.id.ll_change_password:
				Intent intent = new Intent(ActivityMoreSecurite.this, ActivityMoreUpdatePassword.class);
				startActivity(intent);
				break;

			/**
			 * 绑定/更换手机号
			 */
			case R.id.ll_phonenumber:
				if (!NetworkUtils.isNetworkAvailable(ActivityMoreSecurite.this)) {
					showToast(R.string.networkUnAvailable);
				} else {
					// The label holds the change text only when refreshBindStatus found a saved
					// phone number, so the label text serves as the bound-or-unbound flag for this
					// tap.
					if (getString(R.string.change).equals(tv_phonenumber_bind.getText().toString().trim())) {
						ActivityMoreRegister.start(ActivityMoreSecurite.this, BindType.CHANGE_PHONE);
					} else {
						ActivityMoreRegister.start(ActivityMoreSecurite.this, BindType.BIND_PHONE);
					}
				}
				break;

			/**
			 * 绑定邮箱[email]
			 */
			case R.id.ll_email:
				if (!NetworkUtils.isNetworkAvailable(ActivityMoreSecurite.this)) {
					showToast(R.string.networkUnAvailable);
				} else {
					// Same rule as the phone row, keyed on the email label that refreshBindStatus
					// sets from the saved email.
					if (getString(R.string.change).equals(tv_email_bind.getText().toString().trim())) {
						ActivityMoreRegister.start(ActivityMoreSecurite.this, BindType.CHANGE_EMAIL);
					} else {
						ActivityMoreRegister.start(ActivityMoreSecurite.this, BindType.BIND_EMAIL);
					}
				}
				break;

			/**
			 * 绑定微信
			 */
			case R.id.ll_wx:
				LoginWXBean loginBean = AppInitializer.getObject("LOGIN_BEAN", LoginWXBean.class);
				// With no saved WeChat id, nothing is bound yet, so authorization starts. With an
				// id but neither email nor phone saved, neither branch runs and the tap has no
				// effect; unbinding is only offered when another contact is bound.
				if (TextUtils.isEmpty(loginBean.getWxid())) {
					LogUtils.e(TAG, "微信登录 绑定微信");
					bindWeixin();
				} else if (!"".equals(loginBean.getWxid()) &&
						(!TextUtils.isEmpty(loginBean.getEmail()) || !TextUtils.isEmpty(loginBean.getTel()))) {
					LogUtils.e(TAG, "微信登录 解绑微信");
					showUnbindWeixinDialog();
				}
				break;

			case R.id.rl_close_account:
				MessageDialogBuilder closeDialog = new MessageDialogBuilder(ActivityMoreSecurite.this);
				closeDialog.setSubtitle(getString(R.string.pass_word));
				closeDialog.setInputHint(getString(R.string.pwd));
				closeDialog.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				closeDialog.setConfirmAction(getString(R.string.confirm), new SecuriteDialogInputListener(this, v));
				closeDialog.setCancelButton(getString(R.string.cancel), new SecuriteHideKeyboardListener(this, v));
				closeDialog.create().show();
				break;
			/**
			 * 绑定[GOOGLE认证]
			 */
			case R.id.ll_google:

				final MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(ActivityMoreSecurite.this);
				messageDialogBuilder.setTitle(getString(R.string.attention));
				messageDialogBuilder.setMessage(getString(R.string.googleTip));
				// Only the positive button leads on to the password prompt; cancel just closes the
				// dialog.
				messageDialogBuilder.setPositiveButton(getString(R.string.ok), new MessageDialogBuilder.OnClickListener() {
					@Override
					public void onClick(MessageDialogBuilder builder, View v1) {
						inputPasswordDialog(v);
						overridePendingTransition(0, 0);
					}
				});
				messageDialogBuilder.setNegativeButton(getString(R.string.cancel), new MessageDialogBuilder.OnClickListener() {
					@Override
					public void onClick(MessageDialogBuilder builder, View v1) {
						// nothing to do
					}
				});
				messageDialogBuilder.create().show();
				break;
			default:
				break;
		}
	}

	/**
	 * Google 认证部分: 输入密码
	 */
	public void inputPasswordDialog (final View v) {

		MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(ActivityMoreSecurite.this);
		messageDialogBuilder.setTitle(getString(R.string.pass_word));
		messageDialogBuilder.setEditHint(getString(R.string.pwd));
		// A password input masks the typed characters.
		messageDialogBuilder.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		messageDialogBuilder.setInputPositiveButton(getString(R.string.confirm), new MessageDialogBuilder.OnClickListener() {
			@Override
			public void onClick(MessageDialogBuilder builder, View v1) {
				EditText pwd = builder.getEditText();
				String password = pwd.getText().toString().trim();

				// A blank password is rejected here; any other is checked by the server against the
				// logged-in account before the next screen opens.
				if (TextUtils.isEmpty(password)) {
					showToast(R.string.password_invalid);
					return;
				}

				LoginWXBean account = AppInitializer.getObject("LOGIN_BEAN", LoginWXBean.class);
				// The account number sent with the password is the phone number if one is saved,
				// otherwise the email.
				String accNum = TextUtils.isEmpty(account.getTel()) ? account.getEmail() : account.getTel();
				// The check runs on an io thread and the result is handled on the main thread. A
				// success opens the Google identification screen; otherwise the server's message
				// or a network-failure toast is shown.
				AccountApi.getInstance().checkAccountNum(accNum, password).subscribeOn(rx.schedulers.Schedulers.io())
						.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(responseBodyReturnData -> {
					if (responseBodyReturnData.getISOK()) {
						ActivityMoreGoogleIdentification.start(ActivityMoreSecurite.this);
						return;
					}
					showToast(responseBodyReturnData.getMSG());
				}, throwable -> showToast(R.string.network_acquire_failed));
			}
		});
		messageDialogBuilder.setNegativeButton(getString(R.string.cancel), new MessageDialogBuilder.OnClickListener() {
			@Override
			public void onClick(MessageDialogBuilder builder, View v1) {
			}
		});
		messageDialogBuilder.create().show();
	}

	/**
	 *  解绑微信
	 */
	public void showUnbindWeixinDialog() {
		MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(ActivityMoreSecurite.this);
		messageDialogBuilder.setTitle(getString(R.string.wechartTip));
		messageDialogBuilder.setMessage(getString(R.string.wechartTip2));
		messageDialogBuilder.setPositiveButton(getString(R.string.confirm), new MessageDialogBuilder.OnClickListener() {
			@Override
			public void onClick(MessageDialogBuilder builder1, View v1) {
				bindWxCode("");
			}
		});
		messageDialogBuilder.setNegativeButton(getString(R.string.cancel), new MessageDialogBuilder.OnClickListener() {
			@Override
			public void onClick(MessageDialogBuilder builder1, View v1) {

			}
		});
		ThemedDialog themedDialog = messageDialogBuilder.create();
		// With cancel disabled, back presses and outside taps don't close the dialog; only its
		// buttons do.
		themedDialog.setCancelable(false);
		themedDialog.show();
	}


	// 绑定微信

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SendMsgEvent sendMsgEvent) {
		// Only type 1 events are handled. Their message goes to LoginUtils.checkDeviceBinding, and
		// the code it hands back is sent to the server by bindWxCode; other event types are
		// ignored by this screen.
		if (sendMsgEvent.getSendType() == 1) {
			LogUtils.e("weixinCode", sendMsgEvent.getMsg());
			LoginUtils.checkDeviceBinding(sendMsgEvent.getMsg(), new LoginUtils.WeichartBindCallback() {
				@Override
				public void binding(String code) {
					bindWxCode(code);
				}
			});
		}
	}

	private void bindWeixin() {

		com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(ActivityMoreSecurite.this, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");

		if (api != null && isWeixinInstalled()) {
			com.tencent.mm.opensdk.modelmsg.SendAuth.Req req = new com.tencent.mm.opensdk.modelmsg.SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			// The authorization result is not returned to this method; this screen acts on it only
			// when a type 1 SendMsgEvent reaches onEventMainThread.
			api.sendReq(req);
		} else {
			showToast(R.string.noWeChart);
		}
		
	}

	/**
	 * Binds the given code, or unbinds when it is empty. On success the returned account is
	 * saved to LOGIN_BEAN off the main thread, then the UI is refreshed on the main thread; either
	 * way the server's message is shown.
	 */
	public void bindWxCode (final String code) {
		AccountApi.getInstance().bindWechat(code, LoginUtils.getToken()).subscribeOn(rx.schedulers.Schedulers.io()).doOnNext(responseBodyReturnData -> {
			if (responseBodyReturnData.getISOK()) {
				AppInitializer.putObject("LOGIN_BEAN", responseBodyReturnData.getData());
			}
		}).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(responseBodyReturnData -> {
			if (responseBodyReturnData.getISOK()) {
				refreshBindStatus();
				showToast(responseBodyReturnData.getMSG());
				return;
			}
			showToast(responseBodyReturnData.getMSG());
		}, throwable -> showToast(R.string.bindError));
	}

	/**
	 * Resets the account with the password the user re-entered; on success
	 * SecuriteLogoutResultCallback logs out and closes the screen.
	 */
	void submitPassword(String password) {
		// The request runs on io because that subscribeOn is nearest the source. The later
		// subscribeOn to the main thread decides where SecuriteStartCallback runs, and results and
		// errors are delivered on the main thread.
		AccountApi.getInstance().resetAccount(password)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.doOnSubscribe(new SecuriteStartCallback(this))
				.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new SecuriteLogoutResultCallback(this), new SecuriteErrorCallback(this));
	}

	/**
	 * 刷新绑定状态
	 */
	final void  refreshBindStatus () {
		// Each of the three rows has two states. Bound shows the masked value, the change or
		// remove label and the down arrow; unbound hides the value and shows the binding label and
		// the up arrow.
		LoginWXBean loginWXBean = AppInitializer.getObject("LOGIN_BEAN", LoginWXBean.class);

		String phoneNumber;
		String email;

		if (!TextUtils.isEmpty(loginWXBean.getTel())) {
			// Keeps the first three characters and those from index 7 on, and replaces indexes 3
			// to 6 with stars: "12345678901" becomes "123****8901". The saved number needs at
			// least 7 characters for substring to succeed.
			phoneNumber = loginWXBean.getTel().substring(0,3) + "****" + loginWXBean.getTel().substring(7);
			tv_phonenumber.setVisibility(View.VISIBLE);
			tv_phonenumber.setText(phoneNumber);
			tv_phonenumber_bind.setText(getString(R.string.change));
			iv_phonenumber.setBackgroundResource(R.drawable.arror_down);
		} else {
			tv_phonenumber.setVisibility(View.GONE);
			tv_phonenumber_bind.setText(R.string.binding);
			iv_phonenumber.setBackgroundResource(R.drawable.arror_up);
		}

		// WeChat counts as bound here by the saved wxname, while click decides by wxid, so both
		// must agree in the saved account for the label to match what a tap does.
		if(TextUtils.isEmpty(loginWXBean.getWxname())) {
			tv_wx_id.setVisibility(View.GONE);
			tv_wx_bind.setText(R.string.binding);
			iv_wx.setBackgroundResource(R.drawable.arror_up);
		} else {
			tv_wx_id.setVisibility(View.VISIBLE);
			tv_wx_id.setText("ID：" + loginWXBean.getWxname());
			tv_wx_bind.setText(R.string.remove);
			iv_wx.setBackgroundResource(R.drawable.arror_down);
		}

		if (!TextUtils.isEmpty(loginWXBean.getEmail())) {
			tv_email_number.setVisibility(View.VISIBLE);
			email = maskEmail(loginWXBean.getEmail());
			tv_email_number.setText(email);
			tv_email_bind.setText(getString(R.string.change));
			iv_email.setBackgroundResource(R.drawable.arror_down);
		} else {
			tv_email_number.setVisibility(View.GONE);
			tv_email_bind.setText(R.string.binding);
			iv_email.setBackgroundResource(R.drawable.arror_up);
		}
	}

	/**
	 * 邮箱 隐藏中间用户显示
	 */
	public String maskEmail (String email) {
		final String mask = "*";		// 隐藏的用户显示, 是 "*"
		// position is the index of the first @, or -1 when there is none.
		int position = email.indexOf("@");
		int leave = 2;

		StringBuffer sb = new StringBuffer();

		if (position > leave) {
			for (int i = 0; i < position - leave; i++) {
				sb.append(mask);
			}
			String s = email.substring(0, 1) + sb.toString() + email.substring(position - 1);
			return s;
		} else {
			for (int i = 0; i < position; i++) {
				sb.append(mask);
			}
			return sb.toString() + email.substring(position - 1);
		}
	}

	public boolean isWeixinInstalled() {
		final PackageManager packageManager = getPackageManager();
		// Scans the full list of installed packages for the WeChat package name; flag 0 asks for
		// no extra package details.
		final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);

		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}
}

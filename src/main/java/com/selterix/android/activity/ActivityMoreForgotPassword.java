/*
 * First step of password recovery: the user enters a phone number or email, requests a code with
 * the code button, then submits the code with next. Both calls pass the "forgot" purpose, run on
 * the io scheduler and report on the main thread to their result and error actions. The activity
 * also listens on the default EventBus and closes when LoginState.CLOSE arrives.
 */
package com.selterix.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterix.android.R;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.AccountValidator;
import com.selterix.android.util.LoginState;
import com.selterix.android.util.NetworkUtils;

public class ActivityMoreForgotPassword extends Activity_Base {
  /**
   * Cancelled in onDestroy only when non-null.
   */
  CodeCountDownTimer subscription;
  @Bind(R.id.mEtPhoneNum) EditText mEtPhoneNum;
  @Bind(R.id.mEtCode) EditText mEtCode;
  @Bind(R.id.mTvCode) TextView mTvCode;
  @Bind(R.id.btn_next) Button btn_next;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.activity_getcode);
    ButterKnife.bind(this);
    // Paired with unregister in onDestroy; otherwise the bus would keep a reference to the
    // destroyed activity.
    org.greenrobot.eventbus.EventBus.getDefault().register(this);
    bindTextWatchers();
  }

  private void bindTextWatchers() {
    mEtPhoneNum.addTextChangedListener(new PasswordTextWatcher(this));
    mEtCode.addTextChangedListener(new CodeTextWatcher(this));
  }

  /**
   * The code button makes no phone or email check before this call; the trimmed text is sent as
   * typed.
   */
  private void requestCode() {
    String phone = mEtPhoneNum.getText().toString().trim();
    AccountApi.getInstance()
               .sendCode("", "forgot", phone)
               .subscribeOn(rx.schedulers.Schedulers.io())//在io线程访问网络，并将结果传递到主线程
               .doOnSubscribe(new ForgotPasswordRetryAction(ActivityMoreForgotPassword.this))
               .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
               .subscribe(new SendCodeResultAction(ActivityMoreForgotPassword.this),
                       new ForgotPasswordErrorAction(ActivityMoreForgotPassword.this));
  }

  private void submitCode() {
    String code = mEtCode.getText().toString().trim();
    String phone = mEtPhoneNum.getText().toString().trim();
    // The length test runs first, so an empty code (length 0) or a five-digit code such as 12345
    // gets the enter-code toast rather than the combined message below.
    if (code.length() != 6) {
      showToast(R.string.message_enter_code);
      return;
    }
    if (TextUtils.isEmpty(phone)
            || TextUtils.isEmpty(code)) {
      showMessage(getString(R.string.message_enter_phone_and_code));
      return;
    }
    AccountApi.getInstance()
               .verifyCode(phone, "forgot", code)
               .subscribeOn(rx.schedulers.Schedulers.io())//在io线程访问网络，并将结果传递到主线程
               .doOnSubscribe(new VerifyCodeLoadingAction(ActivityMoreForgotPassword.this))
               .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
               .subscribe(new VerifyCodeResultAction(ActivityMoreForgotPassword.this, phone, code),
                       new ForgotPasswordNetErrorAction(ActivityMoreForgotPassword.this));
  }

  @OnClick({ R.id.mTvCode, R.id.btn_next }) public void click(View view) {
    switch (view.getId()) {
      case R.id.mTvCode:
        if (!NetworkUtils.isNetworkAvailable(this)) {
          showToast(R.string.message_no_network_available);
          return;
        }
        requestCode();
        break;
      case R.id.btn_next:
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        // Input is rejected only when AccountValidator finds it is neither a phone number nor an
        // email.
        if (!AccountValidator.isPhoneNumber(phoneNum) && !AccountValidator.isEmail(phoneNum)) {
          showToast(R.string.message_enter_right_phone_or_email);
          return;
        }
        submitCode();
        InputMethodManager manager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    if (subscription != null) {
      subscription.cancel();
    }
  }

  /**
   * ThreadMode.MAIN delivers the event on the main thread, so finish can be called directly; other
   * LoginState values are ignored.
   */
  @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN) public void onEventMainThread(LoginState loginState) {
    if (loginState == LoginState.CLOSE) {
      this.finish();
    }
  }
}

/*
 * Last step of password recovery: the user types a new password twice, and the finish button
 * checks the pair and sends it with the number and code from the launching Intent's extras. The
 * request runs on the io scheduler and its loading action fires on subscribe. Results and errors
 * come back on the main thread to FindPasswordResultAction and FindPasswordErrorAction.
 */
package com.selterix.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterix.android.R;
import com.selterix.android.util.AccountApi;

public class ActivityMoreFindPassword extends Activity_Base {
  public static final String EXTRA_CODE_NUMBER = "CODE_NUMBER";
  public static final String EXTRA_VERIFY_CODE = "VERIFY_CODE";
  @Bind(R.id.mEtPassword) EditText mEtPassword;
  @Bind(R.id.mEtConfirmPassword) EditText mEtConfirmPassword;
  @Bind(R.id.mBtn_finish) Button mBtn_finish;
  private String codeNumber;
  private String verifyCode;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.activity_findpassword);
    ButterKnife.bind(this);
    // getStringExtra yields null for an absent extra, and such values are passed to forgotPassword
    // as they are.
    Intent intent = getIntent();
    if (intent != null) {
      codeNumber = intent.getStringExtra(EXTRA_CODE_NUMBER);
      verifyCode = intent.getStringExtra(EXTRA_VERIFY_CODE);
    } else {
      showToast(R.string.message_parammeter_error);
      finish();
    }
    // Runs even after finish, since finish only schedules the activity to close and does not leave
    // onCreate.
    bindTextWatchers();
  }

  private void bindTextWatchers() {
    mEtPassword.addTextChangedListener(new ConfirmPasswordWatcher(ActivityMoreFindPassword.this));
    mEtConfirmPassword.addTextChangedListener(new FindPasswordConfirmWatcher(ActivityMoreFindPassword.this));
  }

  /**
   * Both values are trimmed first, so a password of only spaces counts as empty, and "abc1 "
   * matches "abc1".
   */
  private void submitPassword() {
    String password = mEtPassword.getText().toString().trim();
    String confirmPassword = mEtConfirmPassword.getText().toString().trim();
    if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
      showMessage(getString(R.string.message_confirm_password_empty));
      return;
    }
    if (!password.equals(confirmPassword)) {
      showMessage(getString(R.string.message_password_not_match));
      return;
    }
    AccountApi.getInstance()
               .forgotPassword(codeNumber, password, confirmPassword, verifyCode)
               .subscribeOn(rx.schedulers.Schedulers.io())//在io线程访问网络，并将结果传递到主线程
               .doOnSubscribe(new FindPasswordReloadAction(ActivityMoreFindPassword.this))
               .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
               .subscribe(new FindPasswordResultAction(ActivityMoreFindPassword.this),
                       new FindPasswordErrorAction(ActivityMoreFindPassword.this));
  }

  @OnClick({ R.id.mBtn_finish }) public void click(View view) {
    switch (view.getId()) {
      case R.id.mBtn_finish:
        // The keyboard is hidden after submitPassword whether the request was sent or a message
        // was shown.
        submitPassword();
        InputMethodManager manager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
  }
}

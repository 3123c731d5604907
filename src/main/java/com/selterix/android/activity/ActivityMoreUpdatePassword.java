/*
 * Collects a nickname, a password and its confirmation, and keeps the commit button enabled only
 * while all three are non-empty. On commit it validates them before handing them to
 * LoginUtils.bindDevice. The text watchers, installed in onCreate after binding, handle the button
 * state, while submit runs the checks and the request. The screen closes itself only when the
 * reply's result code is "5000"; the text of every reply is shown as a toast.
 */
package com.selterix.android.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterix.android.R;
import com.selterix.android.util.LoginUtils;

/**
 * 修改密码
 */
public class ActivityMoreUpdatePassword extends Activity_Base{

	@Bind(R.id.nickName)
	EditText nickName;

	@Bind(R.id.password)
	EditText password;

	@Bind(R.id.confirmPassword)
	EditText confirmPassword;

	@Bind(R.id.btn_commit)
	Button btn_commit;

	@OnClick({R.id.btn_commit})
	public void click(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:
			submit();
			break;
		}
	}
	
	private void addTextWatchers() {
		nickName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Each watcher tests its own field through s and the other two through their
				// views, so an edit to any field re-evaluates all three, and clearing any one of
				// them disables commit.
				if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(confirmPassword.getText()) 
						&& !TextUtils.isEmpty(password.getText())) {
					btn_commit.setEnabled(true);
					return;
				}
				
				btn_commit.setEnabled(false);
			}
		});
		
		password.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(confirmPassword.getText()) 
						&& !TextUtils.isEmpty(nickName.getText())) {
					btn_commit.setEnabled(true);
					return;
				}

				btn_commit.setEnabled(false);
			}
		});
		
		confirmPassword.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(nickName.getText()) 
						&& !TextUtils.isEmpty(password.getText())) {
					btn_commit.setEnabled(true);
					return;
				}

				btn_commit.setEnabled(false);
			}
		});
	}
	
	private void submit() {
		String nickNameText = nickName.getText().toString().trim();
		String confirmPasswordText = confirmPassword.getText().toString().trim();
		String passwordText = password.getText().toString().trim();
		
		// Each value must be 6 to 16 ASCII letters or digits after trimming: "abc12" fails on
		// length, and "abc_123" fails on the underscore.
		boolean nicknameMatch = nickNameText.matches("^[a-zA-Z0-9]{6,16}$");
		boolean confirmPasswordMatch = confirmPasswordText.matches("^[a-zA-Z0-9]{6,16}$");
		boolean passwordMatch = passwordText.matches("^[a-zA-Z0-9]{6,16}$");
		
		// The empty checks run first and in field order, so the user learns which field is blank
		// before seeing any format message.
		if (TextUtils.isEmpty(nickNameText)) {
			showToast(R.string.userNameDecide);
			return;
		}
		
		if (TextUtils.isEmpty(passwordText)) {
			showToast(R.string.inputNewPassword);
			return;
		}
		
		if (TextUtils.isEmpty(confirmPasswordText)) {
			showToast(R.string.plschecknew);
			return;
		}
		
		// The nickname and the new password must each match the format; a miss on either shows one
		// shared message.
		if (!nicknameMatch || !nicknameMatch || !passwordMatch) {
			showToast(R.string.clientRegister);
			return;
		}

		// Only after the format checks pass is the confirmation compared with the new password.
		if (!passwordText.equals(confirmPasswordText)) {
			showToast(R.string.updatePwdError);
			return;
		}

		LoginUtils.bindDevice(nickNameText, confirmPasswordText, passwordText, item -> {
			showToast(item.getReturnData());
			// Any other result code leaves the screen open so the user can correct the input.
			if ("5000".equals(item.getResultCode())) {
				finish();
			}
		});
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.y_activity_more__update_password);
		ButterKnife.bind(this);
		
		toolbar.setTitle(getString(R.string.modifyPwd));
		// Watchers are added after ButterKnife.bind, since they need all three fields and the
		// button to be set.
		addTextWatchers();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}
}

/*
 * Screen with three account binding choices. Two of them return result code 601 with a "type"
 * extra naming the choice, then close. The third opens registration with
 * BindType.WX_BIND_NEW_ACCOUNT and closes without setting a result. ButterKnife.bind runs after
 * setContentLayout, so the clickable views exist when they are looked up.
 */
package com.selterix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterix.android.R;
import com.selterix.android.util.BindType;
import com.selterix.android.util.NetworkUtils;

public class BindAccountActivity extends Activity_Base {
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_bind_account);
        ButterKnife.bind(this);
        titleBar.setTitle(getString(R.string.bind_account));
    }

    @OnClick({R.id.ll_bindaccount, R.id.ll_bindnewaccount, R.id.btn_unbindaccount})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_bindaccount:
                intent = new Intent();
                intent.putExtra("type","bindaccount");
                // The caller gets code 601 from both result-returning choices, so only the "type"
                // extra tells them apart.
                setResult(601,intent);
                finish();
                break;
            case R.id.ll_bindnewaccount:
                // With no network the screen stays open and nothing starts, so the user can tap
                // again.
                if (!NetworkUtils.isNetworkAvailable(BindAccountActivity.this)) {
                    showToast(R.string.no_network);
                    return;
                }
                ActivityMoreRegister.start(BindAccountActivity.this, BindType.WX_BIND_NEW_ACCOUNT);
                finish();
                break;
            case R.id.btn_unbindaccount:
                intent = new Intent();
                intent.putExtra("type","btn_unbindaccount");
                setResult(601,intent);
                finish();
                break;
        }
    }
}

package com.selterix.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selterix.android.R;

/**
 * Google 认证: tells how to protect the account with Google Authenticator. ActivityMoreSecurite
 * opens it after the user has typed the account password.
 */
public class ActivityMoreGoogleIdentification extends Activity_Base {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityMoreGoogleIdentification.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_more_google_identification);
        titleBar.setTitle(getString(R.string.screens_google_title));
    }
}

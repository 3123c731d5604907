/*
 * Shows a small menu as a separate activity and reports the user's choice through its result code.
 * After ButterKnife fills the four text fields, each one gets this activity as its click listener.
 * A click maps the view id to one of the RESULT_ constants, sets it as the result and closes. Back
 * and unhandled touches close it without setting a result, which leaves the default canceled
 * result.
 */
package com.selterix.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selterix.android.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public class MainTopRightDialog extends Activity implements View.OnClickListener
{
    protected static final String TAG = "MainTopRightDialog";

    @Bind(R.id.text_script)
    TextView mText_script;
    @Bind(R.id.text_folder)
    TextView mText_folder;
    @Bind(R.id.text_lead)
    TextView mText_lead;
    @Bind(R.id.text_wifi_transmit)
    TextView mText_wifi_transmit;

    /**
     * Codes 11 to 14 stay clear of the platform's RESULT_OK (-1) and RESULT_CANCELED (0), so the
     * caller can tell a choice from a dismissal.
     */
    public static final int RESULT_SCRIPT = 11;
    public static final int RESULT_FOLDER = 12;
    public static final int RESULT_LEAD = 13;
    public static final int RESULT_WIFI_TRANSMIT = 14;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, MainTopRightDialog.class);
    }

    private void bindClickListeners()
    {
        mText_script.setOnClickListener(this);
        mText_folder.setOnClickListener(this);
        mText_lead.setOnClickListener(this);
        mText_wifi_transmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // An unmatched id leaves result at 0, the same value as RESULT_CANCELED.
        int result = 0;
        switch (v.getId())
        {
        case R.id.text_script:
            result = RESULT_SCRIPT;
            break;
        case R.id.text_folder:
            result = RESULT_FOLDER;
            break;
        case R.id.text_lead:
            result = RESULT_LEAD;
            break;
        case R.id.text_wifi_transmit:
            result = RESULT_WIFI_TRANSMIT;
            break;
        }
        setResult(result);
        finish();
        // Called after finish so that the closing transition uses R.anim.empty as its enter
        // animation and no exit animation.
        overridePendingTransition(R.anim.empty, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_top_right_dialog);

        ButterKnife.bind(this); // 注解绑定
        // Must come after ButterKnife.bind, because the fields are null until binding fills them.
        bindClickListeners();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            overridePendingTransition(R.anim.empty, 0);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Any touch that no child view consumes closes the dialog and is reported as handled.
        finish();
        overridePendingTransition(R.anim.empty, 0);
        return true;
    }
}

/*
 * Shows the plugin, resource and log locations in scrolling text views. Tapping a row opens the
 * matching screen. setupViews runs after ButterKnife.bind, because it writes into the bound
 * MarqueeText fields.
 */
package com.selterix.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterix.android.R;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.baselib.widget.MarqueeText;

public class FileManagementActivity extends Activity_Base {

    /**
     * Kept so the click handler can build intents from this activity.
     */
    private Context context;

    @Bind(R.id.marqueeView_view_plug_in)
    MarqueeText marqueeViewViewPlugIn;
    @Bind(R.id.marqueeView_view_resource)
    MarqueeText marqueeViewViewResource;
    @Bind(R.id.marqueeView_view_log)
    MarqueeText marqueeViewViewLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_management);
        ButterKnife.bind(this);
        context = this;

        setupViews();
    }

    private void setupViews() {
        titleBar.setTitle(getString(R.string.file_management));
        // The plugin path is a fixed string under the app's private data directory. The other two
        // paths come from TouchFileUtils.getScriptSubDir with the folder names "res" and "log".
        marqueeViewViewPlugIn.setText("/data/data/com.selterix.android/files/plugin");
        marqueeViewViewResource.setText(TouchFileUtils.getScriptSubDir("res"));
        marqueeViewViewLog.setText(TouchFileUtils.getScriptSubDir("log"));
    }

    @OnClick({R.id.more_rl_plug_in, R.id.more_rl_resource, R.id.more_rl_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_rl_plug_in:
                // Each target screen builds its own intent through createIntent, and this screen
                // supplies only the context.
                startActivity(Activity_Plugin.createIntent(context));
                break;
            case R.id.more_rl_resource:
                startActivity(Activity_Resource.createIntent(context));
                break;
            case R.id.more_rl_log:
                startActivity(Activity_Log.createIntent(context));
                break;
        }
    }
}
